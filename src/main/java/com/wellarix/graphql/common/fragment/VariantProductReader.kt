package com.wellarix.graphql.common.fragment

import response.ResponseReader

/**
 * Wraps Product parsing as a function value for reader-taking APIs.
 */
object VariantProductReader : (ResponseReader) -> CartItemFragment.Product {
  override fun invoke(reader: ResponseReader): CartItemFragment.Product =
      CartItemFragment.Product.invoke(reader)
}
