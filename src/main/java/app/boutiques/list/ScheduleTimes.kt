package app.boutiques.list

import com.wellarix.domain.boutiques.Schedule
import java.util.Calendar

/**
 * Whether the boutique is open at the calendar's day and time: one of that day's ranges holds it
 * (from included, to excluded).
 */
fun Schedule.isOpenInTime(calendar: Calendar): Boolean {
    val day = when (calendar.get(Calendar.DAY_OF_WEEK)) {
        Calendar.MONDAY -> monday
        Calendar.TUESDAY -> tuesday
        Calendar.WEDNESDAY -> wednesday
        Calendar.THURSDAY -> thursday
        Calendar.FRIDAY -> friday
        Calendar.SATURDAY -> saturday
        else -> sunday
    }
    val minutes = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE)
    return day.any { minutes >= it.from.hours * 60 + it.from.minutes && minutes < it.to.hours * 60 + it.to.minutes }
}
