package com.wellarix.graphql.common.fragment

import app.response.c_2
import z4.o_2

/**
 * A null list writes nothing; a non-c_2 writer throws ClassCastException.
 */
internal object SimilarListItemWriter : Function2<List<WishlistFragment.Similar2?>?, o_2, Unit> {
    override fun invoke(value: List<WishlistFragment.Similar2?>?, listItemWriter: o_2) {
        // Null entries are written as null
        value?.forEach { (listItemWriter as c_2).a(it?.marshaller()) }
    }
}
