/*
 * Fixed phone prefix choices, with "050" as the default entry.
 */
package com.wellarix.domain.suggestions

object PhonePrefix {
    fun values(): List<String> =
        listOf("02", "03", "04", "05", "06", "07", "09", "050", "052", "054", "055", "056", "058")
    const val default = "050"
}
