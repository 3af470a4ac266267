/*
 * Wraps CartItemFragment.Attribute2 parsing in a function object that takes a response reader.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.*

object Variant2AttributeItemReader : (ResponseReader) -> CartItemFragment.Attribute2 {
  // Delegates directly to Attribute2's own invoke, so parsing rules live there.
  override fun invoke(reader: ResponseReader): CartItemFragment.Attribute2 =
      CartItemFragment.Attribute2.invoke(reader)
}
