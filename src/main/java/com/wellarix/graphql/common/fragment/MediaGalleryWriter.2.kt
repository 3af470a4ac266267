/*
 * Writes a nullable list of Media_gallery3 through a ListItemWriter. A null list produces no
 * calls. Each element makes exactly one call to a, in order, with its marshaller or with null when
 * the element is null.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter as c_2
import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter as o_2
import com.wellarix.graphql.*

internal object WishlistFragmentMediaGallery3ListWriter : Function2<List<WishlistFragment.Media_gallery3?>?, o_2, Unit> {
	override fun invoke(list: List<WishlistFragment.Media_gallery3?>?, listItemWriter: o_2) {
		list?.forEach { value ->
			val _media_gallery = value?.marshaller()
			(listItemWriter as c_2).a(_media_gallery)
		}
	}
}
