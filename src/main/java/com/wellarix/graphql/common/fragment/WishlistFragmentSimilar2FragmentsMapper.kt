/*
 * Lets the Similar2 Fragments companion's reader-based factory be passed wherever a response field
 * mapper is expected.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper as j_2
import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

object WishlistFragmentSimilar2FragmentsMapper: j_2<WishlistFragment.Similar2.Fragments> {

    // Hands the reader straight to the companion and returns its result.
    override fun map(responseReader: n) =
            WishlistFragment.Similar2.Fragments.Companion.invoke(responseReader)
}
