package com.wellarix.domain.suggestions

import io.reactivex.Single as a0_2
import com.wellarix.data.gateway.RegionSuggestionsGateway
import com.wellarix.domain.customer.Country
import java.util.Locale

class RegionSuggestionsInteractor(private val regionSuggestionsGateway: RegionSuggestionsGateway) {
    fun execute(country: Country = Country.sharedOrDefault, userInput: String = ""): a0_2<List<RegionSuggestion>> {
        // Region suggestions are only offered for these countries
        if (listOf(Country.SOUTH_AFRICA, Country.SAUDI_ARABIA).contains(country)) {
            // The gateway is queried with the country argument, which the check above also
            // reads.
            return regionSuggestionsGateway.findRegion(country).map {
                // Blank input keeps every region; otherwise the name is matched case-insensitively
                // by substring.
                if (userInput.isBlank()) it
                else it.filter { region ->
                    region.name.lowercase(Locale.getDefault()).contains(userInput.lowercase(Locale.getDefault()))
                }
            }
        }

        // Other countries get an empty list without the gateway being called.
        return a0_2.just(emptyList())
    }
}
