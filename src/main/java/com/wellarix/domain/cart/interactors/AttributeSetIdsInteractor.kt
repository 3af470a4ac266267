/*
 * Returns the catalog attribute-set ids by delegating to the gateway's subcategory-id loader, with
 * no caching or transformation.
 */
package com.wellarix.domain.cart.interactors

import io.reactivex.Single as a0_2
import com.wellarix.data.gateway.AttributeSetIdsGateway
import com.wellarix.domain.catalog.CatalogAttributeSetIds

class AttributeSetIdsInteractor(
    private val attributeSetIdsGateway: AttributeSetIdsGateway
) {
    fun execute(): a0_2<CatalogAttributeSetIds> =
        attributeSetIdsGateway.loadSubCategoriesIds()
}
