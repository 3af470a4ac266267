/*
 * Stateless singleton that exposes Small_image3.invoke as a (ResponseReader) -> Small_image3
 * function value, usable wherever a reader lambda is expected.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.common.fragment.WishlistFragment.Small_image3

internal object Product1SmallImageReader : (ResponseReader) -> Small_image3 {
  override fun invoke(reader: ResponseReader): Small_image3 = Small_image3.invoke(reader)
}
