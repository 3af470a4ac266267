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
import ih.j_2
import nh.h_2
import nh.p_2
import com.squareup.moshi.Moshi as b0_2
import sg.h0_2
import sg.m

class BoutiquesGateway(
    private val apiService: ApiService,
    private val objectsStorage: ObjectsStorage,
    moshi: b0_2
) {

    private val scheduleAdapter: m = moshi.a(ScheduleDto::class.java)
    private val boutiquesRelay: fd.b_2 = fd.b_2()
    private val selectedCityRelay: fd.b_2 = fd.b_2.e("")

    fun boutiquesChanges(): n = boutiquesRelay
        .hide()

    val isEmpty: Boolean get() = boutiquesRelay.f().not()

    fun loadBoutiquesFromCache(): i_2 {
        // Emits the stored boutiques, or completes empty when nothing is stored
        val cached = nh.c_2({
            val type = h0_2.f(List::class.java, GetBoutiquesQuery.Item::class.java)
            val json = objectsStorage.fileStorage.load(KEY_BOUTIQUES)
            // A missing or blank file counts as nothing stored.
            val items = if (json != null && !json.isBlank()) {
                objectsStorage.moshi.b(type, ug.e_2.a, null).a(json) as List<GetBoutiquesQuery.Item>?
            } else {
                null
            }
            if (items != null) i_2.b(items) else nh.f_2.a
        }, 0)
        val boutiques = h_2(cached, { items: List<GetBoutiquesQuery.Item> ->
            items.mapToBoutiques(scheduleAdapter)
        }, 2)
        val emptyConsumer = j_2.d
        val logged = p_2(boutiques, emptyConsumer, { _: Throwable -> ok.a.b() })
        val recovered = nh.m(logged, 1)
        // The relay is updated only when boutiques were actually emitted.
        return p_2(recovered, { list: List<Boutique> -> boutiquesRelay.accept(list) }, emptyConsumer)
    }

    fun refreshBoutiques(): ch.b_2 {
        val query = apiService.apolloClient.b(GetBoutiquesQuery())
        // A null value, shopFinder or items gives an empty list, which is still saved and
        // overwrites the stored boutiques.
        val items = qh.i_2(query.rx(), { apolloValue: ApolloValue<GetBoutiquesQuery.Data> ->
            apolloValue.value?.shopFinder?.items?.filterNotNull() ?: ArrayList()
        }, 1)
        // The raw query items are stored, not the mapped boutiques, so loading from cache maps
        // them again with the same schedule adapter.
        val saved = items.d { list: List<GetBoutiquesQuery.Item> ->
            val type = h0_2.f(List::class.java, GetBoutiquesQuery.Item::class.java)
            val json = objectsStorage.moshi.b(type, ug.e_2.a, null).e(list)
            objectsStorage.fileStorage.saveBytes(KEY_BOUTIQUES, json.toByteArray(Charsets.UTF_8))
        }
        val boutiques = qh.i_2(saved, { list: List<GetBoutiquesQuery.Item> ->
            list.mapToBoutiques(scheduleAdapter)
        }, 1)
        val published = boutiques.d { list: List<Boutique> ->
            print(list)
            boutiquesRelay.accept(list)
        }
        return lh.f_2(published, 5)
    }

    fun selectedCity(): n = selectedCityRelay

    fun setSelectedCity(city: String) {
        selectedCityRelay.accept(city)
    }

    companion object {
        private const val KEY_BOUTIQUES = "boutiques"
    }
}
