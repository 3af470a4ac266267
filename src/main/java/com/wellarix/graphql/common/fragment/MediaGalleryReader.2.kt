/*
 * Builds a WishlistFragment.Media_gallery1 from a response reader through its invoke factory;
 * MediaGalleryItemReader applies it to each list element.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.*

internal object WishlistFragmentMediaGallery1Reader : Function1<ResponseReader, WishlistFragment.Media_gallery1> {
  override fun invoke(reader: ResponseReader): WishlistFragment.Media_gallery1 {
    return WishlistFragment.Media_gallery1.invoke(reader)
  }
}
