/*
 * Passes the gateway's list of free-item SKUs straight through as a Single.
 */
package com.wellarix.domain.cart

import io.reactivex.Single as a0_2
import com.wellarix.data.gateway.FreeItemsGateway

class FreeItemsInteractor(
    private val freeItemsGateway: FreeItemsGateway
) {
    fun execute(): a0_2<List<String>> = freeItemsGateway.freeItemSkus()
}
