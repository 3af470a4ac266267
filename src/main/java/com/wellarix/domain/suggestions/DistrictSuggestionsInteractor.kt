/*
 * Loads a city's districts from the gateway and narrows the emitted list to those whose name
 * contains the user's input.
 */
package com.wellarix.domain.suggestions

import io.reactivex.Single as a0_2
import com.wellarix.data.gateway.DistrictSuggestionsGateway
import com.wellarix.extension.isEnglish
import java.util.Locale

class DistrictSuggestionsInteractor(private val districtSuggestionsGateway: DistrictSuggestionsGateway) {
    fun execute(city: String = "", userInput: String = ""): a0_2<List<DistrictSuggestion>> {
        return districtSuggestionsGateway.findDistrict(city).map {
            // Blank input keeps every district. When isEnglish holds, districtEn is matched
            // case-insensitively, so "ma" matches "Mall". Otherwise districtAr is matched exactly
            // as typed.
            if (userInput.isBlank()) it
            else if (userInput.isEnglish()) it.filter { district ->
                district.districtEn.lowercase(Locale.getDefault()).contains(userInput.lowercase(Locale.getDefault()))
            }
            else it.filter { district ->
                district.districtAr.contains(userInput)
            }
        }
    }
}
