/*
 * Implements Apollo's ResponseFieldMapper for Prices1.Fragments, and it holds no state. Its map
 * hands the response reader to Prices1.Fragments.invoke and returns the result.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper as j_2
import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

class CartItemFragmentPrices1FragmentsMapper : j_2<CartItemFragment.Prices1.Fragments> {
    override fun map(responseReader: n): CartItemFragment.Prices1.Fragments =
            CartItemFragment.Prices1.Fragments.invoke(responseReader)
}
