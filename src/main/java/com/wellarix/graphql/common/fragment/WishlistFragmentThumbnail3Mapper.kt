/*
 * Lets the Thumbnail3 companion's reader-based factory be passed wherever a response field mapper
 * is expected.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper as j_2
import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

object WishlistFragmentThumbnail3Mapper: j_2<WishlistFragment.Thumbnail3> {

    // Hands the reader to the companion and returns its result.
    override fun map(responseReader: n) =
            WishlistFragment.Thumbnail3.Companion.invoke(responseReader)
}
