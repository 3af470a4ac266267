/*
 * Fetches all cities from the gateway, keeps those whose value contains the given name, and sorts
 * them by value.
 */
package com.wellarix.domain.suggestions

import io.reactivex.Single
import com.wellarix.data.gateway.CitySuggestionsGateway
import com.wellarix.magentographql.entity.City

class CitySuggestionsInteractor(private val citySuggestionsGateway: CitySuggestionsGateway) {

    fun execute(name: String = ""): Single<List<City>> = citySuggestionsGateway.getCities()
        .map { cityList ->
            cityList.filter { it.value.contains(name) }
                .sortedBy { it.value }
        }
}
