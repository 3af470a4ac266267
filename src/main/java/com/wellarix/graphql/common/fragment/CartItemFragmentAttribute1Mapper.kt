/*
 * Implements Apollo's ResponseFieldMapper for Attribute1 and holds no state. map simply returns
 * what Attribute1.invoke builds from the supplied reader.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper as j_2
import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

class CartItemFragmentAttribute1Mapper : j_2<CartItemFragment.Attribute1> {
    override fun map(responseReader: n): CartItemFragment.Attribute1 =
            CartItemFragment.Attribute1.invoke(responseReader)
}
