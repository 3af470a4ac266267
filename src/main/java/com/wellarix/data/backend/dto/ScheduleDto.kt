/*
 * Holds weekly opening hours as "H:M" strings for each day. It converts them into a domain
 * Schedule with integer hour and minute pairs.
 */
package com.wellarix.data.backend.dto

import com.wellarix.domain.boutiques.Schedule

data class ScheduleDto(
    val monday: List<HoursDto>?,
    val tuesday: List<HoursDto>?,
    val wednesday: List<HoursDto>?,
    val thursday: List<HoursDto>?,
    val friday: List<HoursDto>?,
    val saturday: List<HoursDto>?,
    val sunday: List<HoursDto>?,
) {
    data class HoursDto(
        val from: String,
        val to: String,
    )
}

/**
 * "09:30" splits into [9, 30] and gives IntTime(9, 30), and any parts after the second are
 * ignored. A string with no colon or with non-digit parts throws.
 */
fun String.toIntTime(): Schedule.IntTime = split(":").map { it.toInt() }.let { Schedule.IntTime(it[0], it[1]) }
private fun List<ScheduleDto.HoursDto>.toHours() = map { Schedule.Hours(it.from.toIntTime(), it.to.toIntTime()) }

/**
 * A null day becomes an empty list instead of null.
 */
fun ScheduleDto.toSchedule() = Schedule(
    monday = monday?.toHours() ?: emptyList(),
    tuesday = tuesday?.toHours() ?: emptyList(),
    wednesday = wednesday?.toHours() ?: emptyList(),
    thursday = thursday?.toHours() ?: emptyList(),
    friday = friday?.toHours() ?: emptyList(),
    saturday = saturday?.toHours() ?: emptyList(),
    sunday = sunday?.toHours() ?: emptyList()
)
