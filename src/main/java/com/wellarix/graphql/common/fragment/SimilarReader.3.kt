/*
 * Builds a `WishlistFragment.Similar` from one list element by reading it as a nested object and
 * handing that reader on.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader.ListItemReader
import com.wellarix.graphql.*

object WishlistFragmentSimilarItemReader : Function1<ListItemReader, WishlistFragment.Similar> {
    // The factory receives the element-scoped reader from `readObject`.
    override fun invoke(reader: ListItemReader): WishlistFragment.Similar =
        reader.readObject { WishlistFragment.Similar.invoke(it) }
            
}
