/*
 * Stateless singleton wrapping Category3.invoke as a (ResponseReader) -> Category3 function, so it
 * can be passed as a reader lambda.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.common.fragment.WishlistFragment.Category3

internal object Product2CategoryReader : (ResponseReader) -> Category3 {
  override fun invoke(reader: ResponseReader): Category3 = Category3.invoke(reader)
}
