/*
 * Holds immutable Kotlin data classes that mirror a GraphQL wishlist fragment: the wishlist, its
 * items, each item's product, and the product's descriptor, collections, images and prices. The
 * nested classes only hold values. Only the top-level Discount4 to Discount7 and Final_price have
 * a marshaller and a reader-based factory. In each of those, the companion's RESPONSE_FIELDS array
 * sets the order: invoke reads fields by index and marshal writes them by the same indexes, so the
 * array and both methods must change together.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseWriter as c_2
import com.wellarix.graphql.common.type.CustomType
import com.wellarix.graphql.ResponseFieldFactory
import com.apollographql.apollo.api.ResponseField as b0_2
import com.apollographql.apollo.api.ResponseField.Type as z_2
import com.apollographql.apollo.api.internal.ResponseFieldMapper as j_2
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader as n
import com.apollographql.apollo.api.internal.ResponseWriter as p_2
import com.wellarix.graphql.*

data class WishlistFragment(
        val __typename: String = "Wishlist",
        val id: String,
        val items_v2: List<Item_v2?>? = null,
        val items_count: Int? = null,
        val sharing_code: String? = null,
        val updated_at: String? = null
) {
    // One wishlist entry. id, quantity and product are non-null with no default, so each must be
    // supplied, while description defaults to null. quantity is a Double, so fractional amounts
    // can be held.
    data class Item_v2(
            val __typename: String = "WishlistItem",
            val id: String,
            val quantity: Double,
            val product: Product,
            val description: String? = null
    )
    {
        /**
         * url_key, reference, collections and images are nullable but have no default, so callers
         * must pass them explicitly, even when the value is null. descriptor and prices are
         * required non-null objects.
         */
        data class Product(
                val __typename: String = "VirtuosoProduct",
                val id: String,
                val name: String,
                val pack_type: String? = null,
                val url_key: String?,
                val sku: String,
                val reference: Reference?,
                val descriptor: Descriptor,
                val collections: List<Collection?>?,
                val images: List<Image?>?,
                val prices: Prices
        )
        {
            /**
             * An id and label pair on a product; both are required non-null strings.
             */
            data class Reference(
                    val __typename: String = "Reference",
                    val id: String,
                    val label: String
            )

            /**
             * Every property except __typename is nullable with no default, so building one means
             * passing each value, using null where it is absent. The numeric scores are Doubles,
             * and no range is enforced here.
             */
            data class Descriptor(
                    val __typename: String = "Descriptor",
                    val intensity: Double?,
                    val selection: List<Selection?>?,
                    val profiles: Profiles?,
                    val impressions: Impressions?,
                    val pairing: Pairing?,
                    val balance: Double?,
                    val cup_size: Double?,
                    val acidity: Double?,
                    val label: String?
            )
            {
                /**
                 * code and label may each be null independently of the other.
                 */
                data class Selection(
                        val __typename: String = "DescriptorSelection",
                        val code: String?,
                        val label: String?
                )

                data class Profiles(
                        val __typename: String = "DescriptorProfiles",
                        val aroma: Double?
                )

                /**
                 * image, roasting and content are each optional strings; nothing here checks their
                 * format.
                 */
                data class Impressions(
                        val __typename: String = "DescriptorImpressions",
                        val image: String?,
                        val roasting: String?,
                        val content: String?
                )

                data class Pairing(
                        val __typename: String = "DescriptorPairing",
                        val content: String?
                )
            }

            /**
             * Holds an optional Items object rather than properties directly, so reaching a
             * property value takes collection.items?.props?.get(i)?.value.
             */
            data class Collection(
                    val __typename: String = "VirtuosoCollection",
                    val items: Items?
            )
            {
                data class Items(
                        val __typename: String = "VirtuosoCollectionItems",
                        val props: List<Prop?>?
                )
                {
                    /**
                     * value may be null, but when present its elements are non-null, unlike most
                     * lists in this file.
                     */
                    data class Prop(
                            val __typename: String = "VirtuosoProperty",
                            val key: String?,
                            val value: List<String>?
                    )
                }
            }

            /**
             * Has no __typename property. roles may itself be null and may also contain null
             * entries.
             */
            data class Image(
                    val type: String?,
                    val sort_order: Double?,
                    val label: String?,
                    val roles: List<String?>?,
                    val sizes: Sizes?
            )
            {
                /**
                 * Each size slot is optional; only Large carries per-device variants.
                 */
                data class Sizes(
                        val small: Small?,
                        val medium: Medium?,
                        val large: Large?,
                        val thumbnail: Thumbnail?
                )
                {
                    data class Small(
                            val url: String?
                    )
                    data class Medium(
                            val url: String?
                    )
                    /**
                     * Large keeps its own url plus separate Mobile, Tablet and Desktop variants,
                     * each of which may add a WebP url.
                     */
                    data class Large(
                            val url: String?,
                            val mobile: Mobile?,
                            val tablet: Tablet?,
                            val desktop: Desktop?
                    )
                    {
                        data class Mobile(
                           val url: String?,
                           val image_webp: Image_webp?
                        ) {
                            /**
                             * Each device class declares its own Image_webp, so Mobile.Image_webp,
                             * Tablet.Image_webp and Desktop.Image_webp are distinct types despite
                             * having the same shape. A value of one cannot be passed where another
                             * is expected.
                             */
                            data class Image_webp(
                               val url: String?
                            )
                        }
                        data class Tablet(
                                val url: String?,
                                val image_webp: Image_webp?
                        ) {
                            data class Image_webp(
                                    val url: String?
                            )
                        }
                        data class Desktop(
                                val url: String?,
                                val image_webp: Image_webp?
                        ) {
                            data class Image_webp(
                                    val url: String?
                            )
                        }
                    }
                    data class Thumbnail(
                            val url: String?
                    )
                }
            }

            /**
             * Groups the original amount, the final amount and the discount list. All three may be
             * null, and the list may hold null entries.
             */
            data class Prices(
                    val original_price: Original_price?,
                    val final_price: Final_price?,
                    val discounts: List<Discount?>?
            )
            {
                data class Original_price(
                   val __typename: String = "Money",
                   val value: Double?
                )
                data class Final_price(
                        val __typename: String = "Money",
                        val value: Double?
                )
                /**
                 * amount_off, percent_off, both or neither may be set; nothing here derives one
                 * from the other or from the prices.
                 */
                data class Discount(
                        val __typename: String = "ProductDiscount",
                        val amount_off: Double?,
                        val percent_off: Double?
                )
            }
        }
    }
    // Has the same fields as Prices.Discount plus the marshaller and Mapper that the nested class
    // lacks. Discount4 to Discount7 are separate types with identical code, so a change to one
    // does not reach the others.
    data class Discount4(
            val __typename: String = "ProductDiscount",
            val amount_off: Double?,
            val percent_off: Double?
    ) {
        /**
         * Each call returns a new anonymous marshaller that captures this instance and writes its
         * values in RESPONSE_FIELDS order.
         */
        fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            // p_2 and c_2 are both aliases of ResponseWriter, so the cast names the same type.
            // Each value goes to the writer together with the RESPONSE_FIELDS entry at the
            // matching index.
            override fun marshal(writer: p_2) {
                (writer as c_2).L(this@Discount4.__typename, RESPONSE_FIELDS[0])
                writer.G(RESPONSE_FIELDS[1], this@Discount4.amount_off)
                writer.G(RESPONSE_FIELDS[2], this@Discount4.percent_off)
            }
        }

        companion object {
            /**
             * Each entry gives the type, response name, field name, arguments, optional flag and
             * conditions. __typename is non-optional (false) and both doubles are optional (true).
             * invoke and marshal rely on these indexes, so reordering the array alone would pair
             * values with the wrong fields.
             */
            private val RESPONSE_FIELDS: Array<b0_2> = arrayOf(
                    b0_2(z_2.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                    b0_2(z_2.DOUBLE, "amount_off", "amount_off", emptyMap(), true, emptyList()),
                    b0_2(z_2.DOUBLE, "percent_off", "percent_off", emptyMap(), true, emptyList())
            )

            operator fun invoke(reader: n): Discount4 {
                // If the reader returns null for __typename, !! throws NullPointerException and no
                // Discount4 is built. The two doubles pass through as null when absent.
                val __typename = reader.c(RESPONSE_FIELDS[0])!!
                val amount_off = reader.b(RESPONSE_FIELDS[1])
                val percent_off = reader.b(RESPONSE_FIELDS[2])
                // The typename that was read replaces the constructor default, so a response with
                // a different __typename keeps that value.
                return Discount4(__typename, amount_off, percent_off)
            }

            /**
             * Wraps invoke(reader) in a ResponseFieldMapper, so each mapping builds a fresh
             * Discount4 from the reader it is given.
             */
            fun Mapper(): j_2<Discount4> = j_2.invoke { invoke(it) }
        }
    }
    // Same shape and behaviour as Discount4, but a separate type with its own RESPONSE_FIELDS
    // array.
    data class Discount5(
            val __typename: String = "ProductDiscount",
            val amount_off: Double?,
            val percent_off: Double?
    ) {
        fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: p_2) {
                (writer as c_2).L(this@Discount5.__typename, RESPONSE_FIELDS[0])
                writer.G(RESPONSE_FIELDS[1], this@Discount5.amount_off)
                writer.G(RESPONSE_FIELDS[2], this@Discount5.percent_off)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<b0_2> = arrayOf(
                    b0_2(z_2.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                    b0_2(z_2.DOUBLE, "amount_off", "amount_off", emptyMap(), true, emptyList()),
                    b0_2(z_2.DOUBLE, "percent_off", "percent_off", emptyMap(), true, emptyList())
            )

            operator fun invoke(reader: n): Discount5 {
                // As in Discount4, a null typename makes !! throw before construction.
                val __typename = reader.c(RESPONSE_FIELDS[0])!!
                val amount_off = reader.b(RESPONSE_FIELDS[1])
                val percent_off = reader.b(RESPONSE_FIELDS[2])
                return Discount5(__typename, amount_off, percent_off)
            }

            /**
             * Builds Discount5 values only; its mapper cannot be swapped for another discount
             * class's mapper.
             */
            fun Mapper(): j_2<Discount5> = j_2.invoke { invoke(it) }
        }
    }
    // Another copy of the Discount4 pattern; its three indexes must stay aligned between
    // RESPONSE_FIELDS, invoke and marshal.
    data class Discount6(
            val __typename: String = "ProductDiscount",
            val amount_off: Double?,
            val percent_off: Double?
    ) {
        fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: p_2) {
                (writer as c_2).L(this@Discount6.__typename, RESPONSE_FIELDS[0])
                writer.G(RESPONSE_FIELDS[1], this@Discount6.amount_off)
                writer.G(RESPONSE_FIELDS[2], this@Discount6.percent_off)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<b0_2> = arrayOf(
                    b0_2(z_2.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                    b0_2(z_2.DOUBLE, "amount_off", "amount_off", emptyMap(), true, emptyList()),
                    b0_2(z_2.DOUBLE, "percent_off", "percent_off", emptyMap(), true, emptyList())
            )

            operator fun invoke(reader: n): Discount6 {
                // A null typename throws here, while the doubles may be null.
                val __typename = reader.c(RESPONSE_FIELDS[0])!!
                val amount_off = reader.b(RESPONSE_FIELDS[1])
                val percent_off = reader.b(RESPONSE_FIELDS[2])
                return Discount6(__typename, amount_off, percent_off)
            }

            fun Mapper(): j_2<Discount6> = j_2.invoke { invoke(it) }
        }
    }
    // The last of the four identical discount types, with the same field order: typename,
    // amount_off, percent_off.
    data class Discount7(
            val __typename: String = "ProductDiscount",
            val amount_off: Double?,
            val percent_off: Double?
    ) {
        fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: p_2) {
                (writer as c_2).L(this@Discount7.__typename, RESPONSE_FIELDS[0])
                writer.G(RESPONSE_FIELDS[1], this@Discount7.amount_off)
                writer.G(RESPONSE_FIELDS[2], this@Discount7.percent_off)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<b0_2> = arrayOf(
                    b0_2(z_2.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                    b0_2(z_2.DOUBLE, "amount_off", "amount_off", emptyMap(), true, emptyList()),
                    b0_2(z_2.DOUBLE, "percent_off", "percent_off", emptyMap(), true, emptyList())
            )

            operator fun invoke(reader: n): Discount7 {
                val __typename = reader.c(RESPONSE_FIELDS[0])!!
                val amount_off = reader.b(RESPONSE_FIELDS[1])
                val percent_off = reader.b(RESPONSE_FIELDS[2])
                // Values are passed positionally, so the read order must match the constructor's
                // parameter order.
                return Discount7(__typename, amount_off, percent_off)
            }

            fun Mapper(): j_2<Discount7> = j_2.invoke { invoke(it) }
        }
    }
    // A top-level Money holder with a marshaller and reader factory. It is a different type from
    // Prices.Final_price nested under Product, though both hold __typename and value.
    data class Final_price(
            val __typename: String = "Money",
            val value: Double?
    ) {
        fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: p_2) {
                (writer as c_2).L(this@Final_price.__typename, RESPONSE_FIELDS[0])
                // value may be null, which matches its optional entry in RESPONSE_FIELDS.
                writer.G(RESPONSE_FIELDS[1], this@Final_price.value)
            }
        }

        companion object {
            /**
             * Has two entries, so invoke and marshal use only indexes 0 and 1.
             */
            private val RESPONSE_FIELDS: Array<b0_2> = arrayOf(
                    b0_2(z_2.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                    b0_2(z_2.DOUBLE, "value", "value", emptyMap(), true, emptyList())
            )

            operator fun invoke(reader: n): Final_price {
                // A null typename makes !! throw NullPointerException, so no Final_price is
                // returned.
                val __typename = reader.c(RESPONSE_FIELDS[0])!!
                val value = reader.b(RESPONSE_FIELDS[1])
                return Final_price(__typename, value)
            }

            /**
             * Each mapping builds a new Final_price from the reader it receives.
             */
            fun Mapper(): j_2<Final_price> = j_2.invoke { invoke(it) }
        }
    }

    // These entries are built with ResponseFieldFactory rather than the ResponseField constructor
    // used in the nested companions. Their order matches WishlistFragment's constructor
    // parameters, from __typename through updated_at.
    companion object {
        // Fields of the wishlist fragment, in response order
        private val RESPONSE_FIELDS: Array<b0_2> = arrayOf(
                ResponseFieldFactory.forString("__typename", "__typename", false),
                ResponseFieldFactory.forCustomType(true, CustomType.ID),
                ResponseFieldFactory.forList("items_v2", "items_v2", true),
                ResponseFieldFactory.forInt("items_count", "items_count", true),
                ResponseFieldFactory.forString("sharing_code", "sharing_code", true),
                ResponseFieldFactory.forString("updated_at", "updated_at", true)
        )
    }
}
