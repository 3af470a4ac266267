/*
 * Bilingual district record with an optional parent region, plus fixed blank and "Other"
 * instances.
 */
package com.wellarix.domain.suggestions

import com.wellarix.domain.customer.Language

data class DistrictSuggestion(
    val districtEn: String,
    val districtAr: String,
    val regionSuggestion: RegionSuggestion? = null
) {
    /**
     * Gives English only when the shared language is EN, otherwise Arabic.
     */
    val name: String
        get() = if (Language.sharedOrDefault == Language.EN) districtEn else districtAr

    companion object {
        fun getEmpty() = DistrictSuggestion("", "")

        fun getOther() = DistrictSuggestion("Other", "Other")
    }
}
