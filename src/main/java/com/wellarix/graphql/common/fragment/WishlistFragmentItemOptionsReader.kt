/*
 * Reads one Option for each list element by passing WishlistFragmentItemOptionReader to
 * readObject, which in turn delegates to Option.invoke.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader.ListItemReader
import com.wellarix.graphql.common.fragment.WishlistFragment.Option

internal object WishlistFragmentItemOptionsReader : Function1<ListItemReader, Option> {
  override fun invoke(reader: ListItemReader): Option = reader.readObject<Option>(WishlistFragmentItemOptionReader)
}
