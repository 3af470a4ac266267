package app.checkout3

import java.util.Date

/**
 * The delivery date shown in the date field, with the cost text shown under it. A null date
 * means no date is chosen.
 */
open class SelectedDate(val date: Date?, val price: String?) {
    companion object {
        /** No date chosen. */
        val None = SelectedDate(null, null)
    }
}
