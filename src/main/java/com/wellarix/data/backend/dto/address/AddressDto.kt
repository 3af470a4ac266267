/*
 * Maps addresses both ways between the Magento GraphQL Address entity and the domain
 * CustomerAddress. Arguments are passed by position, so their order must match each constructor.
 */
package com.wellarix.data.backend.dto.address

import com.wellarix.domain.customer.Country
import com.wellarix.domain.customer.CustomerAddress
import com.wellarix.magentographql.entity.Address
import com.wellarix.magentographql.entity.AddressCountry
import com.wellarix.magentographql.entity.AddressRegion

fun Address.toCustomerAddress() = CustomerAddress(
    id,
    firstName.orEmpty(),
    lastName.orEmpty(),
    street,
    city,
    countryCode?.let {
        // The lookup runs only for a non-null code. A null code, or a lookup that yields null,
        // gives Country.sharedOrDefault. Null default flags become false, and empty flat region
        // fields fall back to the nested region.
        Country.getByCodeDto(it)
    } ?: Country.sharedOrDefault,
    defaultShipping == true,
    defaultBilling == true,
    district,
    area,
    regionName ?: region?.region,
    regionId ?: region?.regionId,
    regionCode ?: region?.regionCode,
    telephone,
    telephonePrefix,
    null,
    house,
    streetName,
    addressSuburb,
    landmark,
    postCode,
    vatNumber,
    company
)

/**
 * A null phone becomes empty and null street lines are dropped, so [null, "Main St"] becomes
 * ["Main St"]. Country and region values are repeated inside the nested objects.
 */
fun CustomerAddress.toMagentoAddress() = Address(
    id,
    firstName,
    lastName,
    city,
    phone.orEmpty(),
    street.filterNotNull(),
    country.countryCodeDTO,
    regionCode,
    region,
    regionId,
    AddressCountry(
        country.countryCodeDTO
    ),
    AddressRegion(
        regionCode,
        region,
        regionCode,
        regionId,
        ""
    ),
    company,
    postcode,
    isDefaultBilling,
    isDefaultShipping,
    area,
    house,
    streetName,
    phonePrefix,
    landmark,
    district,
    suburb,
    vatNumber
)
