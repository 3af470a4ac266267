/*
 * Adapts Media_gallery2.invoke to the ResponseFieldMapper interface, so Apollo code that expects a
 * mapper object can build a Media_gallery2 from a ResponseReader.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.common.fragment.WishlistFragment.Media_gallery2

class WishlistFragmentMediaGallery2Mapper() : ResponseFieldMapper<Media_gallery2> {
  public override fun map(responseReader: ResponseReader): Media_gallery2 =
      Media_gallery2.invoke(responseReader)
}
