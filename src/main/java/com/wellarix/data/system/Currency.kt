/*
 * Holds a shared, mutable currency code used to prefix amounts and to map it to a standard code.
 */
package com.wellarix.data.system

object Currency {

    var code: String? = null

    /**
     * Example: code "KD" and "-5" give "-KD 5"; a null code returns the amount unchanged.
     */
    fun string(money: String): String =
        code?.let {
            if (money.startsWith("-")) {
                "-$it ${money.drop(1)}"
            } else {
                "$it $money"
            }
        } ?: money

    /**
     * Unlisted or null codes give an empty string.
     */
    fun currencyFormatted(): String =
        when (code) {
            "KD" -> "KWD"
            "R" -> "ZAR"
            "SR" -> "SAR"
            "MAD" -> "MAD"
            "AED" -> "AED"
            else -> ""
        }
}
