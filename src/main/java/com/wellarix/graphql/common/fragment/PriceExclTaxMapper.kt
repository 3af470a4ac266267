/*
 * Exposes Price_excl_tax parsing through AnyResponseFieldMapper: map passes the ResponseReader to
 * Price_excl_tax.invoke and returns the result as Any?.
 */
package com.wellarix.graphql.common.fragment

import com.wellarix.graphql.common.fragment.ShippingAddressFragment.Price_excl_tax
import com.wellarix.graphql.AnyResponseFieldMapper as j_2
import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

class PriceExclTaxMapper : j_2 {
  override fun map(responseReader: n): Any? = Price_excl_tax.invoke(responseReader)
}
