/*
 * Wraps Discount2.invoke as a function object, so a nested object read can build a Discount2 from
 * a ResponseReader.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.common.fragment.WishlistFragment.Discount2

internal object WishlistFragmentMinimumPrice1DiscountReader : Function1<ResponseReader, Discount2> {
  override fun invoke(reader: ResponseReader): Discount2 = Discount2.invoke(reader)
}
