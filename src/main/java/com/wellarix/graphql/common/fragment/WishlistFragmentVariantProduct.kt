package com.wellarix.graphql.common.fragment

import z4.n

/**
 * A function-typed object handing the reader straight to the Product companion.
 */
internal object WishlistFragmentVariantProduct: (n) -> WishlistFragment.Product {

    override fun invoke(reader: n) =
            WishlistFragment.Product.Companion.invoke(reader)
}
