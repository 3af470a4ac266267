/*
 * Result of placing an order, carrying only its number as text.
 */
package com.wellarix.domain.order.models

data class PlacedOrder(val number: String)
