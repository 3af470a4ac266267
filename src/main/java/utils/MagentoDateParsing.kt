package utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Reads a date the shop backend wrote, for example "2024-03-01 14:05:00"; null text or text in
 * another form gives null.
 */
fun String?.toDate(): Date? = this?.let {
    try {
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(it)
    } catch (e: ParseException) {
        null
    }
}
