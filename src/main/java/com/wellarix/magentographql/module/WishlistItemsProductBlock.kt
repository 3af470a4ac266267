package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Country
import com.wellarix.magentographql.core.Field

/**
 * Selects the id and the product of each wishlist item.
 */
internal class WishlistItemsProductBlock(private val country: Country) : (Field) -> Unit {
    override fun invoke(field: Field) {
        field.field("id")
        // Dynamic families are left out of the product fragment for wishlist items.
        CatalogModule.productFragment(field, "product", country, addUpsellProducts = false)
    }
}
