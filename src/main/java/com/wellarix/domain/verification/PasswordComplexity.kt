package com.wellarix.domain.verification

import java.util.Comparator
import kotlin.comparisons.compareValues

enum class PasswordComplexity(val level: Int, private val minLength: Int, private val minAdequate: Int) {
	STRONG(3, 12, 4), // password should contains 4 different classes of characters and length 12 or greater
	MEDIUM(2, 10, 4), // password should contains 4 different classes of characters and length 10 or greater
	INADEQUATE(1, 1, 1), // password should contains 1 different classes of characters and length 1 or greater
	NONE(0, 0, 0);

	fun isAccept(stringDetails: StringDetails): Boolean {
		val charDetectList = BooleanArray(4)
		if (stringDetails.symbols.isNotEmpty()) charDetectList[0] = true
		if (stringDetails.upperCaseLetters.isNotEmpty()) charDetectList[1] = true
		if (stringDetails.letters.isNotEmpty()) charDetectList[2] = true
		if (stringDetails.digits.isNotEmpty()) charDetectList[3] = true
		// The four classes are symbol, upper case, other letter and digit. For example,
		// "Abcdefgh1!" has length 10 and all four classes, so it is MEDIUM.
		return stringDetails.string.length >= minLength && charDetectList.count { it } >= minAdequate
	}
	companion object {
        fun determineComplexity(password: String) = determineComplexity(StringDetails(password))

		/**
		 * Levels are tried highest first. NONE needs nothing, so even "" matches it.
		 */
		private fun determineComplexity(password: StringDetails): PasswordComplexity = priorityArray.find {
			it.isAccept(password)
		} ?: NONE
		private val priorityArray: Array<PasswordComplexity>
		init {
			val array = values()
			// Sorted by level in descending order so that find returns the strongest accepted
			// level.
			if (array.size > 1) array.sortWith(Comparator { o1, o2 -> compareValues( o2.level, o1.level ) })
			priorityArray = array
		}
	}
}
