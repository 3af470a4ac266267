package com.wellarix.graphql.common.fragment

import app.response.c_2
import z4.o_2

/**
 * Writes each Value marshaller; the cast fails unless the writer is c_2.
 */
internal object CartItemFragmentBundleOptionMarshallerWriter : Function2<List<CartItemFragment.Value?>?,o_2,Unit> {
    override fun invoke(value: List<CartItemFragment.Value?>?, listItemWriter: o_2) {
        // A null list writes nothing; null items pass a null marshaller.
        if (value != null) {
            for (listItem in value) {
                (listItemWriter as c_2).a(listItem?.marshaller())
            }
        }
    }
}
