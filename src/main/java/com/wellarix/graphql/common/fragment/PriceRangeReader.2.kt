/*
 * Wraps the invoke factory of WishlistFragment.Price_range1 as a function object that turns a
 * response reader into a Price_range1.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.*

internal object WishlistFragmentPriceRange1Reader : Function1<ResponseReader, WishlistFragment.Price_range1> {
  override fun invoke(reader: ResponseReader): WishlistFragment.Price_range1 {
    return WishlistFragment.Price_range1.invoke(reader)
  }
}
