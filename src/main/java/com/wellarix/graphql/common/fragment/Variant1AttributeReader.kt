/*
 * Reads one Attribute1 element of a response list by passing that element's object to
 * Variant1AttributeItemReader.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader.ListItemReader
import com.wellarix.graphql.*

object Variant1AttributeReader : (ListItemReader) -> CartItemFragment.Attribute1 {
  // A null result from readObject fails the non-null cast and throws rather than returning null.
  override fun invoke(reader: ListItemReader): CartItemFragment.Attribute1 =
      reader.readObject(Variant1AttributeItemReader) as CartItemFragment.Attribute1
}
