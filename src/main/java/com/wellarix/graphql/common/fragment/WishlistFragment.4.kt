/*
 * Holds a wishlist GraphQL fragment and two product shapes that can appear in it, and converts
 * those shapes to and from response data. Each product class keeps a private RESPONSE_FIELDS table
 * in its companion object, and its marshaller writes every constructor property against the entry
 * at a fixed index. AsBundleProduct's companion also reads a ResponseReader in that same index
 * order to build an instance, so the table is the shared contract between reading and writing.
 * Both product classes implement ProductProductInterface, so callers can turn either one back into
 * response data through a single call.
 */
package com.wellarix.graphql.common.fragment

import com.wellarix.graphql.common.type.CustomType
import com.wellarix.graphql.common.type.PriceViewEnum
import com.wellarix.graphql.common.type.ProductStockStatus
import com.wellarix.graphql.common.type.ShipBundleItemsEnum
import com.wellarix.graphql.ResponseFieldFactory
import com.apollographql.apollo.api.ResponseField as b0_2
import com.apollographql.apollo.api.internal.ResponseFieldMapper as j_2
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

class WishlistFragment(
    val __typename: String,
    val id: String,
) {

    // The wishlist table lists six response fields, but the constructor keeps only __typename and
    // id. For __typename the trailing boolean is false, while the other string, int and list
    // entries pass true. The id entry uses forCustomType with the flag first and the CustomType.ID
    // scalar second, so its argument order differs from the other entries.
    companion object {
        private val RESPONSE_FIELDS = arrayOf(
            ResponseFieldFactory.forString("__typename", "__typename", false),
            ResponseFieldFactory.forCustomType(true, CustomType.ID),
            ResponseFieldFactory.forList("items_v2", "items_v2", true),
            ResponseFieldFactory.forInt("items_count", "items_count", true),
            ResponseFieldFactory.forString("sharing_code", "sharing_code", true),
            ResponseFieldFactory.forString("updated_at", "updated_at", true),
        )
    }

    // Shared contract for the product shapes: whatever the concrete type, one marshaller() call
    // gives something that writes the whole object, nested objects and lists included.
    interface ProductProductInterface {
        fun marshaller(): ResponseFieldMarshaller
    }

    // Bundle-shaped product. It is a plain class rather than a data class, so equality and
    // hashCode are inherited from Any (identity) and two instances read from the same response are
    // not equal. Nested object types carry the 2 suffix, and list element types are nullable, so a
    // list may hold null entries. price_range is the one nested object that is not nullable.
    class AsBundleProduct(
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
        val special_border: Boolean?,
        val coming_soon_border: Boolean?,
        val out_of_stock_border: Boolean?,
        val price_view: PriceViewEnum?,
        val ship_bundle_items: ShipBundleItemsEnum?,
        val items: List<Item?>?
    ) : ProductProductInterface {
        // ResponseFieldMarshaller.invoke wraps the lambda, so nothing is written here. The lambda
        // runs each time the returned marshaller is handed a writer. The properties are all val,
        // so repeated runs write the same values.
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.L(__typename, RESPONSE_FIELDS[0])
            // The writer calls here use two argument orders: L takes the value first and the field
            // second, while I, K, J and G take the field first. Keep each call's order when adding
            // or moving a line, because a value and a field swapped between calls may not line up
            // with the intended entry.
            writer.L(name, RESPONSE_FIELDS[1])
            // Enum properties are written as their rawValue string. A null stock_status passes
            // null through the safe call instead of throwing.
            writer.L(stock_status?.rawValue, RESPONSE_FIELDS[2])
            writer.L(sku, RESPONSE_FIELDS[3])
            writer.L(acidity, RESPONSE_FIELDS[4])
            writer.L(body, RESPONSE_FIELDS[5])
            writer.L(bitterness, RESPONSE_FIELDS[6])
            writer.L(roasting, RESPONSE_FIELDS[7])
            writer.L(roasting_label, RESPONSE_FIELDS[8])
            writer.L(origin, RESPONSE_FIELDS[9])
            // Int properties are passed as nullable Int, so a missing add_ten_capsules reaches the
            // writer as null, not as zero.
            writer.I(RESPONSE_FIELDS[10], add_ten_capsules)
            writer.I(RESPONSE_FIELDS[11], attribute_set_id)
            // A nested object is passed as its own marshaller, which writes the object's inner
            // fields. When the property is null, the safe call passes null in place of a
            // marshaller.
            writer.K(RESPONSE_FIELDS[12], short_description?.marshaller())
            writer.K(RESPONSE_FIELDS[13], description?.marshaller())
            // The list lambda gets the list and an item writer. A null list skips forEach
            // entirely. Because elements are nullable, item?.marshaller() passes null for a null
            // element, which keeps its position: [a, null, b] gives three writeObject calls with a
            // marshaller, null and a marshaller.
            writer.J(RESPONSE_FIELDS[14], categories) { values, listItemWriter ->
                values?.forEach { item ->
                    listItemWriter.writeObject(item?.marshaller())
                }
            }
            // image, small_image and thumbnail sit at consecutive indices 15 to 17, between the
            // categories list at 14 and the media_gallery list at 18.
            writer.K(RESPONSE_FIELDS[15], image?.marshaller())
            writer.K(RESPONSE_FIELDS[16], small_image?.marshaller())
            writer.K(RESPONSE_FIELDS[17], thumbnail?.marshaller())
            // Same null-list and null-element handling as categories, applied to Media_gallery2
            // items at index 18.
            writer.J(RESPONSE_FIELDS[18], media_gallery) { values, listItemWriter ->
                values?.forEach { item ->
                    listItemWriter.writeObject(item?.marshaller())
                }
            }
            writer.I(RESPONSE_FIELDS[19], cup_size)
            writer.L(aromatic_filter, RESPONSE_FIELDS[20])
            writer.I(RESPONSE_FIELDS[21], intensity)
            writer.I(RESPONSE_FIELDS[22], machine_range)
            writer.I(RESPONSE_FIELDS[23], aromatic_profile)
            writer.L(coffee_origin, RESPONSE_FIELDS[24])
            writer.I(RESPONSE_FIELDS[25], color)
            writer.L(country_of_manufacture, RESPONSE_FIELDS[26])
            writer.L(country_orgin, RESPONSE_FIELDS[27])
            writer.L(created_at, RESPONSE_FIELDS[28])
            // Here id is the product's nullable Int at index 29. It is unrelated to the wishlist's
            // String id, which uses a different table.
            writer.I(RESPONSE_FIELDS[29], id)
            writer.L(mac_capsule_container_capacity, RESPONSE_FIELDS[30])
            writer.L(machine_dimensions, RESPONSE_FIELDS[31])
            writer.L(machine_coffee_cups, RESPONSE_FIELDS[32])
            // Because price_range is non-null, its marshaller is called with no safe call. It is
            // the one nested object written in every case, which matches the !! applied when it is
            // read.
            writer.K(RESPONSE_FIELDS[33], price_range.marshaller())
            // price_tiers at index 34 follows price_range at 33. Any field inserted before this
            // point shifts this index and every later index in both the marshaller and the reader.
            writer.J(RESPONSE_FIELDS[34], price_tiers) { values, listItemWriter ->
                values?.forEach { item ->
                    listItemWriter.writeObject(item?.marshaller())
                }
            }
            writer.L(special_from_date, RESPONSE_FIELDS[35])
            // special_price is a nullable Double written with G against entry 36, which the table
            // builds with forDouble. It is the only Double property in the class.
            writer.G(RESPONSE_FIELDS[36], special_price)
            writer.L(special_to_date, RESPONSE_FIELDS[37])
            writer.L(product_label, RESPONSE_FIELDS[38])
            writer.L(new_from_date, RESPONSE_FIELDS[39])
            writer.I(RESPONSE_FIELDS[40], is_milk)
            // similar is written against entry 41, whose response name is similar but whose field
            // name is upsell_products, so the value goes out under the response name.
            writer.J(RESPONSE_FIELDS[41], similar) { values, listItemWriter ->
                values?.forEach { item ->
                    listItemWriter.writeObject(item?.marshaller())
                }
            }
            writer.L(special_border, RESPONSE_FIELDS[42])
            writer.L(coming_soon_border, RESPONSE_FIELDS[43])
            writer.L(out_of_stock_border, RESPONSE_FIELDS[44])
            // price_view and ship_bundle_items are written as the rawValue of their enums, at
            // indices 45 and 46, or as null when unset.
            writer.L(price_view?.rawValue, RESPONSE_FIELDS[45])
            writer.L(ship_bundle_items?.rawValue, RESPONSE_FIELDS[46])
            // items, at index 47, is the last entry in the table, so it is also the last value
            // written.
            writer.J(RESPONSE_FIELDS[47], items) { values, listItemWriter ->
                values?.forEach { item ->
                    listItemWriter.writeObject(item?.marshaller())
                }
            }
        }

        companion object {
            /**
             * The table is indexed by position, and both the marshaller and invoke hard-code those
             * positions. Adding a field means inserting it here and renumbering every later
             * RESPONSE_FIELDS[n] in both methods. For example, inserting at index 5 moves body
             * from 5 to 6 and items from 47 to 48. The third argument is false for two entries,
             * __typename and price_range, and those are the two values the reader forces non-null.
             */
            private val RESPONSE_FIELDS: Array<b0_2> = arrayOf(
                ResponseFieldFactory.forString("__typename", "__typename", false),
                ResponseFieldFactory.forString("name", "name", true),
                ResponseFieldFactory.forEnum("stock_status", "stock_status", true),
                ResponseFieldFactory.forString("sku", "sku", true),
                ResponseFieldFactory.forString("acidity", "acidity", true),
                ResponseFieldFactory.forString("body", "body", true),
                ResponseFieldFactory.forString("bitterness", "bitterness", true),
                ResponseFieldFactory.forString("roasting", "roasting", true),
                ResponseFieldFactory.forString("roasting_label", "roasting_label", true),
                ResponseFieldFactory.forString("origin", "origin", true),
                ResponseFieldFactory.forInt("add_ten_capsules", "add_ten_capsules", true),
                ResponseFieldFactory.forInt("attribute_set_id", "attribute_set_id", true),
                ResponseFieldFactory.forObject("short_description", "short_description", true),
                ResponseFieldFactory.forObject("description", "description", true),
                ResponseFieldFactory.forList("categories", "categories", true),
                ResponseFieldFactory.forObject("image", "image", true),
                ResponseFieldFactory.forObject("small_image", "small_image", true),
                ResponseFieldFactory.forObject("thumbnail", "thumbnail", true),
                ResponseFieldFactory.forList("media_gallery", "media_gallery", true),
                ResponseFieldFactory.forInt("cup_size", "cup_size", true),
                ResponseFieldFactory.forString("aromatic_filter", "aromatic_filter", true),
                ResponseFieldFactory.forInt("intensity", "intensity", true),
                ResponseFieldFactory.forInt("machine_range", "machine_range", true),
                ResponseFieldFactory.forInt("aromatic_profile", "aromatic_profile", true),
                ResponseFieldFactory.forString("coffee_origin", "coffee_origin", true),
                ResponseFieldFactory.forInt("color", "color", true),
                ResponseFieldFactory.forString("country_of_manufacture", "country_of_manufacture", true),
                ResponseFieldFactory.forString("country_orgin", "country_orgin", true),
                ResponseFieldFactory.forString("created_at", "created_at", true),
                ResponseFieldFactory.forInt("id", "id", true),
                ResponseFieldFactory.forString("mac_capsule_container_capacity", "mac_capsule_container_capacity", true),
                ResponseFieldFactory.forString("machine_dimensions", "machine_dimensions", true),
                ResponseFieldFactory.forString("machine_coffee_cups", "machine_coffee_cups", true),
                ResponseFieldFactory.forObject("price_range", "price_range", false),
                ResponseFieldFactory.forList("price_tiers", "price_tiers", true),
                ResponseFieldFactory.forString("special_from_date", "special_from_date", true),
                ResponseFieldFactory.forDouble("special_price", "special_price", true),
                ResponseFieldFactory.forString("special_to_date", "special_to_date", true),
                ResponseFieldFactory.forString("product_label", "product_label", true),
                ResponseFieldFactory.forString("new_from_date", "new_from_date", true),
                ResponseFieldFactory.forInt("is_milk", "is_milk", true),
                ResponseFieldFactory.forList("similar", "upsell_products", true),
                ResponseFieldFactory.forBoolean("dynamic_sku", "dynamic_sku", true),
                ResponseFieldFactory.forBoolean("dynamic_price", "dynamic_price", true),
                ResponseFieldFactory.forBoolean("dynamic_weight", "dynamic_weight", true),
                ResponseFieldFactory.forEnum("price_view", "price_view", true),
                ResponseFieldFactory.forEnum("ship_bundle_items", "ship_bundle_items", true),
                ResponseFieldFactory.forList("items", "items", true),
            )

            /**
             * Wraps the companion invoke as a j_2 so that code expecting a mapper can parse this
             * type. Each call builds a new wrapper, and the wrapper delegates every read to
             * invoke(reader).
             */
            fun Mapper(): j_2<AsBundleProduct> = j_2.invoke { reader -> invoke(reader) }

            // Reads the fields in RESPONSE_FIELDS order; __typename and price_range are required.
            operator fun invoke(reader: n): AsBundleProduct = reader.run {
                // Inside reader.run the reader is the receiver, so the unqualified one-letter
                // calls resolve against it. The !! throws NullPointerException when the read gives
                // null, which aborts the whole parse instead of building a partial object.
                val __typename = c(RESPONSE_FIELDS[0])!!
                val name = c(RESPONSE_FIELDS[1])
                // The enum conversion runs only when the string is non-null, so a missing
                // stock_status stays null and safeValueOf is never called with null.
                val stock_status = c(RESPONSE_FIELDS[2])?.let { ProductStockStatus.safeValueOf(it) }
                val sku = c(RESPONSE_FIELDS[3])
                val acidity = c(RESPONSE_FIELDS[4])
                val body = c(RESPONSE_FIELDS[5])
                val bitterness = c(RESPONSE_FIELDS[6])
                val roasting = c(RESPONSE_FIELDS[7])
                val roasting_label = c(RESPONSE_FIELDS[8])
                val origin = c(RESPONSE_FIELDS[9])
                val add_ten_capsules = f(RESPONSE_FIELDS[10])
                val attribute_set_id = f(RESPONSE_FIELDS[11])
                // Nested objects are read by handing g a lambda that receives an object reader.
                // The nested type's own constructor reads its inner fields from that reader.
                val short_description = g(RESPONSE_FIELDS[12]) { objectReader ->
                    Short_description2(objectReader)
                }
                val description = g(RESPONSE_FIELDS[13]) { objectReader ->
                    Description2(objectReader)
                }
                // For lists, h calls the lambda with a list item reader, and each element is built
                // from the object reader that readObject supplies. The Category2 constructor
                // decides what each element contains.
                val categories = h(RESPONSE_FIELDS[14]) { listItemReader ->
                    listItemReader.readObject { objectReader -> Category2(objectReader) }
                }
                val image = g(RESPONSE_FIELDS[15]) { objectReader ->
                    Image2(objectReader)
                }
                val small_image = g(RESPONSE_FIELDS[16]) { objectReader ->
                    Small_image2(objectReader)
                }
                val thumbnail = g(RESPONSE_FIELDS[17]) { objectReader ->
                    Thumbnail2(objectReader)
                }
                val media_gallery = h(RESPONSE_FIELDS[18]) { listItemReader ->
                    listItemReader.readObject { objectReader -> Media_gallery2(objectReader) }
                }
                val cup_size = f(RESPONSE_FIELDS[19])
                val aromatic_filter = c(RESPONSE_FIELDS[20])
                val intensity = f(RESPONSE_FIELDS[21])
                val machine_range = f(RESPONSE_FIELDS[22])
                val aromatic_profile = f(RESPONSE_FIELDS[23])
                val coffee_origin = c(RESPONSE_FIELDS[24])
                val color = f(RESPONSE_FIELDS[25])
                val country_of_manufacture = c(RESPONSE_FIELDS[26])
                val country_orgin = c(RESPONSE_FIELDS[27])
                val created_at = c(RESPONSE_FIELDS[28])
                val id = f(RESPONSE_FIELDS[29])
                val mac_capsule_container_capacity = c(RESPONSE_FIELDS[30])
                val machine_dimensions = c(RESPONSE_FIELDS[31])
                val machine_coffee_cups = c(RESPONSE_FIELDS[32])
                // The trailing !! applies to the result of g. If price_range is absent, the parse
                // throws here even though every earlier field was read without error.
                val price_range = g(RESPONSE_FIELDS[33]) { objectReader ->
                    Price_range2(objectReader)
                }!!
                // price_tiers, similar and items follow the same list-reading pattern as
                // categories, each building its own element type.
                val price_tiers = h(RESPONSE_FIELDS[34]) { listItemReader ->
                    listItemReader.readObject { objectReader -> Price_tier2(objectReader) }
                }
                val special_from_date = c(RESPONSE_FIELDS[35])
                // b is the one call used for the Double special_price, matching the forDouble
                // entry at index 36 and the G call in the marshaller.
                val special_price = b(RESPONSE_FIELDS[36])
                val special_to_date = c(RESPONSE_FIELDS[37])
                val product_label = c(RESPONSE_FIELDS[38])
                val new_from_date = c(RESPONSE_FIELDS[39])
                val is_milk = f(RESPONSE_FIELDS[40])
                val similar = h(RESPONSE_FIELDS[41]) { listItemReader ->
                    listItemReader.readObject { objectReader -> Similar2(objectReader) }
                }
                // The three Boolean border properties are read with a from entries 42 to 44, the
                // same indices the marshaller writes them to.
                val special_border = a(RESPONSE_FIELDS[42])
                val coming_soon_border = a(RESPONSE_FIELDS[43])
                val out_of_stock_border = a(RESPONSE_FIELDS[44])
                // Same null-guarded enum conversion as stock_status: safeValueOf runs only on a
                // non-null string.
                val price_view = c(RESPONSE_FIELDS[45])?.let { PriceViewEnum.safeValueOf(it) }
                val ship_bundle_items = c(RESPONSE_FIELDS[46])?.let { ShipBundleItemsEnum.safeValueOf(it) }
                val items = h(RESPONSE_FIELDS[47]) { listItemReader ->
                    listItemReader.readObject { objectReader -> Item(objectReader) }
                }
                // Arguments are passed by position, so their order must match the constructor
                // declaration exactly. Swapping two values of the same type, such as acidity and
                // body (both String?), would still compile and would silently put each value into
                // the other property.
                AsBundleProduct(
                    __typename, name, stock_status, sku, acidity, body, bitterness, roasting, roasting_label,
                    origin, add_ten_capsules, attribute_set_id, short_description, description, categories,
                    image, small_image, thumbnail, media_gallery, cup_size, aromatic_filter, intensity,
                    machine_range, aromatic_profile, coffee_origin, color, country_of_manufacture,
                    country_orgin, created_at, id, mac_capsule_container_capacity, machine_dimensions,
                    machine_coffee_cups, price_range, price_tiers, special_from_date, special_price,
                    special_to_date, product_label, new_from_date, is_milk, similar, special_border,
                    coming_soon_border, out_of_stock_border, price_view, ship_bundle_items, items
                )
            }
        }
    }

    // Configurable-shaped product. As a data class it gets equals, hashCode, toString and copy
    // built from all 44 constructor properties. Unlike AsBundleProduct, its list element types are
    // non-null, its nested types carry the 1 suffix, and it adds configurable_options and variants
    // in place of the bundle-only fields.
    data class AsConfigurableProduct(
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
        val short_description: Short_description1?,
        val description: Description1?,
        val categories: List<Category1>?,
        val image: Image1?,
        val small_image: Small_image1?,
        val thumbnail: Thumbnail1?,
        val media_gallery: List<Media_gallery1>?,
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
        val price_range: Price_range1,
        val price_tiers: List<Price_tier1>?,
        val special_from_date: String?,
        val special_price: Double?,
        val special_to_date: String?,
        val product_label: String?,
        val new_from_date: String?,
        val is_milk: Int?,
        val similar: List<Similar1>?,
        val configurable_options: List<Configurable_option>?,
        val variants: List<Variant>?,
    ) : ProductProductInterface {
        // Uses the writer's named methods, each taking the field first and the value second.
        // Indices 0 to 43 are each used once, in ascending order.
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], name)
            // stock_status is written as its rawValue string, or null when unset, exactly as in
            // the bundle marshaller.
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
            // A nested object is written as its marshaller, or as null when the property is null.
            writer.writeObject(RESPONSE_FIELDS[12], short_description?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[13], description?.marshaller())
            // Elements are non-null here, so item.marshaller() is called directly with no safe
            // call. A null list still skips the loop because of values?.forEach.
            writer.writeList(RESPONSE_FIELDS[14], categories) { values, listItemWriter ->
                values?.forEach { item ->
                    listItemWriter.writeObject(item.marshaller())
                }
            }
            writer.writeObject(RESPONSE_FIELDS[15], image?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[16], small_image?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[17], thumbnail?.marshaller())
            writer.writeList(RESPONSE_FIELDS[18], media_gallery) { values, listItemWriter ->
                values?.forEach { item ->
                    listItemWriter.writeObject(item.marshaller())
                }
            }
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
            writer.writeInt(RESPONSE_FIELDS[29], id)
            writer.writeString(RESPONSE_FIELDS[30], mac_capsule_container_capacity)
            writer.writeString(RESPONSE_FIELDS[31], machine_dimensions)
            writer.writeString(RESPONSE_FIELDS[32], machine_coffee_cups)
            // price_range is non-null, so it is always written as a nested object.
            writer.writeObject(RESPONSE_FIELDS[33], price_range.marshaller())
            writer.writeList(RESPONSE_FIELDS[34], price_tiers) { values, listItemWriter ->
                values?.forEach { item ->
                    listItemWriter.writeObject(item.marshaller())
                }
            }
            writer.writeString(RESPONSE_FIELDS[35], special_from_date)
            // special_price is the one Double property, written with writeDouble against entry 36.
            writer.writeDouble(RESPONSE_FIELDS[36], special_price)
            writer.writeString(RESPONSE_FIELDS[37], special_to_date)
            writer.writeString(RESPONSE_FIELDS[38], product_label)
            writer.writeString(RESPONSE_FIELDS[39], new_from_date)
            writer.writeInt(RESPONSE_FIELDS[40], is_milk)
            writer.writeList(RESPONSE_FIELDS[41], similar) { values, listItemWriter ->
                values?.forEach { item ->
                    listItemWriter.writeObject(item.marshaller())
                }
            }
            // configurable_options and variants occupy indices 42 and 43, directly after similar
            // at 41, and end the table.
            writer.writeList(RESPONSE_FIELDS[42], configurable_options) { values, listItemWriter ->
                values?.forEach { item ->
                    listItemWriter.writeObject(item.marshaller())
                }
            }
            // variants is the last list written and uses the final table entry, 43.
            writer.writeList(RESPONSE_FIELDS[43], variants) { values, listItemWriter ->
                values?.forEach { item ->
                    listItemWriter.writeObject(item.marshaller())
                }
            }
        }

        companion object {
            /**
             * Entries 0 to 41 have the same names, kinds and flags as AsBundleProduct's table, so
             * the two tables differ only from index 42 on. Any change to a shared entry must be
             * made in both tables by hand, because each class keeps its own private copy.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseFieldFactory.forString("__typename", "__typename", false),
                ResponseFieldFactory.forString("name", "name", true),
                ResponseFieldFactory.forEnum("stock_status", "stock_status", true),
                ResponseFieldFactory.forString("sku", "sku", true),
                ResponseFieldFactory.forString("acidity", "acidity", true),
                ResponseFieldFactory.forString("body", "body", true),
                ResponseFieldFactory.forString("bitterness", "bitterness", true),
                ResponseFieldFactory.forString("roasting", "roasting", true),
                ResponseFieldFactory.forString("roasting_label", "roasting_label", true),
                ResponseFieldFactory.forString("origin", "origin", true),
                ResponseFieldFactory.forInt("add_ten_capsules", "add_ten_capsules", true),
                ResponseFieldFactory.forInt("attribute_set_id", "attribute_set_id", true),
                ResponseFieldFactory.forObject("short_description", "short_description", true),
                ResponseFieldFactory.forObject("description", "description", true),
                ResponseFieldFactory.forList("categories", "categories", true),
                ResponseFieldFactory.forObject("image", "image", true),
                ResponseFieldFactory.forObject("small_image", "small_image", true),
                ResponseFieldFactory.forObject("thumbnail", "thumbnail", true),
                ResponseFieldFactory.forList("media_gallery", "media_gallery", true),
                ResponseFieldFactory.forInt("cup_size", "cup_size", true),
                ResponseFieldFactory.forString("aromatic_filter", "aromatic_filter", true),
                ResponseFieldFactory.forInt("intensity", "intensity", true),
                ResponseFieldFactory.forInt("machine_range", "machine_range", true),
                ResponseFieldFactory.forInt("aromatic_profile", "aromatic_profile", true),
                ResponseFieldFactory.forString("coffee_origin", "coffee_origin", true),
                ResponseFieldFactory.forInt("color", "color", true),
                ResponseFieldFactory.forString("country_of_manufacture", "country_of_manufacture", true),
                ResponseFieldFactory.forString("country_orgin", "country_orgin", true),
                ResponseFieldFactory.forString("created_at", "created_at", true),
                ResponseFieldFactory.forInt("id", "id", true),
                ResponseFieldFactory.forString("mac_capsule_container_capacity", "mac_capsule_container_capacity", true),
                ResponseFieldFactory.forString("machine_dimensions", "machine_dimensions", true),
                ResponseFieldFactory.forString("machine_coffee_cups", "machine_coffee_cups", true),
                ResponseFieldFactory.forObject("price_range", "price_range", false),
                ResponseFieldFactory.forList("price_tiers", "price_tiers", true),
                ResponseFieldFactory.forString("special_from_date", "special_from_date", true),
                ResponseFieldFactory.forDouble("special_price", "special_price", true),
                ResponseFieldFactory.forString("special_to_date", "special_to_date", true),
                ResponseFieldFactory.forString("product_label", "product_label", true),
                ResponseFieldFactory.forString("new_from_date", "new_from_date", true),
                ResponseFieldFactory.forInt("is_milk", "is_milk", true),
                // "similar" is read from the upsell_products field.
                ResponseFieldFactory.forList("similar", "upsell_products", true),
                ResponseFieldFactory.forList("configurable_options", "configurable_options", true),
                ResponseFieldFactory.forList("variants", "variants", true),
            )
        }
    }
}
