/*
 * Lazily builds a shared Single of catalog attribute set ids from the Firebase source; clear()
 * drops it so the next load builds a fresh one.
 */
package com.wellarix.data.gateway

import io.reactivex.Single as a0_2
import com.wellarix.data.firebase.FirebaseApi
import com.wellarix.domain.catalog.CatalogAttributeSetIds

class AttributeSetIdsGateway(private val firebase: FirebaseApi) {

    private var subCategoryIds: a0_2<CatalogAttributeSetIds>? = null

    fun clear() {
        subCategoryIds = null
    }

    fun loadSubCategoriesIds(): a0_2<CatalogAttributeSetIds> {
        // The wrapped source is kept until clear() is called
        if (subCategoryIds == null) {
            val source = firebase.attributeSetIds() ?: throw NullPointerException("source is null")
            // cache() subscribes upstream once and replays that success or error to every later
            // subscriber.
            subCategoryIds = source.cache()
        }
        return subCategoryIds!!
    }

}
