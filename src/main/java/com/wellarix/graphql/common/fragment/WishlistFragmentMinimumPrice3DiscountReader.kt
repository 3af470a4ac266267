/*
 * Wraps Discount6.invoke as a function object, so a nested object read can build a Discount6 from
 * a ResponseReader.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.common.fragment.WishlistFragment.Discount6

internal object WishlistFragmentMinimumPrice3DiscountReader : Function1<ResponseReader, Discount6> {
  override fun invoke(reader: ResponseReader): Discount6 = Discount6.invoke(reader)
}
