/*
 * Singleton Function1 that builds a Product3 from a ResponseReader by calling Product3's invoke,
 * for use as a nested-object reader.
 */
package com.wellarix.graphql.common.fragment

import com.wellarix.graphql.common.fragment.CartItemFragment.Product3
import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.*

internal object BundleProductReader : Function1<ResponseReader, Product3> {
  override operator fun invoke(reader: ResponseReader): Product3 = Product3.invoke(reader)
}
