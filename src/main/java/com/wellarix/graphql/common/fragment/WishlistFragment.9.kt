/*
 * Holds Apollo response models that turn GraphQL response fields into Kotlin objects and write
 * them back out. Each nested type keeps a private RESPONSE_FIELDS array, and both its reader and
 * its writer index into it by position. A companion `invoke(reader)` builds an instance field by
 * field, and `Mapper()` wraps that same call as a `ResponseFieldMapper`. An instance's
 * `marshaller()` writes the values back through the same array entries, so reading and then
 * marshalling works off one shared field order. Nested objects and list elements are delegated to
 * each child type's own `invoke` and `marshaller`.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseWriter as c_2
import com.wellarix.graphql.common.type.CustomType
import com.wellarix.graphql.common.type.ProductStockStatus
import com.wellarix.graphql.ResponseFieldFactory
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller as Marshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.wellarix.graphql.*

class WishlistFragment(
        __typename: String,
        id: String
) {
    // Both constructor values are kept private and are not exposed by any member shown here, so
    // callers cannot read them back from the object.
    private val __typename: String = __typename    
    private val id: String = id    

    companion object {
        /**
         * Field descriptors for the fragment: __typename, an ID custom-type entry, items_v2,
         * items_count, sharing_code and updated_at, in that order. Only __typename and id are
         * taken by the constructor. The ID entry is built with `customType(true, CustomType.ID)`
         * and, unlike the others, passes no response or field name.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseFieldFactory.string("__typename", "__typename", false),
                ResponseFieldFactory.customType(true, CustomType.ID),
                ResponseFieldFactory.list("items_v2", "items_v2", true),
                ResponseFieldFactory.int("items_count", "items_count", true),
                ResponseFieldFactory.string("sharing_code", "sharing_code", true),
                ResponseFieldFactory.string("updated_at", "updated_at", true)
        )
    }

    // Common type for product variants in this fragment; the only requirement is that a variant
    // can produce a marshaller, which lets a caller write any variant without knowing its concrete
    // class.
    interface ProductProductInterface {
        fun marshaller(): Marshaller
    }
    
    // Physical-product variant with 43 stored fields, all nullable except __typename and
    // price_range. Fields are private, so instances are only built by the companion `invoke` and
    // only read back through `marshaller()` or the generated data-class members.
    data class AsPhysicalProductInterface(
        private val __typename: String,    
        private val name: String?,    
        private val stock_status: ProductStockStatus?,    
        private val sku: String?,    
        private val acidity: String?,    
        private val body: String?,    
        private val bitterness: String?,    
        private val roasting: String?,    
        private val roasting_label: String?,    
        private val origin: String?,    
        private val add_ten_capsules: Int?,    
        private val attribute_set_id: Int?,    
        private val short_description: Short_description?,    
        private val description: Description?,    
        private val categories: List<Category?>?,    
        private val image: Image?,    
        private val small_image: Small_image?,    
        private val thumbnail: Thumbnail?,    
        private val media_gallery: List<Media_gallery?>?,    
        private val cup_size: Int?,    
        private val aromatic_filter: String?,    
        private val intensity: Int?,    
        private val machine_range: Int?,    
        private val aromatic_profile: Int?,    
        private val coffee_origin: String?,    
        private val color: Int?,    
        private val country_of_manufacture: String?,    
        private val country_orgin: String?,    
        private val created_at: String?,    
        private val id: Int?,    
        private val mac_capsule_container_capacity: String?,    
        private val machine_dimensions: String?,    
        private val machine_coffee_cups: String?,    
        private val price_range: Price_range,    
        private val price_tiers: List<Price_tier?>?,    
        private val special_from_date: String?,    
        private val special_price: Double?,    
        private val special_to_date: String?,    
        private val product_label: String?,    
        private val new_from_date: String?,    
        private val is_milk: Int?,    
        private val similar: List<Similar?>?,    
        private val weight: Double?
    ) : ProductProductInterface {
        companion object {
            /**
             * Field descriptors in the exact order `invoke` and `marshal` index them, 0 through
             * 42. For example, index 33 is price_range and index 42 is weight. Inserting or
             * removing an entry shifts every later index and must be mirrored in both methods. The
             * two entries whose last argument is false, __typename and price_range, are exactly
             * the ones the reader unwraps with `!!`.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseFieldFactory.string("__typename", "__typename", false),
                    ResponseFieldFactory.string("name", "name", true),
                    ResponseFieldFactory.string("stock_status", "stock_status", true),
                    ResponseFieldFactory.string("sku", "sku", true),
                    ResponseFieldFactory.string("acidity", "acidity", true),
                    ResponseFieldFactory.string("body", "body", true),
                    ResponseFieldFactory.string("bitterness", "bitterness", true),
                    ResponseFieldFactory.string("roasting", "roasting", true),
                    ResponseFieldFactory.string("roasting_label", "roasting_label", true),
                    ResponseFieldFactory.string("origin", "origin", true),
                    ResponseFieldFactory.int("add_ten_capsules", "add_ten_capsules", true),
                    ResponseFieldFactory.int("attribute_set_id", "attribute_set_id", true),
                    ResponseFieldFactory.`object`("short_description", "short_description", true),
                    ResponseFieldFactory.`object`("description", "description", true),
                    ResponseFieldFactory.list("categories", "categories", true),
                    ResponseFieldFactory.`object`("image", "image", true),
                    ResponseFieldFactory.`object`("small_image", "small_image", true),
                    ResponseFieldFactory.`object`("thumbnail", "thumbnail", true),
                    ResponseFieldFactory.list("media_gallery", "media_gallery", true),
                    ResponseFieldFactory.int("cup_size", "cup_size", true),
                    ResponseFieldFactory.string("aromatic_filter", "aromatic_filter", true),
                    ResponseFieldFactory.int("intensity", "intensity", true),
                    ResponseFieldFactory.int("machine_range", "machine_range", true),
                    ResponseFieldFactory.int("aromatic_profile", "aromatic_profile", true),
                    ResponseFieldFactory.string("coffee_origin", "coffee_origin", true),
                    ResponseFieldFactory.int("color", "color", true),
                    ResponseFieldFactory.string("country_of_manufacture", "country_of_manufacture", true),
                    ResponseFieldFactory.string("country_orgin", "country_orgin", true),
                    ResponseFieldFactory.string("created_at", "created_at", true),
                    ResponseFieldFactory.int("id", "id", true),
                    ResponseFieldFactory.string("mac_capsule_container_capacity", "mac_capsule_container_capacity", true),
                    ResponseFieldFactory.string("machine_dimensions", "machine_dimensions", true),
                    ResponseFieldFactory.string("machine_coffee_cups", "machine_coffee_cups", true),
                    ResponseFieldFactory.`object`("price_range", "price_range", false),
                    ResponseFieldFactory.list("price_tiers", "price_tiers", true),
                    ResponseFieldFactory.string("special_from_date", "special_from_date", true),
                    ResponseFieldFactory.double("special_price", "special_price", true),
                    ResponseFieldFactory.string("special_to_date", "special_to_date", true),
                    ResponseFieldFactory.string("product_label", "product_label", true),
                    ResponseFieldFactory.string("new_from_date", "new_from_date", true),
                    ResponseFieldFactory.int("is_milk", "is_milk", true),
                    ResponseFieldFactory.list("similar", "similar", true),
                    ResponseFieldFactory.double("weight", "weight", true)
            )

            /**
             * Returns a new anonymous mapper on each call; it holds no state and simply forwards
             * to `invoke`, so both entry points parse identically.
             */
            fun Mapper(): ResponseFieldMapper<AsPhysicalProductInterface> {
                return object : ResponseFieldMapper<AsPhysicalProductInterface> {
                    override fun map(reader: ResponseReader): AsPhysicalProductInterface {
                        return invoke(reader)
                    }
                }
            }
            
            /**
             * Reads every field in array order and passes the values positionally to the
             * constructor. The order of the constructor arguments must match the parameter list,
             * not just the field array. A missing nullable scalar or object simply becomes null.
             */
            operator fun invoke(reader: ResponseReader): AsPhysicalProductInterface {
                // __typename is required: if the response carries no value, `!!` throws a
                // NullPointerException and parsing of the whole product stops.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val name = reader.readString(RESPONSE_FIELDS[1])
                // The status arrives as a plain string and is converted with
                // `ProductStockStatus.safeValueOf`; a null string skips the conversion and leaves
                // stock_status null.
                val stock_status = reader.readString(RESPONSE_FIELDS[2])?.let { ProductStockStatus.safeValueOf(it) }
                val sku = reader.readString(RESPONSE_FIELDS[3])
                val acidity = reader.readString(RESPONSE_FIELDS[4])
                val body = reader.readString(RESPONSE_FIELDS[5])
                val bitterness = reader.readString(RESPONSE_FIELDS[6])
                val roasting = reader.readString(RESPONSE_FIELDS[7])
                val roasting_label = reader.readString(RESPONSE_FIELDS[8])
                val origin = reader.readString(RESPONSE_FIELDS[9])
                val add_ten_capsules = reader.readInt(RESPONSE_FIELDS[10])
                val attribute_set_id = reader.readInt(RESPONSE_FIELDS[11])
                // Each nested object is parsed by handing a sub-reader to the child type's own
                // `invoke`; the outer `reader` name is shadowed inside the lambda, so the child
                // sees only its own fields.
                val short_description = reader.readObject<Short_description>(RESPONSE_FIELDS[12], { reader -> Short_description.invoke(reader)
                 })
                val description = reader.readObject<Description>(RESPONSE_FIELDS[13], { reader -> Description.invoke(reader)
                 })
                // Lists read element by element. The list itself may be null, but each element is
                // unwrapped with `!!`, so a null entry inside a present list throws instead of
                // being kept. The same pattern is used for media_gallery, price_tiers and similar.
                val categories = reader.readList<Category>(RESPONSE_FIELDS[14], { reader -> reader.readObject<Category>({ reader -> Category.invoke(reader)
                 })!! })
                val image = reader.readObject<Image>(RESPONSE_FIELDS[15], { reader -> Image.invoke(reader)
                 })
                val small_image = reader.readObject<Small_image>(RESPONSE_FIELDS[16], { reader -> Small_image.invoke(reader)
                 })
                val thumbnail = reader.readObject<Thumbnail>(RESPONSE_FIELDS[17], { reader -> Thumbnail.invoke(reader)
                 })
                val media_gallery = reader.readList<Media_gallery>(RESPONSE_FIELDS[18], { reader -> reader.readObject<Media_gallery>({ reader -> Media_gallery.invoke(reader)
                 })!! })
                val cup_size = reader.readInt(RESPONSE_FIELDS[19])
                val aromatic_filter = reader.readString(RESPONSE_FIELDS[20])
                val intensity = reader.readInt(RESPONSE_FIELDS[21])
                val machine_range = reader.readInt(RESPONSE_FIELDS[22])
                val aromatic_profile = reader.readInt(RESPONSE_FIELDS[23])
                val coffee_origin = reader.readString(RESPONSE_FIELDS[24])
                val color = reader.readInt(RESPONSE_FIELDS[25])
                val country_of_manufacture = reader.readString(RESPONSE_FIELDS[26])
                val country_orgin = reader.readString(RESPONSE_FIELDS[27])
                val created_at = reader.readString(RESPONSE_FIELDS[28])
                val id = reader.readInt(RESPONSE_FIELDS[29])
                val mac_capsule_container_capacity = reader.readString(RESPONSE_FIELDS[30])
                val machine_dimensions = reader.readString(RESPONSE_FIELDS[31])
                val machine_coffee_cups = reader.readString(RESPONSE_FIELDS[32])
                // price_range is the one required nested object; a null value here throws through
                // `!!`, which matches its non-null constructor type.
                val price_range = reader.readObject<Price_range>(RESPONSE_FIELDS[33], { reader -> Price_range.invoke(reader)
                 })!!
                val price_tiers = reader.readList<Price_tier>(RESPONSE_FIELDS[34], { reader -> reader.readObject<Price_tier>({ reader -> Price_tier.invoke(reader)
                 })!! })
                val special_from_date = reader.readString(RESPONSE_FIELDS[35])
                val special_price = reader.readDouble(RESPONSE_FIELDS[36])
                val special_to_date = reader.readString(RESPONSE_FIELDS[37])
                val product_label = reader.readString(RESPONSE_FIELDS[38])
                val new_from_date = reader.readString(RESPONSE_FIELDS[39])
                val is_milk = reader.readInt(RESPONSE_FIELDS[40])
                val similar = reader.readList<Similar>(RESPONSE_FIELDS[41], { reader -> reader.readObject<Similar>({ reader -> Similar.invoke(reader)
                 })!! })
                val weight = reader.readDouble(RESPONSE_FIELDS[42])
                // Passing 43 values positionally means two swapped neighbours of the same type,
                // such as machine_dimensions and machine_coffee_cups, would compile and silently
                // store the wrong values.
                return AsPhysicalProductInterface(__typename, name, stock_status, sku, acidity, body, bitterness,
                        roasting, roasting_label, origin, add_ten_capsules, attribute_set_id, short_description,
                        description, categories, image, small_image, thumbnail, media_gallery, cup_size,
                        aromatic_filter, intensity, machine_range, aromatic_profile, coffee_origin, color,
                        country_of_manufacture, country_orgin, created_at, id, mac_capsule_container_capacity,
                        machine_dimensions, machine_coffee_cups, price_range, price_tiers, special_from_date,
                        special_price, special_to_date, product_label, new_from_date, is_milk, similar, weight)
            }
        }
        
        // Builds a fresh marshaller that writes the stored values in the same index order `invoke`
        // reads them. Each call captures the current instance, and nothing is written until
        // `marshal` is invoked with a writer.
        override fun marshaller(): Marshaller {
            return object : Marshaller {
                override fun marshal(writer: ResponseWriter) {
                    // Nullable values are passed straight to the writer; only the enum and nested
                    // objects need conversion before writing.
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    writer.writeString(RESPONSE_FIELDS[1], name)
                    // The enum is written back as its `rawValue` string, the form it was read from
                    // at index 2; a null status writes null.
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
                    // Nested objects delegate to their own marshaller. The safe call writes a null
                    // object when the field was absent.
                    writer.writeObject(RESPONSE_FIELDS[12], short_description?.marshaller())
                    writer.writeObject(RESPONSE_FIELDS[13], description?.marshaller())
                    // Lists pass each element's marshaller to the per-item writer. A null element
                    // yields a null marshaller through the safe call, and a null list is handed to
                    // `writeList` as is.
                    writer.writeList(RESPONSE_FIELDS[14], categories, { value, listItemWriter ->
                        listItemWriter.writeObject(value?.marshaller())
                    })
                    writer.writeObject(RESPONSE_FIELDS[15], image?.marshaller())
                    writer.writeObject(RESPONSE_FIELDS[16], small_image?.marshaller())
                    writer.writeObject(RESPONSE_FIELDS[17], thumbnail?.marshaller())
                    writer.writeList(RESPONSE_FIELDS[18], media_gallery, { value, listItemWriter ->
                        listItemWriter.writeObject(value?.marshaller())
                    })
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
                    // price_range is non-null by type, so its marshaller is called directly
                    // without a safe call.
                    writer.writeObject(RESPONSE_FIELDS[33], price_range.marshaller())
                    writer.writeList(RESPONSE_FIELDS[34], price_tiers, { value, listItemWriter ->
                        listItemWriter.writeObject(value?.marshaller())
                    })
                    writer.writeString(RESPONSE_FIELDS[35], special_from_date)
                    writer.writeDouble(RESPONSE_FIELDS[36], special_price)
                    writer.writeString(RESPONSE_FIELDS[37], special_to_date)
                    writer.writeString(RESPONSE_FIELDS[38], product_label)
                    writer.writeString(RESPONSE_FIELDS[39], new_from_date)
                    writer.writeInt(RESPONSE_FIELDS[40], is_milk)
                    writer.writeList(RESPONSE_FIELDS[41], similar, { value, listItemWriter ->
                        listItemWriter.writeObject(value?.marshaller())
                    })
                    // weight at index 42 is the last entry; any new field appended to
                    // RESPONSE_FIELDS needs a matching write after this line.
                    writer.writeDouble(RESPONSE_FIELDS[42], weight)
                }
            }
        }
    }
    
    // Option of a configurable attribute. Because `__typename` comes first and has a default while
    // the later parameters do not, a caller must use named arguments to rely on that default;
    // `invoke` always supplies it from the response instead.
    data class Attribute (
            val __typename: String = "ConfigurableAttributeOption",    
            val label: String?,    
            val code: String?,    
            val value_index: Int?
    ) {
        /**
         * Writes through the project's aliased writer type `c_2` rather than the typed `write*`
         * calls used by the product marshaller, keeping the argument order described in the
         * existing note.
         */
        fun marshaller(): Marshaller {
            return object : Marshaller {
                override fun marshal(writer: ResponseWriter) {
                    // Strings are written value first, ints field first
                    (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
                    writer.L(label, RESPONSE_FIELDS[1])
                    writer.L(code, RESPONSE_FIELDS[2])
                    writer.I(RESPONSE_FIELDS[3], value_index)
                }
            }
        }
        
        companion object {
            /**
             * Four descriptors in read and write order. Only __typename is flagged false, and it
             * is the only field `invoke` unwraps with `!!`.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseFieldFactory.string("__typename", "__typename", false),
                    ResponseFieldFactory.string("label", "label", true),
                    ResponseFieldFactory.string("code", "code", true),
                    ResponseFieldFactory.int("value_index", "value_index", true)
            )
            
            /**
             * Uses named arguments, so unlike the product parser the constructor call does not
             * depend on positional order. A missing __typename still throws through `!!`, while
             * label, code and value_index fall back to null.
             */
            operator fun invoke(reader: ResponseReader): Attribute {
                return Attribute(
                        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                        label = reader.readString(RESPONSE_FIELDS[1]),
                        code = reader.readString(RESPONSE_FIELDS[2]),
                        value_index = reader.readInt(RESPONSE_FIELDS[3])
                )
            }
            
            /**
             * Same stateless wrapper as the product mapper: each call returns a new mapper object
             * that forwards to `invoke`.
             */
            fun Mapper(): ResponseFieldMapper<Attribute> {
                return object : ResponseFieldMapper<Attribute> {
                    override fun map(reader: ResponseReader): Attribute {
                        return invoke(reader)
                    }
                }
            }
        }
    }
    
}
