/*
 * Wraps CartItemFragment.Attribute parsing in a function object that takes a response reader.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.*

object VariantAttributeItemReader : (ResponseReader) -> CartItemFragment.Attribute {
  // Delegates directly to Attribute's own invoke, so parsing rules live there.
  override fun invoke(reader: ResponseReader): CartItemFragment.Attribute =
      CartItemFragment.Attribute.invoke(reader)
}
