/*
 * Maps an Apollo response reader to CartItemFragment.Prices2.Fragments by constructing it, typed
 * only as Any, so the caller must cast the result back.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper as j_2
import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

public class CartItemFragmentPrices2FragmentsMapper : j_2<Any> {
  public override fun map(responseReader: n): Any =
      CartItemFragment.Prices2.Fragments(responseReader)
}
