package com.wellarix.graphql.common.fragment

import com.wellarix.graphql.ResponseFieldFactory
import com.apollographql.apollo.api.ResponseField.Type as FieldType
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller as Marshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.*

// Nested response classes of the cart item fragment for configurable options and product
// images. Each one has its field descriptors, a marshaller, a mapper and a reader that
// builds it from a response.
class CartItemFragment(
    val __typename: String,
    val id: String
) {

    /**
     * Selected configurable option of a cart item. All five fields are required, and both id and
     * value_id are Int.
     */
    data class Configurable_option(
        val __typename: String = "SelectedConfigurableOption",
        val id: Int,
        /** Configurable option label */
        val option_label: String,
        /** Configurable option Value ID */
        val value_id: Int,
        /** Configurable option Value label */
        val value_label: String
    ) {

        /**
         * Writes each property with the descriptor at the same index that invoke reads from. The
         * Int properties go through writeInt to match their intField descriptors.
         */
        fun marshaller(): Marshaller {
            return Marshaller({ writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeInt(RESPONSE_FIELDS[1], id)
                writer.writeString(RESPONSE_FIELDS[2], option_label)
                writer.writeInt(RESPONSE_FIELDS[3], value_id)
                writer.writeString(RESPONSE_FIELDS[4], value_label)
            })
        }

        companion object {
            /**
             * Position matters: marshaller and invoke address these descriptors by index, so they
             * must stay in the order __typename, id, option_label, value_id, value_label. Every
             * entry is marked non-optional (false).
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseFieldFactory.stringField("__typename", "__typename", false),
                ResponseFieldFactory.intField("id", "id", false),
                ResponseFieldFactory.stringField("option_label", "option_label", false),
                ResponseFieldFactory.intField("value_id", "value_id", false),
                ResponseFieldFactory.stringField("value_label", "value_label", false)
            )

            /**
             * Builds an option from a response. Each read is forced with !!, so a missing or null
             * field throws NullPointerException instead of giving a partial object. The __typename
             * default never applies here, because the read value is always passed.
             */
            operator fun invoke(reader: ResponseReader): Configurable_option {
                return Configurable_option(
                    __typename =  reader.readString(RESPONSE_FIELDS[0])!!,
                    id =  reader.readInt(RESPONSE_FIELDS[1])!!,
                    option_label =  reader.readString(RESPONSE_FIELDS[2])!!,
                    value_id =  reader.readInt(RESPONSE_FIELDS[3])!!,
                    value_label =  reader.readString(RESPONSE_FIELDS[4])!!
                )
            }

            /**
             * Returns a new mapper on each call that delegates to invoke, so the null rules there
             * apply.
             */
            fun Mapper(): ResponseFieldMapper<Configurable_option> {
                return ResponseFieldMapper({ reader ->
                    Configurable_option(reader)
                })
            }
        }
    }

    /**
     * Product image with optional url and label. The __typename default applies only when the
     * class is built directly.
     */
    data class Image(
        val __typename: String = "ProductImage",
        /** The URL of the product image */
        val url: String?,
        /** The label of the product image */
        val label: String?
    ) {

        /**
         * Writes under the same indexes that invoke reads, and passes a null url or label to the
         * writer unchanged.
         */
        fun marshaller(): Marshaller {
            return Marshaller({ writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], url)
                writer.writeString(RESPONSE_FIELDS[2], label)
            })
        }

        companion object {
            /**
             * url and label are marked optional (true), matching their nullable properties. Only
             * __typename is required.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField(FieldType.STRING, "url", "url", emptyMap(), true, emptyList()),
                ResponseField(FieldType.STRING, "label", "label", emptyMap(), true, emptyList())
            )

            /**
             * Only __typename is forced with !!, so a null url or label stays null and does not
             * throw.
             */
            operator fun invoke(reader: ResponseReader): Image {
                return Image(
                    __typename =  reader.readString(RESPONSE_FIELDS[0])!!,
                    url =  reader.readString(RESPONSE_FIELDS[1]),
                    label =  reader.readString(RESPONSE_FIELDS[2])
                )
            }

            /**
             * Returns a new mapper on each call that delegates to invoke.
             */
            fun Mapper(): ResponseFieldMapper<Image> {
                return ResponseFieldMapper({ reader ->
                    Image(reader)
                })
            }
        }
    }

    /**
     * Same fields, descriptors and null rules as Image, but a separate type. A change to one image
     * class does not carry over to the others.
     */
    data class Image1(
        val __typename: String = "ProductImage",
        /** The URL of the product image */
        val url: String?,
        /** The label of the product image */
        val label: String?
    ) {

        fun marshaller(): Marshaller {
            return Marshaller({ writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], url)
                writer.writeString(RESPONSE_FIELDS[2], label)
            })
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField(FieldType.STRING, "url", "url", emptyMap(), true, emptyList()),
                ResponseField(FieldType.STRING, "label", "label", emptyMap(), true, emptyList())
            )

            operator fun invoke(reader: ResponseReader): Image1 {
                return Image1(
                    __typename =  reader.readString(RESPONSE_FIELDS[0])!!,
                    url =  reader.readString(RESPONSE_FIELDS[1]),
                    label =  reader.readString(RESPONSE_FIELDS[2])
                )
            }

            fun Mapper(): ResponseFieldMapper<Image1> {
                return ResponseFieldMapper({ reader ->
                    Image1(reader)
                })
            }
        }
    }

    /**
     * Same fields, descriptors and null rules as Image, but a separate type. Keep the image
     * classes in step by hand.
     */
    data class Image2(
        val __typename: String = "ProductImage",
        /** The URL of the product image */
        val url: String?,
        /** The label of the product image */
        val label: String?
    ) {

        fun marshaller(): Marshaller {
            return Marshaller({ writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], url)
                writer.writeString(RESPONSE_FIELDS[2], label)
            })
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField(FieldType.STRING, "url", "url", emptyMap(), true, emptyList()),
                ResponseField(FieldType.STRING, "label", "label", emptyMap(), true, emptyList())
            )

            operator fun invoke(reader: ResponseReader): Image2 {
                return Image2(
                    __typename =  reader.readString(RESPONSE_FIELDS[0])!!,
                    url =  reader.readString(RESPONSE_FIELDS[1]),
                    label =  reader.readString(RESPONSE_FIELDS[2])
                )
            }

            fun Mapper(): ResponseFieldMapper<Image2> {
                return ResponseFieldMapper({ reader ->
                    Image2(reader)
                })
            }
        }
    }

    /**
     * Same fields, descriptors and null rules as Image, but a separate type. Keep the image
     * classes in step by hand.
     */
    data class Image3(
        val __typename: String = "ProductImage",
        /** The URL of the product image */
        val url: String?,
        /** The label of the product image */
        val label: String?
    ) {

        fun marshaller(): Marshaller {
            return Marshaller({ writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], url)
                writer.writeString(RESPONSE_FIELDS[2], label)
            })
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField(FieldType.STRING, "url", "url", emptyMap(), true, emptyList()),
                ResponseField(FieldType.STRING, "label", "label", emptyMap(), true, emptyList())
            )

            operator fun invoke(reader: ResponseReader): Image3 {
                return Image3(
                    __typename =  reader.readString(RESPONSE_FIELDS[0])!!,
                    url =  reader.readString(RESPONSE_FIELDS[1]),
                    label =  reader.readString(RESPONSE_FIELDS[2])
                )
            }

            fun Mapper(): ResponseFieldMapper<Image3> {
                return ResponseFieldMapper({ reader ->
                    Image3(reader)
                })
            }
        }
    }
}
