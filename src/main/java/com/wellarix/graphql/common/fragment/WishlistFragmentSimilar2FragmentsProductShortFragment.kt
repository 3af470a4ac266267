/*
 * Wraps ProductShortFragment's companion factory as a plain function value that takes a response
 * reader.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

internal object WishlistFragmentSimilar2FragmentsProductShortFragment: (n) -> ProductShortFragment {

    // Returns the companion's result unchanged.
    override fun invoke(reader: n) =
            ProductShortFragment.Companion.invoke(reader)
}
