package com.wellarix.graphql.common.type

import com.apollographql.apollo.api.EnumValue as j_2
import com.wellarix.graphql.*

/**
 * This enumeration indicates whether a product is in stock or out of stock.
 */
enum class ProductStockStatus(
  override val rawValue: kotlin.String,
) : j_2 {
  IN_STOCK("IN_STOCK"),
  OUT_OF_STOCK("OUT_OF_STOCK"),
  /**
   * Fallback for raw values that match no other constant.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * A string matching no constant returns UNKNOWN__, so callers must handle it beside IN_STOCK
     * and OUT_OF_STOCK.
     */
    fun safeValueOf(rawValue: kotlin.String): ProductStockStatus {
      return values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
  }
}
