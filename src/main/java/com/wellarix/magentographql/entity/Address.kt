package com.wellarix.magentographql.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A customer, cart or order address. The country-specific fields stay null where the store does
 * not ask for them.
 */
@Serializable
data class Address(
    val id: Int? = null,
    @SerialName("firstname")
    val firstName: String? = null,
    @SerialName("lastname")
    val lastName: String? = null,
    val city: String = "",
    val telephone: String? = null,
    val street: List<String> = emptyList(),
    @SerialName("country_code")
    val countryCode: String? = null,
    @SerialName("region_code")
    val regionCode: String? = null,
    @SerialName("region_name")
    val regionName: String? = null,
    @SerialName("region_id")
    val regionId: Int? = null,
    val country: AddressCountry? = null,
    val region: AddressRegion? = null,
    val company: String? = null,
    @SerialName("postcode")
    val postCode: String? = null,
    @SerialName("default_billing")
    val defaultBilling: Boolean? = null,
    @SerialName("default_shipping")
    val defaultShipping: Boolean? = null,
    val area: String? = null,
    val house: String? = null,
    @SerialName("street_name")
    val streetName: String? = null,
    @SerialName("telephone_prefix")
    val telephonePrefix: String? = null,
    val landmark: String? = null,
    val district: String? = null,
    @SerialName("address_suburb")
    val addressSuburb: String? = null,
    @SerialName("vat_number")
    val vatNumber: String? = null,
)
