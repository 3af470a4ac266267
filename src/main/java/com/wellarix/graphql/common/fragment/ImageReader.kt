package com.wellarix.graphql.common.fragment

import z4.n

/**
 * Unlike the other readers here, the result may be null.
 */
internal object ImageReader : Function1<n, WishlistFragment.Image2?> {
    override fun invoke(reader: n): WishlistFragment.Image2? {
        return WishlistFragment.Image2.invoke(reader)
    }
}
