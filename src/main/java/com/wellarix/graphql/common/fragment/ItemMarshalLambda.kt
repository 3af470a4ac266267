/*
 * Serializes cart items into an Apollo list writer, writing each item through its own marshaller.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter as ListItemWriter2
import com.wellarix.graphql.*

internal object ItemMarshalLambda: Function2<List<CartFragment.Item?>?, ListItemWriter2, Unit> {

    override fun invoke(list: List<CartFragment.Item?>?, listItemWriter: ListItemWriter2) {
        // Order follows the list; null items send null to writeObject.
        list?.forEach { listItemWriter.writeObject(it?.marshaller()) }
    }

}
