package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader.ListItemReader as l_2
import com.wellarix.graphql.*

/**
 * Hands WishlistFragmentMediaGallery3Reader's invoke to reader.a; the result may be null.
 */
internal object WishlistFragmentMediaGallery3ItemReader : Function1<l_2, WishlistFragment.Media_gallery3?> {
	override fun invoke(reader: l_2): WishlistFragment.Media_gallery3? = reader.a { WishlistFragmentMediaGallery3Reader.invoke(it) }
}
