package com.wellarix.graphql.common.fragment

import app.response.api.ListItemReader

/**
 * Reads one list element through VariantReader; the result may be null.
 */
internal object VariantItemReader : Function1<ListItemReader, WishlistFragment.Variant?> {
  override fun invoke(reader: ListItemReader): WishlistFragment.Variant? = reader.readObject<WishlistFragment.Variant>(VariantReader)
}
