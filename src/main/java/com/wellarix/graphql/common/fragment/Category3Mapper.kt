/*
 * Reads one WishlistFragment.Category3 from the response reader through Category3.invoke and
 * returns it typed as Any.
 */
package com.wellarix.graphql.common.fragment

import com.wellarix.graphql.AnyResponseFieldMapper as j_2
import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

class Category3Mapper : j_2 {
    override fun map(responseReader: n): Any = WishlistFragment.Category3.invoke(responseReader)
}
