package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader.ListItemReader as l_2
import com.wellarix.graphql.*

/**
 * Null items stay null; other types make the cast throw ClassCastException.
 */
internal object ShippingAddressesReader : (l_2) -> CartFragment.Shipping_address? {
    // Reads the list item as a nested object.
    override fun invoke(reader: l_2): CartFragment.Shipping_address? =
        reader.a(ShippingAddressReader) as CartFragment.Shipping_address?
}
