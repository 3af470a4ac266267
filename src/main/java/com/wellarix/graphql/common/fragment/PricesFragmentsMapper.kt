/*
 * Untyped mapper that builds the prices' Fragments holder from the reader, returning Any?.
 */
package com.wellarix.graphql.common.fragment

import com.wellarix.graphql.AnyResponseFieldMapper as j_2
import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

class PricesFragmentsMapper : j_2 {
    override fun map(responseReader: n): Any? = CartFragment.Prices.Fragments.invoke(responseReader)
}
