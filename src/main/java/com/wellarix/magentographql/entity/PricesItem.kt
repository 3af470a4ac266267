/*
 * Pairs a text label with a Price amount; both keys are required, named as the properties.
 */
package com.wellarix.magentographql.entity

import kotlinx.serialization.Serializable

@Serializable
data class PricesItem(
    val label: String,
    val amount: Price
)
