/*
 * Reads one nullable Category3 list item by handing reader.a a lambda that passes its argument to
 * WishlistFragment.Category3.invoke.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader.ListItemReader as l_2
import com.wellarix.graphql.*

internal object CategoriesReader : Function1<l_2, WishlistFragment.Category3?> {
	override fun invoke(reader: l_2): WishlistFragment.Category3? = reader.a { WishlistFragment.Category3.invoke(it) }
}
