/*
 * Writes a bundle option's list of Value entries to an Apollo list item writer, using one call per
 * entry.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter as c_2
import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter as o_2
import com.wellarix.graphql.*

internal object CartItemFragmentBundleOptionMarshallerWriter : Function2<List<CartItemFragment.Value?>?,o_2,Unit> {
    override fun invoke(value: List<CartItemFragment.Value?>?, listItemWriter: o_2) {
        // A null list is treated as nothing to write.
        if (value != null) {
            // Each entry, null or not, yields one call in list order, and a null entry passes null
            // instead of a marshaller.
            for (listItem in value) {
                (listItemWriter as c_2).a(listItem?.marshaller())
            }
        }
    }
}
