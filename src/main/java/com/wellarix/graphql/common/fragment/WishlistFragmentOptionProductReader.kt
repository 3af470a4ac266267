/*
 * Wraps Product1.invoke as a function object, so a nested object read can build a Product1 from a
 * ResponseReader.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.common.fragment.WishlistFragment.Product1

internal object WishlistFragmentOptionProductReader : Function1<ResponseReader, Product1> {
  override fun invoke(reader: ResponseReader): Product1 = Product1.invoke(reader)
}
