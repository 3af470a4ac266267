/*
 * Pairs the loyalty home banner with its popup content.
 */
package com.wellarix.domain.banners

data class LoyaltyGuruBanner(
    val home: LoyaltyBanner,
    val popup: LoyaltyPopUp
)
