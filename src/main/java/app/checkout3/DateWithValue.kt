/*
 * A selected date with an optional cost string, both passed on to SelectedDate.
 */
package app.checkout3

import java.util.Date

data class DateWithValue(val nonNullDate: Date, val cost: String?) : SelectedDate(nonNullDate, cost)
