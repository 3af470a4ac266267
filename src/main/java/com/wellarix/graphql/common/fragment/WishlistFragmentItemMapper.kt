/*
 * Adapts Item.invoke to the ResponseFieldMapper interface, so Apollo code that expects a mapper
 * object can build an Item from a ResponseReader.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.common.fragment.WishlistFragment.Item

class WishlistFragmentItemMapper() : ResponseFieldMapper<Item> {
  public override fun map(responseReader: ResponseReader): Item = Item.invoke(responseReader)
}
