/*
 * Reads a CartItemFragment.AsConfigurableProduct1 from an Apollo response reader; the singleton
 * holds no state, so one shared instance serves every call.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

internal object CartItemFragmentProduct3AsConfigurableProduct1Reader : Function1<n,
    CartItemFragment.AsConfigurableProduct1> {
  public override fun invoke(reader: n): CartItemFragment.AsConfigurableProduct1 =
      CartItemFragment.AsConfigurableProduct1(reader)
}
