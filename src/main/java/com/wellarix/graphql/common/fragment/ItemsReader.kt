package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader.ListItemReader as l_2
import com.wellarix.graphql.*

/**
 * Null items stay null; the cast throws ClassCastException on other types.
 */
internal object ItemsReader : (l_2) -> CartFragment.Item? {
    // Reads the list item as a nested object.
    override fun invoke(reader: l_2): CartFragment.Item? = reader.a(ItemReader) as CartFragment.Item?
}
