/*
 * Factory functions that take the backend's argument order and forward to the domain constructors.
 * Boutique moves schedule from after otherOpenTimesInfo to after longitude, so Boutique(...,
 * schedule, 1.0, 2.0, city) calls the constructor with 1.0, 2.0, schedule, city.
 */
package com.wellarix.data.backend.dto

import com.squareup.moshi.JsonAdapter
import com.wellarix.domain.boutiques.Boutique
import com.wellarix.domain.boutiques.Schedule
import com.wellarix.domain.customer.Country
import com.wellarix.domain.suggestions.AddressSuggestion

// The domain models built under the backend field names that the mappers of this package use.

fun Boutique(
    identifier: String,
    name: String,
    description: String,
    address: String,
    telNumber: String,
    email: String?,
    otherOpenTimesInfo: String,
    schedule: Schedule,
    latitude: Double,
    longitude: Double,
    city: String?
) = Boutique(identifier, name, description, address, telNumber, email, otherOpenTimesInfo, latitude, longitude, schedule, city)

/**
 * Forwards all eight arguments unchanged and in the same order.
 */
fun AddressSuggestion(
    value: String,
    unrestrictedValue: String,
    country: Country?,
    region: String?,
    postalCode: String?,
    city: String?,
    street: String?,
    house: String?
) = AddressSuggestion(value, unrestrictedValue, country, region, postalCode, city, street, house)

/** Moshi fromJson. */
fun <T> JsonAdapter<T>.a(json: String): T? = fromJson(json)
