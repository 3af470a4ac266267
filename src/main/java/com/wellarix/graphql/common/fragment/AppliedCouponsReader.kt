package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader.ListItemReader as l_2
import com.wellarix.graphql.*

/**
 * A null result stays null; any other non-coupon type throws ClassCastException.
 */
internal object AppliedCouponsReader : (l_2) -> CartFragment.Applied_coupon? {
    // Reads the list item as a nested object.
    override fun invoke(reader: l_2): CartFragment.Applied_coupon? =
        reader.a(AppliedCouponReader) as CartFragment.Applied_coupon?
}
