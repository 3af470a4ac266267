package com.wellarix.graphql.common.fragment

import z4.n

/**
 * Hands the same reader to ProductShortFragment without reading any Similar2 fields.
 */
internal object WishlistFragmentSimilar2FragmentsProductShortFragment: (n) -> ProductShortFragment {

    override fun invoke(reader: n) =
            ProductShortFragment.Companion.invoke(reader)
}
