/*
 * Models a wishlist fragment as a class that holds only a type name and an id, with nested types
 * for product data. Each product variant implements a shared interface whose one method returns a
 * marshaller, and the bundle variant carries its stock, media, price and bundle-shipping values as
 * constructor properties.
 */
package com.wellarix.graphql.common.fragment

import com.wellarix.graphql.common.type.PriceViewEnum
import com.wellarix.graphql.common.type.ProductStockStatus
import com.wellarix.graphql.common.type.ShipBundleItemsEnum
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller as Marshaller
import com.wellarix.graphql.*

class WishlistFragment(
  val __typename: String,
  val id: String
) {
  // Lets callers get a marshaller for a product value without knowing which concrete variant they
  // hold.
  interface ProductProductInterface {
    fun marshaller(): Marshaller
  }

  // Every property except __typename and price_range is nullable, so a response may omit any of
  // them, but price_range must always be supplied.
  data class AsBundleProduct(
    val __typename: String,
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
    val short_description: Short_description2?,
    val description: Description2?,
    val categories: List<Category2?>?,
    val image: Image2?,
    val small_image: Small_image2?,
    val thumbnail: Thumbnail2?,
    val media_gallery: List<Media_gallery2?>?,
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
    val price_range: Price_range2,
    val price_tiers: List<Price_tier2?>?,
    val special_from_date: String?,
    val special_price: Double?,
    val special_to_date: String?,
    val product_label: String?,
    val new_from_date: String?,
    val is_milk: Int?,
    val similar: List<Similar2?>?,
    val dynamic_sku: Boolean?,
    val dynamic_price: Boolean?,
    val dynamic_weight: Boolean?,
    val price_view: PriceViewEnum?,
    val ship_bundle_items: ShipBundleItemsEnum?,
    val items: List<Item?>?,
  ) : ProductProductInterface {
    // Built from an empty lambda, so this marshaller writes no fields for the bundle.
    override fun marshaller(): Marshaller = Marshaller { }
  }
}
