/*
 * Singleton Function1 that builds a Variant from a ResponseReader by calling Variant's invoke, for
 * use as a nested-object reader.
 */
package com.wellarix.graphql.common.fragment

import com.wellarix.graphql.common.fragment.CartItemFragment.Variant
import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.*

internal object ConfigurableProductVariantReader : Function1<ResponseReader, Variant> {
  override operator fun invoke(reader: ResponseReader): Variant = Variant.invoke(reader)
}
