/*
 * Region record; getEmptyRegion returns a placeholder with id -1 and empty strings.
 */
package com.wellarix.domain.suggestions

data class RegionSuggestion(
    val id: Int,
    val code: String,
    val name: String
) {
    companion object {
        fun getEmptyRegion(): RegionSuggestion = RegionSuggestion(-1, "", "")
    }
}
