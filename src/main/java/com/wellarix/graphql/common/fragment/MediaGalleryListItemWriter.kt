/*
 * Writes Media_gallery2 list entries by passing each entry's marshaller to the list-item writer's
 * a; when the list itself is null, no entries are written at all.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter as c_2
import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter as o_2
import com.wellarix.graphql.*

internal object MediaGalleryListItemWriter : Function2<List<WishlistFragment.Media_gallery2?>?, o_2, Unit> {
    override fun invoke(value: List<WishlistFragment.Media_gallery2?>?, listItemWriter: o_2) {
        // Null entries are written as null
        value?.forEach { (listItemWriter as c_2).a(it?.marshaller()) }
    }
}
