/*
 * Implements a ResponseFieldMapper for Attribute2 with no fields of its own, forwarding the
 * response reader to Attribute2.invoke and returning the result.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper as j_2
import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

class CartItemFragmentAttribute2Mapper : j_2<CartItemFragment.Attribute2> {
    override fun map(responseReader: n): CartItemFragment.Attribute2 =
            CartItemFragment.Attribute2.invoke(responseReader)
}
