package app.formatting

import com.wellarix.domain.customer.CustomerAddress

/**
 * The address on one line, as the address lists show it: street, house, district, city, region,
 * postcode and [countryName], the empty parts left out.
 */
fun generateAddressLabel(address: CustomerAddress, countryName: String): String =
    (address.street + listOf(address.house, address.district, address.city, address.region, address.postcode, countryName))
        .filterNot { it.isNullOrBlank() }
        .joinToString(", ")
