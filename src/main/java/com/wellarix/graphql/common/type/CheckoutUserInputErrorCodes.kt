/*
 * Enumerates checkout input error codes as EnumValue constants whose rawValue equals the constant
 * name. UNKNOWN__ stands in for any string the server sends that matches none of them.
 */
package com.wellarix.graphql.common.type

import com.apollographql.apollo.api.EnumValue as j_2
import com.wellarix.graphql.*

enum class CheckoutUserInputErrorCodes(
  override val rawValue: kotlin.String,
) : j_2 {
  REORDER_NOT_AVAILABLE("REORDER_NOT_AVAILABLE"),
  PRODUCT_NOT_FOUND("PRODUCT_NOT_FOUND"),
  NOT_SALABLE("NOT_SALABLE"),
  INSUFFICIENT_STOCK("INSUFFICIENT_STOCK"),
  UNDEFINED("UNDEFINED"),
  /**
   * Fallback for raw values that match no other constant.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun safeValueOf(rawValue: kotlin.String): CheckoutUserInputErrorCodes {
      // Compares rawValue exactly against each constant, so "not_salable" yields UNKNOWN__ instead
      // of throwing as valueOf would.
      return values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
  }
}
