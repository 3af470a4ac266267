/*
 * Reads one Bundle_option from a list item: readObject opens the item as a nested object and hands
 * its reader to BundleOptionReader.
 */
package com.wellarix.graphql.common.fragment

import com.wellarix.graphql.common.fragment.CartItemFragment.Bundle_option
import com.apollographql.apollo.api.internal.ResponseReader.ListItemReader
import com.wellarix.graphql.*

internal object BundleOptionsReader : Function1<ListItemReader, Bundle_option> {
  override operator fun invoke(reader: ListItemReader): Bundle_option = reader.readObject(BundleOptionReader)
}
