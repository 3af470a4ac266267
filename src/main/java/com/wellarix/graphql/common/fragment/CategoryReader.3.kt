/*
 * Builds a `WishlistFragment.Category` from one list element by opening that element as a nested
 * object and handing its reader to the Category factory.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader.ListItemReader
import com.wellarix.graphql.*

object WishlistFragmentCategoryItemReader : Function1<ListItemReader, WishlistFragment.Category> {
    // `readObject` supplies the element's own reader.
    override fun invoke(reader: ListItemReader): WishlistFragment.Category =
        reader.readObject { WishlistFragment.Category.invoke(it) }
            
}
