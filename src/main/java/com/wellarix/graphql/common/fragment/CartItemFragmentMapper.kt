/*
 * Implements the ResponseFieldMapper for the whole CartItemFragment by delegating the response
 * reader to CartItemFragment.invoke.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper as j_2
import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

class CartItemFragmentMapper : j_2<CartItemFragment> {
    override fun map(responseReader: n): CartItemFragment = CartItemFragment.invoke(responseReader)
}
