/*
 * Passes a response reader directly to the `WishlistFragment.Small_image` factory, giving it a
 * `Function1` shape for use as a value.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.*

object WishlistFragmentSmallImageReader : Function1<ResponseReader, WishlistFragment.Small_image> {
    override fun invoke(reader: ResponseReader): WishlistFragment.Small_image = WishlistFragment.Small_image.invoke(reader)

}
