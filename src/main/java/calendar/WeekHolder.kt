/*
 * View holder for one month block that keeps its week rows and optional start and end headers, and
 * looks up month header and footer views once, using ids the adapter supplies.
 */
package calendar

import android.view.View
import android.view.ViewGroup
import container.HeaderFooterContainer
import recycler.AdapterHolder

class WeekHolder(adapter: CalendarAdapter, rootLayout: ViewGroup, val weekHolders: ArrayList<WeekRow>, val startHeader: WeekHeader?, val endHeader: WeekHeader?) :
    AdapterHolder(rootLayout) {
    /**
     * findViewById returns null when the root has no view with that id, so both lookups stay
     * nullable.
     */
    val monthHeaderView: View? = rootLayout.findViewById(adapter.headerId)
    val monthFooterView: View? = rootLayout.findViewById(adapter.footerId)

    var selectListener: HeaderFooterContainer? = null

    var quantityListener: HeaderFooterContainer? = null
}
