package com.wellarix.graphql.common.fragment

import z4.l_2

/**
 * The cast lets null through but throws ClassCastException on other types.
 */
internal object AvailablePaymentMethodsReader : (l_2) -> CartFragment.Available_payment_method? {
    // Reads the list item as a nested object.
    override fun invoke(reader: l_2): CartFragment.Available_payment_method? =
        reader.a(AvailablePaymentMethodReader) as CartFragment.Available_payment_method?
}
