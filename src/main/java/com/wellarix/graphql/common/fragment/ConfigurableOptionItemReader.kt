package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader.ListItemReader
import com.wellarix.graphql.*

/**
 * Reads one list element through WishlistFragmentConfigurableOptionReader; the result may be null.
 */
internal object ConfigurableOptionItemReader : Function1<ListItemReader, WishlistFragment.Configurable_option?> {
  override fun invoke(reader: ListItemReader): WishlistFragment.Configurable_option? = reader.readObject(WishlistFragmentConfigurableOptionReader)
}
