/*
 * Writes each cart shipping address into an Apollo list writer as an object built by that
 * address's marshaller.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter as ListItemWriter2
import com.wellarix.graphql.*

internal object ShippingAddressMarshalLambda: Function2<List<CartFragment.Shipping_address?>?, ListItemWriter2, Unit> {

    override fun invoke(list: List<CartFragment.Shipping_address?>?, listItemWriter: ListItemWriter2) {
        // A null list produces no writes, and null addresses reach writeObject as null.
        list?.forEach { listItemWriter.writeObject(it?.marshaller()) }
    }

}
