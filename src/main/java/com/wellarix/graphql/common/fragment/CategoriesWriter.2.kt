package com.wellarix.graphql.common.fragment

import app.response.c_2
import z4.o_2

internal object CategoriesWriter : Function2<List<WishlistFragment.Category3?>?, o_2, Unit> {
	/**
	 * The cast throws ClassCastException unless listItemWriter is a c_2.
	 */
	override fun invoke(list: List<WishlistFragment.Category3?>?, listItemWriter: o_2) {
		// A null list writes nothing; null items are passed on as null.
		list?.forEach { value ->
			val __category = value?.marshaller()
			(listItemWriter as c_2).a(__category)
		}
	}
}
