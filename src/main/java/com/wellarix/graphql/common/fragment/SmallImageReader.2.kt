/*
 * Wraps the invoke factory of WishlistFragment.Small_image1 as a function object that turns a
 * response reader into a Small_image1.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.*

internal object WishlistFragmentSmallImage1Reader : Function1<ResponseReader, WishlistFragment.Small_image1> {
  override fun invoke(reader: ResponseReader): WishlistFragment.Small_image1 {
    return WishlistFragment.Small_image1.invoke(reader)
  }
}
