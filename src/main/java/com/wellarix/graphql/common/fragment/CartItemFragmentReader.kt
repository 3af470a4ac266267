package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

/**
 * Function-typed object wrapping CartItemFragment.invoke; holds no state between calls, so this
 * single object is shared by every read.
 */
internal object CartItemFragmentReader : (n) -> CartItemFragment {
    override fun invoke(reader: n): CartItemFragment = CartItemFragment.invoke(reader)
}
