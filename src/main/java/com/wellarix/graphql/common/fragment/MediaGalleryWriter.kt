/*
 * Writes a nullable list of WishlistFragment.Media_gallery into a list item writer by passing each
 * element's marshaller, in list order.
 */
package com.wellarix.graphql.common.fragment

import kotlin.jvm.functions.Function2
import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter as c_2
import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter as o_2
import com.wellarix.graphql.*

internal object MediaGalleryWriter : Function2<List<WishlistFragment.Media_gallery?>?, o_2, Unit> {
    override fun invoke(
        `value`: List<WishlistFragment.Media_gallery?>?,
        listItemWriter: o_2,
    ) {
        // A null list writes nothing, and so does an empty one.
        if (`value` != null)
        // A null element passes null to a instead of a marshaller; c_2 and o_2 name the same type,
        // so the cast always succeeds.
        for (_item in `value`) {
            (listItemWriter as c_2).a(_item?.marshaller())
        }
    }
}
