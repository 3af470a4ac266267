/*
 * Keeps the boutique list in a behavior relay fed from two sources: a JSON file read back on
 * demand, and a GraphQL query whose raw items are written to that file before being mapped and
 * published. Both paths map items to boutiques with the same schedule adapter. A selected city is
 * held in a second relay.
 */
package com.wellarix.data.gateway

import io.reactivex.Maybe as i_2
import io.reactivex.Observable as n
import com.wellarix.data.backend.ApiService
import com.wellarix.data.backend.dto.ScheduleDto
import com.wellarix.data.backend.dto.mapToBoutiques
import com.wellarix.data.storage.ObjectsStorage
import com.wellarix.domain.boutiques.Boutique
import com.wellarix.extension.ApolloValue
import com.wellarix.extension.rx
import com.wellarix.graphql.common.queries.GetBoutiquesQuery
import com.jakewharton.rxrelay2.BehaviorRelay
import com.squareup.moshi.Moshi as b0_2
import com.squareup.moshi.JsonAdapter as m
import com.squareup.moshi.Types as h0_2
import io.reactivex.Completable
import io.reactivex.Single
import ok.ErrorLogger

class BoutiquesGateway(
    private val apiService: ApiService,
    private val objectsStorage: ObjectsStorage,
    moshi: b0_2
) {

    private val scheduleAdapter: m<ScheduleDto> = moshi.adapter(ScheduleDto::class.java)
    private val boutiquesRelay: BehaviorRelay<List<Boutique>> = BehaviorRelay.create()
    /**
     * Starts with an empty string, so subscribers to selectedCity receive a value before any city
     * is set.
     */
    private val selectedCityRelay: BehaviorRelay<String> = BehaviorRelay.createDefault("")

    fun boutiquesChanges(): n<List<Boutique>> = boutiquesRelay
        .hide()

    /**
     * True until either loading path has pushed a list, even an empty one.
     */
    val isEmpty: Boolean get() = boutiquesRelay.hasValue().not()

    fun loadBoutiquesFromCache(): i_2<List<Boutique>> {
        // Emits the stored boutiques, or completes empty when nothing is stored
        val cached = i_2.defer {
            val type = h0_2.newParameterizedType(List::class.java, GetBoutiquesQuery.Item::class.java)
            val json = objectsStorage.fileStorage.load(KEY_BOUTIQUES)
            val items = if (json != null && !json.isBlank()) {
                objectsStorage.moshi.adapter<List<GetBoutiquesQuery.Item>>(type).fromJson(json)
            } else {
                null
            }
            if (items != null) i_2.just(items) else i_2.empty()
        }
        val boutiques = cached.map { items: List<GetBoutiquesQuery.Item> ->
            items.mapToBoutiques(scheduleAdapter)
        }
        val logged = boutiques.doOnError { _: Throwable -> ErrorLogger.e() }
        // A missing file, a parse failure and a mapping failure all end as completion without a
        // value, after the failure is logged.
        val recovered = logged.onErrorComplete()
        return recovered.doOnSuccess { list: List<Boutique> -> boutiquesRelay.accept(list) }
    }

    fun refreshBoutiques(): Completable {
        val query = apiService.apolloClient.query(GetBoutiquesQuery())
        // A null response value or missing shopFinder or items yields an empty list, which is
        // still saved and published, replacing the stored one.
        val items: Single<List<GetBoutiquesQuery.Item>> = query.rx().map { apolloValue: ApolloValue<GetBoutiquesQuery.Data> ->
            apolloValue.value?.shopFinder?.items?.filterNotNull() ?: ArrayList()
        }
        val saved = items.doOnSuccess { list: List<GetBoutiquesQuery.Item> ->
            val type = h0_2.newParameterizedType(List::class.java, GetBoutiquesQuery.Item::class.java)
            val json = objectsStorage.moshi.adapter<List<GetBoutiquesQuery.Item>>(type).toJson(list)
            objectsStorage.fileStorage.saveBytes(KEY_BOUTIQUES, json.toByteArray(Charsets.UTF_8))
        }
        // Mapping runs after the file is written, so the raw items are stored even if mapping
        // throws.
        val boutiques = saved.map { list: List<GetBoutiquesQuery.Item> ->
            list.mapToBoutiques(scheduleAdapter)
        }
        val published = boutiques.doOnSuccess { list: List<Boutique> ->
            print(list)
            boutiquesRelay.accept(list)
        }
        // Query and save errors reach the caller here, unlike on the cache path.
        return published.ignoreElement()
    }

    fun selectedCity(): n<String> = selectedCityRelay

    fun setSelectedCity(city: String) {
        selectedCityRelay.accept(city)
    }

    companion object {
        private const val KEY_BOUTIQUES = "boutiques"
    }
}
