/*
 * Reads one Variant from a list item: readObject opens the item as a nested object and passes its
 * reader to ConfigurableProductVariantReader.
 */
package com.wellarix.graphql.common.fragment

import com.wellarix.graphql.common.fragment.CartItemFragment.Variant
import com.apollographql.apollo.api.internal.ResponseReader.ListItemReader
import com.wellarix.graphql.*

internal object ConfigurableProductVariantsReader : Function1<ListItemReader, Variant> {
  override operator fun invoke(reader: ListItemReader): Variant = reader.readObject(
      ConfigurableProductVariantReader)
}
