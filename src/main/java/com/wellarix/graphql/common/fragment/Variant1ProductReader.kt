/*
 * Function object that builds CartItemFragment.Product2 from a response reader by delegating to
 * Product2's invoke.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.*

object Variant1ProductReader : (ResponseReader) -> CartItemFragment.Product2 {
  override fun invoke(reader: ResponseReader): CartItemFragment.Product2 =
      CartItemFragment.Product2.invoke(reader)
}
