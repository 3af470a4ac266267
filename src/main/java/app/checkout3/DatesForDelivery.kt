package app.checkout3

/**
 * Per-carrier date entries, held as an untyped list.
 */
data class DatesForDelivery(val carriers: List<*>)
