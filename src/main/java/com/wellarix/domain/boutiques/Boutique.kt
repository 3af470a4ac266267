/*
 * Immutable boutique record with coordinates and a schedule, where email and city are the only
 * nullable fields.
 */
package com.wellarix.domain.boutiques

data class Boutique(
    val id: String,
    val name: String,
    val description: String,
    val address: String,
    val phoneNumber: String,
    val email: String?,
    val workingHours: String,
    val latitude: Double,
    val longitude: Double,
    val schedule: Schedule,
    val city: String?
)
