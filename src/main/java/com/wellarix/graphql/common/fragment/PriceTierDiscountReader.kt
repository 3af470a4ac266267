/*
 * Stateless singleton wrapping Discount1.invoke as a (ResponseReader) -> Discount1 function, so it
 * can be passed as a reader lambda.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.common.fragment.WishlistFragment.Discount1

internal object PriceTierDiscountReader : (ResponseReader) -> Discount1 {
  override fun invoke(reader: ResponseReader): Discount1 = Discount1.invoke(reader)
}
