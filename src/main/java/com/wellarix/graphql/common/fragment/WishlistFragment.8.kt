/*
 * Turns one physical-product variant of a wishlist response back into Apollo's response-writer
 * form. AsPhysicalProductInterface holds the values as read-only properties, and its marshaller
 * returns a callback that writes each property against the ResponseField at the same index in
 * RESPONSE_FIELDS. Nested objects and list items hand off to their own marshaller() methods, so
 * serialization walks the object tree depth-first. WishlistFragment itself only keeps two private
 * values and defines no behaviour of its own here.
 */
package com.wellarix.graphql.common.fragment

import com.wellarix.graphql.common.type.ProductStockStatus
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller as Marshaller
import com.wellarix.graphql.*

class WishlistFragment(
    private val __typename: String,
    private val id: String
) {
    // Common contract for product variants, so a caller can serialize whichever concrete variant
    // it holds without knowing its type.
    interface ProductProductInterface {
        /**
         * Returns a deferred writer callback; nothing is written until the returned Marshaller is
         * invoked with a ResponseWriter.
         */
        fun marshaller(): Marshaller
    }

    // Every property is nullable except __typename, which defaults to "PhysicalProductInterface",
    // and price_range; that split matches the optional flags in RESPONSE_FIELDS, where only those
    // two entries pass false.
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
    ) : ProductProductInterface {
        // Writes all 43 properties with indices 0 to 42, one call per descriptor, so the call
        // order and each index must stay in step with RESPONSE_FIELDS; a shifted index would pair
        // a value with the wrong field name or type.
        override fun marshaller(): Marshaller = Marshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], name)
            // The enum is written as its raw string, and the safe call turns a missing status into
            // a null write.
            writer.writeString(RESPONSE_FIELDS[2], stock_status?.rawValue)
            writer.writeString(RESPONSE_FIELDS[3], sku)
            writer.writeString(RESPONSE_FIELDS[4], acidity)
            writer.writeString(RESPONSE_FIELDS[5], body)
            writer.writeString(RESPONSE_FIELDS[6], bitterness)
            writer.writeString(RESPONSE_FIELDS[7], roasting)
            writer.writeString(RESPONSE_FIELDS[8], roasting_label)
            writer.writeString(RESPONSE_FIELDS[9], origin)
            writer.writeInt(RESPONSE_FIELDS[10], add_ten_capsules)
            writer.writeInt(RESPONSE_FIELDS[11], attribute_set_id)
            // When the nested object is null, a null marshaller is passed and the writer records
            // the field as null.
            writer.writeObject(RESPONSE_FIELDS[12], short_description?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[13], description?.marshaller())
            // If the list itself is null, forEach is skipped through the safe call; each element
            // is non-null by its type and writes itself through its own marshaller.
            writer.writeList(RESPONSE_FIELDS[14], categories) { values, listItemWriter ->
                values?.forEach { item ->
                    listItemWriter.writeObject(item.marshaller())
                }
            }
            // The three image fields follow the same nullable nested-object pattern, each with its
            // own descriptor.
            writer.writeObject(RESPONSE_FIELDS[15], image?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[16], small_image?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[17], thumbnail?.marshaller())
            // Same list pattern as categories: a null list writes no items, and each entry
            // serializes itself.
            writer.writeList(RESPONSE_FIELDS[18], media_gallery) { values, listItemWriter ->
                values?.forEach { item ->
                    listItemWriter.writeObject(item.marshaller())
                }
            }
            // Integer attributes go through writeInt, which accepts the nullable Int as it stands.
            writer.writeInt(RESPONSE_FIELDS[19], cup_size)
            writer.writeString(RESPONSE_FIELDS[20], aromatic_filter)
            writer.writeInt(RESPONSE_FIELDS[21], intensity)
            writer.writeInt(RESPONSE_FIELDS[22], machine_range)
            writer.writeInt(RESPONSE_FIELDS[23], aromatic_profile)
            writer.writeString(RESPONSE_FIELDS[24], coffee_origin)
            writer.writeInt(RESPONSE_FIELDS[25], color)
            writer.writeString(RESPONSE_FIELDS[26], country_of_manufacture)
            writer.writeString(RESPONSE_FIELDS[27], country_orgin)
            writer.writeString(RESPONSE_FIELDS[28], created_at)
            // This id is the nullable Int of the product variant, separate from the outer class's
            // String id.
            writer.writeInt(RESPONSE_FIELDS[29], id)
            writer.writeString(RESPONSE_FIELDS[30], mac_capsule_container_capacity)
            writer.writeString(RESPONSE_FIELDS[31], machine_dimensions)
            writer.writeString(RESPONSE_FIELDS[32], machine_coffee_cups)
            // No safe call is needed because price_range is non-null, matching its descriptor's
            // optional flag of false.
            writer.writeObject(RESPONSE_FIELDS[33], price_range.marshaller())
            // Price tiers use the same list pattern: a null list produces no item writes.
            writer.writeList(RESPONSE_FIELDS[34], price_tiers) { values, listItemWriter ->
                values?.forEach { item ->
                    listItemWriter.writeObject(item.marshaller())
                }
            }
            writer.writeString(RESPONSE_FIELDS[35], special_from_date)
            // Both special_price and weight are Double? and go through writeDouble with their
            // nullable values.
            writer.writeDouble(RESPONSE_FIELDS[36], special_price)
            writer.writeString(RESPONSE_FIELDS[37], special_to_date)
            writer.writeString(RESPONSE_FIELDS[38], product_label)
            writer.writeString(RESPONSE_FIELDS[39], new_from_date)
            writer.writeInt(RESPONSE_FIELDS[40], is_milk)
            // Related products are written as nested objects, one per list entry, through each
            // item's own marshaller.
            writer.writeList(RESPONSE_FIELDS[41], similar) { values, listItemWriter ->
                values?.forEach { item ->
                    listItemWriter.writeObject(item.marshaller())
                }
            }
            // Last index in use; a new property needs a descriptor appended to RESPONSE_FIELDS and
            // a write call at the matching new index.
            writer.writeDouble(RESPONSE_FIELDS[42], weight)
        }

        // The descriptors sit in the companion object, so every instance shares one array instead
        // of building it on each marshal.
        companion object {
            /**
             * Each entry gives the response name, the field name, no arguments, the optional flag
             * and no conditions; the factory chosen (forString, forInt, forEnum, forObject,
             * forList, forDouble) must agree with the writer method used at that index.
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
                ResponseField.forDouble("weight", "weight", null, true, null)
            )
        }
    }
}
