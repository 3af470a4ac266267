/*
 * Enumerates the price types as EnumValue constants, with UNKNOWN__ as the fallback.
 */
package com.wellarix.graphql.common.type

import com.apollographql.apollo.api.EnumValue as j_2
import com.wellarix.graphql.*

enum class PriceTypeEnum(
  override val rawValue: kotlin.String,
) : j_2 {
  FIXED("FIXED"),
  PERCENT("PERCENT"),
  DYNAMIC("DYNAMIC"),
  /**
   * Fallback for raw values that match no other constant.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun safeValueOf(rawValue: kotlin.String): PriceTypeEnum {
      // An unmatched string such as "fixed" returns UNKNOWN__ instead of throwing.
      return values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
  }
}
