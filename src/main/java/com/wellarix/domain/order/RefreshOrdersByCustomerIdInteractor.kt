/*
 * Runs the profile data request and drops its value, reporting only completion or its error.
 */
package com.wellarix.domain.order

import io.reactivex.Completable as b_2

import com.wellarix.data.gateway.CustomerInfoGateway

class RefreshOrdersByCustomerIdInteractor(private val customerInfoGateway: CustomerInfoGateway) {
  fun execute(): b_2 =
    customerInfoGateway.profileData().ignoreElement()
}
