/*
 * Inclusive range checks for 1..5 and 1..12, where zero and negative numbers fail.
 */
package com.wellarix.extension

fun Int.isInFiveRange() = (this > 0) and (this <= 5)

fun Int.isInTwelveRange() = (this > 0) and (this <= 12)
