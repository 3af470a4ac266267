/*
 * Singleton Function1 that builds an Image2 from a ResponseReader by calling Image2's invoke, for
 * use as a nested-object reader.
 */
package com.wellarix.graphql.common.fragment

import com.wellarix.graphql.common.fragment.CartItemFragment.Image2
import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.*

internal object ConfigurableProduct1ImageReader : Function1<ResponseReader, Image2> {
  override operator fun invoke(reader: ResponseReader): Image2 = Image2.invoke(reader)
}
