/*
 * Singleton Function1 that builds a Small_image3 from a ResponseReader by calling Small_image3's
 * invoke, for use as a nested-object reader.
 */
package com.wellarix.graphql.common.fragment

import com.wellarix.graphql.common.fragment.CartItemFragment.Small_image3
import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.*

internal object ConfigurableProduct1SmallImageReader : Function1<ResponseReader, Small_image3> {
  override operator fun invoke(reader: ResponseReader): Small_image3 = Small_image3.invoke(reader)
}
