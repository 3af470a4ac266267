package com.wellarix.graphql.common.type

import com.apollographql.apollo.api.EnumValue as j_2
import com.wellarix.graphql.*

/**
 * This enumeration indicates whether to show price ranges or the minimum price as "As low as".
 */
enum class PriceViewEnum(
  override val rawValue: kotlin.String,
) : j_2 {
  PRICE_RANGE("PRICE_RANGE"),
  AS_LOW_AS("AS_LOW_AS"),
  /**
   * Fallback for raw values that match no other constant.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Exact, case-sensitive match on rawValue; any other string yields UNKNOWN__ rather than an
     * exception.
     */
    fun safeValueOf(rawValue: kotlin.String): PriceViewEnum {
      return values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
  }
}
