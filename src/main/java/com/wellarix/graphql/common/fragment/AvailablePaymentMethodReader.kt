/*
 * Parses one available payment method; AvailablePaymentMethodsReader passes this object to the
 * list item reader for each element.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

internal object AvailablePaymentMethodReader : (n) -> CartFragment.Available_payment_method {
    override fun invoke(reader: n): CartFragment.Available_payment_method =
        CartFragment.Available_payment_method.invoke(reader)
}
