package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseWriter as c_2
import com.wellarix.graphql.ResponseFieldFactory
import com.apollographql.apollo.api.ResponseField.TypeNameCondition as CartPresentationModel
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller as Marshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.*

/**
 * Holds the nested product types read from and written back to a GraphQL response.
 */
class CartItemFragment(val __typename: String, val id: String) {
    /**
     * The "SimpleProduct" default applies only when built directly; both readers always pass the
     * __typename read from the response.
     */
    data class Product2(val __typename: String = "SimpleProduct", val id: Int?, val sku: String?,
            val name: String?, val small_image: Small_image4?) {
        /**
         * Writes fields in RESPONSE_FIELDS order; a null small_image passes null instead of a
         * nested marshaller.
         */
        fun marshaller(): Marshaller {
            return Marshaller { writer ->
                (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
                writer.I(RESPONSE_FIELDS[1], id)
                writer.L(sku, RESPONSE_FIELDS[2])
                writer.L(name, RESPONSE_FIELDS[3])
                writer.K(RESPONSE_FIELDS[4], small_image?.marshaller())
            }
        }

        companion object {
            fun Mapper(): ResponseFieldMapper<Product2> {
                return ResponseFieldMapper {
                    // A missing __typename throws a NullPointerException here instead of yielding
                    // a Product2; every other field may come back null.
                    it.readString(RESPONSE_FIELDS[0])!!.let { typeName ->
                        Product2(typeName, it.readInt(RESPONSE_FIELDS[1]), it.readString(RESPONSE_FIELDS[2]),
                                it.readString(RESPONSE_FIELDS[3]), it.readObject(RESPONSE_FIELDS[4]) { reader ->
                            Small_image4(reader)
                        })
                    }
                }
            }

            /**
             * Marshaller and both readers below address fields by position in this array, so
             * reordering or inserting an entry shifts every index and pairs values with the wrong
             * field.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> =
                    arrayOf(ResponseFieldFactory.forString("__typename", "__typename", false),
                            ResponseFieldFactory.forInt("id", "id", true),
                            ResponseFieldFactory.forString("sku", "sku", true),
                            ResponseFieldFactory.forString("name", "name", true),
                            ResponseFieldFactory.forObject("small_image", "small_image", true))

            /**
             * Reads the same fields in the same order as Mapper; a field added to one path must be
             * added to the other and to marshaller.
             */
            operator fun invoke(reader: ResponseReader): Product2 {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val id = reader.readInt(RESPONSE_FIELDS[1])
                val sku = reader.readString(RESPONSE_FIELDS[2])
                val name = reader.readString(RESPONSE_FIELDS[3])
                val small_image = reader.readObject(RESPONSE_FIELDS[4]) { reader ->
                    Small_image4(reader)
                }

                return Product2(__typename = __typename, id = id, sku = sku,
                        name = name, small_image = small_image)
            }
        }
    }

    data class Product3(val __typename: String = "ProductInterface", val id: Int?,
            val image: Image3?, val name: String?, val sku: String?, val small_image: Small_image5?,
            val is_in_wishlist: Boolean?, val asConfigurableProduct1: AsConfigurableProduct1?) {
        fun marshaller(): Marshaller {
            return Marshaller { writer ->
                (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
                writer.I(RESPONSE_FIELDS[1], id)
                writer.K(RESPONSE_FIELDS[2], image?.marshaller())
                writer.L(name, RESPONSE_FIELDS[3])
                writer.L(sku, RESPONSE_FIELDS[4])
                writer.K(RESPONSE_FIELDS[5], small_image?.marshaller())
                writer.L(is_in_wishlist, RESPONSE_FIELDS[6])
                // The fragment is written without a RESPONSE_FIELDS entry, unlike the seven plain
                // fields before it.
                writer.H(asConfigurableProduct1?.marshaller())
            }
        }

        companion object {
            fun Mapper(): ResponseFieldMapper<Product3> {
                return ResponseFieldMapper {
                    // Same rule as the other types: only __typename is required, so a missing
                    // value throws here.
                    it.readString(RESPONSE_FIELDS[0])!!.let { typeName ->
                        Product3(typeName, it.readInt(RESPONSE_FIELDS[1]),
                                it.readObject(RESPONSE_FIELDS[2]) { reader ->
                                    Image3(reader)
                                }, it.readString(RESPONSE_FIELDS[3]),
                                it.readString(RESPONSE_FIELDS[4]),
                                it.readObject(RESPONSE_FIELDS[5]) { reader ->
                                    Small_image5(reader)
                                }, it.readBoolean(RESPONSE_FIELDS[6]),
                                it.readFragment(RESPONSE_FIELDS[7]) { reader ->
                                    AsConfigurableProduct1(reader)
                                })
                    }
                }
            }

            /**
             * Entry 7 is not a plain field: it is a fragment condition listing
             * "ConfigurableProduct", read by readFragment and not by a typed field read.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> =
                    arrayOf(ResponseFieldFactory.forString("__typename", "__typename", false),
                            ResponseFieldFactory.forInt("id", "id", true),
                            ResponseFieldFactory.forObject("image", "image", true),
                            ResponseFieldFactory.forString("name", "name", true),
                            ResponseFieldFactory.forString("sku", "sku", true),
                            ResponseFieldFactory.forObject("small_image", "small_image", true),
                            ResponseFieldFactory.forBoolean("is_in_wishlist", "is_in_wishlist", true),
                            ResponseFieldFactory.forFragment(listOf(CartPresentationModel(listOf("ConfigurableProduct")))))

            /**
             * Keep the read order and indices in step with Mapper and marshaller; entry 7 must
             * stay last because no plain field follows the fragment.
             */
            operator fun invoke(reader: ResponseReader): Product3 {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val id = reader.readInt(RESPONSE_FIELDS[1])
                val image = reader.readObject(RESPONSE_FIELDS[2]) { reader ->
                    Image3(reader)
                }

                val name = reader.readString(RESPONSE_FIELDS[3])
                val sku = reader.readString(RESPONSE_FIELDS[4])
                val small_image = reader.readObject(RESPONSE_FIELDS[5]) { reader ->
                    Small_image5(reader)
                }

                val is_in_wishlist = reader.readBoolean(RESPONSE_FIELDS[6])
                // The result is typed nullable, so callers must handle asConfigurableProduct1
                // being absent.
                val asConfigurableProduct1 = reader.readFragment<AsConfigurableProduct1>(RESPONSE_FIELDS[7]) { reader ->
                    AsConfigurableProduct1(reader)
                }

                return Product3(__typename = __typename, id = id, image = image, name = name,
                        sku = sku, small_image = small_image, is_in_wishlist = is_in_wishlist,
                        asConfigurableProduct1 = asConfigurableProduct1)
            }
        }
    }

    /**
     * Same shape and field list as Product2 but with Small_image7 as the nested image type, so the
     * two are not interchangeable.
     */
    data class Product4(val __typename: String = "SimpleProduct", val id: Int?, val sku: String?,
            val name: String?, val small_image: Small_image7?) {
        fun marshaller(): Marshaller {
            return Marshaller { writer ->
                (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
                writer.I(RESPONSE_FIELDS[1], id)
                writer.L(sku, RESPONSE_FIELDS[2])
                writer.L(name, RESPONSE_FIELDS[3])
                writer.K(RESPONSE_FIELDS[4], small_image?.marshaller())
            }
        }

        companion object {
            fun Mapper(): ResponseFieldMapper<Product4> {
                return ResponseFieldMapper {
                    it.readString(RESPONSE_FIELDS[0])!!.let { typeName ->
                        Product4(typeName, it.readInt(RESPONSE_FIELDS[1]), it.readString(RESPONSE_FIELDS[2]),
                                it.readString(RESPONSE_FIELDS[3]), it.readObject(RESPONSE_FIELDS[4]) { reader ->
                            Small_image7(reader)
                        })
                    }
                }
            }

            /**
             * Index layout matches Product2's array; changes here must be mirrored in this type's
             * marshaller, Mapper and invoke.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> =
                    arrayOf(ResponseFieldFactory.forString("__typename", "__typename", false),
                            ResponseFieldFactory.forInt("id", "id", true),
                            ResponseFieldFactory.forString("sku", "sku", true),
                            ResponseFieldFactory.forString("name", "name", true),
                            ResponseFieldFactory.forObject("small_image", "small_image", true))

            operator fun invoke(reader: ResponseReader): Product4 {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val id = reader.readInt(RESPONSE_FIELDS[1])
                val sku = reader.readString(RESPONSE_FIELDS[2])
                val name = reader.readString(RESPONSE_FIELDS[3])
                val small_image = reader.readObject(RESPONSE_FIELDS[4]) { reader ->
                    Small_image7(reader)
                }

                return Product4(__typename = __typename, id = id, sku = sku, name = name,
                        small_image = small_image)
            }
        }
    }

}
