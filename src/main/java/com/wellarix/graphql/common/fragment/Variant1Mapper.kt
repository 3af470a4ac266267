package com.wellarix.graphql.common.fragment

import response.ResponseFieldMapper
import response.ResponseReader

/**
 * Parses a Variant1 object for callers that need a ResponseFieldMapper.
 */
class Variant1Mapper : ResponseFieldMapper {
  override fun map(responseReader: ResponseReader) = CartItemFragment.Variant1.invoke(responseReader)
}
