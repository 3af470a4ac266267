/*
 * Builds a CartItemFragment.Image1 from an Apollo response reader, exposed as a stateless
 * one-argument function object.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

internal object CartItemFragmentProduct1ImageReader : Function1<n, CartItemFragment.Image1> {
  public override fun invoke(reader: n): CartItemFragment.Image1 = CartItemFragment.Image1(reader)
}
