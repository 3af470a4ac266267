// Stand-in for CalendarView 1.x (com.kizitonwose.calendarview, not served here): the day and month models.
package com.kizitonwose.calendarview.model

import java.time.LocalDate
import java.time.YearMonth

/** Whether months snap into place one page at a time or scroll freely. */
enum class ScrollMode { CONTINUOUS, PAGED }

/** Which month a day cell belongs to, relative to the month shown. */
enum class DayOwner { PREVIOUS_MONTH, THIS_MONTH, NEXT_MONTH }

/** Which months show the days of the previous month before their first day. */
enum class InDateStyle { ALL_MONTHS, FIRST_MONTH, NONE }

/** How the last week of a month is filled with days of the next month. */
enum class OutDateStyle { END_OF_ROW, END_OF_GRID, NONE }

/** One day cell. */
data class CalendarDay(val date: LocalDate, val owner: DayOwner) {
    val day: Int get() = date.dayOfMonth
}

/** One month: its weeks, each a list of seven day cells. */
data class CalendarMonth(
    val yearMonth: YearMonth,
    val weekDays: List<List<CalendarDay>>,
    val indexInSameMonth: Int = 0,
    val numberOfSameMonth: Int = 1
) {
    val year: Int get() = yearMonth.year
    val month: Int get() = yearMonth.monthValue
}
