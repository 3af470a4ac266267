/*
 * Stateless singleton that exposes WishlistFragment.AsBundleProduct.invoke as a (ResponseReader)
 * -> AsBundleProduct function value, usable wherever a reader lambda is expected.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.common.fragment.WishlistFragment.AsBundleProduct

internal object Product2AsBundleProductReader : (ResponseReader) -> AsBundleProduct {
  override fun invoke(reader: ResponseReader): AsBundleProduct = AsBundleProduct.invoke(reader)
}
