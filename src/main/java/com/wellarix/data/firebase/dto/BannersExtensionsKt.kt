/*
 * Parses a string shaped like 2024-01-05 09:30:00 into a Date in the default time zone, and
 * returns null when parsing throws a ParseException, as it does for 2024-01-05 alone.
 */
package com.wellarix.data.firebase.dto

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun String.toDate(): Date? {
    // A new format is built on each call because SimpleDateFormat holds mutable parse state.
    val format: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
    var date: Date? = null
    try {
        date = format.parse(this)
        return if (date == null) {
            Date(973269470000L)
        } else date
    } catch (e: ParseException) {
        date = null
    }
    return date
}
