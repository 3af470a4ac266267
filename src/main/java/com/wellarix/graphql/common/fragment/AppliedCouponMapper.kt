/*
 * Adapts the applied-coupon parse to the untyped AnyResponseFieldMapper interface, returning the
 * result as Any?.
 */
package com.wellarix.graphql.common.fragment

import com.wellarix.graphql.AnyResponseFieldMapper as j_2
import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

class AppliedCouponMapper : j_2 {
    override fun map(responseReader: n): Any? = CartFragment.Applied_coupon.invoke(responseReader)
}
