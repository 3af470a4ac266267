/*
 * Builds the courier and pickup shipping options offered for a cart, and keeps a relay of delivery
 * point boutiques that callers can observe. A request first waits for both the Firebase delivery
 * info and the blocked carrier patterns. It then queries the cart and takes the cart shipping
 * address matching the customer address. Finally it drops blocked carriers and sorts each
 * remaining method into courier or pickup by carrier code patterns.
 */
package com.wellarix.data.gateway

import io.reactivex.Observable
import io.reactivex.Single
import com.wellarix.data.StorageRelay
import com.wellarix.data.backend.ApiService
import com.wellarix.data.firebase.FirebaseApi
import com.wellarix.domain.boutiques.Boutique
import com.wellarix.domain.customer.CustomerAddress
import com.wellarix.domain.delivery.methods.ShippingMethod
import com.wellarix.domain.delivery.methods.ShippingMethodsSummary
import com.wellarix.extension.isValidByPatterns
import com.wellarix.extension.rx
import com.wellarix.graphql.common.queries.GetDeliveryMethodsQuery

class DeliveryGateway(
    private val apiService: ApiService,
    private val orderGateway: OrderGateway,
    private val blockedGateway: BlockedGateway,
    private val firebase: FirebaseApi
) {

    private val deliveryPointsRelay = StorageRelay<List<Boutique>>(initialValue = emptyList())

    fun deliveryPointsUpdates(): Observable<List<Boutique>> = deliveryPointsRelay.changes()

    /**
     * Uses the passed address, or the order gateway's current shipping address when none is
     * passed; if both are null the !! throws NullPointerException.
     */
    fun getExistingAddressDeliveryMethods(
        cartId: String,
        address: CustomerAddress? = null
    ): Single<ShippingMethodsSummary> {
        val shippingAddress = address ?: orderGateway.currentShippingAddress.value()
        return getDeliveryMethods(cartId, shippingAddress!!)
    }

    /**
     * Both the Firebase info and the blocked patterns must emit before the cart query runs, and if
     * either one fails the whole Single fails.
     */
    private fun getDeliveryMethods(
        cartId: String,
        shippingAddress: CustomerAddress
    ): Single<ShippingMethodsSummary> =
        Single.zip(
            firebase.deliveryMethodsInfo(),
            blockedGateway.blockedShipping()
        ) { t, u -> Pair(t, u) }.flatMap { (info, blockedCarriers) ->
            apiService.apolloClient.query(GetDeliveryMethodsQuery(cartId))
                .rx()
                .map {
                    // cart shipping address that matches the requested customer address
                    val address = it.value?.cart?.shipping_addresses?.firstOrNull {
                        // All five fields must be equal; street lines are compared in order after
                        // dropping nulls from the customer's street, so a customer street of ["5
                        // Oak Rd", null] matches a cart street of ["5 Oak Rd"].
                        it != null
                            && it.firstname == shippingAddress.firstName
                            && it.lastname == shippingAddress.lastName
                            && it.city == shippingAddress.city
                            && it.street.map { it.toString() } == shippingAddress.street.filterNotNull()
                            && it.telephone == shippingAddress.phone
                    }

                    // drops blocked carriers and methods without a carrier code
                    val deliveryMethods =
                        address?.available_shipping_methods?.filterNot { it?.carrier_code?.isValidByPatterns(blockedCarriers) != false }
                            ?.filterNotNull() ?: emptyList()

                    // With no matching address the method list is empty, yet the summary still
                    // carries both headers from info.
                    with(info) {
                        ShippingMethodsSummary(courierHeader, pickupHeader, deliveryMethods.mapNotNull { method ->
                            when {
                                // Courier patterns are checked first, so a carrier code matching
                                // both courier and pickup becomes COURIER, and codes matching
                                // neither are dropped by mapNotNull.
                                method.carrier_code.isValidByPatterns(courier) -> {
                                    // A missing method code is stored as an empty string.
                                    ShippingMethod(
                                        method.carrier_code,
                                        method.carrier_title,
                                        method.price_incl_tax.value,
                                        method.method_code ?: "",
                                        method.method_title,
                                        ShippingMethod.Companion.Type.COURIER
                                    )
                                }
                                method.carrier_code.isValidByPatterns(pickup) -> {
                                    ShippingMethod(
                                        method.carrier_code,
                                        method.carrier_title,
                                        method.price_incl_tax.value,
                                        method.method_code ?: "",
                                        method.method_title,
                                        ShippingMethod.Companion.Type.PICKUP
                                    )
                                }
                                else -> null
                            }
                        })
                    }
                }
        }

}
