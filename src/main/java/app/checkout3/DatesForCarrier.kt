package app.checkout3

import java.util.ArrayList

/**
 * Delivery dates offered by one carrier, as an untyped list.
 */
data class DatesForCarrier(
  val carrier: String,
  val dates: ArrayList<*>
)
