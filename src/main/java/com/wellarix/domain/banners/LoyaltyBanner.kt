package com.wellarix.domain.banners

/**
 * The loyalty banner of the home screen: the address of its image, empty when none is set.
 */
class LoyaltyBanner(
    val image: String = ""
)
