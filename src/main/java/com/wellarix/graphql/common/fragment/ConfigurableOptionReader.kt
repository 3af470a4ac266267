/*
 * Singleton Function1 that builds a Configurable_option from a ResponseReader by calling that
 * type's invoke, for use as a nested-object reader.
 */
package com.wellarix.graphql.common.fragment

import com.wellarix.graphql.common.fragment.CartItemFragment.Configurable_option
import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.*

internal object ConfigurableOptionReader : Function1<ResponseReader, Configurable_option> {
  override operator fun invoke(reader: ResponseReader): Configurable_option =
      Configurable_option.invoke(reader)
}
