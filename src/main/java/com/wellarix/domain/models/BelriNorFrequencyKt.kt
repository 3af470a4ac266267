/*
 * Maps each GraphQL Frequency constant to the BelriNorFrequency object with the same name, the
 * reverse of toMagentoFrequency.
 */
package com.wellarix.domain.models

import com.wellarix.magentographql.entity.BelriNor.Frequency

/**
 * The when expression has no else branch, so it has to cover every Frequency constant; adding a
 * constant to Frequency without a matching branch here stops compilation.
 */
fun Frequency.toBelriNorFrequency(): BelriNorFrequency {
    return when (this) {
        Frequency.OneDay -> BelriNorFrequency.OneDay
        Frequency.OneWeek -> BelriNorFrequency.OneWeek
        Frequency.TwoWeek -> BelriNorFrequency.TwoWeek
        Frequency.ThreeWeek -> BelriNorFrequency.ThreeWeek
        Frequency.FourWeek -> BelriNorFrequency.FourWeek
        Frequency.FiveWeek -> BelriNorFrequency.FiveWeek
        Frequency.SixWeek -> BelriNorFrequency.SixWeek
        Frequency.SevenWeek -> BelriNorFrequency.SevenWeek
        Frequency.EightWeek -> BelriNorFrequency.EightWeek
        Frequency.NineWeek -> BelriNorFrequency.NineWeek
        Frequency.TenWeek -> BelriNorFrequency.TenWeek
        Frequency.ElevenWeek -> BelriNorFrequency.ElevenWeek
        Frequency.TwelveWeek -> BelriNorFrequency.TwelveWeek
        Frequency.OneMonth -> BelriNorFrequency.OneMonth
        Frequency.TwoMonth -> BelriNorFrequency.TwoMonth
        Frequency.ThreeMonth -> BelriNorFrequency.ThreeMonth
        Frequency.FourMonth -> BelriNorFrequency.FourMonth
        Frequency.SixMonth -> BelriNorFrequency.SixMonth
    }
}
