/*
 * Streams catalog banners for a category, keeping those with a non-empty image link that are live
 * on the given day.
 */
package com.wellarix.domain.banners

import io.reactivex.Observable as n
import com.wellarix.data.gateway.BannersGateway
import com.wellarix.domain.catalog.CategoryType
import java.util.Date

class BannersOfCategoryInteractor(private val gateway: BannersGateway) {

    /**
     * Both date bounds are strict, so a banner that publishes or stops exactly at day is dropped.
     * onErrorReturn emits an empty list and completes, so no later gateway emissions arrive.
     */
    fun execute(categoryType: CategoryType, day: Date): n<List<CatalogBanner>> =
        gateway.loadBannersInCatalog(categoryType)
            .onErrorReturn { listOf() }
            .map {
                // Publish null or before day, and stop null or after it.
                it.filter { banner ->
                    banner.imageLink.length > 0
                            && (
                            (banner.publishDate == null || banner.publishDate.before(day)) &&
                                    (banner.stopDate == null || banner.stopDate.after(day))
                            )
                }
            }
}
