/*
 * Reads one Attribute2 element of a response list by passing that element's object to
 * Variant2AttributeItemReader.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader.ListItemReader
import com.wellarix.graphql.*

object Variant2AttributeReader : (ListItemReader) -> CartItemFragment.Attribute2 {
  // A null result from readObject fails the non-null cast and throws rather than returning null.
  override fun invoke(reader: ListItemReader): CartItemFragment.Attribute2 =
      reader.readObject(Variant2AttributeItemReader) as CartItemFragment.Attribute2
}
