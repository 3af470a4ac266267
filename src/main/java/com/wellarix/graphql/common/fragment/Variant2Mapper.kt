package com.wellarix.graphql.common.fragment

import response.ResponseFieldMapper
import response.ResponseReader

/**
 * Parses a Variant2 object for callers that need a ResponseFieldMapper.
 */
class Variant2Mapper : ResponseFieldMapper {
  override fun map(responseReader: ResponseReader) = CartItemFragment.Variant2.invoke(responseReader)
}
