/*
 * Builds a WishlistFragment.Similar1 from a response reader through its invoke factory;
 * SimilarItemReader applies it per list element.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.*

internal object WishlistFragmentSimilar1Reader : Function1<ResponseReader, WishlistFragment.Similar1> {
  override fun invoke(reader: ResponseReader): WishlistFragment.Similar1 {
    return WishlistFragment.Similar1.invoke(reader)
  }
}
