/*
 * A typed (ResponseReader) -> Amount1 function object that passes the same reader to
 * Amount1.invoke and adds no logic.
 */
package com.wellarix.graphql.common.fragment

import com.wellarix.graphql.common.fragment.ShippingAddressFragment.Amount1
import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

internal object SelectedShippingMethodAmountReader : (n) -> Amount1 {
  override operator fun invoke(reader: n): Amount1 = Amount1.invoke(reader)
}
