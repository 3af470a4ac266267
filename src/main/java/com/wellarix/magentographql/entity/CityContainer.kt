/*
 * Wraps a required list of City entries, with no default value.
 */
package com.wellarix.magentographql.entity

import kotlinx.serialization.Serializable

@Serializable
data class CityContainer(
    val cities: List<City>
)
