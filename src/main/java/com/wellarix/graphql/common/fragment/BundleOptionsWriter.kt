package com.wellarix.graphql.common.fragment

import com.wellarix.graphql.common.fragment.CartItemFragment.Bundle_option
import response.ListItemWriter
import app.response.ListItemWriterAdapter

internal object BundleOptionsWriter : Function2<List<Bundle_option?>?, ListItemWriter, Unit> {
  /**
   * A null list writes no items at all; listItemWriter must be a ListItemWriterAdapter, or the
   * cast throws.
   */
  override operator fun invoke(value: List<Bundle_option?>?, listItemWriter: ListItemWriter): Unit {
    // A missing option is written as a null item.
    value?.forEach { it -> (listItemWriter as ListItemWriterAdapter).writeObject(it?.marshaller()) }
  }
}
