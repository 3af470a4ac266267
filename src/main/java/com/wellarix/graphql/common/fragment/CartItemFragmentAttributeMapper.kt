/*
 * Implements a stateless ResponseFieldMapper for Attribute, whose map delegates the whole parse to
 * Attribute.invoke on the given response reader.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper as j_2
import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

class CartItemFragmentAttributeMapper : j_2<CartItemFragment.Attribute> {
    override fun map(responseReader: n): CartItemFragment.Attribute =
            CartItemFragment.Attribute.invoke(responseReader)
}
