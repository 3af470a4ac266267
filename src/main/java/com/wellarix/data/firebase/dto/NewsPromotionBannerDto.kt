package com.wellarix.data.firebase.dto

/**
 * publish_date exists both here and in schedule. They are separate fields, and nothing here keeps
 * them equal.
 */
data class NewsPromotionBannerDto(
    val link: String = "",
    val publish_date: String = "",
    val sort_order: Int = 0,
    val schedule: Schedule = Schedule(),
    val en: LanguageField = LanguageField(),
    val ar: LanguageField = LanguageField(),
    val fr: LanguageField = LanguageField()
){
    data class LanguageField(
        val name: String = "",
        val image: ImageTypesDto = ImageTypesDto()
    )
    data class Schedule(
        val publish_date: String = "",
        val unpublish_date: String = ""
    )
}
