/*
 * Maps a NewsNavigationBannerDto to a NewsNavigationBanner, using the image set of the requested
 * locale.
 */
package com.wellarix.data.firebase.dto

import com.wellarix.domain.banners.NewsNavigationBanner
import com.wellarix.domain.customer.Language

fun NewsNavigationBannerDto.toNewsNavigationBanner(language: String): NewsNavigationBanner {
    val path = when {
        // Matching ignores case, so "EN" picks en; any other locale, including an empty one, falls
        // to ar.
        language.equals(Language.EN.locale, ignoreCase = true) -> en.image.optimalImageForNewsNavigation
        language.equals(Language.FR.locale, ignoreCase = true) -> fr.image.optimalImageForNewsNavigation
        else -> ar.image.optimalImageForNewsNavigation
    }
    return NewsNavigationBanner(path, link, sort_order)
}
