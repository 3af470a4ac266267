package com.wellarix.graphql.common.fragment

import response.ListItemWriter2
import app.response.ListItemWriterAdapter

object Variant2AttributesWriter : (List<CartItemFragment.Attribute2>?, ListItemWriter2) -> Unit {
  override fun invoke(value: List<CartItemFragment.Attribute2>?, listItemWriter: ListItemWriter2) {
    // A null list writes nothing, and the cast throws for any other ListItemWriter2 type.
    value?.forEach {
      (listItemWriter as ListItemWriterAdapter).writeObject(it?.marshaller())
    }
  }
}
