package app.checkout3

import com.wellarix.domain.models.Price
import java.util.Date

/**
 * One delivery date with an optional price and its time slots.
 */
data class DateAndSlots(
  val date: Date,
  val price: Price?,
  val timeSlots: List<TimeSlot>
)
