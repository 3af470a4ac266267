/*
 * Maps boutique items from a GraphQL query result into domain Boutique objects. Missing text
 * becomes an empty string, and coordinates that are missing or cannot be parsed become 0.0.
 */
package com.wellarix.data.backend.dto

import com.wellarix.domain.boutiques.Boutique
import com.wellarix.graphql.common.queries.GetBoutiquesQuery
import com.squareup.moshi.JsonAdapter as m

/**
 * The address is built from the street alone. A null or empty street yields an empty string, and
 * trim also turns a whitespace-only street into one.
 */
private fun GetBoutiquesQuery.Item.address(): String =
    buildString {
        val street = this@address.street
        if (street?.isNotEmpty() == true) {
            append(this@address.street)
        }
    }.trim()

/**
 * Latitude and longitude arrive as strings, so "48.85" becomes 48.85 while null or "abc" becomes
 * 0.0; email and city pass through unchanged and may be null.
 */
fun GetBoutiquesQuery.Item.mapToBoutique(jsonAdapter: m<ScheduleDto>) : Boutique =
    Boutique(
        identifier = identifier ?: "",
        name = shop_name ?: "",
        description = description ?: "",
        address = address(),
        telNumber = telephone ?: "",
        email = shop_email,
        otherOpenTimesInfo = other_opentimes_info ?: "",
        // The schedule is always parsed from an empty JSON object
        schedule = jsonAdapter.a("{}")?.toSchedule()!!,
        latitude = latitude?.toDoubleOrNull() ?: 0.0,
        longitude = longitude?.toDoubleOrNull() ?: 0.0,
        city = city
    )

/**
 * Every item is mapped with the same adapter, and list order is kept.
 */
fun List<GetBoutiquesQuery.Item>.mapToBoutiques(jsonAdapter: m<ScheduleDto>): List<Boutique> =
    this.map { it.mapToBoutique(jsonAdapter) }
