package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter as c_2
import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter as o_2
import com.wellarix.graphql.*

internal object AppliedCouponListWriter : (List<CartFragment.Applied_coupon?>?, o_2) -> Unit {
    // Writes each coupon's marshaller as a list item, or null for a null coupon.
    override fun invoke(list: List<CartFragment.Applied_coupon?>?, listItemWriter: o_2) {
        // A null list writes no items; a writer that isn't c_2 throws ClassCastException.
        list?.forEach { value -> (listItemWriter as c_2).a(value?.marshaller()) }
    }
}
