package com.wellarix.graphql.common.fragment

import app.response.c_2
import z4.o_2

internal object WishlistFragmentVariantMarshaller: (List<WishlistFragment.Attribute?>?, o_2) -> Unit {

    override fun invoke(list: List<WishlistFragment.Attribute?>?, writer: o_2) {
        // A null list returns before the cast, so the writer's type is never checked then.
        if (list == null)
            return

        // A null item is written as a null marshaller.
        list.forEach {
            (writer as c_2).a(it?.marshaller())
        }
    }
}
