/*
 * Stateless singleton wrapping Discount5.invoke as a (ResponseReader) -> Discount5 function, so it
 * can be passed as a reader lambda.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.common.fragment.WishlistFragment.Discount5

internal object PriceTier2DiscountReader : (ResponseReader) -> Discount5 {
  override fun invoke(reader: ResponseReader): Discount5 = Discount5.invoke(reader)
}
