/*
 * Defines a closed set of recurrence intervals, each pairing an integer identifier and a count of
 * a unit (day, week or month) with a string resource for display. The companion looks objects up
 * by identifier, toMagentoFrequency converts them to the GraphQL entity's Frequency, and
 * getNextDatesForTwoYears expands a start date into the dates that fall before the same date two
 * years later.
 */
package com.wellarix.domain.models

import com.wellarix.magentographql.entity.BelriNor.Frequency
import app.config.StringResources2
import java.util.Calendar
import java.util.Date

/**
 * The identifier equals the index that getFrequencyForIndex accepts, and frequencyOccurrence is
 * the number of units per step; for example, TwoWeek steps 2 weeks and SixMonth steps 6 months,
 * even though its identifier is 17.
 */
sealed class BelriNorFrequency(val identifier: Int, val frequencyOccurrence: Int, val unit: FrequencyUnit, val text: Int) {
    object OneDay : BelriNorFrequency(identifier = 0, frequencyOccurrence = 1, unit = FrequencyUnit.DAY, text = StringResources2.eo_frequency_one_day)
    object OneWeek : BelriNorFrequency(identifier = 1, frequencyOccurrence = 1, unit = FrequencyUnit.WEEK, text = StringResources2.eo_frequency_one_week)
    object TwoWeek : BelriNorFrequency(identifier = 2, frequencyOccurrence = 2, unit = FrequencyUnit.WEEK, text = StringResources2.eo_frequency_two_week)
    object ThreeWeek : BelriNorFrequency(identifier = 3, frequencyOccurrence = 3, unit = FrequencyUnit.WEEK, text = StringResources2.eo_frequency_three_week)
    object FourWeek : BelriNorFrequency(identifier = 4, frequencyOccurrence = 4, unit = FrequencyUnit.WEEK, text = StringResources2.eo_frequency_four_week)
    object FiveWeek : BelriNorFrequency(identifier = 5, frequencyOccurrence = 5, unit = FrequencyUnit.WEEK, text = StringResources2.eo_frequency_five_week)
    object SixWeek : BelriNorFrequency(identifier = 6, frequencyOccurrence = 6, unit = FrequencyUnit.WEEK, text = StringResources2.eo_frequency_six_week)
    object SevenWeek : BelriNorFrequency(identifier = 7, frequencyOccurrence = 7, unit = FrequencyUnit.WEEK, text = StringResources2.eo_frequency_seven_week)
    object EightWeek : BelriNorFrequency(identifier = 8, frequencyOccurrence = 8, unit = FrequencyUnit.WEEK, text = StringResources2.eo_frequency_eight_week)
    object NineWeek : BelriNorFrequency(identifier = 9, frequencyOccurrence = 9, unit = FrequencyUnit.WEEK, text = StringResources2.eo_frequency_nine_week)
    object TenWeek : BelriNorFrequency(identifier = 10, frequencyOccurrence = 10, unit = FrequencyUnit.WEEK, text = StringResources2.eo_frequency_ten_week)
    object ElevenWeek : BelriNorFrequency(identifier = 11, frequencyOccurrence = 11, unit = FrequencyUnit.WEEK, text = StringResources2.eo_frequency_eleven_week)
    object TwelveWeek : BelriNorFrequency(identifier = 12, frequencyOccurrence = 12, unit = FrequencyUnit.WEEK, text = StringResources2.eo_frequency_twelve_week)
    object OneMonth : BelriNorFrequency(identifier = 13, frequencyOccurrence = 1, unit = FrequencyUnit.MONTH, text = StringResources2.eo_frequency_one_month)
    object TwoMonth : BelriNorFrequency(identifier = 14, frequencyOccurrence = 2, unit = FrequencyUnit.MONTH, text = StringResources2.eo_frequency_two_month)
    object ThreeMonth : BelriNorFrequency(identifier = 15, frequencyOccurrence = 3, unit = FrequencyUnit.MONTH, text = StringResources2.eo_frequency_three_month)
    object FourMonth : BelriNorFrequency(identifier = 16, frequencyOccurrence = 4, unit = FrequencyUnit.MONTH, text = StringResources2.eo_frequency_four_month)
    object SixMonth : BelriNorFrequency(identifier = 17, frequencyOccurrence = 6, unit = FrequencyUnit.MONTH, text = StringResources2.eo_frequency_six_month)

    /**
     * Returns initialDate followed by each later step, stopping before initialDate plus two years.
     * For example, OneMonth from 15 January gives 24 dates, 15 January through 15 December of the
     * following year. Both calendars use the default time zone and locale.
     */
    fun getNextDatesForTwoYears(initialDate: Date): List<Date> {
        val dateList = mutableListOf<Date>()

        // Despite its name, this calendar is the moving cursor; it starts at initialDate and is
        // advanced in the loop below.
        val endDateCalendar = Calendar.getInstance()
        endDateCalendar.time = initialDate

        val twoYearsLaterCalendar = Calendar.getInstance()
        twoYearsLaterCalendar.time = initialDate
        // Calendar.add clamps the day, so a 29 February start gives a 28 February limit.
        twoYearsLaterCalendar.add(Calendar.YEAR, 2)
        val twoYearsLaterDate = twoYearsLaterCalendar.time

        val endCalendar = Calendar.getInstance()
        endCalendar.time = twoYearsLaterDate

        val addingField = when (unit) {
            FrequencyUnit.DAY -> Calendar.DAY_OF_MONTH
            // For WEEK_OF_MONTH, Calendar.add moves by whole weeks of 7 days, so ThreeWeek
            // advances 21 days per step. Month steps clamp to the month's length, and later steps
            // continue from the clamped day: 31 January, then 28 February, then 28 March.
            FrequencyUnit.WEEK -> Calendar.WEEK_OF_MONTH
            FrequencyUnit.MONTH -> Calendar.MONTH
        }

        // The strict comparison leaves the two-year boundary itself out of the list. Every object
        // has a positive frequencyOccurrence, so each pass moves the cursor forward and the loop
        // ends.
        while (endDateCalendar.timeInMillis < endCalendar.timeInMillis) {
            // getTime builds a new Date on each call, so later moves of the cursor do not change
            // dates already in the list.
            dateList.add(endDateCalendar.time)
            endDateCalendar.add(addingField, frequencyOccurrence)
        }

        return dateList
    }

    companion object {
        /**
         * Maps identifiers 0 to 17 to their objects. Any other value, including a negative one,
         * falls back to SixMonth.
         */
        fun getFrequencyForIndex(index: Int) = when (index) {
            0 -> OneDay
            1 -> OneWeek
            2 -> TwoWeek
            3 -> ThreeWeek
            4 -> FourWeek
            5 -> FiveWeek
            6 -> SixWeek
            7 -> SevenWeek
            8 -> EightWeek
            9 -> NineWeek
            10 -> TenWeek
            11 -> ElevenWeek
            12 -> TwelveWeek
            13 -> OneMonth
            14 -> TwoMonth
            15 -> ThreeMonth
            16 -> FourMonth
            17 -> SixMonth
            else -> SixMonth
        }
    }

    /**
     * Maps each object to the Frequency constant with the same name, with SixMonth as the
     * fallback.
     */
    fun toMagentoFrequency(): Frequency {
        return when (this) {
            is OneDay -> Frequency.OneDay
            is OneWeek -> Frequency.OneWeek
            is SixWeek -> Frequency.SixWeek
            is TwoWeek -> Frequency.TwoWeek
            is ThreeWeek -> Frequency.ThreeWeek
            is FourWeek -> Frequency.FourWeek
            is FiveWeek -> Frequency.FiveWeek
            is SevenWeek -> Frequency.SevenWeek
            is EightWeek -> Frequency.EightWeek
            is NineWeek -> Frequency.NineWeek
            is TenWeek -> Frequency.TenWeek
            is ElevenWeek -> Frequency.ElevenWeek
            is TwelveWeek -> Frequency.TwelveWeek
            is OneMonth -> Frequency.OneMonth
            is TwoMonth -> Frequency.TwoMonth
            is ThreeMonth -> Frequency.ThreeMonth
            is FourMonth -> Frequency.FourMonth
            is SixMonth -> Frequency.SixMonth
            else -> Frequency.SixMonth
        }
    }
}
