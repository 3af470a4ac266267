/*
 * Exposes CartItemFragment.Variant2 parsing through the ResponseFieldMapper interface for a
 * response reader.
 */
package com.wellarix.graphql.common.fragment

import com.wellarix.graphql.AnyResponseFieldMapper as ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.*

class Variant2Mapper : ResponseFieldMapper {
  // The return type is inferred from Variant2.invoke.
  override fun map(responseReader: ResponseReader) = CartItemFragment.Variant2.invoke(responseReader)
}
