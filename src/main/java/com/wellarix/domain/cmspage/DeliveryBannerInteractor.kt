/*
 * Fetches the delivery banner by delegating directly to the delivery block gateway and returning
 * its Single unchanged.
 */
package com.wellarix.domain.cmspage

import io.reactivex.Single as a0_2
import com.wellarix.data.gateway.DeliveryBanner
import com.wellarix.data.gateway.DeliveryBlockGateway

class DeliveryBannerInteractor(private val deliveryBlockGateway: DeliveryBlockGateway) {

    fun execute(): a0_2<DeliveryBanner> = deliveryBlockGateway.loadDeliveryBanner()
}
