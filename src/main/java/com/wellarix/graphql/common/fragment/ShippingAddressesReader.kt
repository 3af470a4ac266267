package com.wellarix.graphql.common.fragment

import z4.l_2

/**
 * Null items stay null; other types make the cast throw ClassCastException.
 */
internal object ShippingAddressesReader : (l_2) -> CartFragment.Shipping_address? {
    // Reads the list item as a nested object.
    override fun invoke(reader: l_2): CartFragment.Shipping_address? =
        reader.a(ShippingAddressReader) as CartFragment.Shipping_address?
}
