package com.wellarix.graphql.common.fragment

import kotlin.jvm.functions.Function1
import z4.n

internal object ValueReader : Function1<n, WishlistFragment.Value> {
    /**
     * Typed reader for Value; it is used by ValueItemReader through l_2.
     */
    override fun invoke(reader: n): WishlistFragment.Value = WishlistFragment.Value.invoke(reader)
}
