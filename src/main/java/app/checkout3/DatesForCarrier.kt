package app.checkout3


/**
 * Delivery dates offered by one carrier.
 */
data class DatesForCarrier(
  val carrier: String,
  val dates: List<DateAndSlots>
)
