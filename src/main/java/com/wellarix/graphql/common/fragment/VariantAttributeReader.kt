package com.wellarix.graphql.common.fragment

import response.ListItemReader

/**
 * The cast throws if the list item is null, since Attribute is non-null.
 */
object VariantAttributeReader : (ListItemReader) -> CartItemFragment.Attribute {
  override fun invoke(reader: ListItemReader): CartItemFragment.Attribute =
      reader.readObject(VariantAttributeItemReader) as CartItemFragment.Attribute
}
