/*
 * Builds the selection set for an address. Every address gets the common contact and location
 * fields, with nested country and region selections filled by their own objects. Extra fields are
 * then added according to the Country given at construction.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Country
import com.wellarix.magentographql.core.Field

/**
 * The country is fixed when the object is built, so one instance always produces the same shape,
 * and a different country needs a new instance.
 */
class AddressFieldBlock(
    private val country: Country,
    private val children: (Field) -> List<Field>
) : (Field) -> Unit {

    override operator fun invoke(field: Field) {
        field.field("firstname")
        field.field("lastname")
        field.field("city")
        field.field("postcode")
        field.field("street")
        field.field("telephone")
        field.field("company")
        field.field("country", block = AddressCountryField)
        field.field("region", block = AddressRegionField)

        // Only Ae, Sa and Za add fields. For example, Sa adds district after region, while any
        // other country keeps just the common set.
        when (country) {
            Country.Ae -> {
                field.field("area")
                field.field("house")
                field.field("street_name")
                field.field("telephone_prefix")
                field.field("landmark")
            }
            Country.Sa -> {
                field.field("district")
            }
            Country.Za -> {
                field.field("address_suburb")
                field.field("vat_number")
            }
            else -> {
            }
        }

        for (child in children(field)) {
        }
    }
}
