/*
 * Adapts WishlistFragment.Product1 to Apollo's ResponseFieldMapper; map only forwards the reader
 * to Product1.invoke, keeping no state, so parsing changes belong there.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.common.fragment.WishlistFragment.Product1

class Product1Mapper : ResponseFieldMapper<Product1> {
  override fun map(responseReader: ResponseReader): Product1 = Product1.invoke(responseReader)
}
