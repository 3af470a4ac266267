/*
 * Serializable public model holding one required country code string, compared by value.
 */
package com.wellarix.magentographql.entity

import kotlinx.serialization.Serializable

@Serializable
data class AddressCountry(
    val code: String,
)
