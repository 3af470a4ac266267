/*
 * Refreshes the customer profile, then pushes its addresses into the address gateway and its id to
 * analytics as the club member ID.
 */
package com.wellarix.domain.customer.interactors

import io.reactivex.Completable
import com.wellarix.data.analytics.Firebase
import com.wellarix.data.gateway.AuthGateway
import com.wellarix.data.gateway.CustomerAddressesGateway
import com.wellarix.data.gateway.CustomerInfoGateway
import com.wellarix.domain.whenAccessTokenError

class RefreshProfileInteractor(
    private val refreshTokenInteractor: RefreshTokenInteractor,
    private val authGateway: AuthGateway,
    private val profileGateway: CustomerInfoGateway,
    private val customerAddressesGateway: CustomerAddressesGateway
) {

    fun execute(): Completable =
        authGateway.token()
            .flatMap {
                profileGateway.profileData()
            }
            .toObservable()
            .doOnNext { customerInfo ->
                customerAddressesGateway.update(customerInfo.addresses)
                Firebase.gtm.setClubMemberID(customerInfo.id)
            }
            .retryWhen { errors -> errors.whenAccessTokenError(refreshTokenInteractor) }
            .ignoreElements()
}
