/*
 * Wraps the `WishlistFragment.Thumbnail` factory as a `Function1` over a response reader,
 * forwarding the reader with no extra work.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.*

object WishlistFragmentThumbnailReader : Function1<ResponseReader, WishlistFragment.Thumbnail> {
    override fun invoke(reader: ResponseReader): WishlistFragment.Thumbnail = WishlistFragment.Thumbnail.invoke(reader)

}
