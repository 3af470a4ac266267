/*
 * A typed (ResponseReader) -> Amount function object that passes the same reader to Amount.invoke
 * and adds no logic.
 */
package com.wellarix.graphql.common.fragment

import com.wellarix.graphql.common.fragment.ShippingAddressFragment.Amount
import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

internal object AvailableShippingMethodAmountReader : (n) -> Amount {
  override operator fun invoke(reader: n): Amount = Amount.invoke(reader)
}
