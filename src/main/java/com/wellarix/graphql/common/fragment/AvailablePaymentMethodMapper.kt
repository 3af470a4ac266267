/*
 * Untyped mapper for an available payment method: it delegates parsing to the nested type's
 * companion invoke and returns Any?.
 */
package com.wellarix.graphql.common.fragment

import com.wellarix.graphql.AnyResponseFieldMapper as j_2
import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

class AvailablePaymentMethodMapper : j_2 {
    override fun map(responseReader: n): Any? =
        CartFragment.Available_payment_method.invoke(responseReader)
}
