package com.wellarix.magentographql.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A district of a city, with its region, in English and Arabic.
 */
@Serializable
data class District(
    @SerialName("district_en")
    val districtEn: String = "",
    @SerialName("district_ar")
    val districtAr: String = "",
    @SerialName("state_id")
    val stateId: Int? = null,
    @SerialName("state_code")
    val stateCode: String? = null,
    @SerialName("state_en")
    val stateEn: String? = null,
    @SerialName("state_ar")
    val stateAr: String? = null,
)
