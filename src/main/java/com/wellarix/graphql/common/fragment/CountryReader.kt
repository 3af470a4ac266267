/*
 * A typed (ResponseReader) -> Country function object that passes the same reader to
 * Country.invoke and adds no logic.
 */
package com.wellarix.graphql.common.fragment

import com.wellarix.graphql.common.fragment.ShippingAddressFragment.Country
import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

internal object CountryReader : (n) -> Country {
  override operator fun invoke(reader: n): Country = Country.invoke(reader)
}
