/*
 * Holds the latitude and longitude taken from a single location fix.
 */
package com.wellarix.data.location

data class MercatorLocationDto(val lat: Double, val lng: Double)
