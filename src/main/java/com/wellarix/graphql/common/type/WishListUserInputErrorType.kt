package com.wellarix.graphql.common.type

import com.apollographql.apollo.api.EnumValue as RawValueEnum
import com.wellarix.graphql.*

/**
 * Possible type of wishlist User Input error
 */
enum class WishListUserInputErrorType(
  override val rawValue: String
) : RawValueEnum {
  /**
   * Could not find a product with the specified SKU
   */
  PRODUCT_NOT_FOUND("PRODUCT_NOT_FOUND"),
  /**
   * The wishlist user input error's type is not defined
   */
  UNDEFINED("UNDEFINED"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__")
  ;

  companion object {
    /**
     * Matches the raw string exactly, case included; any value that matches no constant returns
     * UNKNOWN__ instead of throwing.
     */
    fun safeValueOf(rawValue: String): WishListUserInputErrorType {
      for (e in values()) {
        if (e.rawValue == rawValue) return e
      }
      return UNKNOWN__
    }
  }
}
