/*
 * Implements a ResponseFieldMapper for Prices1 whose map adds nothing beyond calling
 * Prices1.invoke on the supplied response reader.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper as j_2
import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

class CartItemFragmentPrices1Mapper : j_2<CartItemFragment.Prices1> {
    override fun map(responseReader: n): CartItemFragment.Prices1 =
            CartItemFragment.Prices1.invoke(responseReader)
}
