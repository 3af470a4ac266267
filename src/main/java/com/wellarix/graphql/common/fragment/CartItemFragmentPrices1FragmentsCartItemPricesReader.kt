/*
 * Turns an Apollo response reader into a CartItemPricesFragment by handing the reader to its
 * constructor, packaged as a function object.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

internal object CartItemFragmentPrices1FragmentsCartItemPricesReader : Function1<n, CartItemPricesFragment> {
  public override fun invoke(reader: n): CartItemPricesFragment = CartItemPricesFragment(reader)
}
