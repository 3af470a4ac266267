/*
 * Singleton Function1 that builds a Prices1 from a ResponseReader by calling Prices1's invoke, for
 * use as a nested-object reader.
 */
package com.wellarix.graphql.common.fragment

import com.wellarix.graphql.common.fragment.CartItemFragment.Prices1
import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.*

internal object BundlePricesReader : Function1<ResponseReader, Prices1> {
  override operator fun invoke(reader: ResponseReader): Prices1 = Prices1.invoke(reader)
}
