package com.wellarix.graphql.common.fragment

import z4.j_2
import z4.n

/**
 * Parses the Item itself; ItemFragmentsMapper handles its Fragments holder instead.
 */
class ItemMapper : j_2 {
    override fun map(responseReader: n): Any? = CartFragment.Item.invoke(responseReader)
}
