/*
 * Stateless singleton that exposes WishlistFragment.AsConfigurableProduct.invoke as a
 * (ResponseReader) -> AsConfigurableProduct function value, usable wherever a reader lambda is
 * expected by callers.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.common.fragment.WishlistFragment.AsConfigurableProduct

internal object Product2AsConfigurableProductReader : (ResponseReader) -> AsConfigurableProduct {
  override fun invoke(reader: ResponseReader): AsConfigurableProduct =
      AsConfigurableProduct.invoke(reader)
}
