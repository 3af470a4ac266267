package com.wellarix.graphql.common.fragment

import z4.n

/**
 * Stateless singleton; AppliedCouponsReader hands it to reader.a for each item.
 */
internal object AppliedCouponReader : (n) -> CartFragment.Applied_coupon {
    override fun invoke(reader: n): CartFragment.Applied_coupon =
        CartFragment.Applied_coupon.invoke(reader)
}
