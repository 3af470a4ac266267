/*
 * Wraps CartItemFragment.Attribute1 parsing in a function object that takes a response reader.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.*

object Variant1AttributeItemReader : (ResponseReader) -> CartItemFragment.Attribute1 {
  // Delegates directly to Attribute1's own invoke, so parsing rules live there.
  override fun invoke(reader: ResponseReader): CartItemFragment.Attribute1 =
      CartItemFragment.Attribute1.invoke(reader)
}
