/*
 * Reads a CartItemFragment.AsConfigurableProduct2 from an Apollo response reader; the singleton
 * holds no state, so one shared instance serves every call.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

internal object CartItemFragmentProduct5AsConfigurableProduct2Reader : Function1<n,
    CartItemFragment.AsConfigurableProduct2> {
  public override fun invoke(reader: n): CartItemFragment.AsConfigurableProduct2 =
      CartItemFragment.AsConfigurableProduct2(reader)
}
