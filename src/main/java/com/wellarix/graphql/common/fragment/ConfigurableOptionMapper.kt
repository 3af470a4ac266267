package com.wellarix.graphql.common.fragment

import z4.j_2
import z4.n

class ConfigurableOptionMapper : j_2 {
    /**
     * Delegates to WishlistFragment.Configurable_option.invoke; the result is typed Any for j_2.
     */
    override fun map(responseReader: n): Any = WishlistFragment.Configurable_option.invoke(responseReader)
}
