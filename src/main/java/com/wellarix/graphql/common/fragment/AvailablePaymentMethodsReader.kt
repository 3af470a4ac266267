package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader.ListItemReader as l_2
import com.wellarix.graphql.*

/**
 * The cast lets null through but throws ClassCastException on other types.
 */
internal object AvailablePaymentMethodsReader : (l_2) -> CartFragment.Available_payment_method? {
    // Reads the list item as a nested object.
    override fun invoke(reader: l_2): CartFragment.Available_payment_method? =
        reader.a(AvailablePaymentMethodReader) as CartFragment.Available_payment_method?
}
