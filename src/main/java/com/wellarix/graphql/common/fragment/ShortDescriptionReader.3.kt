/*
 * Exposes the `WishlistFragment.Short_description` factory as a `Function1` over a response
 * reader, forwarding the reader without reading any fields itself.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.*

object WishlistFragmentShortDescriptionReader : Function1<ResponseReader, WishlistFragment.Short_description> {
    override fun invoke(reader: ResponseReader): WishlistFragment.Short_description = WishlistFragment.Short_description.invoke(reader)

}
