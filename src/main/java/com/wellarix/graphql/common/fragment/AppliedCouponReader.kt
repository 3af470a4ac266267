/*
 * Singleton function object that parses one applied coupon; AppliedCouponsReader hands it to the
 * list item reader per element.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

internal object AppliedCouponReader : (n) -> CartFragment.Applied_coupon {
    override fun invoke(reader: n): CartFragment.Applied_coupon =
        CartFragment.Applied_coupon.invoke(reader)
}
