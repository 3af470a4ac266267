/*
 * Stateless singleton that exposes WishlistFragment.AsPhysicalProductInterface.invoke as a
 * (ResponseReader) -> AsPhysicalProductInterface function value, usable wherever a reader lambda
 * is expected by its callers.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.common.fragment.WishlistFragment.AsPhysicalProductInterface

internal object Product2AsPhysicalProductInterfaceReader : (ResponseReader) -> AsPhysicalProductInterface {
  override fun invoke(reader: ResponseReader): AsPhysicalProductInterface =
      AsPhysicalProductInterface.invoke(reader)
}
