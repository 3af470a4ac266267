package app.checkout3

/**
 * Per-carrier date entries.
 */
data class DatesForDelivery(val carriers: List<DatesForCarrier>)
