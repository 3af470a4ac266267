/*
 * Holds a calendar header's TextView, looked up by id when the container is built.
 */
package app.belrinor.postpone

import android.view.View
import android.widget.TextView
import app.config.ViewIds

class HeaderViewHolder(view: View) : com.kizitonwose.calendarview.ui.ViewContainer(view) {
    val headerText: TextView = view.findViewById(ViewIds.headerTextView)!!
}
