/*
 * Maps the cart-item prices selection of a GraphQL response to and from Kotlin objects using
 * Apollo's reader and writer interfaces. The outer class holds a typename, an optional list of
 * discounts and four money values. Each nested class follows the same pattern: a companion
 * RESPONSE_FIELDS array, an invoke that reads fields from a ResponseReader, and a marshaller that
 * writes them back. Reading and writing use the same array indices in the same order, so a class's
 * array, invoke and marshaller must be changed together. Discounts hand their body to
 * DiscountFragment through a Fragments wrapper.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseWriter
import com.wellarix.graphql.ResponseFieldFactory as i_2
import com.apollographql.apollo.api.ResponseField as b0_2
import com.apollographql.apollo.api.ResponseField.Type as z_2
import com.apollographql.apollo.api.internal.ResponseFieldMapper as j_2
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

data class CartItemPricesFragment(
    val __typename: String = "CartItemPrices",
    val discounts: List<Discount?>?,
    val price: Price,
    val row_total: Row_total,
    val row_total_including_tax: Row_total_including_tax,
    val total_item_discount: Total_item_discount?
) {
    // Returns a marshaller that writes the fields in RESPONSE_FIELDS order, index 0 through 5.
    // Each nested object supplies its own marshaller for its slot, and a null total_item_discount
    // passes a null marshaller.
    fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
            (writer as ResponseWriter).L(this.__typename, RESPONSE_FIELDS[0])
            (writer as ResponseWriter).J(
                RESPONSE_FIELDS[1],
                this.discounts
            ) { value, listItemWriter ->
                if (value != null) {
                    // Each list element gets one write, so the written list keeps the length and
                    // order of discounts. When discounts is null the lambda writes no items.
                    for (element in value) {
                        // A null element gives a null marshaller, which is still passed on, so the
                        // null keeps its place in the list.
                        val fieldMarshaller = element?.marshaller()
                        (listItemWriter as com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter).a(fieldMarshaller)
                    }
                }
            }
            (writer as ResponseWriter).K(
                RESPONSE_FIELDS[2],
                this.price.marshaller()
            )
            (writer as ResponseWriter).K(
                RESPONSE_FIELDS[3],
                this.row_total.marshaller()
            )
            (writer as ResponseWriter).K(
                RESPONSE_FIELDS[4],
                this.row_total_including_tax.marshaller()
            )
            (writer as ResponseWriter).K(
                RESPONSE_FIELDS[5],
                this.total_item_discount?.marshaller()
            )
        }
    }

    // One entry of the discounts list: its own typename plus the DiscountFragment data read from
    // the same response object.
    data class Discount(
        val __typename: String = "Discount",
        val fragments: Fragments
    ) {
        /**
         * Writes the typename first, then lets the fragment write its fields into the same writer
         * rather than into a nested object.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                (writer as ResponseWriter).L(this.__typename, RESPONSE_FIELDS[0])
                // Writing into the same writer keeps the fragment's fields at the level of the
                // discount object, matching how invoke reads both from one reader.
                this.fragments.marshaller().marshal(writer)
            }
        }

        /**
         * Holds the fragment spread for a discount. DiscountFragment is non-nullable, so a decoded
         * discount always carries it.
         */
        data class Fragments(
            val discountFragment: com.wellarix.graphql.common.fragment.DiscountFragment
        ) {
            /**
             * All writing is handed to the DiscountFragment marshaller; this wrapper adds no
             * fields of its own.
             */
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    (writer as ResponseWriter).H(this.discountFragment.marshaller())
                }
            }

            companion object {
                /**
                 * The single entry has type FRAGMENT and is keyed on __typename. invoke passes it
                 * to the reader when decoding DiscountFragment.
                 */
                private val RESPONSE_FIELDS: Array<b0_2> = arrayOf(
                    b0_2(
                        z_2.FRAGMENT,
                        "__typename",
                        "__typename",
                        mapOf(),
                        false,
                        listOf()
                    )
                )

                /**
                 * Each call builds a new mapper object that only forwards to invoke.
                 */
                fun Mapper() = object : j_2<Fragments> {
                    override fun map(responseReader: n): Fragments {
                        return invoke(responseReader)
                    }
                }

                operator fun invoke(reader: n): Fragments {
                    // The non-null assertion throws a NullPointerException if the reader yields
                    // null for the fragment, so a discount without fragment data fails to decode.
                    val discountFragment =
                        reader.e<com.wellarix.graphql.common.fragment.DiscountFragment>(
                            RESPONSE_FIELDS[0]
                        ) { reader -> com.wellarix.graphql.common.fragment.DiscountFragment.invoke(reader) }!!
                    return Fragments(discountFragment)
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<b0_2> = arrayOf(
                b0_2(
                    z_2.STRING,
                    "__typename",
                    "__typename",
                    mapOf(),
                    false,
                    listOf()
                ),
                b0_2(
                    z_2.STRING,
                    "__typename",
                    "__typename",
                    mapOf(),
                    false,
                    listOf()
                )
            )

            fun Mapper() = object : j_2<Discount> {
                override fun map(responseReader: n): Discount {
                    return invoke(responseReader)
                }
            }

            /**
             * Reads the typename at index 0 first, then decodes the fragment data.
             */
            operator fun invoke(reader: n): Discount {
                // A missing typename stops decoding with a NullPointerException from the
                // assertion.
                val __typename = reader.c(RESPONSE_FIELDS[0])!!
                // Fragments reads from the same reader as the typename, so both come from one
                // discount object in the response.
                val fragments = Fragments.invoke(reader)
                return Discount(__typename, fragments)
            }
        }
    }

    // Money object selected as price. value is nullable, and its ResponseField sets the optional
    // argument (the fifth constructor argument) to true, while the typename field sets it to
    // false.
    data class Price(
        val __typename: String = "Money",
        val value: Double?
    ) {
        /**
         * Writes the typename, then the value, mirroring invoke; a null value is passed through as
         * null.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                (writer as ResponseWriter).L(this.__typename, RESPONSE_FIELDS[0])
                (writer as ResponseWriter).G(RESPONSE_FIELDS[1], this.value)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<b0_2> = arrayOf(
                b0_2(
                    z_2.STRING,
                    "__typename",
                    "__typename",
                    mapOf(),
                    false,
                    listOf()
                ),
                b0_2(z_2.DOUBLE, "value", "value", mapOf(), true, listOf())
            )

            fun Mapper() = object : j_2<Price> {
                override fun map(responseReader: n): Price {
                    return invoke(responseReader)
                }
            }

            /**
             * Reads index 0, then index 1, the same order in which the marshaller writes them.
             */
            operator fun invoke(reader: n): Price {
                val __typename = reader.c(RESPONSE_FIELDS[0])!!
                // No assertion follows, so value stays null when the response carries no number.
                val value = reader.b(RESPONSE_FIELDS[1])
                return Price(__typename, value)
            }
        }
    }

    // Same two-field Money layout and decoding as Price, giving the row_total selection its own
    // type.
    data class Row_total(
        val __typename: String = "Money",
        val value: Double?
    ) {
        /**
         * Writes the same two fields in the same order as Price's marshaller.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                (writer as ResponseWriter).L(this.__typename, RESPONSE_FIELDS[0])
                (writer as ResponseWriter).G(RESPONSE_FIELDS[1], this.value)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<b0_2> = arrayOf(
                b0_2(
                    z_2.STRING,
                    "__typename",
                    "__typename",
                    mapOf(),
                    false,
                    listOf()
                ),
                b0_2(z_2.DOUBLE, "value", "value", mapOf(), true, listOf())
            )

            fun Mapper() = object : j_2<Row_total> {
                override fun map(responseReader: n): Row_total {
                    return invoke(responseReader)
                }
            }

            /**
             * Decoding is the same as Price.invoke: the typename is asserted non-null and value
             * stays nullable.
             */
            operator fun invoke(reader: n): Row_total {
                val __typename = reader.c(RESPONSE_FIELDS[0])!!
                val value = reader.b(RESPONSE_FIELDS[1])
                return Row_total(__typename, value)
            }
        }
    }

    // Same two-field Money layout as Price and Row_total, used for row_total_including_tax.
    data class Row_total_including_tax(
        val __typename: String = "Money",
        val value: Double?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                (writer as ResponseWriter).L(this.__typename, RESPONSE_FIELDS[0])
                (writer as ResponseWriter).G(RESPONSE_FIELDS[1], this.value)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<b0_2> = arrayOf(
                b0_2(
                    z_2.STRING,
                    "__typename",
                    "__typename",
                    mapOf(),
                    false,
                    listOf()
                ),
                b0_2(z_2.DOUBLE, "value", "value", mapOf(), true, listOf())
            )

            fun Mapper() = object : j_2<Row_total_including_tax> {
                override fun map(responseReader: n): Row_total_including_tax {
                    return invoke(responseReader)
                }
            }

            /**
             * The typename must be present, while value may be null without failing.
             */
            operator fun invoke(reader: n): Row_total_including_tax {
                val __typename = reader.c(RESPONSE_FIELDS[0])!!
                val value = reader.b(RESPONSE_FIELDS[1])
                return Row_total_including_tax(__typename, value)
            }
        }
    }

    // Money layout like Price. Unlike the other three money fields, this one is nullable in the
    // outer class.
    data class Total_item_discount(
        val __typename: String = "Money",
        val value: Double?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                (writer as ResponseWriter).L(this.__typename, RESPONSE_FIELDS[0])
                (writer as ResponseWriter).G(RESPONSE_FIELDS[1], this.value)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<b0_2> = arrayOf(
                b0_2(
                    z_2.STRING,
                    "__typename",
                    "__typename",
                    mapOf(),
                    false,
                    listOf()
                ),
                b0_2(z_2.DOUBLE, "value", "value", mapOf(), true, listOf())
            )

            fun Mapper() = object : j_2<Total_item_discount> {
                override fun map(responseReader: n): Total_item_discount {
                    return invoke(responseReader)
                }
            }

            /**
             * Decodes exactly like the other Money classes. Whether the whole object may be absent
             * is decided by the outer invoke, not here.
             */
            operator fun invoke(reader: n): Total_item_discount {
                val __typename = reader.c(RESPONSE_FIELDS[0])!!
                val value = reader.b(RESPONSE_FIELDS[1])
                return Total_item_discount(__typename, value)
            }
        }
    }

    companion object {
        /**
         * GraphQL text of the fragment. Its selections should stay in step with RESPONSE_FIELDS
         * and the nested classes, whose field names mirror these selections.
         */
        val FRAGMENT_DEFINITION: String = """
        fragment CartItemPricesFragment on CartItemPrices {
          __typename
          discounts {
            __typename
            ...DiscountFragment
          }
          price {
            __typename
            value
          }
          row_total {
            __typename
            value
          }
          row_total_including_tax {
            __typename
            value
          }
          total_item_discount {
            __typename
            value
          }
        }
      """.trimIndent()

        /**
         * This index order is the contract used by invoke and marshaller: 0 typename, 1 discounts,
         * 2 price, 3 row_total, 4 row_total_including_tax, 5 total_item_discount. The third
         * factory argument is true for exactly the two fields the class declares nullable.
         */
        private val RESPONSE_FIELDS: Array<b0_2> = arrayOf(
            i_2.n("__typename", "__typename", false),
            i_2.l("discounts", "discounts", true),
            i_2.m("price", "price", false),
            i_2.m("row_total", "row_total", false),
            i_2.m(
                "row_total_including_tax",
                "row_total_including_tax",
                false
            ),
            i_2.m(
                "total_item_discount",
                "total_item_discount",
                true
            )
        )

        /**
         * Each call creates a new mapper whose map only forwards to invoke, so decoding behaviour
         * lives entirely in invoke.
         */
        fun Mapper() = object : j_2<CartItemPricesFragment> {
            override fun map(responseReader: n): CartItemPricesFragment {
                return invoke(responseReader)
            }
        }

        /**
         * Reads each field by its RESPONSE_FIELDS index and builds the fragment. The four required
         * values end in non-null assertions, so a null for any of them throws a
         * NullPointerException instead of returning a partial object.
         */
        operator fun invoke(reader: n): CartItemPricesFragment {
            val __typename = reader.c(RESPONSE_FIELDS[0])!!
            // The outer lambda runs once per list item, and the inner one decodes that item as a
            // Discount object. No assertion follows, so a missing list leaves discounts null.
            val discounts = reader.h<Discount>(RESPONSE_FIELDS[1]) {
                it.a<Discount> { Discount.invoke(it) }
            }
            // price is required; a null result here throws before row_total is read.
            val price = reader.g<Price>(RESPONSE_FIELDS[2]) {
                Price.invoke(it)
            }!!
            val row_total = reader.g<Row_total>(RESPONSE_FIELDS[3]) {
                Row_total.invoke(it)
            }!!
            val row_total_including_tax =
                reader.g<Row_total_including_tax>(RESPONSE_FIELDS[4]) {
                    Row_total_including_tax.invoke(it)
                }!!
            // No assertion here, so a null total_item_discount is kept as null.
            val total_item_discount = reader.g<Total_item_discount>(RESPONSE_FIELDS[5]) {
                Total_item_discount.invoke(it)
            }
            // The arguments follow the constructor order, so the default __typename is always
            // replaced by the value read from the response.
            return CartItemPricesFragment(
                __typename, discounts, price, row_total,
                row_total_including_tax, total_item_discount
            )
        }
    }
}
