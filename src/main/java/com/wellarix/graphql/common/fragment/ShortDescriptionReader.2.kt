/*
 * Wraps the invoke factory of WishlistFragment.Short_description1 as a function object that turns
 * a response reader into a Short_description1 value.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.*

internal object WishlistFragmentShortDescription1Reader : Function1<ResponseReader, WishlistFragment.Short_description1> {
  override fun invoke(reader: ResponseReader): WishlistFragment.Short_description1 {
    return WishlistFragment.Short_description1.invoke(reader)
  }
}
