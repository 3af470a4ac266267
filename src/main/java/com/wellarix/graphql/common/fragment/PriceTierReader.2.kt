package com.wellarix.graphql.common.fragment

import app.response.api.ResponseReader

/**
 * Exposes Price_tier1 parsing as a function value for readObject calls.
 */
internal object PriceTierReader : Function1<ResponseReader, WishlistFragment.Price_tier1> {
  override fun invoke(reader: ResponseReader): WishlistFragment.Price_tier1 {
    return WishlistFragment.Price_tier1.invoke(reader)
  }
}
