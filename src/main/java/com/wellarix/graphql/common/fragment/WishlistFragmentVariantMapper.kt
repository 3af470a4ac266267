/*
 * Lets the Variant companion's reader-based factory be passed wherever a response field mapper is
 * expected.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper as j_2
import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

object WishlistFragmentVariantMapper: j_2<WishlistFragment.Variant> {

    // Hands the reader to the companion and returns its result.
    override fun map(responseReader: n) =
            WishlistFragment.Variant.Companion.invoke(responseReader)
}
