/*
 * Pairs a special price value with optional start and end dates.
 */
package com.wellarix.domain.catalog.price

import java.util.Date

data class SpecialPrice(
    val value: Float,
    val fromDate: Date?,
    val toDate: Date?
)
