/*
 * Models a wishlist query result and two product variants, virtual and bundle, that can write
 * themselves back out in Apollo's response format. Each variant's marshaller() returns a
 * ResponseFieldMarshaller lambda, and nothing is written until a caller runs that lambda with a
 * ResponseWriter. When it runs, the lambda goes through the variant's properties in a fixed order.
 * It pairs each value with the ResponseField at the same index in that variant's private
 * RESPONSE_FIELDS table. Nested objects and list elements are written by calling their own
 * marshaller(), so one call walks the whole product tree, and enum properties are written as their
 * rawValue strings.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseWriter as c_2
import com.wellarix.graphql.common.type.CustomType
import com.wellarix.graphql.common.type.PriceViewEnum
import com.wellarix.graphql.common.type.ProductStockStatus
import com.wellarix.graphql.common.type.ShipBundleItemsEnum
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller as Marshaller
import com.apollographql.apollo.api.internal.ResponseWriter
import com.wellarix.graphql.ResponseFieldFactory
import com.apollographql.apollo.api.ResponseField
import com.wellarix.graphql.*

class WishlistFragment(
    private val __typename: String,
    private val id: String?,
    private val items_v2: MutableList<ItemsV2?>?,
    private val items_count: Int?,
    private val sharing_code: String?,
    private val updated_at: String?
) {

    // Virtual-product variant of ProductProductInterface, whose field table has 37 entries at
    // indexes 0 to 36. Every property is nullable. __typename defaults to "VirtualProduct" when
    // the constructor is called without it, but an explicit null still replaces the default.
    data class AsVirtualProduct(
        val __typename: String? = "VirtualProduct",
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
        val categories: List<Category?>?,
        val image: Image?,
        val small_image: Small_image?,
        val thumbnail: Thumbnail?,
        val coffee_origin: String?,
        val production_region: String?,
        val production_country: String?,
        val created_at: String?,
        val id: Int?,
        val media_gallery: List<Media_gallery?>?,
        val price_range: Price_range?,
        val price_tiers: List<Price_tier?>?,
        val special_from_date: String?,
        val special_price: Double?,
        val special_to_date: String?,
        val new_from_date: String?,
        val is_milk: Int?,
        val similar: List<Similar?>?,
        val dynamic_sku: Boolean?,
        val dynamic_price: Boolean?,
        val dynamic_weight: Boolean?,
        val price_view: PriceViewEnum?,
        val liquor_tasting: Int?
    ) : ProductProductInterface {
        /**
         * Builds the writer callback. Each write below reads its ResponseField by a hard-coded
         * index, so the order of properties must match RESPONSE_FIELDS entry for entry. Adding a
         * field in the middle means shifting every later index. For example, inserting one before
         * coffee_origin moves coffee_origin from 18 to 19 and liquor_tasting from 36 to 37.
         */
        @Suppress("UNCHECKED_CAST")
        override fun marshaller(): Marshaller = Marshaller { writer: ResponseWriter ->
            val responseWriter = writer as c_2
            // Index 0 is __typename, the only string entry in this table created with optional set
            // to false.
            responseWriter.L(__typename, RESPONSE_FIELDS[0])
            responseWriter.L(name, RESPONSE_FIELDS[1])
            // Enums are written as their rawValue, so a null stock_status passes null rather than
            // an enum name. The matching table entry is created with forEnum.
            responseWriter.L(stock_status?.rawValue, RESPONSE_FIELDS[2])
            responseWriter.L(sku, RESPONSE_FIELDS[3])
            responseWriter.L(acidity, RESPONSE_FIELDS[4])
            responseWriter.L(body, RESPONSE_FIELDS[5])
            responseWriter.L(bitterness, RESPONSE_FIELDS[6])
            responseWriter.L(roasting, RESPONSE_FIELDS[7])
            responseWriter.L(roasting_label, RESPONSE_FIELDS[8])
            responseWriter.L(origin, RESPONSE_FIELDS[9])
            // Int fields use a call that takes the field first and the value second, the reverse
            // of the string calls above. Keep that argument order when adding Int fields.
            responseWriter.I(RESPONSE_FIELDS[10], add_ten_capsules)
            responseWriter.I(RESPONSE_FIELDS[11], attribute_set_id)
            // Through ?. a null nested object gives a null marshaller for its field. A present
            // object passes its own marshaller, which writes that object's fields in turn.
            responseWriter.K(RESPONSE_FIELDS[12], short_description?.marshaller())
            responseWriter.K(RESPONSE_FIELDS[13], description?.marshaller())
            // List fields pass the list together with a lambda that receives it back as value.
            // value?.forEach does nothing for a null list, and each element is written with
            // writeObject, where a null element passes a null marshaller. For categories of [a,
            // null], writeObject gets a's marshaller and then null.
            responseWriter.J(RESPONSE_FIELDS[14], categories, { value, listItemWriter ->
                value?.forEach { item ->
                    listItemWriter.writeObject(item?.marshaller())
                }
            })
            responseWriter.K(RESPONSE_FIELDS[15], image?.marshaller())
            responseWriter.K(RESPONSE_FIELDS[16], small_image?.marshaller())
            responseWriter.K(RESPONSE_FIELDS[17], thumbnail?.marshaller())
            // coffee_origin through created_at take indexes 18 to 21 in this table, whereas the
            // bundle variant writes coffee_origin at 24.
            responseWriter.L(coffee_origin, RESPONSE_FIELDS[18])
            responseWriter.L(production_region, RESPONSE_FIELDS[19])
            responseWriter.L(production_country, RESPONSE_FIELDS[20])
            responseWriter.L(created_at, RESPONSE_FIELDS[21])
            // Here id is an Int at index 22, while the wishlist's own id property is a String?.
            responseWriter.I(RESPONSE_FIELDS[22], id)
            responseWriter.J(RESPONSE_FIELDS[23], media_gallery, { value, listItemWriter ->
                value?.forEach { item ->
                    listItemWriter.writeObject(item?.marshaller())
                }
            })
            // price_range is declared non-optional at index 24, and !! enforces that here. A null
            // price_range makes the lambda throw a NullPointerException when the lambda runs, not
            // when marshaller() is called.
            responseWriter.K(RESPONSE_FIELDS[24], price_range!!.marshaller())
            responseWriter.J(RESPONSE_FIELDS[25], price_tiers, { value, listItemWriter ->
                value?.forEach { item ->
                    listItemWriter.writeObject(item?.marshaller())
                }
            })
            responseWriter.L(special_from_date, RESPONSE_FIELDS[26])
            // special_price is the only Double field here, paired with the forDouble entry at 27.
            responseWriter.G(RESPONSE_FIELDS[27], special_price)
            responseWriter.L(special_to_date, RESPONSE_FIELDS[28])
            responseWriter.L(new_from_date, RESPONSE_FIELDS[29])
            responseWriter.I(RESPONSE_FIELDS[30], is_milk)
            responseWriter.J(RESPONSE_FIELDS[31], similar, { value, listItemWriter ->
                value?.forEach { item ->
                    listItemWriter.writeObject(item?.marshaller())
                }
            })
            // The three dynamic_* Booleans use the same value-first call as the strings, against
            // the forBoolean entries at 32 to 34.
            responseWriter.L(dynamic_sku, RESPONSE_FIELDS[32])
            responseWriter.L(dynamic_price, RESPONSE_FIELDS[33])
            responseWriter.L(dynamic_weight, RESPONSE_FIELDS[34])
            // price_view and liquor_tasting close the table, with 36 as the last valid index. A
            // field appended after them takes 37 and needs a matching entry at the end of
            // RESPONSE_FIELDS.
            responseWriter.L(price_view?.rawValue, RESPONSE_FIELDS[35])
            responseWriter.I(RESPONSE_FIELDS[36], liquor_tasting)
        }

        companion object {
            /**
             * One table shared by every instance of this variant. Each entry gives the
             * responseName, the fieldName, the arguments (null), the optional flag and the
             * conditions (null), and only __typename and price_range pass false for optional.
             * Entry order defines the indexes used by marshaller(), so reordering entries pairs
             * values with the wrong fields.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("name", "name", null, true, null),
                    ResponseField.forEnum("stock_status", "stock_status", null, true, null),
                    ResponseField.forString("sku", "sku", null, true, null),
                    ResponseField.forString("acidity", "acidity", null, true, null),
                    ResponseField.forString("body", "body", null, true, null),
                    ResponseField.forString("bitterness", "bitterness", null, true, null),
                    ResponseField.forString("roasting", "roasting", null, true, null),
                    ResponseField.forString("roasting_label", "roasting_label", null, true, null),
                    ResponseField.forString("origin", "origin", null, true, null),
                    ResponseField.forInt("add_ten_capsules", "add_ten_capsules", null, true, null),
                    ResponseField.forInt("attribute_set_id", "attribute_set_id", null, true, null),
                    ResponseField.forObject("short_description", "short_description", null, true, null),
                    ResponseField.forObject("description", "description", null, true, null),
                    ResponseField.forList("categories", "categories", null, true, null),
                    ResponseField.forObject("image", "image", null, true, null),
                    ResponseField.forObject("small_image", "small_image", null, true, null),
                    ResponseField.forObject("thumbnail", "thumbnail", null, true, null),
                    ResponseField.forString("coffee_origin", "coffee_origin", null, true, null),
                    ResponseField.forString("production_region", "production_region", null, true, null),
                    ResponseField.forString("production_country", "production_country", null, true, null),
                    ResponseField.forString("created_at", "created_at", null, true, null),
                    ResponseField.forInt("id", "id", null, true, null),
                    ResponseField.forList("media_gallery", "media_gallery", null, true, null),
                    ResponseField.forObject("price_range", "price_range", null, false, null),
                    ResponseField.forList("price_tiers", "price_tiers", null, true, null),
                    ResponseField.forString("special_from_date", "special_from_date", null, true, null),
                    ResponseField.forDouble("special_price", "special_price", null, true, null),
                    ResponseField.forString("special_to_date", "special_to_date", null, true, null),
                    ResponseField.forString("new_from_date", "new_from_date", null, true, null),
                    ResponseField.forInt("is_milk", "is_milk", null, true, null),
                    ResponseField.forList("similar", "similar", null, true, null),
                    ResponseField.forBoolean("dynamic_sku", "dynamic_sku", null, true, null),
                    ResponseField.forBoolean("dynamic_price", "dynamic_price", null, true, null),
                    ResponseField.forBoolean("dynamic_weight", "dynamic_weight", null, true, null),
                    ResponseField.forEnum("price_view", "price_view", null, true, null),
                    ResponseField.forInt("liquor_tasting", "liquor_tasting", null, true, null)
            )
        }
    }

    // Bundle variant, with the same leading fields as AsVirtualProduct at indexes 0 to 17. After
    // those come machine and capsule attributes, ship_bundle_items and items, for 48 table
    // entries. Unlike the virtual variant, price_range here has a non-null type, so the
    // constructor itself requires it. __typename defaults to "BundleProduct".
    data class AsBundleProduct(
        val __typename: String? = "BundleProduct",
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
        val items: List<Item?>?
    ) : ProductProductInterface {
        // Follows the same index-pairing rule as the virtual marshaller, but the indexes diverge
        // after 17. media_gallery is 18 here and 23 there, and coffee_origin is 24 here and 18
        // there. Lines cannot be copied between the two variants without renumbering.
        override fun marshaller(): Marshaller = Marshaller { writer: ResponseWriter ->
            val responseWriter = writer as c_2
            responseWriter.L(__typename, RESPONSE_FIELDS[0])
            responseWriter.L(name, RESPONSE_FIELDS[1])
            responseWriter.L(stock_status?.rawValue, RESPONSE_FIELDS[2])
            responseWriter.L(sku, RESPONSE_FIELDS[3])
            responseWriter.L(acidity, RESPONSE_FIELDS[4])
            responseWriter.L(body, RESPONSE_FIELDS[5])
            responseWriter.L(bitterness, RESPONSE_FIELDS[6])
            responseWriter.L(roasting, RESPONSE_FIELDS[7])
            responseWriter.L(roasting_label, RESPONSE_FIELDS[8])
            responseWriter.L(origin, RESPONSE_FIELDS[9])
            responseWriter.I(RESPONSE_FIELDS[10], add_ten_capsules)
            responseWriter.I(RESPONSE_FIELDS[11], attribute_set_id)
            responseWriter.K(RESPONSE_FIELDS[12], short_description?.marshaller())
            responseWriter.K(RESPONSE_FIELDS[13], description?.marshaller())
            responseWriter.J(RESPONSE_FIELDS[14], categories, { value, listItemWriter ->
                value?.forEach { item ->
                    listItemWriter.writeObject(item?.marshaller())
                }
            })
            responseWriter.K(RESPONSE_FIELDS[15], image?.marshaller())
            responseWriter.K(RESPONSE_FIELDS[16], small_image?.marshaller())
            responseWriter.K(RESPONSE_FIELDS[17], thumbnail?.marshaller())
            // media_gallery is written right after the images, before the machine attributes,
            // following this variant's table order.
            responseWriter.J(RESPONSE_FIELDS[18], media_gallery, { value, listItemWriter ->
                value?.forEach { item ->
                    listItemWriter.writeObject(item?.marshaller())
                }
            })
            // cup_size through machine_coffee_cups (indexes 19 to 32) have no counterpart in the
            // virtual variant. Int and String properties keep their different argument orders.
            responseWriter.I(RESPONSE_FIELDS[19], cup_size)
            responseWriter.L(aromatic_filter, RESPONSE_FIELDS[20])
            responseWriter.I(RESPONSE_FIELDS[21], intensity)
            responseWriter.I(RESPONSE_FIELDS[22], machine_range)
            responseWriter.I(RESPONSE_FIELDS[23], aromatic_profile)
            responseWriter.L(coffee_origin, RESPONSE_FIELDS[24])
            responseWriter.I(RESPONSE_FIELDS[25], color)
            responseWriter.L(country_of_manufacture, RESPONSE_FIELDS[26])
            responseWriter.L(country_orgin, RESPONSE_FIELDS[27])
            responseWriter.L(created_at, RESPONSE_FIELDS[28])
            responseWriter.I(RESPONSE_FIELDS[29], id)
            responseWriter.L(mac_capsule_container_capacity, RESPONSE_FIELDS[30])
            responseWriter.L(machine_dimensions, RESPONSE_FIELDS[31])
            responseWriter.L(machine_coffee_cups, RESPONSE_FIELDS[32])
            // No !! is needed here, because price_range is non-null by type, matching its
            // optional-false entry at 33. This write therefore never receives a null.
            responseWriter.K(RESPONSE_FIELDS[33], price_range.marshaller())
            responseWriter.J(RESPONSE_FIELDS[34], price_tiers, { value, listItemWriter ->
                value?.forEach { item ->
                    listItemWriter.writeObject(item?.marshaller())
                }
            })
            responseWriter.L(special_from_date, RESPONSE_FIELDS[35])
            // special_price at 36 is the only Double in this table too, paired with its forDouble
            // entry.
            responseWriter.G(RESPONSE_FIELDS[36], special_price)
            responseWriter.L(special_to_date, RESPONSE_FIELDS[37])
            responseWriter.L(product_label, RESPONSE_FIELDS[38])
            responseWriter.L(new_from_date, RESPONSE_FIELDS[39])
            responseWriter.I(RESPONSE_FIELDS[40], is_milk)
            responseWriter.J(RESPONSE_FIELDS[41], similar, { value, listItemWriter ->
                value?.forEach { item ->
                    listItemWriter.writeObject(item?.marshaller())
                }
            })
            responseWriter.L(dynamic_sku, RESPONSE_FIELDS[42])
            responseWriter.L(dynamic_price, RESPONSE_FIELDS[43])
            responseWriter.L(dynamic_weight, RESPONSE_FIELDS[44])
            responseWriter.L(price_view?.rawValue, RESPONSE_FIELDS[45])
            // ship_bundle_items is an enum like price_view and is written as its rawValue, so null
            // stays null.
            responseWriter.L(ship_bundle_items?.rawValue, RESPONSE_FIELDS[46])
            // items at 47 is the last entry. As with the other lists, the lambda does nothing for
            // a null list, and null elements give writeObject a null marshaller.
            responseWriter.J(RESPONSE_FIELDS[47], items, { value, listItemWriter ->
                value?.forEach { item ->
                    listItemWriter.writeObject(item?.marshaller())
                }
            })
        }

        companion object {
            /**
             * 48 entries at indexes 0 to 47, in the same order as the writes in marshaller(). The
             * arguments and conditions slots are null for every entry, and only __typename and
             * price_range pass false for optional.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("name", "name", null, true, null),
                    ResponseField.forEnum("stock_status", "stock_status", null, true, null),
                    ResponseField.forString("sku", "sku", null, true, null),
                    ResponseField.forString("acidity", "acidity", null, true, null),
                    ResponseField.forString("body", "body", null, true, null),
                    ResponseField.forString("bitterness", "bitterness", null, true, null),
                    ResponseField.forString("roasting", "roasting", null, true, null),
                    ResponseField.forString("roasting_label", "roasting_label", null, true, null),
                    ResponseField.forString("origin", "origin", null, true, null),
                    ResponseField.forInt("add_ten_capsules", "add_ten_capsules", null, true, null),
                    ResponseField.forInt("attribute_set_id", "attribute_set_id", null, true, null),
                    ResponseField.forObject("short_description", "short_description", null, true, null),
                    ResponseField.forObject("description", "description", null, true, null),
                    ResponseField.forList("categories", "categories", null, true, null),
                    ResponseField.forObject("image", "image", null, true, null),
                    ResponseField.forObject("small_image", "small_image", null, true, null),
                    ResponseField.forObject("thumbnail", "thumbnail", null, true, null),
                    ResponseField.forList("media_gallery", "media_gallery", null, true, null),
                    ResponseField.forInt("cup_size", "cup_size", null, true, null),
                    ResponseField.forString("aromatic_filter", "aromatic_filter", null, true, null),
                    ResponseField.forInt("intensity", "intensity", null, true, null),
                    ResponseField.forInt("machine_range", "machine_range", null, true, null),
                    ResponseField.forInt("aromatic_profile", "aromatic_profile", null, true, null),
                    ResponseField.forString("coffee_origin", "coffee_origin", null, true, null),
                    ResponseField.forInt("color", "color", null, true, null),
                    ResponseField.forString("country_of_manufacture", "country_of_manufacture", null, true, null),
                    ResponseField.forString("country_orgin", "country_orgin", null, true, null),
                    ResponseField.forString("created_at", "created_at", null, true, null),
                    ResponseField.forInt("id", "id", null, true, null),
                    ResponseField.forString("mac_capsule_container_capacity", "mac_capsule_container_capacity", null, true, null),
                    ResponseField.forString("machine_dimensions", "machine_dimensions", null, true, null),
                    ResponseField.forString("machine_coffee_cups", "machine_coffee_cups", null, true, null),
                    ResponseField.forObject("price_range", "price_range", null, false, null),
                    ResponseField.forList("price_tiers", "price_tiers", null, true, null),
                    ResponseField.forString("special_from_date", "special_from_date", null, true, null),
                    ResponseField.forDouble("special_price", "special_price", null, true, null),
                    ResponseField.forString("special_to_date", "special_to_date", null, true, null),
                    ResponseField.forString("product_label", "product_label", null, true, null),
                    ResponseField.forString("new_from_date", "new_from_date", null, true, null),
                    ResponseField.forInt("is_milk", "is_milk", null, true, null),
                    ResponseField.forList("similar", "similar", null, true, null),
                    ResponseField.forBoolean("dynamic_sku", "dynamic_sku", null, true, null),
                    ResponseField.forBoolean("dynamic_price", "dynamic_price", null, true, null),
                    ResponseField.forBoolean("dynamic_weight", "dynamic_weight", null, true, null),
                    ResponseField.forEnum("price_view", "price_view", null, true, null),
                    ResponseField.forEnum("ship_bundle_items", "ship_bundle_items", null, true, null),
                    ResponseField.forList("items", "items", null, true, null)
            )
        }
    }

    // Common type for both product variants, so code can hold either one and write it through
    // marshaller() without knowing which it is.
    interface ProductProductInterface {
        fun marshaller(): Marshaller
    }

    companion object {
        /**
         * Table for the wishlist's own fields, built with the project's ResponseFieldFactory
         * rather than ResponseField directly. Its six entries follow the constructor's property
         * order, with a custom-type entry using CustomType.ID in the id position.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseFieldFactory.forString("__typename", "__typename", false),
                ResponseFieldFactory.forCustomType(true, CustomType.ID),
                ResponseFieldFactory.forList("items_v2", "items_v2", true),
                ResponseFieldFactory.forInt("items_count", "items_count", true),
                ResponseFieldFactory.forString("sharing_code", "sharing_code", true),
                ResponseFieldFactory.forString("updated_at", "updated_at", true)
        )
    }
}
