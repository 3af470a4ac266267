/*
 * Implements Apollo's ResponseFieldMapper for Image3. map adds no logic and returns what
 * Image3.invoke builds from the reader.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper as j_2
import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

class CartItemFragmentImage3Mapper : j_2<CartItemFragment.Image3> {
    override fun map(responseReader: n): CartItemFragment.Image3 =
            CartItemFragment.Image3.invoke(responseReader)
}
