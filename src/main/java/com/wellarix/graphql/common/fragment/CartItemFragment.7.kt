package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseWriter as c_2
import com.wellarix.graphql.ResponseFieldFactory
import com.apollographql.apollo.api.ResponseField.TypeNameCondition as CartPresentationModel
import com.apollographql.apollo.api.ResponseField.Type as FieldType
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller as Marshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.*

// GraphQL fragment for a cart item, with its nested price and product types.
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RedundantVisibilityModifier", "RemoveExplicitTypeArguments", "MemberVisibilityCanBePrivate",
    "DEPRECATION")
/**
 * Holds only __typename and id. The nested price and product types are parsed separately by their
 * own mappers.
 */
data class CartItemFragment(
    val __typename: String,
    val id: String
) {
    @Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
        "RedundantVisibilityModifier", "RemoveExplicitTypeArguments", "MemberVisibilityCanBePrivate")
    /**
     * The default __typename applies only when the class is constructed directly. invoke always
     * passes the value read from the response.
     */
    public data class Prices2(
        val __typename: String = "CartItemPrices",
        val fragments: Fragments
    ) {
        public fun marshaller(): Marshaller = Marshaller { writer ->
            (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
            fragments.marshaller().marshal(writer)
        }

        public companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList())
            )

            /**
             * Wraps invoke so this type can be passed wherever a ResponseFieldMapper is expected.
             */
            public fun Mapper(): ResponseFieldMapper = ResponseFieldMapper { reader -> invoke(reader) }

            public operator fun invoke(reader: ResponseReader): Prices2 {
                // A missing __typename throws here, because the field is declared non-nullable.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val fragments = Fragments.invoke(reader)
                return Prices2(__typename, fragments)
            }
        }

        public data class Fragments(
            public val cartItemPricesFragment: CartItemPricesFragment
        ) {
            public fun marshaller(): Marshaller = Marshaller { writer ->
                (writer as c_2).H(cartItemPricesFragment.marshaller())
            }

            public companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField(FieldType.FRAGMENT, "__typename", "__typename", emptyMap(), false, emptyList())
                )

                public fun Mapper(): ResponseFieldMapper = ResponseFieldMapper { reader -> invoke(reader) }

                public operator fun invoke(reader: ResponseReader): Fragments {
                    // The !! makes parsing throw if the fragment data is absent. The cast then
                    // narrows the reader's result to CartItemPricesFragment.
                    val cartItemPricesFragment = reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
                        CartItemPricesFragment.invoke(reader)
                    }!! as CartItemPricesFragment
                    return Fragments(cartItemPricesFragment)
                }
            }
        }
    }

    public data class Product(
        val __typename: String = "SimpleProduct",
        val id: Int?,
        val sku: String?,
        val name: String?,
        val small_image: Small_image1?
    ) {
        public fun marshaller(): Marshaller = Marshaller { writer ->
            val fieldWriter = writer as c_2
            fieldWriter.L(__typename, RESPONSE_FIELDS[0])
            fieldWriter.I(RESPONSE_FIELDS[1], id)
            fieldWriter.L(sku, RESPONSE_FIELDS[2])
            fieldWriter.L(name, RESPONSE_FIELDS[3])
            fieldWriter.K(RESPONSE_FIELDS[4], small_image?.marshaller())
        }

        public companion object {
            /**
             * Same index contract as the reader below: 0 is __typename, then id, sku and name,
             * through 4 for small_image.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseFieldFactory.forString("__typename", "__typename", false),
                ResponseFieldFactory.forInt("id", "id", true),
                ResponseFieldFactory.forString("sku", "sku", true),
                ResponseFieldFactory.forString("name", "name", true),
                ResponseFieldFactory.forObject("small_image", "small_image", true)
            )

            public fun Mapper(): ResponseFieldMapper = ResponseFieldMapper { reader -> invoke(reader) }

            public operator fun invoke(reader: ResponseReader): Product {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val id = reader.readInt(RESPONSE_FIELDS[1])
                val sku = reader.readString(RESPONSE_FIELDS[2])
                val name = reader.readString(RESPONSE_FIELDS[3])
                // The result may be null, matching the nullable object field declared in
                // RESPONSE_FIELDS[4].
                val small_image = reader.readObject(RESPONSE_FIELDS[4]) { reader ->
                    Small_image1.invoke(reader)
                } as Small_image1?
                return Product(__typename, id, sku, name, small_image)
            }
        }
    }

    public data class Product1(
        val __typename: String = "ProductInterface",
        val id: Int?,
        val image: Image1?,
        val name: String?,
        val sku: String?,
        val small_image: Small_image2?,
        val is_in_wishlist: Boolean?,
        val asConfigurableProduct: AsConfigurableProduct?
    ) {
        public fun marshaller(): Marshaller = Marshaller { writer ->
            val fieldWriter = writer as c_2
            fieldWriter.L(__typename, RESPONSE_FIELDS[0])
            fieldWriter.I(RESPONSE_FIELDS[1], id)
            fieldWriter.K(RESPONSE_FIELDS[2], image?.marshaller())
            fieldWriter.L(name, RESPONSE_FIELDS[3])
            fieldWriter.L(sku, RESPONSE_FIELDS[4])
            fieldWriter.K(RESPONSE_FIELDS[5], small_image?.marshaller())
            fieldWriter.L(is_in_wishlist, RESPONSE_FIELDS[6])
            // No field descriptor is passed for the inline fragment. When asConfigurableProduct is
            // null, null is passed on as is.
            fieldWriter.H(asConfigurableProduct?.marshaller())
        }

        public companion object {
            /**
             * Entry order is the contract between marshaller and invoke. Both address fields by
             * index, so inserting an entry shifts every later index in both places.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseFieldFactory.forString("__typename", "__typename", false),
                ResponseFieldFactory.forInt("id", "id", true),
                ResponseFieldFactory.forObject("image", "image", true),
                ResponseFieldFactory.forString("name", "name", true),
                ResponseFieldFactory.forString("sku", "sku", true),
                ResponseFieldFactory.forObject("small_image", "small_image", true),
                ResponseFieldFactory.forBoolean("is_in_wishlist", "is_in_wishlist", true),
                // Inline fragment read only when the type is ConfigurableProduct
                ResponseFieldFactory.forFragment(
                    listOf(CartPresentationModel(listOf("ConfigurableProduct")))
                )
            )

            public fun Mapper(): ResponseFieldMapper = ResponseFieldMapper { reader -> invoke(reader) }

            public operator fun invoke(reader: ResponseReader): Product1 {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val id = reader.readInt(RESPONSE_FIELDS[1])
                val image = reader.readObject(RESPONSE_FIELDS[2]) { reader ->
                    Image1.invoke(reader)
                } as Image1?
                val name = reader.readString(RESPONSE_FIELDS[3])
                val sku = reader.readString(RESPONSE_FIELDS[4])
                val small_image = reader.readObject(RESPONSE_FIELDS[5]) { reader ->
                    Small_image2.invoke(reader)
                } as Small_image2?
                val is_in_wishlist = reader.readBoolean(RESPONSE_FIELDS[6])
                // Null unless the response object's type is ConfigurableProduct. That condition
                // comes from RESPONSE_FIELDS[7], so index 7 must stay the fragment entry.
                val asConfigurableProduct = reader.readFragment(RESPONSE_FIELDS[7]) { reader ->
                    AsConfigurableProduct.invoke(reader)
                } as AsConfigurableProduct?
                return Product1(__typename, id, image, name, sku, small_image, is_in_wishlist, asConfigurableProduct)
            }
        }
    }
}
