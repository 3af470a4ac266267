/*
 * Models a wishlist GraphQL fragment and its nested media gallery and minimum price types. Each
 * nested type pairs a private RESPONSE_FIELDS array with a reading factory and a marshaller.
 * Reading goes through invoke: it pulls each field from a ResponseReader in array order, forces
 * required values with !!, and builds child objects through readObject. Mapper only wraps invoke.
 * Writing goes through marshaller, which hands each property to the writer with the descriptor at
 * the same index. Keeping each array's order in step with these read and write calls is the
 * invariant every type relies on.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseWriter as c_2
import com.wellarix.graphql.common.type.CustomType
import com.wellarix.graphql.ResponseFieldFactory
import com.apollographql.apollo.api.ResponseField.Type as FieldType
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller as Marshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.wellarix.graphql.*

data class WishlistFragment(
     val __typename: String,
     val id: String,
     val items_v2: Items_v2?,
     val items_count: Int?,
     val sharing_code: String?,
     val updated_at: String?
) {
    // Media_gallery2 and Media_gallery3 repeat this shape. The __typename default applies only
    // when code builds an instance directly, because invoke always passes the value read from the
    // response.
    data class Media_gallery1(
        val __typename: String = "MediaGalleryInterface",
        val url: String?,
        val label: String?
    ) {
        /**
         * Returns a new Marshaller on each call. It captures this instance's immutable vals, so
         * marshalling the same instance twice writes the same values.
         */
        fun marshaller(): Marshaller {
            return object : Marshaller {
                override fun marshal(writer: ResponseWriter) {
                    // Fields are written through the writer's concrete implementation.
                    val writerImpl = writer as c_2
                    // Each value is passed with the RESPONSE_FIELDS entry at the same index.
                    // Reordering the array without reordering these calls would pair names with
                    // the wrong values.
                    writerImpl.L(__typename, RESPONSE_FIELDS[0])
                    writerImpl.L(url, RESPONSE_FIELDS[1])
                    writerImpl.L(label, RESPONSE_FIELDS[2])
                }
            }
        }

        companion object {
            /**
             * Only __typename passes false for the optional flag; url and label pass true,
             * matching their String and String? types. Both arguments and conditions are empty, so
             * no field is parameterised or conditional.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField(FieldType.STRING, "url", "url", emptyMap(), true, emptyList()),
                ResponseField(FieldType.STRING, "label", "label", emptyMap(), true, emptyList())
            )

            /**
             * Wraps invoke in a ResponseFieldMapper, so reading through the mapper or calling
             * invoke directly yields the same object.
             */
            fun Mapper(): ResponseFieldMapper<Media_gallery1> = ResponseFieldMapper { invoke(it) }

            operator fun invoke(reader: ResponseReader): Media_gallery1 {
                // A missing __typename becomes a NullPointerException instead of a half-built
                // instance. An absent url or label just stays null.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val url = reader.readString(RESPONSE_FIELDS[1])
                val label = reader.readString(RESPONSE_FIELDS[2])
                return Media_gallery1(__typename, url, label)
            }
        }
    }

    // Field for field the same as Media_gallery1 but with its own RESPONSE_FIELDS, so a change
    // meant for all three gallery types must be made in each copy.
    data class Media_gallery2(
        val __typename: String = "MediaGalleryInterface",
        val url: String?,
        val label: String?
    ) {
        fun marshaller(): Marshaller {
            return object : Marshaller {
                override fun marshal(writer: ResponseWriter) {
                    // Fields are written through the writer's concrete implementation.
                    val writerImpl = writer as c_2
                    writerImpl.L(__typename, RESPONSE_FIELDS[0])
                    writerImpl.L(url, RESPONSE_FIELDS[1])
                    writerImpl.L(label, RESPONSE_FIELDS[2])
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField(FieldType.STRING, "url", "url", emptyMap(), true, emptyList()),
                ResponseField(FieldType.STRING, "label", "label", emptyMap(), true, emptyList())
            )

            fun Mapper(): ResponseFieldMapper<Media_gallery2> = ResponseFieldMapper { invoke(it) }

            operator fun invoke(reader: ResponseReader): Media_gallery2 {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val url = reader.readString(RESPONSE_FIELDS[1])
                val label = reader.readString(RESPONSE_FIELDS[2])
                return Media_gallery2(__typename, url, label)
            }
        }
    }

    // Third copy of the gallery shape; its reader and marshaller follow the same index order as
    // the other two.
    data class Media_gallery3(
        val __typename: String = "MediaGalleryInterface",
        val url: String?,
        val label: String?
    ) {
        fun marshaller(): Marshaller {
            return object : Marshaller {
                override fun marshal(writer: ResponseWriter) {
                    // Fields are written through the writer's concrete implementation.
                    val writerImpl = writer as c_2
                    writerImpl.L(__typename, RESPONSE_FIELDS[0])
                    writerImpl.L(url, RESPONSE_FIELDS[1])
                    writerImpl.L(label, RESPONSE_FIELDS[2])
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField(FieldType.STRING, "url", "url", emptyMap(), true, emptyList()),
                ResponseField(FieldType.STRING, "label", "label", emptyMap(), true, emptyList())
            )

            fun Mapper(): ResponseFieldMapper<Media_gallery3> = ResponseFieldMapper { invoke(it) }

            operator fun invoke(reader: ResponseReader): Media_gallery3 {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val url = reader.readString(RESPONSE_FIELDS[1])
                val label = reader.readString(RESPONSE_FIELDS[2])
                return Media_gallery3(__typename, url, label)
            }
        }
    }

    // Holds two required price objects and one nullable discount, each read and written as a
    // nested object rather than a scalar.
    data class Minimum_price(
        val __typename: String = "ProductPrice",
        val final_price: Final_price,
        val regular_price: Regular_price,
        val discount: Discount?
    ) {
        fun marshaller(): Marshaller {
            return object : Marshaller {
                override fun marshal(writer: ResponseWriter) {
                    // Fields are written through the writer's concrete implementation.
                    val writerImpl = writer as c_2
                    writerImpl.L(__typename, RESPONSE_FIELDS[0])
                    // Nested objects are passed as their own marshallers, so each child writes its
                    // own fields. For discount, the safe call passes null when no discount exists.
                    writerImpl.K(RESPONSE_FIELDS[1], final_price.marshaller())
                    writerImpl.K(RESPONSE_FIELDS[2], regular_price.marshaller())
                    writerImpl.K(RESPONSE_FIELDS[3], discount?.marshaller())
                }
            }
        }

        companion object {
            /**
             * The third argument follows each property's nullability: only discount passes true,
             * matching the Discount? type.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseFieldFactory.forString("__typename", "__typename", false),
                ResponseFieldFactory.forObject("final_price", "final_price", false),
                ResponseFieldFactory.forObject("regular_price", "regular_price", false),
                ResponseFieldFactory.forObject("discount", "discount", true)
            )

            fun Mapper(): ResponseFieldMapper<Minimum_price> = ResponseFieldMapper { invoke(it) }

            operator fun invoke(reader: ResponseReader): Minimum_price {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // readObject hands a nested reader to the lambda, which builds the child. The !!
                // makes an absent final_price or regular_price throw. A response without discount
                // instead gives Minimum_price(typename, final, regular, null).
                val final_price = reader.readObject(RESPONSE_FIELDS[1]) { Final_price(it) }!!
                val regular_price = reader.readObject(RESPONSE_FIELDS[2]) { Regular_price(it) }!!
                val discount = reader.readObject(RESPONSE_FIELDS[3]) { Discount(it) }
                return Minimum_price(__typename, final_price, regular_price, discount)
            }
        }
    }

    companion object {
        /**
         * Entries follow the constructor order: __typename, id, items_v2, items_count,
         * sharing_code, updated_at. __typename passes false, while items_v2, items_count,
         * sharing_code and updated_at pass true, in line with their nullable property types.
         */
        private val RESPONSE_FIELDS = arrayOf(
            ResponseFieldFactory.forString("__typename", "__typename", false),
            ResponseFieldFactory.forCustomType(true, CustomType.ID),
            ResponseFieldFactory.forList("items_v2", "items_v2", true),
            ResponseFieldFactory.forInt("items_count", "items_count", true),
            ResponseFieldFactory.forString("sharing_code", "sharing_code", true),
            ResponseFieldFactory.forString("updated_at", "updated_at", true)
        )
    }
}
