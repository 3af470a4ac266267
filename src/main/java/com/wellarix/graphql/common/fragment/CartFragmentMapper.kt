package com.wellarix.graphql.common.fragment

import z4.j_2
import z4.n

/**
 * Parses the top-level CartFragment; nested types have their own mappers here.
 */
class CartFragmentMapper : j_2 {
    override fun map(responseReader: n): Any? = CartFragment.invoke(responseReader)
}
