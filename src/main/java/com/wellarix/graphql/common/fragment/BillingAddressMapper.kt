/*
 * Untyped mapper parsing a cart billing address through its companion invoke; callers get Any?,
 * not the typed address.
 */
package com.wellarix.graphql.common.fragment

import com.wellarix.graphql.AnyResponseFieldMapper as j_2
import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

class BillingAddressMapper : j_2 {
    override fun map(responseReader: n): Any? = CartFragment.Billing_address.invoke(responseReader)
}
