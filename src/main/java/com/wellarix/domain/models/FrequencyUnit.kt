/*
 * Three calendar units, day, week and month, as enum constants.
 */
package com.wellarix.domain.models

enum class FrequencyUnit {
    DAY,
    WEEK,
    MONTH
}
