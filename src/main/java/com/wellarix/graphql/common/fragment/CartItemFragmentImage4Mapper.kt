/*
 * Implements a ResponseFieldMapper for Image4 whose map forwards the response reader to
 * Image4.invoke and returns its result.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper as j_2
import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

class CartItemFragmentImage4Mapper : j_2<CartItemFragment.Image4> {
    override fun map(responseReader: n): CartItemFragment.Image4 =
            CartItemFragment.Image4.invoke(responseReader)
}
