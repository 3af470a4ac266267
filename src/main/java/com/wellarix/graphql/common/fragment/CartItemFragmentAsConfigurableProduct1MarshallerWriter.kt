/*
 * Writes a list of Variant1 entries to an Apollo list item writer, with each entry supplying its
 * own marshaller.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter as c_2
import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter as o_2
import com.wellarix.graphql.*

internal object CartItemFragmentAsConfigurableProduct1MarshallerWriter : Function2<List<CartItemFragment.Variant1?>?,o_2,Unit> {
    override fun invoke(value: List<CartItemFragment.Variant1?>?, listItemWriter: o_2) {
        // A null list makes no writer calls at all.
        if (value != null) {
            // Entries go out in list order, and a null entry still produces a call, with null in
            // place of a marshaller, so [v1, null] gives two calls.
            for (listItem in value) {
                (listItemWriter as c_2).a(listItem?.marshaller())
            }
        }
    }
}
