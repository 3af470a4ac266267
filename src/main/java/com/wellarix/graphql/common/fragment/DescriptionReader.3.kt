/*
 * Passes a response reader straight to the `WishlistFragment.Description` factory, so the
 * conversion can be handed around as a `Function1` value.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.*

object WishlistFragmentDescriptionReader : Function1<ResponseReader, WishlistFragment.Description> {
    override fun invoke(reader: ResponseReader): WishlistFragment.Description = WishlistFragment.Description.invoke(reader)

}
