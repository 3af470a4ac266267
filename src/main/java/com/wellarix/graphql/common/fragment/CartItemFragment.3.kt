package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseWriter as c_2
import com.wellarix.graphql.ResponseFieldFactory
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller as Marshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.*

class CartItemFragment(
        val __typename: String,
        val id: String
) {
    /**
     * The "ConfigurableProduct" default applies only when the class is built directly. The reader
     * path always passes the __typename that was read.
     */
    data class AsConfigurableProduct1(
            val __typename: String = "ConfigurableProduct",
            val id: Int?,
            val image: Image2?,
            val name: String?,
            val sku: String?,
            val small_image: Small_image3?,
            val is_in_wishlist: Boolean?,
            val variants: List<Variant1?>?
    ) : ProductProductInterface1 {
        companion object {
            fun Mapper(): ResponseFieldMapper<AsConfigurableProduct1> {
                return ResponseFieldMapper.invoke { reader -> AsConfigurableProduct1(reader) }
            }

            /**
             * The third argument marks the field as nullable. Only __typename is declared
             * non-null, matching the non-nullable property.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseFieldFactory.forString("__typename", "__typename", false),
                    ResponseFieldFactory.forInt("id", "id", true),
                    ResponseFieldFactory.forObject("image", "image", true),
                    ResponseFieldFactory.forString("name", "name", true),
                    ResponseFieldFactory.forString("sku", "sku", true),
                    ResponseFieldFactory.forObject("small_image", "small_image", true),
                    ResponseFieldFactory.forBoolean("is_in_wishlist", "is_in_wishlist", true),
                    ResponseFieldFactory.forList("variants", "variants", true)
            )

            /**
             * Values are read by index, so the RESPONSE_FIELDS order must match the constructor
             * parameter order. A missing __typename makes the !! throw a NullPointerException.
             * Every other field may come back null.
             */
            operator fun invoke(reader: ResponseReader): AsConfigurableProduct1 {
                return AsConfigurableProduct1(
                        reader.readString(RESPONSE_FIELDS[0])!!,
                        reader.readInt(RESPONSE_FIELDS[1]),
                        reader.readObject(RESPONSE_FIELDS[2]) { reader ->
                            Image2(reader)
                        } as Image2?,
                        reader.readString(RESPONSE_FIELDS[3]),
                        reader.readString(RESPONSE_FIELDS[4]),
                        reader.readObject(RESPONSE_FIELDS[5]) { reader ->
                            Small_image3(reader)
                        } as Small_image3?,
                        reader.readBoolean(RESPONSE_FIELDS[6]),
                        reader.readList(RESPONSE_FIELDS[7]) { reader ->
                            Variant1(reader)
                        }
                )
            }
        }

        override fun marshaller(): Marshaller {
            return Marshaller { writer ->
                val responseWriter = writer as c_2
                // Each write reuses the same RESPONSE_FIELDS index as the matching read, so
                // reordering the array changes both directions together.
                responseWriter.L(__typename, RESPONSE_FIELDS[0])
                responseWriter.I(RESPONSE_FIELDS[1], id)
                // When image is null, null is passed instead of a nested marshaller.
                responseWriter.K(RESPONSE_FIELDS[2], image?.marshaller())
                responseWriter.L(name, RESPONSE_FIELDS[3])
                responseWriter.L(sku, RESPONSE_FIELDS[4])
                responseWriter.K(RESPONSE_FIELDS[5], small_image?.marshaller())
                responseWriter.L(is_in_wishlist, RESPONSE_FIELDS[6])
                // List entries may be null, and a null entry is handed to writeObject as null.
                responseWriter.J(RESPONSE_FIELDS[7], variants) { item, listItemWriter ->
                    listItemWriter.writeObject(item?.marshaller())
                }
            }
        }
    }



    interface ProductProductInterface1 {
        fun marshaller(): Marshaller
    }

    data class AsConfigurableProduct2(
            val __typename: String = "ConfigurableProduct",
            val id: Int?,
            val image: Image4?,
            val name: String?,
            val sku: String?,
            val small_image: Small_image6?,
            val is_in_wishlist: Boolean?,
            val variants: List<Variant2?>?
    ) : ProductProductInterface2 {
        companion object {
            fun Mapper(): ResponseFieldMapper<AsConfigurableProduct2> {
                return ResponseFieldMapper.invoke { reader -> AsConfigurableProduct2(reader) }
            }

            /**
             * This array keeps the same order and nullability as AsConfigurableProduct1's, because
             * reads and writes address fields by position.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseFieldFactory.forString("__typename", "__typename", false),
                    ResponseFieldFactory.forInt("id", "id", true),
                    ResponseFieldFactory.forObject("image", "image", true),
                    ResponseFieldFactory.forString("name", "name", true),
                    ResponseFieldFactory.forString("sku", "sku", true),
                    ResponseFieldFactory.forObject("small_image", "small_image", true),
                    ResponseFieldFactory.forBoolean("is_in_wishlist", "is_in_wishlist", true),
                    ResponseFieldFactory.forList("variants", "variants", true)
            )

            /**
             * Same index-to-parameter rule as in AsConfigurableProduct1. Only the nested types
             * differ: Image4, Small_image6 and Variant2.
             */
            operator fun invoke(reader: ResponseReader): AsConfigurableProduct2 {
                return AsConfigurableProduct2(
                        reader.readString(RESPONSE_FIELDS[0])!!,
                        reader.readInt(RESPONSE_FIELDS[1]),
                        reader.readObject(RESPONSE_FIELDS[2]) { reader ->
                            Image4(reader)
                        } as Image4?,
                        reader.readString(RESPONSE_FIELDS[3]),
                        reader.readString(RESPONSE_FIELDS[4]),
                        reader.readObject(RESPONSE_FIELDS[5]) { reader ->
                            Small_image6(reader)
                        } as Small_image6?,
                        reader.readBoolean(RESPONSE_FIELDS[6]),
                        reader.readList(RESPONSE_FIELDS[7]) { reader ->
                            Variant2(reader)
                        }
                )
            }
        }

        override fun marshaller(): Marshaller {
            return Marshaller { writer ->
                val responseWriter = writer as c_2
                responseWriter.L(__typename, RESPONSE_FIELDS[0])
                responseWriter.I(RESPONSE_FIELDS[1], id)
                responseWriter.K(RESPONSE_FIELDS[2], image?.marshaller())
                responseWriter.L(name, RESPONSE_FIELDS[3])
                responseWriter.L(sku, RESPONSE_FIELDS[4])
                responseWriter.K(RESPONSE_FIELDS[5], small_image?.marshaller())
                responseWriter.L(is_in_wishlist, RESPONSE_FIELDS[6])
                responseWriter.J(RESPONSE_FIELDS[7], variants) { item, listItemWriter ->
                    listItemWriter.writeObject(item?.marshaller())
                }
            }
        }
    }

    interface ProductProductInterface2 {
        fun marshaller(): Marshaller
    }



    companion object {
        /**
         * lateinit makes any read before assignment throw UninitializedPropertyAccessException.
         */
        private lateinit var RESPONSE_FIELDS: Array<ResponseField>
    }
}
