package com.wellarix.graphql.common.fragment

import app.response.api.ResponseReader

/**
 * Exposes Variant parsing as a function value for readObject calls.
 */
internal object VariantReader : Function1<ResponseReader, WishlistFragment.Variant> {
  override fun invoke(reader: ResponseReader): WishlistFragment.Variant {
    return WishlistFragment.Variant.invoke(reader)
  }
}
