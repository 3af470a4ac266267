package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader.ListItemReader
import com.wellarix.graphql.*

/**
 * Reads one list element through WishlistFragmentSimilar1Reader; the result may be null.
 */
internal object SimilarItemReader : Function1<ListItemReader, WishlistFragment.Similar1?> {
  override fun invoke(reader: ListItemReader): WishlistFragment.Similar1? = reader.readObject(WishlistFragmentSimilar1Reader)
}
