/*
 * Maps an Apollo response reader to a CartItemFragment.Product2 through its constructor, typed
 * only as Any, so callers must cast it.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper as j_2
import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

public class CartItemFragmentProduct2Mapper : j_2<Any> {
  public override fun map(responseReader: n): Any = CartItemFragment.Product2(responseReader)
}
