/*
 * Reads a CartItemFragment.AsConfigurableProduct from an Apollo response reader; the singleton
 * keeps no state, so one shared instance serves every call.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

internal object CartItemFragmentProduct1AsConfigurableProductReader : Function1<n,
    CartItemFragment.AsConfigurableProduct> {
  public override fun invoke(reader: n): CartItemFragment.AsConfigurableProduct =
      CartItemFragment.AsConfigurableProduct(reader)
}
