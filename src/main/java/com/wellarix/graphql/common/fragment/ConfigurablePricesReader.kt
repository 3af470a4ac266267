/*
 * Singleton Function1 that builds a Prices2 from a ResponseReader by calling Prices2's invoke, for
 * use as a nested-object reader.
 */
package com.wellarix.graphql.common.fragment

import com.wellarix.graphql.common.fragment.CartItemFragment.Prices2
import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.*

internal object ConfigurablePricesReader : Function1<ResponseReader, Prices2> {
  override operator fun invoke(reader: ResponseReader): Prices2 = Prices2.invoke(reader)
}
