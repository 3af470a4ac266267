package com.wellarix.graphql.common.fragment

import app.response.api.ResponseReader

/**
 * Exposes Price_range1 parsing as a function value for object reads.
 */
internal object PriceRangeReader : Function1<ResponseReader, WishlistFragment.Price_range1> {
  override fun invoke(reader: ResponseReader): WishlistFragment.Price_range1 {
    return WishlistFragment.Price_range1.invoke(reader)
  }
}
