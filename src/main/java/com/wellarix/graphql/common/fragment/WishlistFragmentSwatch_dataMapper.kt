package com.wellarix.graphql.common.fragment

import z4.j_2
import z4.n

/**
 * Holds no state; Swatch_data parsing rules live only in its companion.
 */
object WishlistFragmentSwatch_dataMapper: j_2<WishlistFragment.Swatch_data> {

    override fun map(responseReader: n) =
            WishlistFragment.Swatch_data.Companion.invoke(responseReader)
}
