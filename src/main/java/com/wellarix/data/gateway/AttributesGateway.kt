/*
 * Loads the catalog's custom attribute metadata as a map keyed by string, choosing a
 * country-specific GraphQL query, and keeps the result in a StorageRelay so later calls return it
 * without a request until clear() empties it.
 */
package com.wellarix.data.gateway

import io.reactivex.Single as a0_2
import com.wellarix.data.StorageRelay
import com.wellarix.data.backend.ApiService
import com.wellarix.data.backend.dto.mapAnyToAttributes
import com.wellarix.domain.catalog.Attribute
import com.wellarix.domain.customer.Country
import com.wellarix.extension.rx
import com.wellarix.graphql.common.queries.GetAttributesQuery
import com.wellarix.graphql.za.queries.GetattributesQuery
import com.wellarix.graphql.ma.queries.GetattributesQuery as MAGetattributesQuery

class AttributesGateway(private val apiService: ApiService) {

    private val attributesRelay = StorageRelay<Map<String, Attribute>>()

    fun clear() {
        attributesRelay.clear()
    }

    fun loadAttributes(): a0_2<Map<String, Attribute>> {
        // When the relay holds a value, it is wrapped in a Single that emits at once.
        return if (attributesRelay.hasValue()) {
            a0_2.just(attributesRelay.value())
        } else {
            // Country.sharedOrDefault picks the query: SOUTH_AFRICA and MOROCCO each have their
            // own query class, and every other country uses the common GetAttributesQuery.
            when(Country.sharedOrDefault) {
                Country.SOUTH_AFRICA -> {
                    return apiService.apolloClient
                        .query(GetattributesQuery())
                        .rx()
                        .map {
                            // Missing data at any level becomes an empty map, which is still
                            // passed to the relay, so the value stored is never null.
                            val attributes = it.value?.customAttributeMetadata?.items?.mapAnyToAttributes() ?: emptyMap()
                            attributesRelay.update(attributes)
                            attributes
                        }
                }
                Country.MOROCCO -> {
                    return apiService.apolloClient
                        .query(MAGetattributesQuery())
                        .rx()
                        .map {
                            val attributes = it.value?.customAttributeMetadata?.items?.mapAnyToAttributes() ?: emptyMap()
                            attributesRelay.update(attributes)
                            attributes
                        }
                }
                else -> {
                    return apiService.apolloClient
                        .query(GetAttributesQuery())
                        .rx()
                        .map {
                            // Same mapping and storing as the other branches; only the query
                            // differs.
                            val attributes = it.value?.customAttributeMetadata?.items?.mapAnyToAttributes() ?: emptyMap()
                            attributesRelay.update(attributes)
                            attributes
                        }
                }
            }
        }
    }

}
