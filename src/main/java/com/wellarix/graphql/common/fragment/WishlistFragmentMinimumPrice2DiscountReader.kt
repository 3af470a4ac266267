/*
 * Wraps Discount4.invoke as a function object, so a nested object read can build a Discount4 from
 * a ResponseReader.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.common.fragment.WishlistFragment.Discount4

internal object WishlistFragmentMinimumPrice2DiscountReader : Function1<ResponseReader, Discount4> {
  override fun invoke(reader: ResponseReader): Discount4 = Discount4.invoke(reader)
}
