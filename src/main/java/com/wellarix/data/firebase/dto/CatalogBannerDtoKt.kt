/*
 * Maps a CatalogBannerDto to the domain CatalogBanner by choosing one variant from the shared
 * language setting, converting any present date strings with toDate, and returning null when
 * nothing usable exists.
 */
@file:JvmName("CatalogBannerDtoKt")

package com.wellarix.data.firebase.dto

import com.wellarix.domain.banners.CatalogBanner
import com.wellarix.domain.customer.Language

// Uses the banner for the current language, else the top-level image and link.
fun CatalogBannerDto.toCatalogBanner(): CatalogBanner? {
    // Branches run in order, so a matching language variant beats the top-level fields, while a
    // null variant falls through; e.g. AR with ar null but image and link set yields the top-level
    // banner.
    return when {
        Language.sharedOrDefault == Language.EN && en != null -> CatalogBanner(
            image = en.image,
            link = en.link,
            publishDate = en.publish_date?.let(String::toDate),
            stopDate = en.stop_date?.let(String::toDate),
        )

        Language.sharedOrDefault == Language.AR && ar != null -> CatalogBanner(
            image = ar.image,
            link = ar.link,
            publishDate = ar.publish_date?.let(String::toDate),
            stopDate = ar.stop_date?.let(String::toDate),
        )

        Language.sharedOrDefault == Language.FR && fr != null -> CatalogBanner(
            image = fr.image,
            link = fr.link,
            publishDate = fr.publish_date?.let(String::toDate),
            stopDate = fr.stop_date?.let(String::toDate),
        )

        // The fallback needs both image and link non-null, while its dates may stay null; if
        // either is missing the result is null.
        image != null && link != null -> CatalogBanner(
            image = image,
            link = link,
            publishDate = publish_date?.let(String::toDate),
            stopDate = stop_date?.let(String::toDate),
        )

        else -> null
    }
}
