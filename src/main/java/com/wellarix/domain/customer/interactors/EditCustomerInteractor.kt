/*
 * Saves an edited customer profile, copies the returned addresses into the addresses gateway, and
 * retries through the token refresher on access-token errors.
 */
package com.wellarix.domain.customer.interactors

import io.reactivex.Completable
import com.wellarix.data.gateway.CustomerAddressesGateway
import com.wellarix.data.gateway.CustomerInfoGateway
import com.wellarix.domain.customer.CustomerInfo
import com.wellarix.domain.whenAccessTokenError

class EditCustomerInteractor(
        private val profileGateway: CustomerInfoGateway,
        private val refreshTokenInteractor: RefreshTokenInteractor,
        private val customerAddressesGateway: CustomerAddressesGateway
) {

    fun execute(customerInfo: CustomerInfo): Completable {
        // A retry resubscribes the whole chain, so the edit request runs again, and so does the
        // address update once a response succeeds.
        return profileGateway
                .editProfile(customerInfo)
                .toObservable()
                .doOnNext {
                    // Runs once for each successful edit response, before ignoreElements drops the
                    // returned profile.
                    customerAddressesGateway.update(it.addresses)
                }
                .retryWhen { it.whenAccessTokenError(refreshTokenInteractor) }
                .ignoreElements()
    }
}
