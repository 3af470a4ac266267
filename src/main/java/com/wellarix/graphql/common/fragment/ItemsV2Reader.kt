/*
 * Builds an Items_v2 from a response reader by delegating to Items_v2.invoke; ItemsV2ItemReader
 * applies it per list element.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

internal object ItemsV2Reader : Function1<n, WishlistFragment.Items_v2> {
    override fun invoke(reader: n): WishlistFragment.Items_v2 =
        WishlistFragment.Items_v2.invoke(reader)
}
