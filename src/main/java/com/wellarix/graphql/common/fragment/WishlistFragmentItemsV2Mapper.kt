/*
 * Adapts Items_v2.invoke to the ResponseFieldMapper interface, so Apollo code that expects a
 * mapper object can build an Items_v2 from a ResponseReader.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.common.fragment.WishlistFragment.Items_v2

class WishlistFragmentItemsV2Mapper() : ResponseFieldMapper<Items_v2> {
  public override fun map(responseReader: ResponseReader): Items_v2 = Items_v2.invoke(responseReader)
}
