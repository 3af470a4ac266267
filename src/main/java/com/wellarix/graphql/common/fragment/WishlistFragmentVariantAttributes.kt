package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseReader.ListItemReader as l_2
import com.wellarix.graphql.*

/**
 * Keeps Attribute parsing in one place by reusing WishlistFragmentVariantAttributeReader.
 */
internal object WishlistFragmentVariantAttributes: (l_2) -> WishlistFragment.Attribute {

    // Reads one list item as an object and maps it to an Attribute.
    override fun invoke(reader: l_2): WishlistFragment.Attribute =
            reader.a(WishlistFragmentVariantAttributeReader)
}
