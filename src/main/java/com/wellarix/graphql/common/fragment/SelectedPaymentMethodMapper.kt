/*
 * Untyped mapper for the selected payment method: delegates to the nested type's companion invoke
 * and returns Any?.
 */
package com.wellarix.graphql.common.fragment

import com.wellarix.graphql.AnyResponseFieldMapper as j_2
import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

class SelectedPaymentMethodMapper : j_2 {
    override fun map(responseReader: n): Any? =
        CartFragment.Selected_payment_method.invoke(responseReader)
}
