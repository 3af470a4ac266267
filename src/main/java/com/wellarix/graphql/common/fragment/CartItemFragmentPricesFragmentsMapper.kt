/*
 * Implements Apollo's ResponseFieldMapper for Prices.Fragments and keeps no state. map forwards
 * the response reader to Prices.Fragments.invoke and returns its result.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper as j_2
import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

class CartItemFragmentPricesFragmentsMapper : j_2<CartItemFragment.Prices.Fragments> {
    override fun map(responseReader: n): CartItemFragment.Prices.Fragments =
            CartItemFragment.Prices.Fragments.invoke(responseReader)
}
