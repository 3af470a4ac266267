/*
 * Reads one Value element of a response list by handing ValueReader to the list item reader's a
 * method.
 */
package com.wellarix.graphql.common.fragment

import kotlin.jvm.functions.Function1
import com.apollographql.apollo.api.internal.ResponseReader.ListItemReader as l_2
import com.wellarix.graphql.*

internal object ValueItemReader : Function1<l_2, WishlistFragment.Value> {
    override fun invoke(reader: l_2): WishlistFragment.Value = reader.a(ValueReader)
}
