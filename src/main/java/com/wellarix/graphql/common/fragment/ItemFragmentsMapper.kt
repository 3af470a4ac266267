package com.wellarix.graphql.common.fragment

import z4.j_2
import z4.n

/**
 * Reads the Fragments holder of Item, not the Item object itself.
 */
class ItemFragmentsMapper : j_2 {
    override fun map(responseReader: n): Any? = CartFragment.Item.Fragments.invoke(responseReader)
}
