/*
 * Streams news promotion banners that have a non-blank image path and a publish date that is null
 * or before the given day.
 */
package com.wellarix.domain.banners

import io.reactivex.Observable as n
import com.wellarix.data.gateway.BannersGateway
import java.util.Date

class AllNewsPromotionBannersInteractor(private val bannersGateway: BannersGateway) {

    fun execute(day: Date): n<List<NewsPromotionBanner>> =
        bannersGateway.loadPromotionBannersInNews()
            .map {
                // A null publishDate makes before() yield null, and null != false keeps the
                // banner.
                it.filter { banner ->
                    banner.imagePath.isNotBlank() &&
                            (banner.publishDate?.before(day) != false)
                }
            }
}
