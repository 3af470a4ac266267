package app.checkout3

import com.wellarix.domain.models.Price
import java.util.ArrayList
import java.util.Date

/**
 * One delivery date with an optional price and an untyped list of time slots.
 */
data class DateAndSlots(
  val date: Date,
  val price: Price?,
  val timeSlots: ArrayList<*>
)
