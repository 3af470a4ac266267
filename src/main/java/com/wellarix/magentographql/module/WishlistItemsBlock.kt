/*
 * Nests an items_v2 selection inside the given field to select wishlist items.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Country
import com.wellarix.magentographql.core.Field

/**
 * Selects the items of the wishlist.
 */
internal class WishlistItemsBlock(private val country: Country) : (Field) -> Unit {
    override fun invoke(field: Field) {
        // Country is forwarded so each item's product fragment is built for that country.
        field.field("items_v2", block = WishlistItemsProductBlock(country))
    }
}
