package com.wellarix.graphql.common.fragment

import z4.n

/**
 * Product3 reads Small_image5, not Small_image3.
 */
internal object CartItemFragmentProduct3SmallImageReader : Function1<n, CartItemFragment.Small_image5> {
  public override fun invoke(reader: n): CartItemFragment.Small_image5 = CartItemFragment.Small_image5(reader)
}
