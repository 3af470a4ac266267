/*
 * Stateless singleton wrapping Discount3.invoke as a (ResponseReader) -> Discount3 function, so it
 * can be passed as a reader lambda.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.common.fragment.WishlistFragment.Discount3

internal object PriceTier1DiscountReader : (ResponseReader) -> Discount3 {
  override fun invoke(reader: ResponseReader): Discount3 = Discount3.invoke(reader)
}
