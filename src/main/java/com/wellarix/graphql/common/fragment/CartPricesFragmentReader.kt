/*
 * Function-typed object with no fields that parses a CartPricesFragment through its companion
 * invoke.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

internal object CartPricesFragmentReader : (n) -> CartPricesFragment {
    override fun invoke(reader: n): CartPricesFragment = CartPricesFragment.invoke(reader)
}
