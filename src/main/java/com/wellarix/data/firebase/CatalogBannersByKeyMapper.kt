/*
 * Converts banner DTOs to domain banners in input order, dropping any DTO whose toCatalogBanner
 * returns null; an empty input gives an empty list.
 */
package com.wellarix.data.firebase

import com.wellarix.data.firebase.dto.CatalogBannerDto
import com.wellarix.data.firebase.dto.toCatalogBanner
import com.wellarix.domain.banners.CatalogBanner

internal object CatalogBannersByKeyMapper : (List<CatalogBannerDto>) -> List<CatalogBanner> {

    override fun invoke(list: List<CatalogBannerDto>): List<CatalogBanner> {
        val catalogBanners = mutableListOf<CatalogBanner>()
        for (banner in list) {
            catalogBanners.add(banner.toCatalogBanner() ?: continue)
        }
        return catalogBanners
    }
}
