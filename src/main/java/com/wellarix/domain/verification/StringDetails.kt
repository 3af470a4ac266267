/*
 * Splits a string into digits, upper-case letters, other letters and everything else, in original
 * order; password complexity and hint checks read these buckets.
 */
package com.wellarix.domain.verification

data class StringDetails(val string: String) {

	val digits: String
	val letters: String
	val upperCaseLetters: String
	val symbols: String

	init {
		val digits = StringBuilder()
		val letters = StringBuilder()
		val upperCaseLetters = StringBuilder()
		val symbols = StringBuilder()

		for (char in string) {
			// Upper-case is tested before isLetter, so letters holds only non-upper-case letters;
			// spaces fall into symbols.
			when {
				char.isDigit() -> digits.append(char)
				char.isUpperCase() -> upperCaseLetters.append(char)
				char.isLetter() -> letters.append(char)
				else -> symbols.append(char)
			}
		}
		this.digits = digits.toString()
		this.letters = letters.toString()
		this.upperCaseLetters = upperCaseLetters.toString()
		this.symbols = symbols.toString()
	}
}
