/*
 * Reads one Configurable_option from a list item: readObject opens the item as a nested object and
 * passes its reader to ConfigurableOptionReader.
 */
package com.wellarix.graphql.common.fragment

import com.wellarix.graphql.common.fragment.CartItemFragment.Configurable_option
import com.apollographql.apollo.api.internal.ResponseReader.ListItemReader
import com.wellarix.graphql.*

internal object ConfigurableOptionsReader : Function1<ListItemReader, Configurable_option> {
  override operator fun invoke(reader: ListItemReader): Configurable_option = reader.readObject(
      ConfigurableOptionReader)
}
