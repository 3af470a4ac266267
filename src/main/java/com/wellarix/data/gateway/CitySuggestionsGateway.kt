/*
 * Fetches city suggestions by running AdditionalModule.citiesQuery in a coroutine through rxSingle
 * and mapping its Result to a list. A success with a null value and any Failure both emit an empty
 * list, so a Failure result never reaches subscribers as an error.
 */
package com.wellarix.data.gateway

import io.reactivex.Single
import com.wellarix.magentographql.core.Result
import com.wellarix.magentographql.entity.City
import com.wellarix.magentographql.module.AdditionalModule
import java.util.Objects
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.rx2.rxSingle

class CitySuggestionsGateway {

    private fun retrieveCities(): Single<List<City>> {
        return rxSingle(EmptyCoroutineContext) {
            AdditionalModule.citiesQuery()
        }.map { result ->
            when (result) {
                is Result.Success -> result.value ?: emptyList()
                is Result.Failure -> {
                    // A failed query yields an empty list
                    Objects.toString(result.error)
                    emptyList()
                }
            }
        }
    }

    fun getCities(): Single<List<City>> {
        return retrieveCities()
    }
}
