/*
 * Singleton Function1 that builds a Small_image from a ResponseReader by calling Small_image's
 * invoke, for use as a nested-object reader.
 */
package com.wellarix.graphql.common.fragment

import com.wellarix.graphql.common.fragment.CartItemFragment.Small_image
import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.*

internal object ConfigurableProductSmallImageReader : Function1<ResponseReader, Small_image> {
  override operator fun invoke(reader: ResponseReader): Small_image = Small_image.invoke(reader)
}
