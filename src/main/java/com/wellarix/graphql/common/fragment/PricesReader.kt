/*
 * Function-typed object with no fields that parses the cart prices object via its companion
 * invoke.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

internal object PricesReader : (n) -> CartFragment.Prices {
    override fun invoke(reader: n): CartFragment.Prices = CartFragment.Prices.invoke(reader)
}
