/*
 * Reads one Variant1 from a list item: readObject opens the item as a nested object and passes its
 * reader to ConfigurableProduct1VariantReader.
 */
package com.wellarix.graphql.common.fragment

import com.wellarix.graphql.common.fragment.CartItemFragment.Variant1
import com.apollographql.apollo.api.internal.ResponseReader.ListItemReader
import com.wellarix.graphql.*

internal object ConfigurableProduct1VariantsReader : Function1<ListItemReader, Variant1> {
  override operator fun invoke(reader: ListItemReader): Variant1 = reader.readObject(
      ConfigurableProduct1VariantReader)
}
