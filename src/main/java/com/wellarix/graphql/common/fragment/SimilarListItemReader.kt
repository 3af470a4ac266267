/*
 * Reads one Similar2 list element by handing SimilarReader to the list-item reader's a, so list
 * elements share the single-object mapping.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader.ListItemReader as l_2
import com.wellarix.graphql.*

internal object SimilarListItemReader : Function1<l_2, WishlistFragment.Similar2> {
    override fun invoke(reader: l_2): WishlistFragment.Similar2 {
        return reader.a(SimilarReader)
    }
}
