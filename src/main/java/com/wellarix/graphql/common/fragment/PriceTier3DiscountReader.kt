/*
 * Stateless singleton wrapping Discount7.invoke as a (ResponseReader) -> Discount7 function, so it
 * can be passed as a reader lambda.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.common.fragment.WishlistFragment.Discount7

internal object PriceTier3DiscountReader : (ResponseReader) -> Discount7 {
  override fun invoke(reader: ResponseReader): Discount7 = Discount7.invoke(reader)
}
