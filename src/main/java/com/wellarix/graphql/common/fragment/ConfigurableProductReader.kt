/*
 * Singleton Function1 that builds a Product5 from a ResponseReader by calling Product5's invoke,
 * for use as a nested-object reader.
 */
package com.wellarix.graphql.common.fragment

import com.wellarix.graphql.common.fragment.CartItemFragment.Product5
import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.*

internal object ConfigurableProductReader : Function1<ResponseReader, Product5> {
  override operator fun invoke(reader: ResponseReader): Product5 = Product5.invoke(reader)
}
