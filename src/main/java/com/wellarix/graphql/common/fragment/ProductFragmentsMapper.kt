/*
 * Adapts the nested WishlistFragment.Product.Fragments type to Apollo's ResponseFieldMapper; map
 * only forwards the reader to Product.Fragments.invoke and keeps no state of its own.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.common.fragment.WishlistFragment.Product

class ProductFragmentsMapper : ResponseFieldMapper<Product.Fragments> {
  override fun map(responseReader: ResponseReader): Product.Fragments =
      Product.Fragments.invoke(responseReader)
}
