/*
 * Untyped mapper that builds the shipping address's Fragments holder from the reader, returning it
 * as Any?.
 */
package com.wellarix.graphql.common.fragment

import com.wellarix.graphql.AnyResponseFieldMapper as j_2
import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

class ShippingAddressFragmentsMapper : j_2 {
    override fun map(responseReader: n): Any? =
        CartFragment.Shipping_address.Fragments.invoke(responseReader)
}
