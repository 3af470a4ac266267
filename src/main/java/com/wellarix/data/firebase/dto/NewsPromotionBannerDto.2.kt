package com.wellarix.data.firebase.dto

import com.wellarix.domain.banners.NewsPromotionBanner
import com.wellarix.domain.customer.Language

fun NewsPromotionBannerDto.toNewsPromotionBanner(language: String): NewsPromotionBanner {
    // Language matching ignores case, so "EN" and "en" both pick the English content; any other
    // language, including an unrecognised one, falls back to the ar fields.
    val (name, image) =
        when {
            language.equals(Language.EN.locale, ignoreCase = true) -> {
                en.name to en.image.getOptimalImageForNewsPromotion()
            }

            language.equals(Language.FR.locale, ignoreCase = true) -> {
                fr.name to fr.image.getOptimalImageForNewsPromotion()
            }

            else -> {
                ar.name to ar.image.getOptimalImageForNewsPromotion()
            }
        }

    return NewsPromotionBanner(
        image,
        sort_order,
        link,
        toDate(publish_date),
        toDate(schedule.publish_date),
        toDate(schedule.unpublish_date),
        name
    )
}
