/*
 * Adapts Image3.invoke to the ResponseFieldMapper interface, so Apollo code that expects a mapper
 * object can build an Image3 from a ResponseReader.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.common.fragment.WishlistFragment.Image3

class WishlistFragmentImage3Mapper() : ResponseFieldMapper<Image3> {
  public override fun map(responseReader: ResponseReader): Image3 = Image3.invoke(responseReader)
}
