/*
 * Adapts Minimum_price3.invoke to the ResponseFieldMapper interface, so Apollo code that expects a
 * mapper object can build a Minimum_price3 from a ResponseReader.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.common.fragment.WishlistFragment.Minimum_price3

class WishlistFragmentMinimumPrice3Mapper() : ResponseFieldMapper<Minimum_price3> {
  public override fun map(responseReader: ResponseReader): Minimum_price3 =
      Minimum_price3.invoke(responseReader)
}
