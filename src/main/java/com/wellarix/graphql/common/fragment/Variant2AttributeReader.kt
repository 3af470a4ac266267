package com.wellarix.graphql.common.fragment

import response.ListItemReader

/**
 * The cast throws if the list item is null, since Attribute2 is non-null.
 */
object Variant2AttributeReader : (ListItemReader) -> CartItemFragment.Attribute2 {
  override fun invoke(reader: ListItemReader): CartItemFragment.Attribute2 =
      reader.readObject(Variant2AttributeItemReader) as CartItemFragment.Attribute2
}
