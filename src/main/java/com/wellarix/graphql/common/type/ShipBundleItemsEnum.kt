package com.wellarix.graphql.common.type

import com.apollographql.apollo.api.EnumValue as j_2
import com.wellarix.graphql.*

/**
 * This enumeration defines whether bundled items must be shipped together or separately.
 */
enum class ShipBundleItemsEnum(
  override val rawValue: kotlin.String,
) : j_2 {
  TOGETHER("TOGETHER"),
  SEPARATELY("SEPARATELY"),
  /**
   * Fallback for raw values that match no other constant.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Scans values() on each call; an unmatched string returns UNKNOWN__ rather than throwing.
     */
    fun safeValueOf(rawValue: kotlin.String): ShipBundleItemsEnum {
      return values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
  }
}
