package com.wellarix.graphql.common.fragment

import z4.l_2

/**
 * Null items stay null; the cast throws ClassCastException on other types.
 */
internal object ItemsReader : (l_2) -> CartFragment.Item? {
    // Reads the list item as a nested object.
    override fun invoke(reader: l_2): CartFragment.Item? = reader.a(ItemReader) as CartFragment.Item?
}
