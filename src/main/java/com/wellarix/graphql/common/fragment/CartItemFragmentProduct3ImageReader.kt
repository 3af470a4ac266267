/*
 * Builds a CartItemFragment.Image3 from an Apollo response reader, exposed as a stateless
 * one-argument function object.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

internal object CartItemFragmentProduct3ImageReader : Function1<n, CartItemFragment.Image3> {
  public override fun invoke(reader: n): CartItemFragment.Image3 = CartItemFragment.Image3(reader)
}
