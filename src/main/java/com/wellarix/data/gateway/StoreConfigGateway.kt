/*
 * Loads the store configuration through a suspending GraphQL query, keeps the mapped result in
 * memory until clearCache is called, and pushes its guest checkout flag into a relay that
 * guestCheckoutChanges exposes. The relay is updated only when a fetch succeeds, not when the
 * cache answers. Currency is fetched through the Apollo client on every call, without caching.
 */
package com.wellarix.data.gateway

import com.wellarix.data.StorageRelay
import com.wellarix.data.backend.ApiService
import com.wellarix.domain.models.StoreConfig
import com.wellarix.domain.models.toStoreConfig
import com.wellarix.extension.rx
import com.wellarix.graphql.common.queries.CurrencyQuery
import com.wellarix.magentographql.core.Result
import com.wellarix.magentographql.module.AdditionalModule
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import kotlin.coroutines.EmptyCoroutineContext

class StoreConfigGateway(
    private val apiService: ApiService
) {

    private var storeConfigCache: StoreConfig? = null
    private val guestCheckoutRelay: StorageRelay<Boolean> = StorageRelay(false, false)

    /**
     * The next load refetches; the relay keeps its last published value.
     */
    fun clearCache() {
        storeConfigCache = null
    }

    fun getCurrency(): Single<CurrencyQuery.Currency> {
        return apiService.apolloClient.query(CurrencyQuery()).rx()
            .map {
                // A missing value or currency makes map return null, which RxJava 2 turns into an
                // error.
                it.value?.currency
            }
    }

    // Served from the cache once loaded; otherwise fetched, cached and the guest checkout flag published
    private fun getStoreConfig(): Single<StoreConfig> {
        // A local copy lets the null check smart-cast the mutable property.
        val storeConfigCache = this.storeConfigCache
        return if (storeConfigCache != null) Single.just(storeConfigCache)
        else {
            // With EmptyCoroutineContext, rxSingle runs the suspend query on Dispatchers.Default
            // when subscribed.
            rxSingle(EmptyCoroutineContext) { AdditionalModule.storeConfigQuery() }
                .flatMap { result ->
                    when (result) {
                        is Result.Failure -> {
                            // Error messages are joined with spaces, so messages "a" and "b" give
                            // "a b".
                            Single.error(Throwable(result.error.map { it.message }.joinToString(" ")))
                        }
                        is Result.Success -> {
                            result.value?.let {
                                // toStoreConfig runs twice, so the cached object and the emitted
                                // one are separate instances.
                                this.storeConfigCache = it.toStoreConfig()
                                guestCheckoutRelay.update(it.guestCheckout)
                                Single.just(it.toStoreConfig())
                            } ?: Single.error(Throwable("null store config"))
                        }
                    }
                }
        }
    }

    fun guestCheckoutChanges(): Observable<Boolean> {
        return guestCheckoutRelay.changes()
    }

    fun loadStoreConfig(): Single<StoreConfig> {
        return getStoreConfig()
    }
}
