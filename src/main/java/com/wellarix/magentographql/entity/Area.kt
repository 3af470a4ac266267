/*
 * Serializable area and city pair; both fields are required when decoding.
 */
package com.wellarix.magentographql.entity

import kotlinx.serialization.Serializable

@Serializable
data class Area(val area : String, val city : String)
