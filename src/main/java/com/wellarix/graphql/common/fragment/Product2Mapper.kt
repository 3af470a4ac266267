/*
 * Adapts WishlistFragment.Product2 to Apollo's ResponseFieldMapper; map only forwards the reader
 * to Product2.invoke, keeping no state, so parsing changes belong there.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.common.fragment.WishlistFragment.Product2

class Product2Mapper : ResponseFieldMapper<Product2> {
  override fun map(responseReader: ResponseReader): Product2 = Product2.invoke(responseReader)
}
