/*
 * Sends each Variant2 of a list to an Apollo list item writer by way of that variant's own
 * marshaller.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter as c_2
import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter as o_2
import com.wellarix.graphql.*

internal object CartItemFragmentAsConfigurableProduct2MarshallerWriter : Function2<List<CartItemFragment.Variant2?>?,o_2,Unit> {
    override fun invoke(value: List<CartItemFragment.Variant2?>?, listItemWriter: o_2) {
        // When the list itself is null, the writer is never touched.
        if (value != null) {
            // Order follows the list, and null entries are not skipped: [null, v2] leads to a call
            // with null and then a call with v2's marshaller.
            for (listItem in value) {
                (listItemWriter as c_2).a(listItem?.marshaller())
            }
        }
    }
}
