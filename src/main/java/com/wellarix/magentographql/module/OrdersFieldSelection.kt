package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Country
import com.wellarix.magentographql.core.Field

/** GraphQL field selection for the customer orders field. */
internal class OrdersFieldSelection(private val country: Country) : (Field) -> Unit {

    override fun invoke(field: Field) {
        // Orders sit under `items`, and the country is forwarded for per-country fields.
        field.field("items", selection = OrderDetailsSelection(country))
    }
}
