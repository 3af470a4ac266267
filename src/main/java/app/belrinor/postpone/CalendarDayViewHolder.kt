/*
 * Wraps one calendar day cell and holds its day text view; a cell without that view throws
 * NullPointerException on construction.
 */
package app.belrinor.postpone

import android.view.View
import android.widget.TextView
import app.config.ViewIds
import com.kizitonwose.calendarview.ui.ViewContainer as ViewWrapper

class CalendarDayViewHolder(view: View) : ViewWrapper(view) {
    val dayText: TextView = view.findViewById(ViewIds.calendarDayText)!!
}
