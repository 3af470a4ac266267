/*
 * Fetches the telephone-prefix attribute metadata for customer addresses and turns it into a map
 * from each option's value to its label; if two options share a value, associate keeps the later
 * label.
 */
package com.wellarix.domain.customer.interactors

import io.reactivex.Single
import com.wellarix.data.gateway.CustomAttributeMetadataGateway

class PhonePrefixesInteractor internal constructor(private val customAttributeMetadataGateway: CustomAttributeMetadataGateway) {

    companion object {
        private const val ENTITY_TYPE = "customer_address"
        private const val ATTRIBUTE_CODE = "telephone_prefix"
    }

    fun execute(): Single<Map<String, String>> =
        customAttributeMetadataGateway.retrieveAttributes(ATTRIBUTE_CODE, ENTITY_TYPE)
            .map { attributes -> attributes.associate { it.value to it.label } }
}
