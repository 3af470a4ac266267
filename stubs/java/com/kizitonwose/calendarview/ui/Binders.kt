// Stand-in for CalendarView 1.x (com.kizitonwose.calendarview, not served here): the binders and view containers.
package com.kizitonwose.calendarview.ui

import android.view.View
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth

/** Holds the views of one cell, made once per cell view. */
open class ViewContainer(val view: View)

/** Makes the container of a day cell and fills it for a day. */
interface DayBinder<T : ViewContainer> {
    fun create(view: View): T
    fun bind(container: T, day: CalendarDay)
}

/** Makes the container of a month header or footer and fills it for a month. */
interface MonthHeaderFooterBinder<T : ViewContainer> {
    fun create(view: View): T
    fun bind(container: T, month: CalendarMonth)
}
