/*
 * Adapts Image2.invoke to the ResponseFieldMapper interface, so Apollo code that expects a mapper
 * object can build an Image2 from a ResponseReader.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.common.fragment.WishlistFragment.Image2

class WishlistFragmentImage2Mapper() : ResponseFieldMapper<Image2> {
  public override fun map(responseReader: ResponseReader): Image2 = Image2.invoke(responseReader)
}
