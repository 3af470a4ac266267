/*
 * Models JSON holding one "country" object, with that country's regions nested inside it.
 */
package com.wellarix.magentographql.entity

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class CountryContainer(val country: Country) {

    @Serializable
    data class Country(@JsonNames("available_regions") val availableRegions: List<Region>? = emptyList())
}
