/*
 * Builds a LoyaltyGuruBanner from a LoyaltyGuruBannerDto in the language held by
 * Language.sharedOrDefault, taking the ar, fr or en entry for the home banner and for each popup
 * field. Any missing part of the DTO becomes an empty string. Any language other than AR, FR or EN
 * gives null.
 */
package com.wellarix.data.firebase.dto

import com.wellarix.domain.banners.LoyaltyBanner
import com.wellarix.domain.banners.LoyaltyGuruBanner
import com.wellarix.domain.banners.LoyaltyPopUp
import com.wellarix.domain.customer.Language

fun LoyaltyGuruBannerDto.toCatalogBanner(): LoyaltyGuruBanner? {
    // The language is read from shared state when the function is called, so the same DTO can map
    // differently as that state changes.
    return when (Language.sharedOrDefault) {
        Language.AR -> {
            // If home or its ar entry is null, the banner text is an empty string rather than a
            // failure.
            val loyaltyBanner = LoyaltyBanner(
                banner = home?.ar ?: ""
            )
            // popup being null leaves all four popup fields empty, while a banner object is still
            // returned.
            val loyaltyPopUp = LoyaltyPopUp(
                action = popup?.action?.ar ?: "",
                description = popup?.description?.ar ?: "",
                header = popup?.header?.ar ?: "",
                image =popup?.image?.ar ?: ""
            )
            LoyaltyGuruBanner(banner = loyaltyBanner, popUp = loyaltyPopUp)
        }

        Language.FR -> {
            val loyaltyBanner = LoyaltyBanner(
                banner = home?.fr ?: ""
            )
            val loyaltyPopUp = LoyaltyPopUp(
                action = popup?.action?.fr ?: "",
                description = popup?.description?.fr ?: "",
                header = popup?.header?.fr ?: "",
                image =popup?.image?.fr ?: ""
            )
            LoyaltyGuruBanner(banner = loyaltyBanner, popUp = loyaltyPopUp)
        }

        Language.EN -> {
            val loyaltyBanner = LoyaltyBanner(
                banner = home?.en ?: ""
            )
            val loyaltyPopUp = LoyaltyPopUp(
                action = popup?.action?.en ?: "",
                description = popup?.description?.en ?: "",
                header = popup?.header?.en ?: "",
                image =popup?.image?.en ?: ""
            )
            LoyaltyGuruBanner(banner = loyaltyBanner, popUp = loyaltyPopUp)
        }

        else -> null
    }
}
