/*
 * Implements Apollo's ResponseFieldMapper for Bundle_option, with map returning whatever
 * Bundle_option.invoke produces from the supplied response reader and adding nothing else.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper as j_2
import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

class CartItemFragmentBundleOptionMapper : j_2<CartItemFragment.Bundle_option> {
    override fun map(responseReader: n): CartItemFragment.Bundle_option =
            CartItemFragment.Bundle_option.invoke(responseReader)
}
