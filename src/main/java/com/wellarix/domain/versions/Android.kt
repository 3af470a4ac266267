/*
 * Decides whether to update by comparing a fixed built-in version with the optional must and
 * recommend versions. A null field is skipped.
 */
package com.wellarix.domain.versions

import androidx.annotation.Keep

@Keep
class Android(var must: String? = null,
              var recommend: String? = null) {

    private val parsedMust get() = must?.let { ParsedVersion.parse(it) }
    private val parsedRecommend get() = recommend?.let { ParsedVersion.parse(it) }

    val versionState: VersionsState get() {
        val version = ParsedVersion.parse("2.43.1")
        return when {
            // A must version equal to the built-in one already gives MustUpdate, because the test
            // is <=. A recommend version has to be strictly greater.
            parsedMust?.run { version <= this } == true -> VersionsState.MustUpdate
            parsedRecommend?.run { version < this } == true -> VersionsState.CanUpdate
            else -> VersionsState.NoUpdates
        }
    }
}
