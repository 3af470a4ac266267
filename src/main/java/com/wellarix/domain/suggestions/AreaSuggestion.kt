/*
 * Wraps the name of one area offered as a suggestion.
 */
package com.wellarix.domain.suggestions

data class AreaSuggestion(val name: String)
