/*
 * Models part of a GraphQL wishlist response as Kotlin types built on Apollo's ResponseField,
 * ResponseReader and ResponseFieldMarshaller interfaces. Product2 and Regular_price each keep a
 * private companion table of field descriptors, and each companion invoke reads the descriptors
 * from a ResponseReader by fixed index and passes the results to the constructor. Because of that,
 * the order of each table and the order of its reads must stay in step. Regular_price can also go
 * the other way, handing its two values to a ResponseWriter through marshaller(). Both data
 * classes write out equals and hashCode field by field over the same fields in the same order, so
 * equal objects hash alike.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseWriter as c_2
import com.wellarix.graphql.common.type.CustomType
import com.wellarix.graphql.common.type.ProductStockStatus
import com.wellarix.graphql.ResponseFieldFactory
import com.apollographql.apollo.api.ResponseField.Type as FieldType
import com.apollographql.apollo.api.ResponseField as b0_2
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller as Marshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper as j_2
import com.apollographql.apollo.api.internal.ResponseReader as n
import com.apollographql.apollo.api.internal.ResponseWriter as p_2
import com.wellarix.graphql.*

class WishlistFragment(
	private val __typename: String,
    private val id: String
)  {

	companion object {
        /**
         * The six descriptors name, in order, the typename, an ID-typed custom field, items_v2,
         * items_count, sharing_code and updated_at. Among the named entries only __typename passes
         * false as its last argument. Every table in this file follows the same pattern, where a
         * false flag goes with a non-null Kotlin property.
         */
        private val RESPONSE_FIELDS: Array<b0_2> = arrayOf(
                ResponseFieldFactory.forString("__typename", "__typename", false),
                ResponseFieldFactory.forCustomType(true, CustomType.ID),
                ResponseFieldFactory.forObject("items_v2", "items_v2", true),
                ResponseFieldFactory.forInt("items_count", "items_count", true),
                ResponseFieldFactory.forString("sharing_code", "sharing_code", true),
                ResponseFieldFactory.forString("updated_at", "updated_at", true)
        )
    }


	// Implementers supply a ResponseFieldMarshaller, the object that writes a model back out field
	// by field in the way Regular_price.marshaller does.
	interface ProductProductInterface {
        
        fun marshaller(): Marshaller
    }

    // Immutable product record with 45 constructor properties, one for each of the 45 descriptors
    // in its RESPONSE_FIELDS. Only __typename and price_range are non-null. __typename defaults to
    // "ProductInterface" when a caller builds one directly, but invoke always passes the typename
    // it read.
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
        val categories: List<Category3?>?,
        val image: Image3?,
        val small_image: Small_image4?,
        val thumbnail: Thumbnail3?,
        val media_gallery: List<Media_gallery3?>?,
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
        val price_tiers: List<Price_tier3?>?,
        val special_from_date: String?,
        val special_price: Double?,
        val special_to_date: String?,
        val product_label: String?,
        val new_from_date: String?,
        val is_milk: Int?,
        val similar: List<Similar3?>?,
        val asPhysicalProductInterface: AsPhysicalProductInterface?,
        val asConfigurableProduct: AsConfigurableProduct?,
        val asBundleProduct: AsBundleProduct?
    ) {
        // Compares every constructor property in declaration order and returns false at the first
        // difference. Nested objects and lists fall back on their own equals, so two products
        // whose category lists have equal contents compare equal even when the lists are different
        // instances.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Product2) return false
            if (__typename != other.__typename) return false
            if (name != other.name) return false
            if (stock_status != other.stock_status) return false
            if (sku != other.sku) return false
            if (acidity != other.acidity) return false
            if (body != other.body) return false
            if (bitterness != other.bitterness) return false
            if (roasting != other.roasting) return false
            if (roasting_label != other.roasting_label) return false
            if (origin != other.origin) return false
            if (add_ten_capsules != other.add_ten_capsules) return false
            if (attribute_set_id != other.attribute_set_id) return false
            if (short_description != other.short_description) return false
            if (description != other.description) return false
            if (categories != other.categories) return false
            if (image != other.image) return false
            if (small_image != other.small_image) return false
            if (thumbnail != other.thumbnail) return false
            if (media_gallery != other.media_gallery) return false
            if (cup_size != other.cup_size) return false
            if (aromatic_filter != other.aromatic_filter) return false
            if (intensity != other.intensity) return false
            if (machine_range != other.machine_range) return false
            if (aromatic_profile != other.aromatic_profile) return false
            if (coffee_origin != other.coffee_origin) return false
            if (color != other.color) return false
            if (country_of_manufacture != other.country_of_manufacture) return false
            if (country_orgin != other.country_orgin) return false
            if (created_at != other.created_at) return false
            if (id != other.id) return false
            if (mac_capsule_container_capacity != other.mac_capsule_container_capacity) return false
            if (machine_dimensions != other.machine_dimensions) return false
            if (machine_coffee_cups != other.machine_coffee_cups) return false
            if (price_range != other.price_range) return false
            if (price_tiers != other.price_tiers) return false
            if (special_from_date != other.special_from_date) return false
            // Casting both sides to Any? makes this use Double.equals instead of numeric ==. As a
            // result, NaN equals NaN, and 0.0 differs from -0.0. This matches hashCode, where
            // Double's hash already separates 0.0 from -0.0.
            if ((special_price as Any?) != (other.special_price as Any?)) return false
            if (special_to_date != other.special_to_date) return false
            if (product_label != other.product_label) return false
            if (new_from_date != other.new_from_date) return false
            if (is_milk != other.is_milk) return false
            if (similar != other.similar) return false
            if (asPhysicalProductInterface != other.asPhysicalProductInterface) return false
            if (asConfigurableProduct != other.asConfigurableProduct) return false
            if (asBundleProduct != other.asBundleProduct) return false

            return true
        }

        // Folds each property into result as result = 31 * result + hash, with null counting as 0,
        // over the same properties and in the same order that equals checks. Example: starting
        // from the hash h of __typename, a null name gives 31 * h + 0 before stock_status is
        // folded in. Int overflow wraps around silently, which is harmless for a hash.
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + (name?.hashCode() ?: 0)
            result = 31 * result + (stock_status?.hashCode() ?: 0)
            result = 31 * result + (sku?.hashCode() ?: 0)
            result = 31 * result + (acidity?.hashCode() ?: 0)
            result = 31 * result + (body?.hashCode() ?: 0)
            result = 31 * result + (bitterness?.hashCode() ?: 0)
            result = 31 * result + (roasting?.hashCode() ?: 0)
            result = 31 * result + (roasting_label?.hashCode() ?: 0)
            result = 31 * result + (origin?.hashCode() ?: 0)
            result = 31 * result + (add_ten_capsules?.hashCode() ?: 0)
            result = 31 * result + (attribute_set_id?.hashCode() ?: 0)
            result = 31 * result + (short_description?.hashCode() ?: 0)
            result = 31 * result + (description?.hashCode() ?: 0)
            result = 31 * result + (categories?.hashCode() ?: 0)
            result = 31 * result + (image?.hashCode() ?: 0)
            result = 31 * result + (small_image?.hashCode() ?: 0)
            result = 31 * result + (thumbnail?.hashCode() ?: 0)
            result = 31 * result + (media_gallery?.hashCode() ?: 0)
            result = 31 * result + (cup_size?.hashCode() ?: 0)
            result = 31 * result + (aromatic_filter?.hashCode() ?: 0)
            result = 31 * result + (intensity?.hashCode() ?: 0)
            result = 31 * result + (machine_range?.hashCode() ?: 0)
            result = 31 * result + (aromatic_profile?.hashCode() ?: 0)
            result = 31 * result + (coffee_origin?.hashCode() ?: 0)
            result = 31 * result + (color?.hashCode() ?: 0)
            result = 31 * result + (country_of_manufacture?.hashCode() ?: 0)
            result = 31 * result + (country_orgin?.hashCode() ?: 0)
            result = 31 * result + (created_at?.hashCode() ?: 0)
            result = 31 * result + (id?.hashCode() ?: 0)
            result = 31 * result + (mac_capsule_container_capacity?.hashCode() ?: 0)
            result = 31 * result + (machine_dimensions?.hashCode() ?: 0)
            result = 31 * result + (machine_coffee_cups?.hashCode() ?: 0)
            // price_range is non-null, so it is hashed directly with no null fallback, just as
            // __typename is at the start.
            result = 31 * result + price_range.hashCode()
            result = 31 * result + (price_tiers?.hashCode() ?: 0)
            result = 31 * result + (special_from_date?.hashCode() ?: 0)
            result = 31 * result + (special_price?.hashCode() ?: 0)
            result = 31 * result + (special_to_date?.hashCode() ?: 0)
            result = 31 * result + (product_label?.hashCode() ?: 0)
            result = 31 * result + (new_from_date?.hashCode() ?: 0)
            result = 31 * result + (is_milk?.hashCode() ?: 0)
            result = 31 * result + (similar?.hashCode() ?: 0)
            result = 31 * result + (asPhysicalProductInterface?.hashCode() ?: 0)
            result = 31 * result + (asConfigurableProduct?.hashCode() ?: 0)
            result = 31 * result + (asBundleProduct?.hashCode() ?: 0)
            return result
        }

        // Lists all 45 properties as name=value pairs, with nested objects and lists rendered
        // through their own toString.
        override fun toString(): String {
            return "Product2(__typename=$__typename, name=$name, stock_status=$stock_status, sku=$sku, acidity=$acidity, body=$body, bitterness=$bitterness, roasting=$roasting, roasting_label=$roasting_label, origin=$origin, add_ten_capsules=$add_ten_capsules, attribute_set_id=$attribute_set_id, short_description=$short_description, description=$description, categories=$categories, image=$image, small_image=$small_image, thumbnail=$thumbnail, media_gallery=$media_gallery, cup_size=$cup_size, aromatic_filter=$aromatic_filter, intensity=$intensity, machine_range=$machine_range, aromatic_profile=$aromatic_profile, coffee_origin=$coffee_origin, color=$color, country_of_manufacture=$country_of_manufacture, country_orgin=$country_orgin, created_at=$created_at, id=$id, mac_capsule_container_capacity=$mac_capsule_container_capacity, machine_dimensions=$machine_dimensions, machine_coffee_cups=$machine_coffee_cups, price_range=$price_range, price_tiers=$price_tiers, special_from_date=$special_from_date, special_price=$special_price, special_to_date=$special_to_date, product_label=$product_label, new_from_date=$new_from_date, is_milk=$is_milk, similar=$similar, asPhysicalProductInterface=$asPhysicalProductInterface, asConfigurableProduct=$asConfigurableProduct, asBundleProduct=$asBundleProduct)"
        }

        companion object {
            /**
             * invoke uses this table by position, so entry i feeds the i-th read. Adding, removing
             * or reordering an entry shifts every later index; for example, a new entry placed
             * before special_price would mean RESPONSE_FIELDS[36] is no longer the special_price
             * descriptor. The similar entry is the only one whose two names differ, pairing
             * similar with upsell_products. The last three entries carry typename lists instead of
             * a field, and ConfigurableProduct and BundleProduct each appear in the first list as
             * well as in their own.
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
                // Type conditions for the physical, configurable and bundle product fragments.
                ResponseFieldFactory.forFragment("__typename", arrayOf("SimpleProduct","GiftCardProduct","BundleProduct","GroupedProduct","ConfigurableProduct")),
                ResponseFieldFactory.forFragment("__typename", arrayOf("ConfigurableProduct")),
                ResponseFieldFactory.forFragment("__typename", arrayOf("BundleProduct"))
            )

            /**
             * Wraps the companion's invoke in a ResponseFieldMapper through that interface's
             * companion invoke. Code that expects a mapper object can then build Product2 values
             * from a ResponseReader.
             */
            fun Mapper() = j_2.invoke { invoke(it) }

            /**
             * Reads descriptors 0 through 44 from the ResponseReader strictly in table order and
             * passes each result to the constructor. The nested object and list reads build their
             * element types by calling those types' reader-taking constructors with the nested
             * reader that each lambda receives.
             */
            operator fun invoke(reader: n): Product2 {
                // The !! throws NullPointerException here, before any other field is read, when
                // the typename comes back null, which keeps the non-null __typename property
                // valid.
                val __typename = reader.c(RESPONSE_FIELDS[0])!!
                val name = reader.c(RESPONSE_FIELDS[1])
                val stock_status = reader.c(RESPONSE_FIELDS[2])
                // A null raw stock status stays null; only a present value is passed through
                // ProductStockStatus.safeValueOf.
                val ret_stock_status = if (stock_status != null) ProductStockStatus.safeValueOf(stock_status) else null
                val sku = reader.c(RESPONSE_FIELDS[3])
                val acidity = reader.c(RESPONSE_FIELDS[4])
                val body = reader.c(RESPONSE_FIELDS[5])
                val bitterness = reader.c(RESPONSE_FIELDS[6])
                val roasting = reader.c(RESPONSE_FIELDS[7])
                val roasting_label = reader.c(RESPONSE_FIELDS[8])
                val origin = reader.c(RESPONSE_FIELDS[9])
                val add_ten_capsules = reader.f(RESPONSE_FIELDS[10])
                val attribute_set_id = reader.f(RESPONSE_FIELDS[11])
                val short_description = reader.g<Short_description3>(RESPONSE_FIELDS[12]) { reader -> Short_description3(reader) }
                val description = reader.g<Description3>(RESPONSE_FIELDS[13]) { reader -> Description3(reader) }
                // For each element of the categories list, readObject hands a nested reader to the
                // Category3 constructor. The type List<Category3?>? allows both the whole list and
                // single entries to be null, and media_gallery, price_tiers and similar follow the
                // same pattern.
                val categories = reader.h<Category3>(RESPONSE_FIELDS[14]) { reader -> reader.readObject<Category3> { reader -> Category3(reader) } }
                val image = reader.g<Image3>(RESPONSE_FIELDS[15]) { reader -> Image3(reader) }
                val small_image = reader.g<Small_image4>(RESPONSE_FIELDS[16]) { reader -> Small_image4(reader) }
                val thumbnail = reader.g<Thumbnail3>(RESPONSE_FIELDS[17]) { reader -> Thumbnail3(reader) }
                val media_gallery = reader.h<Media_gallery3>(RESPONSE_FIELDS[18]) { reader -> reader.readObject<Media_gallery3> { reader -> Media_gallery3(reader) } }
                val cup_size = reader.f(RESPONSE_FIELDS[19])
                val aromatic_filter = reader.c(RESPONSE_FIELDS[20])
                val intensity = reader.f(RESPONSE_FIELDS[21])
                val machine_range = reader.f(RESPONSE_FIELDS[22])
                val aromatic_profile = reader.f(RESPONSE_FIELDS[23])
                val coffee_origin = reader.c(RESPONSE_FIELDS[24])
                val color = reader.f(RESPONSE_FIELDS[25])
                val country_of_manufacture = reader.c(RESPONSE_FIELDS[26])
                val country_orgin = reader.c(RESPONSE_FIELDS[27])
                val created_at = reader.c(RESPONSE_FIELDS[28])
                val id = reader.f(RESPONSE_FIELDS[29])
                val mac_capsule_container_capacity = reader.c(RESPONSE_FIELDS[30])
                val machine_dimensions = reader.c(RESPONSE_FIELDS[31])
                val machine_coffee_cups = reader.c(RESPONSE_FIELDS[32])
                // price_range is the only nested object forced non-null with !!, so a response
                // without it fails here with NullPointerException instead of producing a Product2.
                val price_range = reader.g<Price_range3>(RESPONSE_FIELDS[33]) { reader -> Price_range3(reader) }!!
                val price_tiers = reader.h<Price_tier3>(RESPONSE_FIELDS[34]) { reader -> reader.readObject<Price_tier3> { reader -> Price_tier3(reader) } }
                val special_from_date = reader.c(RESPONSE_FIELDS[35])
                val special_price = reader.b(RESPONSE_FIELDS[36])
                val special_to_date = reader.c(RESPONSE_FIELDS[37])
                val product_label = reader.c(RESPONSE_FIELDS[38])
                val new_from_date = reader.c(RESPONSE_FIELDS[39])
                val is_milk = reader.f(RESPONSE_FIELDS[40])
                // similar is filled through descriptor 41, the entry that pairs the name similar
                // with upsell_products.
                val similar = reader.h<Similar3>(RESPONSE_FIELDS[41]) { reader -> reader.readObject<Similar3> { reader -> Similar3(reader) } }
                // These three reads use the typename-list descriptors at indices 42 to 44 instead
                // of a named field, and each builds its own wrapper type from the nested reader.
                val asPhysicalProductInterface = reader.e<AsPhysicalProductInterface>(RESPONSE_FIELDS[42]) { reader -> AsPhysicalProductInterface(reader) }
                val asConfigurableProduct = reader.e<AsConfigurableProduct>(RESPONSE_FIELDS[43]) { reader -> AsConfigurableProduct(reader) }
                val asBundleProduct = reader.e<AsBundleProduct>(RESPONSE_FIELDS[44]) { reader -> AsBundleProduct(reader) }
                // Every named argument comes from the matching read above, except stock_status,
                // which takes the converted ret_stock_status instead of the raw value.
                return Product2(
                    __typename = __typename,
                    name = name,
                    stock_status = ret_stock_status,
                    sku = sku,
                    acidity = acidity,
                    body = body,
                    bitterness = bitterness,
                    roasting = roasting,
                    roasting_label = roasting_label,
                    origin = origin,
                    add_ten_capsules = add_ten_capsules,
                    attribute_set_id = attribute_set_id,
                    short_description = short_description,
                    description = description,
                    categories = categories,
                    image = image,
                    small_image = small_image,
                    thumbnail = thumbnail,
                    media_gallery = media_gallery,
                    cup_size = cup_size,
                    aromatic_filter = aromatic_filter,
                    intensity = intensity,
                    machine_range = machine_range,
                    aromatic_profile = aromatic_profile,
                    coffee_origin = coffee_origin,
                    color = color,
                    country_of_manufacture = country_of_manufacture,
                    country_orgin = country_orgin,
                    created_at = created_at,
                    id = id,
                    mac_capsule_container_capacity = mac_capsule_container_capacity,
                    machine_dimensions = machine_dimensions,
                    machine_coffee_cups = machine_coffee_cups,
                    price_range = price_range,
                    price_tiers = price_tiers,
                    special_from_date = special_from_date,
                    special_price = special_price,
                    special_to_date = special_to_date,
                    product_label = product_label,
                    new_from_date = new_from_date,
                    is_milk = is_milk,
                    similar = similar,
                    asPhysicalProductInterface = asPhysicalProductInterface,
                    asConfigurableProduct = asConfigurableProduct,
                    asBundleProduct = asBundleProduct
                )
            }
        }
    }

    // Money amount with a typename that defaults to "Money" and a nullable value. Unlike Product2,
    // it can be both read from a ResponseReader and written out through marshaller().
    data class Regular_price(
        val __typename: String = "Money",
        val value: Double?
    ) {
        /**
         * Uses the same field-by-field scheme as Product2.equals, over just __typename and value.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Regular_price) return false
            if (__typename != other.__typename) return false
            // The Any? cast compares the boxed Doubles with equals, so two NaN values count as
            // equal while 0.0 and -0.0 do not, which keeps equals in line with hashCode.
            if ((value as Any?) != (other.value as Any?)) return false

            return true
        }

        /**
         * Example: for __typename "Money" and a null value, the result is 31 times the hash of
         * "Money", plus 0.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + (value?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Regular_price(__typename=$__typename, value=$value)"
        }

        /**
         * Returns a new anonymous marshaller on each call. It captures this instance's __typename
         * and value and writes them with descriptors 0 and 1, the same table that invoke reads
         * from.
         */
        fun marshaller(): Marshaller {
            return object : Marshaller {
                /**
                 * The typename goes first with descriptor 0, then value with descriptor 1. The
                 * first writer call takes the value before the descriptor and the second takes the
                 * descriptor first, so each call's argument order must be kept as it is when
                 * editing.
                 */
                override fun marshal(writer: p_2) {
                    (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
                    (writer as c_2).G(RESPONSE_FIELDS[1], value)
                }
            }
        }

        companion object {
            /**
             * Built with the ResponseField constructor directly from a type, a response name, a
             * field name, an empty argument map, an optional flag and an empty condition list.
             * __typename is the only non-optional entry, in line with its non-null property.
             */
            private val RESPONSE_FIELDS: Array<b0_2> = arrayOf(
                b0_2(
                    FieldType.STRING,
                    "__typename",
                    "__typename",
                    emptyMap(),
                    false,
                    emptyList()
                ),
                b0_2(
                    FieldType.DOUBLE,
                    "value",
                    "value",
                    emptyMap(),
                    true,
                    emptyList()
                )
            )

            /**
             * Same mapper wrapper as Product2.Mapper, but producing Regular_price values.
             */
            fun Mapper() = j_2.invoke { invoke(it) }

            /**
             * Reads descriptor 0 and then 1 and builds the object. The !! on __typename throws
             * NullPointerException when the typename is null, while a null value simply yields a
             * null property.
             */
            operator fun invoke(reader: n): Regular_price {
                val __typename = reader.c(RESPONSE_FIELDS[0])!!
                val value = reader.b(RESPONSE_FIELDS[1])
                return Regular_price(
                    __typename = __typename,
                    value = value
                )
            }
        }
    }
}
