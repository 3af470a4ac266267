/*
 * Implements Apollo's ResponseFieldMapper for Image. map adds no logic and returns what
 * Image.invoke builds from the reader.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper as j_2
import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

class CartItemFragmentImageMapper : j_2<CartItemFragment.Image> {
    override fun map(responseReader: n): CartItemFragment.Image =
            CartItemFragment.Image.invoke(responseReader)
}
