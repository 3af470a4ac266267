/*
 * Reads one Attribute element of a response list by passing that element's object to
 * VariantAttributeItemReader.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader.ListItemReader
import com.wellarix.graphql.*

object VariantAttributeReader : (ListItemReader) -> CartItemFragment.Attribute {
  // A null result from readObject fails the non-null cast and throws rather than returning null.
  override fun invoke(reader: ListItemReader): CartItemFragment.Attribute =
      reader.readObject(VariantAttributeItemReader) as CartItemFragment.Attribute
}
