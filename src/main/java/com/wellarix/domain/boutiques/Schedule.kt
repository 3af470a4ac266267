package com.wellarix.domain.boutiques

/**
 * Opening hours of a boutique per weekday; a day may hold several ranges or none.
 */
data class Schedule(
    val monday: List<Hours>,
    val tuesday: List<Hours>,
    val wednesday: List<Hours>,
    val thursday: List<Hours>,
    val friday: List<Hours>,
    val saturday: List<Hours>,
    val sunday: List<Hours>
) {
    /**
     * One opening range, from and to on the same day.
     */
    data class Hours(val from: IntTime, val to: IntTime)

    /**
     * Time of day as hours and minutes.
     */
    data class IntTime(val hours: Int, val minutes: Int)
}
