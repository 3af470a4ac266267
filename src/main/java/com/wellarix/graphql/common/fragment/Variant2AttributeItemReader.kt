package com.wellarix.graphql.common.fragment

import response.ResponseReader

/**
 * Wraps Attribute2 parsing as a function value that readObject can accept.
 */
object Variant2AttributeItemReader : (ResponseReader) -> CartItemFragment.Attribute2 {
  override fun invoke(reader: ResponseReader): CartItemFragment.Attribute2 =
      CartItemFragment.Attribute2.invoke(reader)
}
