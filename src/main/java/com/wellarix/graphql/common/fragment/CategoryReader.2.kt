/*
 * Builds a WishlistFragment.Category1 from a response reader through its invoke factory;
 * CategoryItemReader applies it to each list element.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.*

internal object WishlistFragmentCategory1Reader : Function1<ResponseReader, WishlistFragment.Category1> {
  override fun invoke(reader: ResponseReader): WishlistFragment.Category1 {
    return WishlistFragment.Category1.invoke(reader)
  }
}
