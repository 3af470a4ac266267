/*
 * Reads one Category2 list element by handing CategoryReader to the list-item reader's a, sharing
 * its single-object mapping.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader.ListItemReader as l_2
import com.wellarix.graphql.*

internal object CategoryListItemReader : Function1<l_2, WishlistFragment.Category2> {
    override fun invoke(reader: l_2): WishlistFragment.Category2 {
        return reader.a(CategoryReader)
    }
}
