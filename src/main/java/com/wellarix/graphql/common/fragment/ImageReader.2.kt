/*
 * Wraps the invoke factory of WishlistFragment.Image1 as a function object that turns a response
 * reader into an Image1.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.*

internal object WishlistFragmentImage1Reader : Function1<ResponseReader, WishlistFragment.Image1> {
  override fun invoke(reader: ResponseReader): WishlistFragment.Image1 {
    return WishlistFragment.Image1.invoke(reader)
  }
}
