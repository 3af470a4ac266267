package com.wellarix.graphql.common.fragment

import kotlin.jvm.functions.Function2
import app.response.c_2
import z4.o_2

/**
 * Null or empty lists skip the c_2 cast. Null elements pass null to a.
 */
internal object CategoriesWriter : Function2<List<WishlistFragment.Category?>?, o_2, Unit> {
    override fun invoke(`value`: List<WishlistFragment.Category?>?, listItemWriter: o_2) {
        if (`value` != null)
        for (_item in `value`) {
            (listItemWriter as c_2).a(_item?.marshaller())
        }
    }
}
