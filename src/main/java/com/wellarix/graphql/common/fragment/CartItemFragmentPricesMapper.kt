/*
 * Implements a stateless ResponseFieldMapper for Prices that delegates all parsing to
 * Prices.invoke on the given reader.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper as j_2
import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

class CartItemFragmentPricesMapper : j_2<CartItemFragment.Prices> {
    override fun map(responseReader: n): CartItemFragment.Prices =
            CartItemFragment.Prices.invoke(responseReader)
}
