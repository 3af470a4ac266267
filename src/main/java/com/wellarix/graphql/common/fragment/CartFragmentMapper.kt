/*
 * Untyped mapper that parses a whole CartFragment from the reader and returns it as Any?.
 */
package com.wellarix.graphql.common.fragment

import com.wellarix.graphql.AnyResponseFieldMapper as j_2
import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

class CartFragmentMapper : j_2 {
    override fun map(responseReader: n): Any? = CartFragment.invoke(responseReader)
}
