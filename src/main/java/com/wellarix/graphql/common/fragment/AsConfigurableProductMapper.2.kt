/*
 * Maps a response reader to a WishlistFragment.AsConfigurableProduct by passing the reader
 * straight to that type's invoke factory.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.*

class WishlistFragmentAsConfigurableProductMapper : ResponseFieldMapper<WishlistFragment.AsConfigurableProduct?> {
  override fun map(responseReader: ResponseReader): WishlistFragment.AsConfigurableProduct? {
    // The return type is nullable, but this mapper adds no null handling of its own.
    return WishlistFragment.AsConfigurableProduct.invoke(responseReader)
  }
}
