/*
 * Builds a Value from a response reader through Value.invoke; ValueItemReader applies it per list
 * element.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

internal object ValueReader : Function1<n, WishlistFragment.Value> {
    override fun invoke(reader: n): WishlistFragment.Value = WishlistFragment.Value.invoke(reader)
}
