/*
 * Function object that builds CartItemFragment.Product4 from a response reader by delegating to
 * Product4's invoke.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.*

object Variant2ProductReader : (ResponseReader) -> CartItemFragment.Product4 {
  override fun invoke(reader: ResponseReader): CartItemFragment.Product4 =
      CartItemFragment.Product4.invoke(reader)
}
