/*
 * Wraps the invoke factory of WishlistFragment.Description1 as a function object, so it can be
 * passed wherever a reader-to-Description1 function is expected.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.*

internal object WishlistFragmentDescription1Reader : Function1<ResponseReader, WishlistFragment.Description1> {
  override fun invoke(reader: ResponseReader): WishlistFragment.Description1 {
    return WishlistFragment.Description1.invoke(reader)
  }
}
