/*
 * Wraps the Swatch_data companion factory as a plain function value that takes a response reader.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

internal object WishlistFragmentValueSwatchData: (n) -> WishlistFragment.Swatch_data {

    // Returns the companion's result unchanged.
    override fun invoke(reader: n) =
            WishlistFragment.Swatch_data.Companion.invoke(reader)
}
