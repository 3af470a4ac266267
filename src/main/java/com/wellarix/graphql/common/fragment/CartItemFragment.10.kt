package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseWriter as c_2
import com.apollographql.apollo.api.ResponseField.Type as FieldType
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller as Marshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.wellarix.graphql.*

class CartItemFragment {
    companion object {
        /**
         * Query text for this fragment. Each field read by the nested types must appear here, or
         * the reader will find nothing for it in the response.
         */
        val FRAGMENT_DEFINITION: String =
            "fragment CartItem on CartItem {\n  __typename\n  label\n  " +
                "product_sku\n  uid\n  final_price {\n    currency\n    value\n    vat_rate\n    vat_included_value\n  }\n " +
                " description\n  quantity\n  product_url_key\n  ...Product\n  ...Accessory\n  ...Machine\n  ...ProductImage\n" +
                "}"

        /**
         * A response object only matches this fragment when its __typename is one of these names.
         */
        val POSSIBLE_TYPES: Array<String> = arrayOf("CartGenericItem")
    }

    /**
     * Image object with url and label. Both may be null in the response, but __typename may not.
     */
    data class Small_image3(
        val __typename: String = "ProductImage",
        /**
         * The URL of the small image
         */
        val url: String?,
        val label: String?
    ) {
        fun marshaller(): Marshaller {
            return object : Marshaller {
                /**
                 * Every writer passed in must be a c_2, or the cast throws ClassCastException.
                 * Fields are written in the same index order they are read.
                 */
                override fun marshal(writer: ResponseWriter) {
                    // String fields are written through the concrete writer implementation
                    (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
                    (writer as c_2).L(url, RESPONSE_FIELDS[1])
                    (writer as c_2).L(label, RESPONSE_FIELDS[2])
                }
            }
        }

        companion object {
            /**
             * The array order is a contract. marshal and invoke address fields by index, so
             * inserting or reordering entries would read and write the wrong keys. Only __typename
             * has the nullable flag off.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField(FieldType.STRING, "url", "url", emptyMap(), true, emptyList()),
                ResponseField(FieldType.STRING, "label", "label", emptyMap(), true, emptyList())
            )

            /**
             * Each call returns a new mapper that delegates to invoke, so parsing rules live only
             * in invoke.
             */
            fun Mapper(): ResponseFieldMapper<Small_image3> {
                return ResponseFieldMapper.invoke { Small_image3(it) }
            }

            /**
             * The "ProductImage" default never applies here, because the value read from the
             * response is always passed in.
             */
            operator fun invoke(reader: ResponseReader): Small_image3 {
                // If __typename is missing, the non-null assertion throws NullPointerException and
                // the whole parse fails. A missing url or label just yields null.
                val __typename: String = reader.readString(RESPONSE_FIELDS[0])!!
                val url: String? = reader.readString(RESPONSE_FIELDS[1])
                val label: String? = reader.readString(RESPONSE_FIELDS[2])
                return Small_image3(__typename, url, label)
            }
        }
    }

    /**
     * Same shape as Small_image3 but without label. RESPONSE_FIELDS therefore has two entries, and
     * index 2 must not be used.
     */
    data class Small_image4(
        val __typename: String = "ProductImage",
        /**
         * The URL of the small image
         */
        val url: String?
    ) {
        fun marshaller(): Marshaller {
            return object : Marshaller {
                override fun marshal(writer: ResponseWriter) {
                    // String fields are written through the concrete writer implementation
                    (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
                    (writer as c_2).L(url, RESPONSE_FIELDS[1])
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField(FieldType.STRING, "url", "url", emptyMap(), true, emptyList())
            )

            fun Mapper(): ResponseFieldMapper<Small_image4> {
                return ResponseFieldMapper.invoke { Small_image4(it) }
            }

            /**
             * Reads only indices 0 and 1, matching the two-entry RESPONSE_FIELDS above.
             */
            operator fun invoke(reader: ResponseReader): Small_image4 {
                val __typename: String = reader.readString(RESPONSE_FIELDS[0])!!
                val url: String? = reader.readString(RESPONSE_FIELDS[1])
                return Small_image4(__typename, url)
            }
        }
    }

    /**
     * Field layout is identical to Small_image3. The two are kept as separate types, so a change
     * to one does not carry over to the other.
     */
    data class Small_image5(
        val __typename: String = "ProductImage",
        /**
         * The URL of the small image
         */
        val url: String?,
        val label: String?
    ) {
        fun marshaller(): Marshaller {
            return object : Marshaller {
                override fun marshal(writer: ResponseWriter) {
                    // String fields are written through the concrete writer implementation
                    (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
                    (writer as c_2).L(url, RESPONSE_FIELDS[1])
                    (writer as c_2).L(label, RESPONSE_FIELDS[2])
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField(FieldType.STRING, "url", "url", emptyMap(), true, emptyList()),
                ResponseField(FieldType.STRING, "label", "label", emptyMap(), true, emptyList())
            )

            fun Mapper(): ResponseFieldMapper<Small_image5> {
                return ResponseFieldMapper.invoke { Small_image5(it) }
            }

            operator fun invoke(reader: ResponseReader): Small_image5 {
                val __typename: String = reader.readString(RESPONSE_FIELDS[0])!!
                val url: String? = reader.readString(RESPONSE_FIELDS[1])
                val label: String? = reader.readString(RESPONSE_FIELDS[2])
                return Small_image5(__typename, url, label)
            }
        }
    }

    /**
     * Field layout is identical to Small_image3, with url and label both nullable.
     */
    data class Small_image6(
        val __typename: String = "ProductImage",
        /**
         * The URL of the small image
         */
        val url: String?,
        val label: String?
    ) {
        fun marshaller(): Marshaller {
            return object : Marshaller {
                override fun marshal(writer: ResponseWriter) {
                    // String fields are written through the concrete writer implementation
                    (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
                    (writer as c_2).L(url, RESPONSE_FIELDS[1])
                    (writer as c_2).L(label, RESPONSE_FIELDS[2])
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField(FieldType.STRING, "url", "url", emptyMap(), true, emptyList()),
                ResponseField(FieldType.STRING, "label", "label", emptyMap(), true, emptyList())
            )

            fun Mapper(): ResponseFieldMapper<Small_image6> {
                return ResponseFieldMapper.invoke { Small_image6(it) }
            }

            operator fun invoke(reader: ResponseReader): Small_image6 {
                val __typename: String = reader.readString(RESPONSE_FIELDS[0])!!
                val url: String? = reader.readString(RESPONSE_FIELDS[1])
                val label: String? = reader.readString(RESPONSE_FIELDS[2])
                return Small_image6(__typename, url, label)
            }
        }
    }

    /**
     * Same shape as Small_image4: url only, and no label is read or written.
     */
    data class Small_image7(
        val __typename: String = "ProductImage",
        /**
         * The URL of the small image
         */
        val url: String?
    ) {
        fun marshaller(): Marshaller {
            return object : Marshaller {
                override fun marshal(writer: ResponseWriter) {
                    // String fields are written through the concrete writer implementation
                    (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
                    (writer as c_2).L(url, RESPONSE_FIELDS[1])
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField(FieldType.STRING, "url", "url", emptyMap(), true, emptyList())
            )

            fun Mapper(): ResponseFieldMapper<Small_image7> {
                return ResponseFieldMapper.invoke { Small_image7(it) }
            }

            operator fun invoke(reader: ResponseReader): Small_image7 {
                val __typename: String = reader.readString(RESPONSE_FIELDS[0])!!
                val url: String? = reader.readString(RESPONSE_FIELDS[1])
                return Small_image7(__typename, url)
            }
        }
    }
}
