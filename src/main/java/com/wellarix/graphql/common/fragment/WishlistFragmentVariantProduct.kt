/*
 * Wraps the Product companion factory as a plain function value that takes a response reader.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

internal object WishlistFragmentVariantProduct: (n) -> WishlistFragment.Product {

    // Returns the companion's result unchanged.
    override fun invoke(reader: n) =
            WishlistFragment.Product.Companion.invoke(reader)
}
