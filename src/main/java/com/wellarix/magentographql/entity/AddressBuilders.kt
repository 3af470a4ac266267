package com.wellarix.magentographql.entity

/** An address as the cart screens fill it in, by the names of the address form. */
fun Address(
    addressId: Int?, firstName: String?, lastName: String?, city: String?, telephone: String?,
    street: List<String>, countryid: String?, regionCode: String?, region: String?, regionId: Int?,
    country: AddressCountry?, company: String?, postcode: String?, defaultShipping: Boolean?,
    defaultBilling: Boolean?, area: String?, house: String?, streetName: String?, phonePrefix: String?,
    landmark: String?, district: String?, suburb: String?, vatNumber: String?,
) = Address(
    id = addressId, firstName = firstName, lastName = lastName, city = city.orEmpty(), telephone = telephone,
    street = street, countryCode = countryid, regionCode = regionCode, regionName = region, regionId = regionId,
    country = country, region = AddressRegion(code = regionCode, region = region, regionId = regionId),
    company = company, postCode = postcode, defaultBilling = defaultBilling, defaultShipping = defaultShipping,
    area = area, house = house, streetName = streetName, telephonePrefix = phonePrefix, landmark = landmark,
    district = district, addressSuburb = suburb, vatNumber = vatNumber,
)
