package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader.ListItemReader
import com.wellarix.graphql.*

/**
 * Reads one list element through WishlistFragmentMediaGallery1Reader; the result may be null.
 */
internal object MediaGalleryItemReader : Function1<ListItemReader, WishlistFragment.Media_gallery1?> {
  override fun invoke(reader: ListItemReader): WishlistFragment.Media_gallery1? = reader.readObject(WishlistFragmentMediaGallery1Reader)
}
