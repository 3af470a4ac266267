/*
 * Builds a CartItemFragment.Attribute from an Apollo response reader, exposed as a stateless
 * singleton function object.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

internal object CartItemFragmentVariantAttributesReader : Function1<n, CartItemFragment.Attribute> {
  public override fun invoke(reader: n): CartItemFragment.Attribute = CartItemFragment.Attribute(reader)
}
