/*
 * Builds each cart item's selection: id, quantity, a product block picked by country, prices, then
 * fields that apply only to configurable or bundle item types.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Country
import com.wellarix.magentographql.core.Field

/**
 * Fixed at construction; every invoke compares it with Country.Ae to pick the product builder.
 */
internal class CartItemsField(
    private val country: Country
) : (Field) -> Unit {

    override fun invoke(field: Field) {
        field.field(name = "id")
        field.field(name = "quantity")

        // The Ae store selects its own set of product fields
        if (country == Country.Ae) {
            field.field(name = "product", subField = CartConfigurableItemFields)
        } else {
            field.field(name = "product", subField = CartProductFields)
        }

        field.field(name = "prices", subField = CartPriceFields)

        // Added only for items whose type is ConfigurableCartItem.
        field.inlineFragmentPartially(
            onType = "ConfigurableCartItem",
            subField = ConfigurableCartItemFields
        )

        field.inlineFragmentPartially(
            onType = "BundleCartItem",
            subField = BundleCartItemFields
        )
    }
}
