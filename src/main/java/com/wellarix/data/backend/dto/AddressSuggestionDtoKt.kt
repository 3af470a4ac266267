/*
 * Converts an address suggestion DTO into the domain address suggestion.
 */
@file:JvmName("AddressSuggestionDtoKt")

package com.wellarix.data.backend.dto

import com.wellarix.domain.customer.Country
import com.wellarix.domain.suggestions.AddressSuggestion

/**
 * Resolves the country from countryId, takes the typed region form, and drops the type fields and
 * coordinates.
 */
fun AddressSuggestionDto.toAddressSuggestion(): AddressSuggestion =
    AddressSuggestion(
        value = value,
        unrestrictedValue = unrestrictedValue,
        country = Country.getByCode(countryId),
        region = regionWithType,
        postalCode = postalCode,
        city = city,
        street = street,
        house = house,
    )
