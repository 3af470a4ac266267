/*
 * Implements a ResponseFieldMapper for Image1 whose map forwards the response reader to
 * Image1.invoke and returns its result.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper as j_2
import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

class CartItemFragmentImage1Mapper : j_2<CartItemFragment.Image1> {
    override fun map(responseReader: n): CartItemFragment.Image1 =
            CartItemFragment.Image1.invoke(responseReader)
}
