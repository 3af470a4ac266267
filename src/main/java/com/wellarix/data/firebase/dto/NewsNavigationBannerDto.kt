/*
 * Holds one news navigation banner with a link, a sort order and en, ar and fr entries; each field
 * has a default.
 */
package com.wellarix.data.firebase.dto

data class NewsNavigationBannerDto(
    val image: ImageTypesDto = ImageTypesDto(),
    val link: String = "",
    val sort_order: Int = 0,
    val en: LanguageField = LanguageField(),
    val ar: LanguageField = LanguageField(),
    val fr: LanguageField = LanguageField(),
) {
    /**
     * Each language entry carries its own name and image set.
     */
    data class LanguageField(
        val name: String = "",
        val image: ImageTypesDto = ImageTypesDto(),
    )
}
