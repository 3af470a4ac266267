/*
 * Implements a stateless ResponseFieldMapper for Image2, with all parsing delegated to
 * Image2.invoke on the given response reader.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper as j_2
import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

class CartItemFragmentImage2Mapper : j_2<CartItemFragment.Image2> {
    override fun map(responseReader: n): CartItemFragment.Image2 =
            CartItemFragment.Image2.invoke(responseReader)
}
