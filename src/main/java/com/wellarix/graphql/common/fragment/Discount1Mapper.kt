/*
 * Reads one WishlistFragment.Discount1 from the response reader through Discount1.invoke and
 * returns it typed as Any.
 */
package com.wellarix.graphql.common.fragment

import com.wellarix.graphql.AnyResponseFieldMapper as j_2
import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

class Discount1Mapper : j_2 {
    override fun map(responseReader: n): Any = WishlistFragment.Discount1.invoke(responseReader)
}
