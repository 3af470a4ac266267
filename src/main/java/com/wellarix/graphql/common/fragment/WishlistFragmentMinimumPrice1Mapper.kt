/*
 * Adapts Minimum_price1.invoke to the ResponseFieldMapper interface, so Apollo code that expects a
 * mapper object can build a Minimum_price1 from a ResponseReader.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.common.fragment.WishlistFragment.Minimum_price1

class WishlistFragmentMinimumPrice1Mapper() : ResponseFieldMapper<Minimum_price1> {
  public override fun map(responseReader: ResponseReader): Minimum_price1 =
      Minimum_price1.invoke(responseReader)
}
