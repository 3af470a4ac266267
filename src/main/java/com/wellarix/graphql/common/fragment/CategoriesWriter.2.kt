/*
 * Writes a nullable list of Category3 through a ListItemWriter. A null list writes nothing. Each
 * element, including a null one, makes one call to a with its marshaller or null, in list order.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter as c_2
import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter as o_2
import com.wellarix.graphql.*

internal object WishlistFragmentCategory3ListWriter : Function2<List<WishlistFragment.Category3?>?, o_2, Unit> {
	override fun invoke(list: List<WishlistFragment.Category3?>?, listItemWriter: o_2) {
		list?.forEach { value ->
			val __category = value?.marshaller()
			(listItemWriter as c_2).a(__category)
		}
	}
}
