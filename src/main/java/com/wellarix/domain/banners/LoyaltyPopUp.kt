/*
 * Loyalty popup content in which every field defaults to an empty string.
 */
package com.wellarix.domain.banners

class LoyaltyPopUp(
    val action: String = "",
    val description: String = "",
    val header: String = "",
    val image: String = ""
)
