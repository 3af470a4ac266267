package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

/**
 * Holds no state, so this single object is shared by every read.
 */
internal object CartItemFragmentReader : (n) -> CartItemFragment {
  override operator fun invoke(reader: n): CartItemFragment = CartItemFragment.invoke(reader)
}
