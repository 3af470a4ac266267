package com.wellarix.graphql.common.fragment

import app.response.api.ResponseFieldMapper
import app.response.api.ResponseReader

/**
 * Lets AsConfigurableProduct parsing be passed wherever a ResponseFieldMapper is expected.
 */
class AsConfigurableProductMapper : ResponseFieldMapper<WishlistFragment.AsConfigurableProduct> {
  override fun map(responseReader: ResponseReader): WishlistFragment.AsConfigurableProduct? {
    return WishlistFragment.AsConfigurableProduct.invoke(responseReader)
  }
}
