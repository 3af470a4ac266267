/*
 * Maps one address suggestion from JSON, each snake_case key bound to a camelCase property through
 * the aliased Moshi Json annotation.
 */
package com.wellarix.data.backend.dto

import com.squareup.moshi.Json as i_2

/**
 * Only postal code, city, house and coordinate fields are nullable; region, street and country
 * fields are not, so they are expected in every suggestion. Latitude and longitude stay as
 * strings.
 */
data class AddressSuggestionDto(
    @i_2(name = "value")
    val value: String,
    @i_2(name = "unrestricted_value")
    val unrestrictedValue: String,
    @i_2(name = "country_id")
    val countryId: String,
    @i_2(name = "postal_code")
    val postalCode: String?,
    @i_2(name = "country")
    val country: String,
    @i_2(name = "region")
    val region: String,
    @i_2(name = "region_type")
    val regionType: String,
    @i_2(name = "region_with_type")
    val regionWithType: String,
    @i_2(name = "city")
    val city: String?,
    @i_2(name = "city_type")
    val cityType: String?,
    @i_2(name = "city_with_type")
    val cityWithType: String?,
    @i_2(name = "street")
    val street: String,
    @i_2(name = "street_type")
    val streetType: String,
    @i_2(name = "street_with_type")
    val streetWithType: String,
    @i_2(name = "house")
    val house: String?,
    @i_2(name = "house_type")
    val houseType: String?,
    @i_2(name = "house_with_type")
    val houseWithType: String?,
    @i_2(name = "latitude")
    val latitude: String?,
    @i_2(name = "longitude")
    val longitude: String?,
)
