/*
 * Function object that builds CartItemFragment.Product from a response reader by delegating to
 * Product's invoke.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.*

object VariantProductReader : (ResponseReader) -> CartItemFragment.Product {
  override fun invoke(reader: ResponseReader): CartItemFragment.Product =
      CartItemFragment.Product.invoke(reader)
}
