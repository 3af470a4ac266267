/*
 * Maps GraphQL delivery dates into domain models, parsing day strings as UTC and turning extra
 * charges into domain prices.
 */
@file:JvmName("DeliveryDatesKt")

package com.wellarix.domain.models

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

fun com.wellarix.magentographql.entity.DeliveryDates.toDao(): com.wellarix.domain.models.DeliveryDates {
    return com.wellarix.domain.models.DeliveryDates(
        method = this.method,
        dayLimits = this.dayLimits.map { it.toDao() }
    )
}

fun com.wellarix.magentographql.entity.DeliveryDateLimit.toDao(): com.wellarix.domain.models.DeliveryDateLimit {
    // A null date string or one that fails to parse both end as the current time.
    val date = this.date?.let {
        val formatter = SimpleDateFormat("yyyy-MM-dd")
        try {
            // The zone is set to UTC so a day string parses to midnight UTC, not midnight in the
            // device's zone.
            formatter.timeZone = TimeZone.getTimeZone("UTC")
            formatter.parse(it)
        } catch (e: ParseException) {
            null
        }
    } ?: Date()

    return com.wellarix.domain.models.DeliveryDateLimit(
        date = date,
        price = this.extraCharge?.let {
            // A day's surcharge is optional, so a missing one gives a null price.
            com.wellarix.domain.models.Price(it.amount.toDouble(), it.currencySymbol)
        },
        timeLimits = this.timeLimits.map { it.toDao() }
    )
}

/**
 * Unlike a day limit, a time slot always gets a price.
 */
fun com.wellarix.magentographql.entity.DeliveryTimeLimit.toDao(): com.wellarix.domain.models.DeliveryTimeLimit {
    return com.wellarix.domain.models.DeliveryTimeLimit(
        from = this.from,
        to = this.to,
        price = com.wellarix.domain.models.Price(
            this.extraCharge.amount.toDouble(),
            this.extraCharge.currencySymbol
        )
    )
}
