package com.wellarix.data.gateway

import io.reactivex.Single as a0_2
import com.wellarix.data.system.TokenProvider
import com.wellarix.domain.customer.Language
import com.wellarix.domain.suggestions.DistrictSuggestion
import com.wellarix.domain.suggestions.RegionSuggestion
import com.wellarix.magentographql.core.Result
import com.wellarix.magentographql.core.SdkError
import com.wellarix.magentographql.entity.District
import com.wellarix.magentographql.module.AdditionalModule
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.rx2.rxSingle

class DistrictSuggestionsGateway(private val tokenProvider: TokenProvider) {

    // Districts already fetched, keyed by city
    private val districtLookups = LinkedHashMap<String, List<DistrictSuggestion>>()

    // Failed queries yield an empty list instead of an error
    private fun retrieveDistricts(city: String? = null): a0_2<List<District>> =
            i_2(
                    rxSingle(EmptyCoroutineContext) {
                        AdditionalModule.districtFinderQuery(city, tokenProvider.tokenRelay.value())
                    },
                    { it: Result<List<SdkError>, List<District>> ->
                        when (it) {
                            is Result.Success -> it.value
                            is Result.Failure -> listOf()
                        }
                    },
                    1
            )

    /**
     * Keys are the exact city string, so spellings that differ only in case are fetched and stored
     * separately.
     */
    fun findDistrict(city: String): a0_2<List<DistrictSuggestion>> {
        // Entries stay until clear(), so each distinct city string is fetched at most once per
        // store.
        if (districtLookups.containsKey(city)) {
            return a0_2.just(districtLookups.getValue(city))
        } else {
            return i_2(
                    retrieveDistricts(city),
                    { it: List<District> ->
                        val districtList = it.map { district ->
                            DistrictSuggestion(district.districtEn, district.districtAr,
                                    RegionSuggestion(
                                            district.stateId ?: -1,
                                            district.stateCode.orEmpty(),
                                            (if (Language.sharedOrDefault == Language.AR) district.stateAr else district.stateEn).orEmpty()
                                    )
                            )
                        }
                        // An empty list (a failed query gives one) is not stored, so the city is
                        // queried again on its next call. Region names are stored in
                        // the language active at fetch time.
                        if (districtList.isNotEmpty()) districtLookups[city] = districtList
                        districtList
                    },
                    1
            )
        }
    }

    fun clear() = districtLookups.clear()
}
