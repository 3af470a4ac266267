/*
 * Returns the gateway's loyalty banner Single as it is, with no filtering or error handling.
 */
package com.wellarix.domain.banners

import io.reactivex.Single as a0_2
import com.wellarix.data.gateway.BannersGateway

class LoyaltyGuruBannersInteractor(private val gateway: BannersGateway) {

    fun execute(): a0_2<LoyaltyGuruBanner> = gateway.loadLoyaltyBanners()
}
