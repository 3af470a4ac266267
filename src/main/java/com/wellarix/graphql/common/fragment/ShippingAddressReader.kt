/*
 * Parses one cart shipping address; ShippingAddressesReader passes this object to the list item
 * reader for each element.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

internal object ShippingAddressReader : (n) -> CartFragment.Shipping_address {
    override fun invoke(reader: n): CartFragment.Shipping_address =
        CartFragment.Shipping_address.invoke(reader)
}
