/*
 * Signs the customer out by wiping the token, credentials, profile, addresses, current shipping
 * address, boutique pickup and wishlist, then clearing shared preferences. Nothing runs until the
 * returned Completable is subscribed, and the same work runs again on each later subscription.
 */
package com.wellarix.domain.customer.interactors

import io.reactivex.Completable
import io.reactivex.Single
import com.wellarix.data.gateway.AuthGateway
import com.wellarix.data.gateway.CredentialsGateway
import com.wellarix.data.gateway.CurrentBoutiquePickupGateway
import com.wellarix.data.gateway.CustomerAddressesGateway
import com.wellarix.data.gateway.CustomerInfoGateway
import com.wellarix.data.gateway.OrderGateway
import com.wellarix.data.storage.SharedPreferencesDataSource

class LogoutInteractor internal constructor(
    private val authGateway: AuthGateway,
    private val credentialsGateway: CredentialsGateway,
    private val profileGateway: CustomerInfoGateway,
    private val customerAddressesGateway: CustomerAddressesGateway,
    private val orderGateway: OrderGateway,
    private val clearCustomerWishlistInteractor: ClearCustomerWishlistInteractor,
    private val sharedPreferencesDataSource: SharedPreferencesDataSource,
    private val currentBoutiquePickupGateway: CurrentBoutiquePickupGateway
) {

    fun execute(): Completable =
        Completable.defer {
            authGateway.forgetToken()
            credentialsGateway.forgetCredentials()
            profileGateway.clear()
            customerAddressesGateway.clear()
            orderGateway.currentShippingAddress.clear()
            currentBoutiquePickupGateway.clear()
            clearCustomerWishlistInteractor.invoke()
            Completable.complete()
        }.andThen(Single.defer { sharedPreferencesDataSource.clearSharedPrefs() })
            .ignoreElement()
}
