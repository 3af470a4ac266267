package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader.ListItemReader
import com.wellarix.graphql.*

/**
 * Reads one list element through WishlistFragmentCategory1Reader; the result may be null.
 */
internal object CategoryItemReader : Function1<ListItemReader, WishlistFragment.Category1?> {
  override fun invoke(reader: ListItemReader): WishlistFragment.Category1? = reader.readObject(WishlistFragmentCategory1Reader)
}
