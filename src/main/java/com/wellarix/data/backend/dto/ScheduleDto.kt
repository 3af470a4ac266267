package com.wellarix.data.backend.dto

/**
 * Hours per weekday; each day is nullable and may hold several from/to ranges.
 */
data class ScheduleDto(
    val monday: List<HoursDto>?,
    val tuesday: List<HoursDto>?,
    val wednesday: List<HoursDto>?,
    val thursday: List<HoursDto>?,
    val friday: List<HoursDto>?,
    val saturday: List<HoursDto>?,
    val sunday: List<HoursDto>?,
) {
    /**
     * One time range; from and to stay unparsed strings.
     */
    data class HoursDto(
        val from: String,
        val to: String,
    )
}
