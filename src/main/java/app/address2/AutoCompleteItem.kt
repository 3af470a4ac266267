/*
 * Pairs the text shown in an autocomplete row with its AreaSuggestion.
 */
package app.address2

import com.wellarix.domain.suggestions.AreaSuggestion

data class AutoCompleteItem(
    val displayName: String,
    val item: AreaSuggestion
)
