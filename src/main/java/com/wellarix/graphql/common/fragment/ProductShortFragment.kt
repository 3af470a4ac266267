/*
 * Converts a product fragment of a GraphQL response to and from a tree of immutable Kotlin data
 * classes, one class for each nested selection. Reading starts at a companion invoke(reader),
 * which reads its fields by index from its own RESPONSE_FIELDS array and builds each child object
 * through readObject and that child's invoke. Writing goes through marshaller(), which hands the
 * same fields to a ResponseWriter in the same index order and passes each child's marshaller for
 * nested objects. Each RESPONSE_FIELDS array is private to its class and indexed by both
 * directions, so moving an entry changes what both read and write. Every non-null property is read
 * with !!, so a missing required value throws while parsing.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseWriter
import com.wellarix.graphql.common.type.CurrencyEnum
import com.wellarix.graphql.ResponseFieldFactory
import com.apollographql.apollo.api.ResponseField.Type as FieldType
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller as Marshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.*

data class ProductShortFragment(
    val __typename: String = "ProductInterface",
    val id: Int?,
    val name: String?,
    val sku: String?,
    val thumbnail: Thumbnail?,
    val price_range: Price_range
) {
    /**
     * Writes follow RESPONSE_FIELDS order.
     */
    fun marshaller(): Marshaller {
        // The returned lambda captures this instance, so it writes the values held when
        // marshaller() was called. Nested objects are written by passing their own marshaller; a
        // null thumbnail passes null instead of calling one, while price_range is non-null and
        // always passes a marshaller. Each line casts writer to ResponseWriter, so a writer of
        // another type throws ClassCastException at its first write.
        return Marshaller { writer ->
            (writer as ResponseWriter).L(__typename, RESPONSE_FIELDS[0])
            (writer as ResponseWriter).I(RESPONSE_FIELDS[1], id)
            (writer as ResponseWriter).L(name, RESPONSE_FIELDS[2])
            (writer as ResponseWriter).L(sku, RESPONSE_FIELDS[3])
            (writer as ResponseWriter).K(RESPONSE_FIELDS[4], thumbnail?.marshaller())
            (writer as ResponseWriter).K(RESPONSE_FIELDS[5], price_range.marshaller())
        }
    }

    // Image data under the thumbnail selection; the whole object may be null in the parent, and
    // url and label may each be null inside it.
    data class Thumbnail(
        val __typename: String = "ProductImage",
        val url: String?,
        val label: String?
    ) {
        /**
         * Writes __typename, url and label at indices 0, 1 and 2, the same positions invoke reads
         * them from.
         */
        fun marshaller(): Marshaller {
            return Marshaller { writer ->
                (writer as ResponseWriter).L(__typename, RESPONSE_FIELDS[0])
                (writer as ResponseWriter).L(url, RESPONSE_FIELDS[1])
                (writer as ResponseWriter).L(label, RESPONSE_FIELDS[2])
            }
        }

        /**
         * Field descriptors for this class only; they shadow the outer RESPONSE_FIELDS inside this
         * class, so RESPONSE_FIELDS[1] here means url, not id.
         */
        companion object {
            /**
             * Only __typename is marked non-optional, which matches the only !! in invoke.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField(
                    type = FieldType.STRING,
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = emptyMap(),
                    optional = false,
                    conditions = emptyList()
                ),
                ResponseField(
                    type = FieldType.STRING,
                    responseName = "url",
                    fieldName = "url",
                    arguments = emptyMap(),
                    optional = true,
                    conditions = emptyList()
                ),
                ResponseField(
                    type = FieldType.STRING,
                    responseName = "label",
                    fieldName = "label",
                    arguments = emptyMap(),
                    optional = true,
                    conditions = emptyList()
                )
            )

            /**
             * Called by the parent through readObject with a reader positioned on the thumbnail
             * object. The __typename default is never used here because the value read from the
             * response is always passed.
             */
            operator fun invoke(reader: ResponseReader): Thumbnail {
                return Thumbnail(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    url = reader.readString(RESPONSE_FIELDS[1]),
                    label = reader.readString(RESPONSE_FIELDS[2])
                )
            }

            /**
             * Wraps invoke so this class can be parsed wherever the library expects a
             * ResponseFieldMapper.
             */
            fun Mapper(): ResponseFieldMapper<Thumbnail> {
                return ResponseFieldMapper<Thumbnail> { invoke(it) }
            }
        }
    }

    // Holds only the required minimum_price child; there is no optional field in this class, so
    // both of its reads use !!.
    data class Price_range(
        val __typename: String = "PriceRange",
        val minimum_price: Minimum_price
    ) {
        /**
         * minimum_price is non-null, so its marshaller is always passed.
         */
        fun marshaller(): Marshaller {
            return Marshaller { writer ->
                (writer as ResponseWriter).L(__typename, RESPONSE_FIELDS[0])
                (writer as ResponseWriter).K(RESPONSE_FIELDS[1], minimum_price.marshaller())
            }
        }

        companion object {
            /**
             * minimum_price is typed OBJECT and non-optional, so the response must carry it as a
             * nested object.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField(
                    type = FieldType.STRING,
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = emptyMap(),
                    optional = false,
                    conditions = emptyList()
                ),
                ResponseField(
                    type = FieldType.OBJECT,
                    responseName = "minimum_price",
                    fieldName = "minimum_price",
                    arguments = emptyMap(),
                    optional = false,
                    conditions = emptyList()
                )
            )

            /**
             * If the response has no minimum_price, readObject yields null and the !! throws
             * NullPointerException, failing the read of the whole fragment.
             */
            operator fun invoke(reader: ResponseReader): Price_range {
                return Price_range(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    minimum_price = reader.readObject<Minimum_price>(RESPONSE_FIELDS[1]) {
                        // The lambda receives the child reader for minimum_price and passes it to
                        // Minimum_price.invoke.
                        Minimum_price(
                            it
                        )
                    }!!
                )
            }

            /**
             * Wraps invoke in a ResponseFieldMapper.
             */
            fun Mapper(): ResponseFieldMapper<Price_range> {
                return ResponseFieldMapper<Price_range> { invoke(it) }
            }
        }
    }

    // Combines an optional discount with required regular and final prices; regular_price and
    // final_price share one shape but are separate classes.
    data class Minimum_price(
        val __typename: String = "ProductPrice",
        val discount: Discount?,
        val regular_price: Regular_price,
        val final_price: Final_price
    ) {
        /**
         * Writes in order __typename, discount, regular_price, final_price; a null discount passes
         * null, the two prices always pass their marshallers.
         */
        fun marshaller(): Marshaller {
            return Marshaller { writer ->
                (writer as ResponseWriter).L(__typename, RESPONSE_FIELDS[0])
                (writer as ResponseWriter).K(RESPONSE_FIELDS[1], discount?.marshaller())
                (writer as ResponseWriter).K(RESPONSE_FIELDS[2], regular_price.marshaller())
                (writer as ResponseWriter).K(RESPONSE_FIELDS[3], final_price.marshaller())
            }
        }

        companion object {
            /**
             * Built through ResponseFieldFactory instead of explicit ResponseField constructors;
             * the index order here must still match invoke and marshaller.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseFieldFactory.forString("__typename", "__typename", false),
                ResponseFieldFactory.forObject("discount", "discount", true),
                ResponseFieldFactory.forObject("regular_price", "regular_price", false),
                ResponseFieldFactory.forObject("final_price", "final_price", false)
            )

            /**
             * Only discount may be absent: it is read without !!, while regular_price and
             * final_price throw if missing.
             */
            operator fun invoke(reader: ResponseReader): Minimum_price {
                return Minimum_price(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    discount = reader.readObject<Discount>(RESPONSE_FIELDS[1]) { Discount(it) },
                    regular_price = reader.readObject<Regular_price>(RESPONSE_FIELDS[2]) {
                        // The child reader is handed to Regular_price.invoke to build the nested
                        // object.
                        Regular_price(
                            it
                        )
                    }!!,
                    final_price = reader.readObject<Final_price>(RESPONSE_FIELDS[3]) { Final_price(it) }!!
                )
            }

            /**
             * Wraps invoke in a ResponseFieldMapper.
             */
            fun Mapper(): ResponseFieldMapper<Minimum_price> {
                return ResponseFieldMapper<Minimum_price> { invoke(it) }
            }
        }
    }

    // An amount with its currency; both may be null. Its layout is the same as Final_price.
    data class Regular_price(
        val __typename: String = "Money",
        val value: Double?,
        val currency: CurrencyEnum?
    ) {
        /**
         * currency is written through rawValue, so a null currency writes null and never calls
         * rawValue.
         */
        fun marshaller(): Marshaller {
            return Marshaller { writer ->
                (writer as ResponseWriter).L(__typename, RESPONSE_FIELDS[0])
                (writer as ResponseWriter).G(RESPONSE_FIELDS[1], value)
                (writer as ResponseWriter).L(currency?.rawValue, RESPONSE_FIELDS[2])
            }
        }

        companion object {
            /**
             * currency is declared as ENUM but read below with readString, then converted.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField(
                    type = FieldType.STRING,
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = emptyMap(),
                    optional = false,
                    conditions = emptyList()
                ),
                ResponseField(
                    type = FieldType.DOUBLE,
                    responseName = "value",
                    fieldName = "value",
                    arguments = emptyMap(),
                    optional = true,
                    conditions = emptyList()
                ),
                ResponseField(
                    type = FieldType.ENUM,
                    responseName = "currency",
                    fieldName = "currency",
                    arguments = emptyMap(),
                    optional = true,
                    conditions = emptyList()
                )
            )

            /**
             * CurrencyEnum.safeValueOf is called only when the currency string is non-null; a null
             * string gives a null currency without calling it.
             */
            operator fun invoke(reader: ResponseReader): Regular_price {
                return Regular_price(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    value = reader.readDouble(RESPONSE_FIELDS[1]),
                    currency = reader.readString(RESPONSE_FIELDS[2])?.let { CurrencyEnum.safeValueOf(it) }
                )
            }

            /**
             * Wraps invoke in a ResponseFieldMapper.
             */
            fun Mapper(): ResponseFieldMapper<Regular_price> {
                return ResponseFieldMapper<Regular_price> { invoke(it) }
            }
        }
    }

    // Holds amount_off and percent_off as nullable doubles; neither, one, or both may be present.
    data class Discount(
        val __typename: String = "ProductDiscount",
        val amount_off: Double?,
        val percent_off: Double?
    ) {
        /**
         * Writes amount_off at index 1 and percent_off at index 2; swapping those entries in
         * RESPONSE_FIELDS would write each value under the other's name.
         */
        fun marshaller(): Marshaller {
            return Marshaller { writer ->
                (writer as ResponseWriter).L(__typename, RESPONSE_FIELDS[0])
                (writer as ResponseWriter).G(RESPONSE_FIELDS[1], amount_off)
                (writer as ResponseWriter).G(RESPONSE_FIELDS[2], percent_off)
            }
        }

        companion object {
            /**
             * Only __typename is non-optional; both amounts are DOUBLE and optional.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField(
                    type = FieldType.STRING,
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = emptyMap(),
                    optional = false,
                    conditions = emptyList()
                ),
                ResponseField(
                    type = FieldType.DOUBLE,
                    responseName = "amount_off",
                    fieldName = "amount_off",
                    arguments = emptyMap(),
                    optional = true,
                    conditions = emptyList()
                ),
                ResponseField(
                    type = FieldType.DOUBLE,
                    responseName = "percent_off",
                    fieldName = "percent_off",
                    arguments = emptyMap(),
                    optional = true,
                    conditions = emptyList()
                )
            )

            /**
             * Reads both amounts with readDouble and keeps any null as null; only __typename is
             * forced with !!.
             */
            operator fun invoke(reader: ResponseReader): Discount {
                return Discount(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    amount_off = reader.readDouble(RESPONSE_FIELDS[1]),
                    percent_off = reader.readDouble(RESPONSE_FIELDS[2])
                )
            }

            /**
             * Wraps invoke in a ResponseFieldMapper.
             */
            fun Mapper(): ResponseFieldMapper<Discount> {
                return ResponseFieldMapper<Discount> { invoke(it) }
            }
        }
    }

    // Same fields and reading rules as Regular_price, used for the final_price selection.
    data class Final_price(
        val __typename: String = "Money",
        val value: Double?,
        val currency: CurrencyEnum?
    ) {
        /**
         * A null currency writes null, as in Regular_price.
         */
        fun marshaller(): Marshaller {
            return Marshaller { writer ->
                (writer as ResponseWriter).L(__typename, RESPONSE_FIELDS[0])
                (writer as ResponseWriter).G(RESPONSE_FIELDS[1], value)
                (writer as ResponseWriter).L(currency?.rawValue, RESPONSE_FIELDS[2])
            }
        }

        companion object {
            /**
             * Index 1 is value and index 2 is currency; invoke and marshaller both depend on this
             * order.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField(
                    type = FieldType.STRING,
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = emptyMap(),
                    optional = false,
                    conditions = emptyList()
                ),
                ResponseField(
                    type = FieldType.DOUBLE,
                    responseName = "value",
                    fieldName = "value",
                    arguments = emptyMap(),
                    optional = true,
                    conditions = emptyList()
                ),
                ResponseField(
                    type = FieldType.ENUM,
                    responseName = "currency",
                    fieldName = "currency",
                    arguments = emptyMap(),
                    optional = true,
                    conditions = emptyList()
                )
            )

            /**
             * A null currency string skips CurrencyEnum.safeValueOf and leaves currency null.
             */
            operator fun invoke(reader: ResponseReader): Final_price {
                return Final_price(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    value = reader.readDouble(RESPONSE_FIELDS[1]),
                    currency = reader.readString(RESPONSE_FIELDS[2])?.let { CurrencyEnum.safeValueOf(it) }
                )
            }

            /**
             * Wraps invoke in a ResponseFieldMapper.
             */
            fun Mapper(): ResponseFieldMapper<Final_price> {
                return ResponseFieldMapper<Final_price> { invoke(it) }
            }
        }
    }

    // Top-level descriptors and entry points for the whole fragment.
    companion object {
        /**
         * Indices 0 to 5 are __typename, id, name, sku, thumbnail and price_range; for example,
         * index 4 is read as a Thumbnail object and written from thumbnail's marshaller.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseFieldFactory.forString("__typename", "__typename", false),
            ResponseFieldFactory.forInt("id", "id", true),
            ResponseFieldFactory.forString("name", "name", true),
            ResponseFieldFactory.forString("sku", "sku", true),
            ResponseFieldFactory.forObject("thumbnail", "thumbnail", true),
            ResponseFieldFactory.forObject("price_range", "price_range", false)
        )

        /**
         * GraphQL text selecting the same tree the classes here read, including __typename at
         * every level that each invoke forces with !!. A field dropped from this text would leave
         * the response without it, and any such field read with !! would then throw.
         */
        val FRAGMENT_DEFINITION =
            "fragment ProductShortFragment on ProductInterface {\n" + "  __typename\n" + "  id\n" + "  name\n" + "  sku\n" + "  thumbnail {\n" + "    __typename\n" + "    url\n" + "    label\n" + "  }\n" + "  price_range {\n" + "    __typename\n" + "    minimum_price {\n" + "      __typename\n" + "      discount {\n" + "        __typename\n" + "        amount_off\n" + "        percent_off\n" + "      }\n" + "      regular_price {\n" + "        __typename\n" + "        value\n" + "        currency\n" + "      }\n" + "      final_price {\n" + "        __typename\n" + "        value\n" + "        currency\n" + "      }\n" + "    }\n" + "  }\n" + "}"

        /**
         * Reads the top-level fields in index order and builds thumbnail and price_range through
         * their own invoke. thumbnail may come back null, while a missing price_range throws
         * through !!.
         */
        operator fun invoke(reader: ResponseReader): ProductShortFragment {
            return ProductShortFragment(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                id = reader.readInt(RESPONSE_FIELDS[1]),
                name = reader.readString(RESPONSE_FIELDS[2]),
                sku = reader.readString(RESPONSE_FIELDS[3]),
                thumbnail = reader.readObject<Thumbnail>(RESPONSE_FIELDS[4]) { Thumbnail(it) },
                price_range = reader.readObject<Price_range>(RESPONSE_FIELDS[5]) { Price_range(it) }!!
            )
        }

        /**
         * Returns a ResponseFieldMapper that calls invoke, giving the library a way to parse this
         * fragment from a reader.
         */
        fun Mapper(): ResponseFieldMapper<ProductShortFragment> {
            return ResponseFieldMapper<ProductShortFragment> { invoke(it) }
        }
    }
}
