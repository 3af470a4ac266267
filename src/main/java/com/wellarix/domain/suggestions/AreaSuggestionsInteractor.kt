/*
 * Looks up a city's areas through the gateway. It either filters them by what the user typed or
 * returns all their names.
 */
package com.wellarix.domain.suggestions

import io.reactivex.Single
import com.wellarix.data.gateway.AreaSuggestionsGateway

class AreaSuggestionsInteractor(private val areaSuggestionsGateway: AreaSuggestionsGateway) {

    fun execute(city: String, userInput: String): Single<List<AreaSuggestion>> =
        areaSuggestionsGateway.findArea(city)
            .map { areasList ->
                if (userInput.isBlank()) {
                    emptyList()
                } else {
                    areasList.filter { it.name.contains(userInput) }
                }
            }

    /** The names of all areas of [city]. */
    fun getAreasForCity(city: String): Single<List<String>> =
        areaSuggestionsGateway.findArea(city).map { areas -> areas.map { it.name } }
}
