/*
 * Groups one week's day holders, which may be null; the layout stays null until assigned.
 */
package calendar

import android.widget.LinearLayout

class WeekRow(val dayHolders: ArrayList<DayHolder?>) {
    var weekLayout: LinearLayout? = null
}
