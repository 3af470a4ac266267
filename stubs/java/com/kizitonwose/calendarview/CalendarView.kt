// Stand-in for CalendarView 1.x (com.kizitonwose.calendarview, not served here): the month-paged calendar view.
package com.kizitonwose.calendarview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.model.InDateStyle
import com.kizitonwose.calendarview.model.OutDateStyle
import com.kizitonwose.calendarview.model.ScrollMode
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder
import com.kizitonwose.calendarview.ui.ViewContainer
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth

/**
 * Shows the months from startMonth to endMonth (one below the other unless [orientation] is
 * HORIZONTAL; [scrollMode] PAGED snaps to one month at a time), in weeks of seven day cells
 * starting on firstDayOfWeek. Day cells are inflated from [dayViewResource] and filled by
 * [dayBinder]; a header from [monthHeaderResource] is filled by [monthHeaderBinder]. The layout
 * attributes cv_dayViewResource, cv_monthHeaderResource, cv_monthFooterResource, cv_orientation
 * (horizontal 0, vertical 1) and cv_scrollMode (continuous 0, paged 1) set them.
 */
open class CalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    var dayViewResource: Int = 0
        set(value) { field = value; refresh() }
    var monthHeaderResource: Int = 0
        set(value) { field = value; refresh() }
    var monthFooterResource: Int = 0
        set(value) { field = value; refresh() }

    var dayBinder: DayBinder<*>? = null
        set(value) { field = value; refresh() }
    var monthHeaderBinder: MonthHeaderFooterBinder<*>? = null
        set(value) { field = value; refresh() }
    var monthFooterBinder: MonthHeaderFooterBinder<*>? = null
        set(value) { field = value; refresh() }

    var inDateStyle: InDateStyle = InDateStyle.ALL_MONTHS
        set(value) { field = value; rebuild() }
    var outDateStyle: OutDateStyle = OutDateStyle.END_OF_ROW
        set(value) { field = value; rebuild() }

    var orientation: Int = VERTICAL
        set(value) { field = value; (layoutManager as LinearLayoutManager?)?.orientation = value }

    var scrollMode: ScrollMode = ScrollMode.CONTINUOUS
        set(value) {
            field = value
            snapHelper.attachToRecyclerView(if (value == ScrollMode.PAGED) this else null)
        }

    private val snapHelper = PagerSnapHelper()

    /** Called with the month that becomes the visible one after a scroll. */
    var monthScrollListener: ((CalendarMonth) -> Unit)? = null

    private var startMonth: YearMonth? = null
    private var endMonth: YearMonth? = null
    private var firstDayOfWeek: DayOfWeek = DayOfWeek.MONDAY
    private var months: List<CalendarMonth> = emptyList()
    private var lastReportedMonth: CalendarMonth? = null

    init {
        var orientationAttr = VERTICAL
        var scrollModeAttr = 0
        if (attrs != null) {
            for (i in 0 until attrs.attributeCount) {
                when (attrs.getAttributeName(i)) {
                    "cv_dayViewResource" -> dayViewResource = attrs.getAttributeResourceValue(i, 0)
                    "cv_monthHeaderResource" -> monthHeaderResource = attrs.getAttributeResourceValue(i, 0)
                    "cv_monthFooterResource" -> monthFooterResource = attrs.getAttributeResourceValue(i, 0)
                    "cv_orientation" -> orientationAttr = attrs.getAttributeIntValue(i, VERTICAL)
                    "cv_scrollMode" -> scrollModeAttr = attrs.getAttributeIntValue(i, 0)
                }
            }
        }
        layoutManager = LinearLayoutManager(context, orientationAttr, false)
        orientation = orientationAttr
        scrollMode = if (scrollModeAttr == 1) ScrollMode.PAGED else ScrollMode.CONTINUOUS
        adapter = MonthAdapter()
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == SCROLL_STATE_IDLE) reportVisibleMonth()
            }
        })
    }

    /** Sets the range of months and the first day of the week. */
    fun setup(startMonth: YearMonth, endMonth: YearMonth, firstDayOfWeek: DayOfWeek) {
        require(!endMonth.isBefore(startMonth)) { "endMonth is before startMonth" }
        this.startMonth = startMonth
        this.endMonth = endMonth
        this.firstDayOfWeek = firstDayOfWeek
        rebuild()
    }

    /** Moves to the page of [month]; a month out of range is ignored. */
    fun scrollToMonth(month: YearMonth) {
        val index = months.indexOfFirst { it.yearMonth == month }
        if (index >= 0) {
            (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(index, 0)
            post { reportVisibleMonth() }
        }
    }

    fun smoothScrollToMonth(month: YearMonth) {
        val index = months.indexOfFirst { it.yearMonth == month }
        if (index >= 0) smoothScrollToPosition(index)
    }

    /** The month of the first visible page, or null. */
    fun findFirstVisibleMonth(): CalendarMonth? =
        months.getOrNull((layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())

    /** Binds again the cells of [date]. */
    fun notifyDateChanged(date: LocalDate) {
        months.forEachIndexed { index, month ->
            if (month.weekDays.any { week -> week.any { it.date == date } }) adapter?.notifyItemChanged(index)
        }
    }

    fun notifyDayChanged(day: CalendarDay) = notifyDateChanged(day.date)

    fun notifyMonthChanged(month: YearMonth) {
        val index = months.indexOfFirst { it.yearMonth == month }
        if (index >= 0) adapter?.notifyItemChanged(index)
    }

    fun notifyCalendarChanged() = refresh()

    private fun reportVisibleMonth() {
        val month = findFirstVisibleMonth() ?: return
        if (month != lastReportedMonth) {
            lastReportedMonth = month
            monthScrollListener?.invoke(month)
        }
    }

    private fun rebuild() {
        val start = startMonth ?: return
        val end = endMonth ?: return
        val result = ArrayList<CalendarMonth>()
        var month = start
        while (!month.isAfter(end)) {
            result.add(buildMonth(month, month == start))
            month = month.plusMonths(1)
        }
        months = result
        refresh()
    }

    private fun buildMonth(yearMonth: YearMonth, first: Boolean): CalendarMonth {
        val firstDay = yearMonth.atDay(1)
        val leading = (firstDay.dayOfWeek.value - firstDayOfWeek.value + 7) % 7
        val days = ArrayList<CalendarDay>()
        val showIn = inDateStyle == InDateStyle.ALL_MONTHS || (inDateStyle == InDateStyle.FIRST_MONTH && first)
        for (i in leading downTo 1) {
            val date = firstDay.minusDays(i.toLong())
            days.add(CalendarDay(date, DayOwner.PREVIOUS_MONTH))
        }
        for (d in 1..yearMonth.lengthOfMonth()) days.add(CalendarDay(yearMonth.atDay(d), DayOwner.THIS_MONTH))
        var next = yearMonth.atEndOfMonth().plusDays(1)
        if (outDateStyle != OutDateStyle.NONE) {
            val target = if (outDateStyle == OutDateStyle.END_OF_GRID) 42 else ((days.size + 6) / 7) * 7
            while (days.size < target) {
                days.add(CalendarDay(next, DayOwner.NEXT_MONTH))
                next = next.plusDays(1)
            }
        }
        val weeks = days.chunked(7).map { week ->
            if (showIn) week else week.filter { it.owner != DayOwner.PREVIOUS_MONTH }
        }.filter { it.isNotEmpty() }
        return CalendarMonth(yearMonth, weeks)
    }

    private fun refresh() {
        @Suppress("NotifyDataSetChanged")
        adapter?.notifyDataSetChanged()
    }

    private inner class MonthHolder(val root: LinearLayout) : ViewHolder(root)

    private inner class MonthAdapter : Adapter<MonthHolder>() {

        override fun getItemCount(): Int = months.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthHolder {
            val root = LinearLayout(parent.context)
            root.orientation = LinearLayout.VERTICAL
            root.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            return MonthHolder(root)
        }

        @Suppress("UNCHECKED_CAST")
        override fun onBindViewHolder(holder: MonthHolder, position: Int) {
            val month = months[position]
            val root = holder.root
            root.removeAllViews()
            val inflater = LayoutInflater.from(root.context)
            if (monthHeaderResource != 0) {
                val header = inflater.inflate(monthHeaderResource, root, false)
                root.addView(header)
                (monthHeaderBinder as MonthHeaderFooterBinder<ViewContainer>?)?.let { it.bind(it.create(header), month) }
            }
            for (week in month.weekDays) {
                val row = LinearLayout(root.context)
                row.orientation = LinearLayout.HORIZONTAL
                for (day in week) {
                    // Each bind inflates new cells and calls create again for each one, while the
                    // library keeps each day view and its container across binds. When
                    // dayViewResource is 0 this stub puts in a plain empty View, unlike the
                    // library, which throws when cv_dayViewResource is not set.
                    val cell: View = if (dayViewResource != 0) inflater.inflate(dayViewResource, row, false) else View(root.context)
                    // Cells share the row width evenly and wrap their content in height, unlike
                    // the library, whose default day size is a square one seventh of the calendar
                    // width.
                    row.addView(cell, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
                    (dayBinder as DayBinder<ViewContainer>?)?.let { it.bind(it.create(cell), day) }
                }
                root.addView(row, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            }
            if (monthFooterResource != 0) {
                val footer = inflater.inflate(monthFooterResource, root, false)
                root.addView(footer)
                (monthFooterBinder as MonthHeaderFooterBinder<ViewContainer>?)?.let { it.bind(it.create(footer), month) }
            }
        }
    }
}
