/*
 * Looks up a country's regions through the Apollo client and keeps the mapped suggestions in an
 * in-memory map keyed by Country. findRegion answers from the map when it can; otherwise it runs
 * RegionByCountryQuery and stores any non-null result, including an empty list. clear() empties
 * the map.
 */
package com.wellarix.data.gateway

import io.reactivex.Single as a0_2
import com.wellarix.data.backend.ApiService
import com.wellarix.domain.customer.Country
import com.wellarix.domain.suggestions.RegionSuggestion
import com.wellarix.extension.ApolloValue
import com.wellarix.extension.rx
import com.wellarix.graphql.common.queries.RegionByCountryQuery

class RegionSuggestionsGateway(private val apiService: ApiService) {
    /**
     * Per-country cache until clear() (a change of store). A cached country never triggers another
     * query.
     */
    private val regionLookups = mutableMapOf<Country, List<RegionSuggestion>>()
    fun findRegion(country: Country): a0_2<List<RegionSuggestion>> {
        return if (regionLookups.containsKey(country)) a0_2.just(regionLookups.getValue(country))
        else i_2(apiService.apolloClient
            .query(RegionByCountryQuery(country.countryCodeDTO))
            .rx(), { apolloValue: ApolloValue<RegionByCountryQuery.Data> ->
                apolloValue.value?.country?.available_regions?.mapNotNull {
                    // Null entries and entries without an id are dropped, and a missing code or
                    // name becomes an empty string. For example, [{id 5, code null, name Cape},
                    // null] yields one suggestion (5, "", Cape).
                    val id = it?.id
                    if (it != null && id != null) RegionSuggestion(id, it.code
                            ?: "", it.name ?: "") else null
                }.apply {
                    // Only add to map if something was found
                    if (this != null) regionLookups[country] = this
                }
            }, 1)
    }

    fun clear() = regionLookups.clear()
}
