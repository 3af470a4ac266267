/*
 * Writes a nullable list of variant attributes to a list item writer, one marshaller per
 * attribute, in list order.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter as c_2
import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter as o_2
import com.wellarix.graphql.*

internal object WishlistFragmentVariantMarshaller: (List<WishlistFragment.Attribute?>?, o_2) -> Unit {

    override fun invoke(list: List<WishlistFragment.Attribute?>?, writer: o_2) {
        // A null list writes nothing at all, not even null entries.
        if (list == null)
            return

        // A null item is written as a null marshaller.
        list.forEach {
            (writer as c_2).a(it?.marshaller())
        }
    }
}
