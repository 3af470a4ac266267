/*
 * Builds a WishlistFragment.Variant from a response reader through its invoke factory;
 * VariantItemReader uses it per list element.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.*

internal object VariantReader : Function1<ResponseReader, WishlistFragment.Variant> {
  override fun invoke(reader: ResponseReader): WishlistFragment.Variant {
    return WishlistFragment.Variant.invoke(reader)
  }
}
