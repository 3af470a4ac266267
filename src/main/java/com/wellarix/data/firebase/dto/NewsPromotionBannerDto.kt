/*
 * Holds a news promotion banner with a link, a sort order, dates and en, ar and fr entries, and
 * maps it to a NewsPromotionBanner for one locale. The name and image come from the chosen
 * language entry. The three date strings pass through toDate, while the link and sort order are
 * copied as they are.
 */
package com.wellarix.data.firebase.dto

import com.wellarix.domain.banners.NewsPromotionBanner
import com.wellarix.domain.customer.Language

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
    /**
     * These publish dates are separate from the top-level publish_date, and both sets are passed
     * on.
     */
    data class Schedule(
        val publish_date: String = "",
        val unpublish_date: String = ""
    )
}

fun NewsPromotionBannerDto.toNewsPromotionBanner(language: String): NewsPromotionBanner {
    // The name and image are taken from the same language entry, so they always match each other.
    val (name, image) =
        when {
            // Locale matching ignores case; any value other than EN or FR, including an empty
            // string, selects ar.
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

    // The arguments are positional, so their order must follow the NewsPromotionBanner
    // constructor: image, sort order, link, three dates, then name.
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
