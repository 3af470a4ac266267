/*
 * Wraps the invoke factory of WishlistFragment.Thumbnail1 as a function object turning a response
 * reader into a Thumbnail1.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.*

internal object WishlistFragmentThumbnail1Reader : Function1<ResponseReader, WishlistFragment.Thumbnail1> {
  override fun invoke(reader: ResponseReader): WishlistFragment.Thumbnail1 {
    return WishlistFragment.Thumbnail1.invoke(reader)
  }
}
