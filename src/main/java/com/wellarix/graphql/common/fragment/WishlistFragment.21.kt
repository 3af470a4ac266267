/*
 * Models a wishlist GraphQL fragment and several nested response types as Kotlin data classes,
 * each pairing a private array of ResponseField descriptors with code that reads or writes those
 * fields by index. Reading goes through each companion's invoke, which pulls fields from an Apollo
 * ResponseReader in array order and builds the data class, and Mapper wraps invoke as a
 * ResponseFieldMapper. Nested objects and fragments are read by handing a sub-reader to the nested
 * type's own invoke. Writing goes the other way through marshaller, which casts the writer to the
 * aliased writer type and passes values against the same descriptors, so each array's order and
 * each read and write index must stay in step.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseWriter as c_2
import com.wellarix.graphql.common.type.CustomType
import com.wellarix.graphql.common.type.ProductStockStatus
import com.wellarix.graphql.ResponseFieldFactory
import com.apollographql.apollo.api.ResponseField.TypeNameCondition as CartPresentationModel
import com.apollographql.apollo.api.ResponseField.Type as FieldType
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller as Marshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.wellarix.graphql.*

data class WishlistFragment(
        val __typename: String,
        val id: String?
) {
    // Nested classes declare their own private RESPONSE_FIELDS, and inside them that closer
    // companion is the one resolved, so indexes used in nested code never refer to this array.
    companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseFieldFactory.forString("__typename", "__typename", false),
                ResponseFieldFactory.forCustomType(true, CustomType.ID),
                ResponseFieldFactory.forList("items_v2", "items_v2", true),
                ResponseFieldFactory.forInt("items_count", "items_count", true),
                ResponseFieldFactory.forString("sharing_code", "sharing_code", true),
                ResponseFieldFactory.forString("updated_at", "updated_at", true)
        )
    }

    // One tier price entry: __typename defaults to "TierPrice", and the remaining fields are
    // nullable and are filled from the response by the companion's invoke.
    data class Price_tier3(
            val __typename: String = "TierPrice",
            val discount: Discount7?,
            val final_price: Final_price7?,
            val quantity: Double?
    ) {
        fun marshaller(): Marshaller = object : Marshaller {
            override fun marshal(writer: ResponseWriter) {
                // The cast throws ClassCastException if a ResponseWriter implementation other than
                // the aliased type is passed in.
                val responseWriter = writer as c_2
                responseWriter.L(__typename, RESPONSE_FIELDS[0])
                // Nested objects are passed as their own marshallers, or as null when the property
                // is null, rather than as raw values.
                responseWriter.K(RESPONSE_FIELDS[1], discount?.marshaller())
                responseWriter.K(RESPONSE_FIELDS[2], final_price?.marshaller())
                responseWriter.G(RESPONSE_FIELDS[3], quantity)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseFieldFactory.forString("__typename", "__typename", false),
                    ResponseFieldFactory.forObject("discount", "discount", true),
                    ResponseFieldFactory.forObject("final_price", "final_price", true),
                    ResponseFieldFactory.forDouble("quantity", "quantity", true)
            )

            /**
             * Wraps invoke so the type can be handed to Apollo wherever a ResponseFieldMapper is
             * expected; each call builds a new mapper instance.
             */
            fun Mapper(): ResponseFieldMapper<Price_tier3> = ResponseFieldMapper { invoke(it) }

            /**
             * Reads fields by index in the same order as RESPONSE_FIELDS. For a response of
             * {"__typename":"TierPrice","quantity":2.0} with discount and final_price null, both
             * readObject calls give null and the result is Price_tier3("TierPrice", null, null,
             * 2.0).
             */
            operator fun invoke(reader: ResponseReader): Price_tier3 {
                // The !! turns a missing __typename into a NullPointerException, matching the
                // non-optional flag on its descriptor.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // The lambda receives a reader scoped to the nested object and delegates to
                // Discount7's invoke to build it.
                val discount = reader.readObject(RESPONSE_FIELDS[1]) { objectReader -> Discount7.invoke(objectReader) }
                val final_price = reader.readObject(RESPONSE_FIELDS[2]) { objectReader -> Final_price7.invoke(objectReader) }
                val quantity = reader.readDouble(RESPONSE_FIELDS[3])
                return Price_tier3(__typename, discount, final_price, quantity)
            }
        }
    }

    // Wrapper whose data lives almost entirely in Fragments; __typename defaults to
    // "SimpleProduct".
    data class Product(
            val __typename: String = "SimpleProduct",
            val fragments: Fragments
    ) {
        fun marshaller(): Marshaller = object : Marshaller {
            override fun marshal(writer: ResponseWriter) {
                (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
                // The fragment data is passed with the same writer at the same level, not as a
                // nested object, mirroring how invoke reads it.
                fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                    ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList())
            )

            fun Mapper(): ResponseFieldMapper<Product> = ResponseFieldMapper { invoke(it) }

            operator fun invoke(reader: ResponseReader): Product {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // Fragments is read from the same reader as __typename, because fragment fields
                // sit alongside it in the same response object.
                val fragments = Fragments.invoke(reader)
                return Product(__typename, fragments)
            }
        }

        /**
         * Holds the optional short product fragment, which is null whenever the response object is
         * not one of the product types named in the descriptor below.
         */
        data class Fragments(
                val productShortFragment: ProductShortFragment?
        ) {
            /**
             * Hands the writer the short fragment's marshaller, or null when the fragment was not
             * read.
             */
            fun marshaller(): Marshaller = object : Marshaller {
                override fun marshal(writer: ResponseWriter) {
                    (writer as c_2).H(productShortFragment?.marshaller())
                }
            }

            companion object {
                // The short product fragment applies only to these product types
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                        ResponseField(FieldType.FRAGMENT, "__typename", "__typename", emptyMap(), false,
                                listOf(CartPresentationModel(listOf("VirtualProduct", "SimpleProduct",
                                        "DownloadableProduct", "GiftCardProduct", "BundleProduct", "GroupedProduct",
                                        "ConfigurableProduct"))))
                )

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }

                operator fun invoke(reader: ResponseReader): Fragments {
                    // readFragment checks the type-name condition on the descriptor; when
                    // __typename is outside the seven listed types, the fragment is not built and
                    // productShortFragment stays null.
                    val productShortFragment = reader.readFragment(RESPONSE_FIELDS[0]) { fragmentReader ->
                        ProductShortFragment.invoke(fragmentReader)
                    }
                    return Fragments(productShortFragment)
                }
            }
        }
    }

    // Product summary with id, name, sku and image. Unlike the other nested types, __typename
    // comes last in both the constructor and the descriptor array, so it is handled at index 4.
    data class Product1(
            val id: Int?,
            val name: String?,
            val sku: String?,
            val small_image: Small_image3?,
            val __typename: String = "ProductInterface"
    ) {
        fun marshaller(): Marshaller = object : Marshaller {
            override fun marshal(writer: ResponseWriter) {
                val responseWriter = writer as c_2
                responseWriter.I(RESPONSE_FIELDS[0], id)
                responseWriter.L(name, RESPONSE_FIELDS[1])
                responseWriter.L(sku, RESPONSE_FIELDS[2])
                responseWriter.K(RESPONSE_FIELDS[3], small_image?.marshaller())
                responseWriter.L(__typename, RESPONSE_FIELDS[4])
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseFieldFactory.forInt("id", "id", true),
                    ResponseFieldFactory.forString("name", "name", true),
                    ResponseFieldFactory.forString("sku", "sku", true),
                    ResponseFieldFactory.forObject("small_image", "small_image", true),
                    ResponseFieldFactory.forString("__typename", "__typename", false)
            )

            fun Mapper(): ResponseFieldMapper<Product1> = ResponseFieldMapper { invoke(it) }

            /**
             * The optional fields come back as null when absent. Only __typename at index 4 is
             * forced non-null with !!, so a reply lacking it fails here after the other four reads
             * have run.
             */
            operator fun invoke(reader: ResponseReader): Product1 {
                val id = reader.readInt(RESPONSE_FIELDS[0])
                val name = reader.readString(RESPONSE_FIELDS[1])
                val sku = reader.readString(RESPONSE_FIELDS[2])
                val small_image = reader.readObject(RESPONSE_FIELDS[3]) { objectReader -> Small_image3.invoke(objectReader) }
                val __typename = reader.readString(RESPONSE_FIELDS[4])!!
                return Product1(id, name, sku, small_image, __typename)
            }
        }
    }

    // Full product record with catalog, pricing, media and attribute fields, all nullable except
    // __typename, which has no default here. List properties such as categories, media_gallery,
    // price_tiers and similar are typed so that both the list and each entry may be null, and
    // price_tiers reuses the Price_tier3 type above.
    data class Product2(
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
            val price_range: Price_range3?,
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
    )
}
