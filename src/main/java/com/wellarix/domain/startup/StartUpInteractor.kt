/*
 * Runs the app's start-up work as one Completable. It refreshes the token and then the profile and
 * wishlist. It fetches the currency, storing it in the global Currency.code and the analytics
 * currency. It also loads the store config. The three chains run side by side, and each swallows
 * its own failure, so the returned Completable completes even when a step fails.
 */
package com.wellarix.domain.startup

import io.reactivex.Completable
import io.reactivex.Single
import com.wellarix.data.analytics.Firebase
import com.wellarix.data.gateway.StoreConfigGateway
import com.wellarix.data.system.Currency
import com.wellarix.domain.customer.interactors.RefreshCustomerWishlistInteractor
import com.wellarix.domain.customer.interactors.RefreshProfileInteractor
import com.wellarix.domain.customer.interactors.RefreshTokenInteractor
import com.wellarix.domain.models.StoreConfig
import com.wellarix.graphql.common.queries.CurrencyQuery

class StartUpInteractor(private val storeConfigGateway: StoreConfigGateway,
                        private val refreshProfileInteractor: RefreshProfileInteractor,
                        private val refreshTokenInteractor: RefreshTokenInteractor,
                        private val refreshCustomerWishlistInteractor: RefreshCustomerWishlistInteractor) {
    private fun getCurrency(): Single<CurrencyQuery.Currency> {
        return storeConfigGateway.getCurrency()
                .doOnSuccess { setupCurrency(it) }
    }

    private fun loadStoreConfig(): Single<StoreConfig> {
        return storeConfigGateway
                .loadStoreConfig()
    }

    private fun setupCurrency(currency: CurrencyQuery.Currency?) {
        currency?.let {
            // Spaces are stripped from the symbol, so "$ " becomes "$". With no symbol the
            // currency code is used, and with neither the literal "NULL" is stored.
            Currency.code = it.base_currency_symbol?.replace(" ", "") ?: it.base_currency_code ?: "NULL"
            Firebase.gtm.setCurrency(it.base_currency_code)
        }
    }

    fun execute(): Completable {
        // Profile and wishlist refresh only after the token refresh succeeds. Each ignores its own
        // failure, so the wishlist still refreshes when the profile refresh fails.
        val token = refreshTokenInteractor.execute().flatMapCompletable {
            refreshProfileInteractor.execute().onErrorComplete()
                    .andThen(refreshCustomerWishlistInteractor.execute().onErrorComplete())
        }.onErrorComplete()
        val currencyCompletable = getCurrency().ignoreElement().onErrorComplete()
        val configCompletable = loadStoreConfig().ignoreElement().onErrorComplete()

        // merge subscribes to all three at once and completes when every one has completed.
        return Completable.merge(listOf(token, currencyCompletable, configCompletable))
    }
}
