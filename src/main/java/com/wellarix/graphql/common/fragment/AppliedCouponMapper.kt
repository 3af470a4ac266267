package com.wellarix.graphql.common.fragment

import z4.j_2
import z4.n

/**
 * Parsing lives in CartFragment.Applied_coupon.invoke; this only exposes it as Any?.
 */
class AppliedCouponMapper : j_2 {
    override fun map(responseReader: n): Any? = CartFragment.Applied_coupon.invoke(responseReader)
}
