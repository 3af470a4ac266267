package com.wellarix.magentographql.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A boutique of the shop finder.
 */
@Serializable
data class Boutique(
    val id: Int? = null,
    val name: String? = null,
    val city: String? = null,
    val address: String? = null,
    val phone: String? = null,
    val email: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    @SerialName("opening_hours")
    val openingHours: String? = null,
)
