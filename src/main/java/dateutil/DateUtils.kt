package dateutil

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Date helpers of the easy order rows.
 */
object DateUtils {
    /** "MMM dd, yyyy", as the first commit formats every other Easy Order date; a null date gives an empty text. */
    fun formatDate(date: Date?): String = date?.let { SimpleDateFormat("MMM dd, yyyy").format(it) } ?: ""

    /** The details screen's date text: the same as formatDate. */
    fun format(date: Date?): String = formatDate(date)

    /** A calendar set to the date. */
    fun toCalendar(date: Date): Calendar = Calendar.getInstance().apply { time = date }

    /** The same day at midnight, so that dates compare by day only. */
    fun normalizeDate(date: Date): Date = Calendar.getInstance().apply {
        time = date
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.time
}
