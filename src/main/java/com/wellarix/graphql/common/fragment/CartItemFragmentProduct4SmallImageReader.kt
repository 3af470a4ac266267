/*
 * Builds a CartItemFragment.Small_image7 from an Apollo response reader, exposed as a stateless
 * singleton function object.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

internal object CartItemFragmentProduct4SmallImageReader : Function1<n, CartItemFragment.Small_image7> {
  public override fun invoke(reader: n): CartItemFragment.Small_image7 = CartItemFragment.Small_image7(reader)
}
