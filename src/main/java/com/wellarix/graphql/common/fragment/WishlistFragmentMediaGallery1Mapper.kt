/*
 * Adapts Media_gallery1.invoke to the ResponseFieldMapper interface, so Apollo code that expects a
 * mapper object can build a Media_gallery1 from a ResponseReader.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.common.fragment.WishlistFragment.Media_gallery1

class WishlistFragmentMediaGallery1Mapper() : ResponseFieldMapper<Media_gallery1> {
  public override fun map(responseReader: ResponseReader): Media_gallery1 =
      Media_gallery1.invoke(responseReader)
}
