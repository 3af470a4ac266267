/*
 * Function-typed object with no fields that parses the selected payment method through the nested
 * type's companion invoke.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

internal object SelectedPaymentMethodReader : (n) -> CartFragment.Selected_payment_method {
    override fun invoke(reader: n): CartFragment.Selected_payment_method =
        CartFragment.Selected_payment_method.invoke(reader)
}
