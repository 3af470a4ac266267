/*
 * Adapts WishlistFragment.Product to Apollo's ResponseFieldMapper; map only forwards the reader to
 * Product.invoke, keeping no state, so parsing changes belong there.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.common.fragment.WishlistFragment.Product

class ProductMapper : ResponseFieldMapper<Product> {
  override fun map(responseReader: ResponseReader): Product = Product.invoke(responseReader)
}
