/*
 * Looks up area suggestions for a city via a GraphQL query, memoizing each result per city so
 * repeat lookups skip the network.
 */
package com.wellarix.data.gateway

import io.reactivex.Single as a0_2
import com.wellarix.data.backend.ApiService
import com.wellarix.domain.suggestions.AreaSuggestion
import com.wellarix.extension.rx
import com.wellarix.graphql.common.queries.FindAreaQuery

class AreaSuggestionsGateway(private val apiService: ApiService) {

    // Area suggestions already fetched, keyed by city
    private val areaLookups = mutableMapOf<String, List<AreaSuggestion>>()

    fun findArea(city: String): a0_2<List<AreaSuggestion>> {
        // A cached city, even one with an empty list, is answered without a query.
        if (areaLookups.contains(city)) return a0_2.just(areaLookups.getValue(city))
        return apiService.apolloClient
            .query(FindAreaQuery(city))
            .rx()
            .map {
                val areas = it.value?.areaFinder?.items?.mapNotNull { item ->
                    item?.area?.let { area -> AreaSuggestion(area) }
                }
                // A null list is not stored, so the next call for that city queries again.
                if (areas != null) areaLookups[city] = areas
                areas
            }
    }

}
