/*
 * Singleton Function1 that builds a Variant1 from a ResponseReader by calling Variant1's invoke,
 * for use as a nested-object reader.
 */
package com.wellarix.graphql.common.fragment

import com.wellarix.graphql.common.fragment.CartItemFragment.Variant1
import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.*

internal object ConfigurableProduct1VariantReader : Function1<ResponseReader, Variant1> {
  override operator fun invoke(reader: ResponseReader): Variant1 = Variant1.invoke(reader)
}
