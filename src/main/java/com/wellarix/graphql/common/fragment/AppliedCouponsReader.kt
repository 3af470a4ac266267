package com.wellarix.graphql.common.fragment

import z4.l_2

/**
 * A null result stays null; any other non-coupon type throws ClassCastException.
 */
internal object AppliedCouponsReader : (l_2) -> CartFragment.Applied_coupon? {
    // Reads the list item as a nested object.
    override fun invoke(reader: l_2): CartFragment.Applied_coupon? =
        reader.a(AppliedCouponReader) as CartFragment.Applied_coupon?
}
