/*
 * Adapts Minimum_price2.invoke to the ResponseFieldMapper interface, so Apollo code that expects a
 * mapper object can build a Minimum_price2 from a ResponseReader.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.common.fragment.WishlistFragment.Minimum_price2

class WishlistFragmentMinimumPrice2Mapper() : ResponseFieldMapper<Minimum_price2> {
  public override fun map(responseReader: ResponseReader): Minimum_price2 =
      Minimum_price2.invoke(responseReader)
}
