/*
 * Fetches value and label pairs for a custom attribute through an Apollo query. It caches them in
 * memory per attribute code and entity type until clear is called.
 */
package com.wellarix.data.gateway

import io.reactivex.Single
import com.wellarix.data.backend.ApiService
import com.wellarix.extension.rx
import com.wellarix.graphql.common.queries.CustomAttributeMetadataQuery
import com.wellarix.graphql.common.type.AttributeInput
import com.apollographql.apollo.api.Input

internal class CustomAttributeMetadataGateway(
        private val apiService: ApiService
) {
    /**
     * Keyed by the pair of attributeCode and entityType. Only non-null lists are stored, and the
     * cache hit below relies on that.
     */
    private val retrievedAttributes = mutableMapOf<Pair<String, String>, List<Attribute>?>()

    fun clear() {
        retrievedAttributes.clear()
    }

    fun retrieveAttributes(attributeCode: String, entityType: String): Single<List<Attribute>> {
        if(retrievedAttributes.containsKey(attributeCode to entityType)) return Single.just(retrievedAttributes[attributeCode to entityType]!!)
        return apiService.apolloClient
                .query(CustomAttributeMetadataQuery(listOf(AttributeInput(
                        attributeCode?.let { Input.optional(it) } ?: Input.absent(),
                        entityType?.let { Input.optional(it) } ?: Input.absent()))))
                .rx().map {
                            // Only the first item's options are used. An option lacking a value or
                            // a label is dropped, so three options with one null label give two
                            // Attributes.
                            val attributes = it.value?.customAttributeMetadata?.items?.firstOrNull()?.attribute_options?.map {
                                if (it?.value != null &&
                                    it.label != null
                                ) {
                                    Attribute(it.value, it.label)
                                } else null
                            }?.filterNotNull()

                            // A null result is not cached and maps to an empty list, so the next
                            // call for that key queries again.
                            if (attributes != null && !retrievedAttributes.containsKey(attributeCode to entityType)) {
                                retrievedAttributes[attributeCode to entityType] = attributes
                            }
                            attributes ?: emptyList()
                        } as Single<List<Attribute>>
    }

}
