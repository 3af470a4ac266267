/*
 * Builds a CartItemFragment.Image5 from an Apollo response reader, exposed as a stateless
 * one-argument function object.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

internal object CartItemFragmentProduct5ImageReader : Function1<n, CartItemFragment.Image5> {
  public override fun invoke(reader: n): CartItemFragment.Image5 = CartItemFragment.Image5(reader)
}
