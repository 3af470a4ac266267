/*
 * Reads one Items_v2 element of a response list by handing ItemsV2Reader to the list item reader's
 * a method.
 */
package com.wellarix.graphql.common.fragment

import kotlin.jvm.functions.Function1
import com.apollographql.apollo.api.internal.ResponseReader.ListItemReader as l_2
import com.wellarix.graphql.*

internal object ItemsV2ItemReader : Function1<l_2, WishlistFragment.Items_v2> {
    override fun invoke(reader: l_2): WishlistFragment.Items_v2 =
        reader.a(ItemsV2Reader)
}
