package com.wellarix.domain.models

/**
 * Copies the GraphQL entity price's value and currency into the domain Price.
 */
fun com.wellarix.magentographql.entity.Price.toPrice(): Price {
    return Price(
        value,
        currency
    )
}
