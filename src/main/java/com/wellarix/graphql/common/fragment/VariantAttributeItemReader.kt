package com.wellarix.graphql.common.fragment

import response.ResponseReader

/**
 * Wraps Attribute parsing as a function value that readObject can accept.
 */
object VariantAttributeItemReader : (ResponseReader) -> CartItemFragment.Attribute {
  override fun invoke(reader: ResponseReader): CartItemFragment.Attribute =
      CartItemFragment.Attribute.invoke(reader)
}
