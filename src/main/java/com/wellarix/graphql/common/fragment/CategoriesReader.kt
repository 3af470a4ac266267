package com.wellarix.graphql.common.fragment

import z4.l_2

/**
 * Hands CategoryItemReader to reader.a; the result may be null.
 */
internal object CategoriesReader : Function1<l_2, WishlistFragment.Category3?> {
	override fun invoke(reader: l_2): WishlistFragment.Category3? = reader.a(CategoryItemReader)
}
