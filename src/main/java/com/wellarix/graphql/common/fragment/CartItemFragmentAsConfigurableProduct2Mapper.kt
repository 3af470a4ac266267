/*
 * Implements Apollo's ResponseFieldMapper for AsConfigurableProduct2, where map adds no logic and
 * returns whatever AsConfigurableProduct2.invoke builds from the given reader.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper as j_2
import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

class CartItemFragmentAsConfigurableProduct2Mapper : j_2<CartItemFragment.AsConfigurableProduct2> {
    override fun map(responseReader: n): CartItemFragment.AsConfigurableProduct2 =
            CartItemFragment.AsConfigurableProduct2.invoke(responseReader)
}
