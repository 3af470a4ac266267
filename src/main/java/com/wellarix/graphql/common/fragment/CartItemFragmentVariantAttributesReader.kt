package com.wellarix.graphql.common.fragment

import z4.n

/**
 * A stateless singleton that fits wherever a Function1 is expected, building one Attribute per
 * call.
 */
internal object CartItemFragmentVariantAttributesReader : Function1<n, CartItemFragment.Attribute> {
  public override fun invoke(reader: n): CartItemFragment.Attribute = CartItemFragment.Attribute(reader)
}
