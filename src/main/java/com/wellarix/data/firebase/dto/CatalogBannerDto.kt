/*
 * Catalog banner data as read from storage: optional en, ar and fr variants plus top-level
 * fallback fields, all defaulted so any of them may be absent.
 */
package com.wellarix.data.firebase.dto

data class CatalogBannerDto(
    val en: Banner? = null,
    val ar: Banner? = null,
    val fr: Banner? = null,
    val image: String? = null,
    val link: String? = null,
    val publish_date: String? = null,
    val stop_date: String? = null,
) {

    /**
     * Per-language variant; image and link default to empty strings rather than null, so the
     * mapper copies them through without checks.
     */
    data class Banner(
        val image: String = "",
        val link: String = "",
        val publish_date: String? = null,
        val stop_date: String? = null,
    )
}
