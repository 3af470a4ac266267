/*
 * Wraps the `WishlistFragment.Image` factory as a `Function1` over a response reader, which it
 * forwards with no extra reading.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.*

object WishlistFragmentImageReader : Function1<ResponseReader, WishlistFragment.Image> {
    override fun invoke(reader: ResponseReader): WishlistFragment.Image = WishlistFragment.Image.invoke(reader)

}
