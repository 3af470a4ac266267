package com.wellarix.graphql.common.fragment

import com.wellarix.graphql.common.type.ProductStockStatus
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller as Marshaller
import com.wellarix.graphql.*

class WishlistFragment(
    private val __typename: String,
    private val id: String
) {
    /**
     * Common type for this fragment's product variants, so callers can serialize any of them
     * through marshaller().
     */
    interface ProductProductInterface {
        fun marshaller(): Marshaller
    }

    /**
     * Only price_range is non-null, so every construction must supply it; every other field may be
     * null. __typename defaults to "PhysicalProductInterface" but can be overridden, and it counts
     * in the generated equals and hashCode like every other property.
     */
    data class AsPhysicalProductInterface(
        val __typename: String = "PhysicalProductInterface",
        val name: String?,
        val stock_status: ProductStockStatus?,
        val sku: String?,
        val acidity: String?,
        val body: String?,
        val bitterness: String?,
        val roasting: String?,
        val roasting_label: String?,
        val origin: String?,
        val add_ten_capsules: Int?,
        val attribute_set_id: Int?,
        val short_description: Short_description?,
        val description: Description?,
        val categories: List<Category>?,
        val image: Image?,
        val small_image: Small_image?,
        val thumbnail: Thumbnail?,
        val media_gallery: List<Media_gallery>?,
        val cup_size: Int?,
        val aromatic_filter: String?,
        val intensity: Int?,
        val machine_range: Int?,
        val aromatic_profile: Int?,
        val coffee_origin: String?,
        val color: Int?,
        val country_of_manufacture: String?,
        val country_orgin: String?,
        val created_at: String?,
        val id: Int?,
        val mac_capsule_container_capacity: String?,
        val machine_dimensions: String?,
        val machine_coffee_cups: String?,
        val price_range: Price_range,
        val price_tiers: List<Price_tier>?,
        val special_from_date: String?,
        val special_price: Double?,
        val special_to_date: String?,
        val product_label: String?,
        val new_from_date: String?,
        val is_milk: Int?,
        val similar: List<Similar>?,
        val weight: Double?
    ) : ProductProductInterface
}
