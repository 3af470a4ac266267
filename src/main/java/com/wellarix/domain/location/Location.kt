/*
 * Holds a latitude and longitude pair as two doubles.
 */
package com.wellarix.domain.location

data class Location(
    val lat: Double,
    val lng: Double
)
