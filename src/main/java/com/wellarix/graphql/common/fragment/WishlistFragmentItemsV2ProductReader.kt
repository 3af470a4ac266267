/*
 * Wraps Product2.invoke as a function object, so a nested object read can build a Product2 from a
 * ResponseReader.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.common.fragment.WishlistFragment.Product2

internal object WishlistFragmentItemsV2ProductReader : Function1<ResponseReader, Product2> {
  override fun invoke(reader: ResponseReader): Product2 = Product2.invoke(reader)
}
