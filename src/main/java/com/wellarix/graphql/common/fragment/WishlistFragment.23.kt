/*
 * Models a wishlist GraphQL fragment as plain immutable values: the outer class holds only the
 * object's __typename and id, while the nested Product2 data class holds one product's fields.
 * Nothing here parses or validates data; instances are built elsewhere and read through their
 * properties.
 */
package com.wellarix.graphql.common.fragment

import com.wellarix.graphql.common.type.ProductStockStatus

/**
 * Turns off the shadowed-name and unchecked-cast warnings for this class and its nested type.
 */
@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
class WishlistFragment(

    val __typename: String,
    val id: String
) {
        /**
         * Product2 is nested but not a property of WishlistFragment. __typename defaults to
         * "ProductInterface" when not passed, price_range is the only non-null field without a
         * default, and every other field, including the three as* fields, may be null.
         */
        data class Product2(
        val __typename: String = "ProductInterface",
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
        val short_description: Short_description3?,
        val description: Description3?,

        val categories: List<Category3>?,
        val image: Image3?,
        val small_image: Small_image4?,
        val thumbnail: Thumbnail3?,


        val media_gallery: List<Media_gallery3>?,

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
        val price_range: Price_range3,
        val price_tiers: List<Price_tier3>?,
        val special_from_date: String?,
        val special_price: Double?,

                val special_to_date: String?,
        val product_label: String?,
        val new_from_date: String?,
        val is_milk: Int?,


        val similar: List<Similar3>?,
        val asPhysicalProductInterface: AsPhysicalProductInterface?,
        val asConfigurableProduct: AsConfigurableProduct?,
        val asBundleProduct: AsBundleProduct?
    )
}
