/*
 * Converts a GraphQL cart's available payment method into the domain PaymentMethod, copying its
 * code and title.
 */
package com.wellarix.data.backend.dto.payment

import com.wellarix.domain.payment.models.PaymentMethod
import com.wellarix.graphql.common.fragment.CartFragment

fun CartFragment.Available_payment_method.toPaymentMethod() = PaymentMethod(
    code = code,
    title = title
)
