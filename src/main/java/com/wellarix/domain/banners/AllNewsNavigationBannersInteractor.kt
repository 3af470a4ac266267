/*
 * Streams news navigation banners, with each emitted list sorted ascending by index and ties kept
 * in gateway order.
 */
package com.wellarix.domain.banners

import io.reactivex.Observable as n
import com.wellarix.data.gateway.BannersGateway

class AllNewsNavigationBannersInteractor(private val bannersGateway: BannersGateway) {

    fun execute(): n<List<NewsNavigationBanner>> =
        bannersGateway.loadNavigationBannersInNews()
            .map { it.sortedBy(NewsNavigationBanner::index) }
}
