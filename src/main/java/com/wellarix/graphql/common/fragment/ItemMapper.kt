/*
 * Untyped mapper parsing one cart item through its companion invoke, returned as Any?.
 */
package com.wellarix.graphql.common.fragment

import com.wellarix.graphql.AnyResponseFieldMapper as j_2
import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

class ItemMapper : j_2 {
    override fun map(responseReader: n): Any? = CartFragment.Item.invoke(responseReader)
}
