/*
 * Implements Apollo's ResponseFieldMapper for Configurable_option, and it holds no state. Its map
 * passes the response reader to Configurable_option.invoke and returns the built object unchanged.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper as j_2
import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

class CartItemFragmentConfigurableOptionMapper : j_2<CartItemFragment.Configurable_option> {
    override fun map(responseReader: n): CartItemFragment.Configurable_option =
            CartItemFragment.Configurable_option.invoke(responseReader)
}
