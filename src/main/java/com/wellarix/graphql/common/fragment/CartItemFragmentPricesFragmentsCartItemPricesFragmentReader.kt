/*
 * Parses a CartItemPricesFragment from an Apollo response reader by calling
 * CartItemPricesFragment.invoke, wrapped as a singleton Function1.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

internal object CartItemFragmentPricesFragmentsCartItemPricesFragmentReader : Function1<n,CartItemPricesFragment?> {
    override fun invoke(reader: n): CartItemPricesFragment? = reader.run {
        CartItemPricesFragment.invoke(reader)
    }
}
