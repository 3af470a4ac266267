/*
 * Writes a cart's available payment methods into an Apollo list writer, one object per element,
 * using each element's own marshaller.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter as ListItemWriter2
import com.wellarix.graphql.*

internal object AvailablePaymentMethodsMarshalLambda: Function2<List<CartFragment.Available_payment_method?>?, ListItemWriter2, Unit> {

    override fun invoke(list: List<CartFragment.Available_payment_method?>?, listItemWriter: ListItemWriter2) {
        // A null list writes nothing, while a null element passes null to writeObject.
        list?.forEach { listItemWriter.writeObject(it?.marshaller()) }
    }

}
