/*
 * Adapts Media_gallery.invoke to the ResponseFieldMapper interface, so Apollo code that expects a
 * mapper object can build a Media_gallery from a ResponseReader.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.common.fragment.WishlistFragment.Media_gallery

class WishlistFragmentMediaGalleryMapper() : ResponseFieldMapper<Media_gallery> {
  public override fun map(responseReader: ResponseReader): Media_gallery = Media_gallery.invoke(responseReader)
}
