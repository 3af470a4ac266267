/*
 * Reads one WishlistFragment.Configurable_option from the response reader through
 * Configurable_option.invoke and returns it typed as Any.
 */
package com.wellarix.graphql.common.fragment

import com.wellarix.graphql.AnyResponseFieldMapper as j_2
import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

class ConfigurableOptionMapper : j_2 {
    override fun map(responseReader: n): Any = WishlistFragment.Configurable_option.invoke(responseReader)
}
