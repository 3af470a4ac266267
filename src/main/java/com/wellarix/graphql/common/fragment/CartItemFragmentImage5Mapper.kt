/*
 * Implements a stateless ResponseFieldMapper for Image5, with all parsing delegated to
 * Image5.invoke on the given response reader.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper as j_2
import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

class CartItemFragmentImage5Mapper : j_2<CartItemFragment.Image5> {
    override fun map(responseReader: n): CartItemFragment.Image5 =
            CartItemFragment.Image5.invoke(responseReader)
}
