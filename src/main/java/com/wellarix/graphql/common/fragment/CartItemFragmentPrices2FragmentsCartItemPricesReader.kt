/*
 * Builds a CartItemPricesFragment from an Apollo response reader as a stateless singleton usable
 * wherever a one-argument function is expected.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

internal object CartItemFragmentPrices2FragmentsCartItemPricesReader : Function1<n,
    CartItemPricesFragment> {
  public override fun invoke(reader: n): CartItemPricesFragment = CartItemPricesFragment(reader)
}
