/*
 * Holds localized text for a home banner and a popup, whose action, description, header and image
 * each carry en, ar and fr strings.
 */
package com.wellarix.data.firebase.dto

data class LoyaltyGuruBannerDto(
    val home: ContentData? = null,
    val popup: PopUp? = null
) {
    data class PopUp(
        val action: ContentData? = null,
        val description: ContentData? = null,
        val header: ContentData? = null,
        val image: ContentData? = null
    )

    data class ContentData(
        val en: String? = "",
        val ar: String? = "",
        val fr: String? = ""
    )
}
