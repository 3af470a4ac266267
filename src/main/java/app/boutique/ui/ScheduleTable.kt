package app.boutique.ui

/**
 * Opening hours of a boutique, one line of text a weekday.
 */
data class ScheduleTable(
    val monday: String,
    val tuesday: String,
    val wednesday: String,
    val thursday: String,
    val friday: String,
    val saturday: String,
    val sunday: String
)
