/*
 * Converts the model's Date bounds and shipment days into java.time values for the calendar view.
 * It then installs a day binder and a month header binder, and only after that calls setup, which
 * draws the months with them.
 */
package app.belrinor.postpone

import android.graphics.Typeface
import android.view.View
import app.config.R
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder
import java.text.DateFormatSymbols
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneId
import java.time.temporal.WeekFields
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Shows the months from today to the model's maxDate, with the shipment days in bold. The view
 * opens on the month containing today, the first of the range; the week start follows the device
 * locale.
 */
fun BelriNorFrequencyFragment.showShipmentDates(pm: PostponeNextShipmentPm, days: List<Date>) {
    // Both bounds become Calendar instances only so their year and month can be read; the day of
    // the month is dropped.
    val start = Calendar.getInstance().apply { time = pm.today }
    val end = Calendar.getInstance().apply { time = pm.maxDate }
    // Calendar.MONTH counts from 0 and YearMonth from 1, so MONTH 2 becomes month 3.
    val firstMonth = YearMonth.of(start.get(Calendar.YEAR), start.get(Calendar.MONTH) + 1)
    val lastMonth = YearMonth.of(end.get(Calendar.YEAR), end.get(Calendar.MONTH) + 1)
    // Each shipment Date is reduced to its local date in the device time zone, so the bold check
    // compares whole days and ignores the time; the Set also drops duplicates.
    val shipmentDays = days.map { it.toInstant().atZone(ZoneId.systemDefault()).toLocalDate() }.toSet()
    val calendarView = binding.calendarView
    calendarView.dayViewResource = R.layout.item_shipment_calendar_day
    calendarView.monthHeaderResource = R.layout.item_shipment_calendar_header
    calendarView.dayBinder = object : DayBinder<CalendarDayViewHolder> {
        override fun create(view: View) = CalendarDayViewHolder(view)
        override fun bind(container: CalendarDayViewHolder, day: CalendarDay) {
            // Days of the neighbouring months stay blank.
            container.dayText.text = if (day.owner == DayOwner.THIS_MONTH) day.day.toString() else ""
            // Both typefaces are set because day containers are reused while scrolling; without
            // NORMAL, a reused cell would stay bold.
            container.dayText.setTypeface(null, if (day.date in shipmentDays) Typeface.BOLD else Typeface.NORMAL)
        }
    }
    calendarView.monthHeaderBinder = object : MonthHeaderFooterBinder<HeaderViewHolder> {
        override fun create(view: View) = HeaderViewHolder(view)
        override fun bind(container: HeaderViewHolder, month: CalendarMonth) {
            // months is indexed from 0, so monthValue 1 reads index 0; the header is the default
            // locale's month name, a space, then the year.
            container.headerText.text =
                DateFormatSymbols.getInstance().months[month.yearMonth.monthValue - 1] + " " + month.yearMonth.year
        }
    }
    // The binders are assigned before setup, so the first months drawn already use them.
    calendarView.setup(firstMonth, lastMonth, WeekFields.of(Locale.getDefault()).firstDayOfWeek)
    calendarView.scrollToMonth(firstMonth)
}
