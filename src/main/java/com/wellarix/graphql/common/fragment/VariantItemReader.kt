/*
 * Reads one element of a variant list as an object, handing its fields to VariantReader.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader.ListItemReader
import com.wellarix.graphql.*

internal object VariantItemReader : Function1<ListItemReader, WishlistFragment.Variant?> {
  // The result may be null, as readObject returns.
  override fun invoke(reader: ListItemReader): WishlistFragment.Variant? = reader.readObject<WishlistFragment.Variant>(VariantReader)
}
