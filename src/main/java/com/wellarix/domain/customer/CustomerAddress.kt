/*
 * Holds a customer's postal address as a data record, plus a file-private mapping from Country to
 * two-letter codes.
 */
package com.wellarix.domain.customer

/**
 * Only street, city, country and suburb can be reassigned; id defaults to null, and the generated
 * equals compares every field, id included.
 */
data class CustomerAddress(
    val id: Int? = null,
    val firstName: String,
    val lastName: String,
    var street: List<String>,
    var city: String,
    var country: Country = Country.sharedOrDefault,
    val isDefaultShipping: Boolean = false,
    val isDefaultBilling: Boolean = false,
    val district: String? = null,
    val area: String? = null,
    val region: String? = null,
    val regionId: Int? = null,
    val regionCode: String? = null,
    val phone: String? = null,
    val phonePrefix: String? = null,
    val phonePrefixCode: String? = null,
    val house: String? = null,
    val streetName: String? = null,
    var suburb: String? = null,
    val landmark: String? = null,
    val postcode: String? = null,
    val vatNumber: String? = null,
    val company: String? = null

)

/**
 * The when has no else branch, so a new Country case stops compilation here.
 */
private fun Country.toCountryCodeEnum(): String = when (this) {
    Country.UNITED_ARAB_EMIRATES -> "AE"
    Country.SAUDI_ARABIA -> "SA"
    Country.SOUTH_AFRICA -> "ZA"
    Country.KUWAIT -> "KW"
    Country.MOROCCO -> "MA"
}
