/*
 * Splits a dotted version string into up to three nullable numeric parts and orders versions part
 * by part, major first. A missing or non-numeric part is null and sorts below any number.
 */
package com.wellarix.domain.versions

class ParsedVersion : Comparable<ParsedVersion> {

    var major: Int? = null
    var minor: Int? = null
    var maintenance: Int? = null

    private fun compareVersionPart(versionPart: Int?, otherVersionPart: Int?): Int {
        return when {
            // The sign of the difference decides the order, for example 43 - 40 = 3.
            versionPart != null && otherVersionPart != null -> versionPart - otherVersionPart
            versionPart != null -> 1
            else -> -1
        }
    }

    override operator fun compareTo(other: ParsedVersion): Int =
            when {
                // A part is compared only when all earlier parts are equal, so 2.43 against 2.5
                // compares 43 with 5 as numbers, not as text.
                major != other.major -> compareVersionPart(major, other.major)
                minor != other.minor -> compareVersionPart(minor, other.minor)
                maintenance != other.maintenance -> compareVersionPart(maintenance, other.maintenance)
                else -> 0
            }

    companion object {

        fun parse(version: String): ParsedVersion {
            val parsedVersion = ParsedVersion()
            // Everything from the first hyphen on is dropped, so "1.2.3-beta" parses as 1.2.3.
            // Split always gives at least one element, and parts after the third are ignored.
            val versionFix = version.substringBefore('-')
            val versionNumber = versionFix.split(".")
            val size = versionNumber.size
            parsedVersion.major = versionNumber[0].toIntOrNull()
            if (size > 1) {
                parsedVersion.minor = versionNumber[1].toIntOrNull()
            }
            if (size > 2) {
                parsedVersion.maintenance = versionNumber[2].toIntOrNull()
            }
            return parsedVersion
        }
    }
}
