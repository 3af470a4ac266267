package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Country
import com.wellarix.magentographql.core.Field

/** GraphQL field selection for each order in the `items` of the orders field. */
internal class OrderDetailsSelection(private val country: Country) : (Field) -> Unit {

    override fun invoke(field: Field) {
        // Address fields come from CustomerModule and depend on the country, so both addresses
        // share one per-country shape.
        with(CustomerModule) { field.address("billing_address", country) }
        field.field("id")
        field.field("number")
        field.field("order_date")
        // The item selection also depends on the country, so it is passed through.
        field.field("items", selection = CustomerOrdersProduct(country))
        field.field("payment_methods", selection = CustomerOrdersOption)
        with(CustomerModule) { field.address("shipping_address", country) }
        field.field("shipping_method")
        field.field("status")
        field.field("total", selection = OrderTotalSelection)
        // Loyalty points are only requested for Saudi Arabia.
        if (country == Country.Sa) {
            field.field("loyalty_points", selection = LoyaltyPointsSelection)
        }
    }
}
