/*
 * Adds the cart's fields to an Operation, nesting other builders under the addresses, coupons,
 * items, prices and payment methods; the Country from the constructor is passed to the items
 * builder and decides whether loyalty fields are added.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Country
import com.wellarix.magentographql.core.Operation

internal class CartQueryOperation(private val country: Country) : (Operation) -> Unit {
    override fun invoke(query: Operation) {
        with(query) {
            field("id")
            // addressField is called inside CartModule's scope; only shipping_addresses gets an
            // extra nested builder.
            with(CartModule) {
                addressField("shipping_addresses") { CartShippingFields(this) }
                addressField("billing_address")
            }
            field("applied_coupons") { CartShippingCodeFields(this) }
            // A new CartItemsField is built with the stored Country on each call, then applied to
            // items.
            field("items") { CartItemsField(country)(this) }
            field("prices") { TotalsSelection(this) }
            field("available_payment_methods") { CodeTitleSelection(this) }
            field("warning_messages")
            field("email")

            // Loyalty data is only requested for Saudi Arabia
            if (country == Country.Sa) {
                field("loyalty") { LoyaltyField(this) }
                field("lg_cashback_used")
                field("lg_points_used")
            }
        }
    }
}
