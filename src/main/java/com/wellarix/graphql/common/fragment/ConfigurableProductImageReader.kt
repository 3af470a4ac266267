/*
 * Singleton Function1 that builds an Image from a ResponseReader by calling Image's invoke, for
 * use as a nested-object reader.
 */
package com.wellarix.graphql.common.fragment

import com.wellarix.graphql.common.fragment.CartItemFragment.Image
import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.*

internal object ConfigurableProductImageReader : Function1<ResponseReader, Image> {
  override operator fun invoke(reader: ResponseReader): Image = Image.invoke(reader)
}
