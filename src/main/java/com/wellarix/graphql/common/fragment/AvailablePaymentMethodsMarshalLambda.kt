package com.wellarix.graphql.common.fragment

import z4.ListItemWriter2

internal object AvailablePaymentMethodsMarshalLambda: Function2<List<CartFragment.Available_payment_method?>?, ListItemWriter2, Unit> {

    override fun invoke(list: List<CartFragment.Available_payment_method?>?, listItemWriter: ListItemWriter2) {
        // A null list writes nothing; null elements reach writeObject as null, not skipped.
        list?.forEach { listItemWriter.writeObject(it?.marshaller()) }
    }

}
