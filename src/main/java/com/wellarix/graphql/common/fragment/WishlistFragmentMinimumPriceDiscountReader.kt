/*
 * Wraps Discount.invoke as a function object, so a nested object read can build a Discount from a
 * ResponseReader.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.common.fragment.WishlistFragment.Discount

internal object WishlistFragmentMinimumPriceDiscountReader : Function1<ResponseReader, Discount> {
  override fun invoke(reader: ResponseReader): Discount = Discount.invoke(reader)
}
