/*
 * Converts a GraphQL Cart result between the Apollo response reader and writer and an immutable
 * Kotlin value tree. Each class keeps a companion RESPONSE_FIELDS array. Its invoke(reader) reads
 * that array's fields by index into a new instance. Its marshaller() returns an object whose
 * marshal(writer) writes the same indices back out, and Mapper() wraps invoke as a
 * ResponseFieldMapper. Reading starts in CartFragment and goes down into the nested classes; the
 * address, item and price classes pass the same reader on to a Fragments class that parses a
 * separate fragment type. The server answers the selection in FRAGMENT_DEFINITION, so that text,
 * the arrays and the read steps must list the same fields.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseWriter as c_2
import com.wellarix.graphql.common.type.CustomType
import com.wellarix.graphql.ResponseFieldFactory
import com.apollographql.apollo.api.ResponseField.CustomTypeField
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ResponseField.Type
import com.apollographql.apollo.api.ResponseField.TypeNameCondition
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.wellarix.graphql.*

data class CartFragment(
    val __typename: String = "Cart",
    val warning_messages: List<String>?,
    val applied_coupons: List<Applied_coupon>?,
    val available_payment_methods: List<Available_payment_method>?,
    val billing_address: Billing_address?,
    val shipping_addresses: List<Shipping_address>,
    val email: String?,
    val id: String,
    val is_virtual: Boolean,
    val items: List<Item>?,
    val prices: Prices?,
    val selected_payment_method: Selected_payment_method?,
    val total_quantity: Double
) {
    /**
     * Writes every field at its RESPONSE_FIELDS index.
     */
    fun marshaller(): ResponseFieldMarshaller {
        // The returned marshaller captures this instance's vals, so each call to marshal writes
        // all thirteen fields again, from the values the instance was built with.
        return object : ResponseFieldMarshaller {
            /**
             * Fields are written in array order 0 to 12. The early writes call L, J and K on the
             * writer through the c_2 alias; the later ones use ResponseWriter's writeCustom,
             * writeBoolean, writeList, writeObject and writeDouble. In each list lambda,
             * value?.forEach writes no items when the list is null.
             */
            override fun marshal(writer: ResponseWriter) {
                (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
                (writer as c_2).J(
                    RESPONSE_FIELDS[1],
                    warning_messages
                ) { value, listItemWriter ->
                    value?.forEach { listItemWriter.writeString(it) }
                }
                (writer as c_2).J(
                    RESPONSE_FIELDS[2],
                    applied_coupons
                ) { value, listItemWriter ->
                    value?.forEach { listItemWriter.writeObject(it.marshaller()) }
                }
                (writer as c_2).J(
                    RESPONSE_FIELDS[3],
                    available_payment_methods
                ) { value, listItemWriter ->
                    value?.forEach { listItemWriter.writeObject(it.marshaller()) }
                }
                (writer as c_2).K(
                    RESPONSE_FIELDS[4],
                    billing_address?.marshaller()
                )
                (writer as c_2).J(
                    RESPONSE_FIELDS[5],
                    shipping_addresses
                ) { value, listItemWriter ->
                    value?.forEach { listItemWriter.writeObject(it.marshaller()) }
                }
                (writer as c_2).L(email, RESPONSE_FIELDS[6])
                // Index 7 comes from forCustomType, and writeCustom needs a CustomTypeField, hence
                // the cast; the cast throws ClassCastException if that entry is ever built as
                // another ResponseField kind.
                val idField = RESPONSE_FIELDS[7] as CustomTypeField
                writer.writeCustom(idField, id)
                // is_virtual and total_quantity are non-null primitives, so they are written with
                // no null handling.
                writer.writeBoolean(RESPONSE_FIELDS[8], is_virtual)
                // Each Item writes its __typename and then its CartItemFragment through
                // Item.marshaller.
                writer.writeList(RESPONSE_FIELDS[9], items) { value, listItemWriter ->
                    value?.forEach { listItemWriter.writeObject(it.marshaller()) }
                }
                // A null prices or selected_payment_method gives a null marshaller, which is
                // passed to writeObject unchanged.
                writer.writeObject(RESPONSE_FIELDS[10], prices?.marshaller())
                writer.writeObject(RESPONSE_FIELDS[11], selected_payment_method?.marshaller())
                writer.writeDouble(RESPONSE_FIELDS[12], total_quantity)
            }
        }
    }

    // Holds the field table that invoke and the marshaller share, the selection text and the entry
    // points for reading.
    companion object {

        /**
         * Position is the contract here. The entry at index n is read at step n of invoke and
         * written at step n of marshal: for example, index 7 is id and index 12 is total_quantity.
         * In the named factory calls, the last boolean is true for fields that invoke keeps
         * nullable. It is false for __typename, shipping_addresses, is_virtual and total_quantity,
         * which invoke unwraps with !!.
         */
        private val RESPONSE_FIELDS: kotlin.Array<ResponseField> = kotlin.arrayOf(
            ResponseFieldFactory.forString("__typename", "__typename", false),
            ResponseFieldFactory.forList("warning_messages", "warning_messages", true),
            ResponseFieldFactory.forList("applied_coupons", "applied_coupons", true),
            ResponseFieldFactory.forList("available_payment_methods", "available_payment_methods", true),
            ResponseFieldFactory.forObject("billing_address", "billing_address", true),
            ResponseFieldFactory.forList(
                "shipping_addresses",
                "shipping_addresses",
                false
            ),
            ResponseFieldFactory.forString("email", "email", true),
            ResponseFieldFactory.forCustomType(false, CustomType.ID),
            ResponseFieldFactory.forBoolean("is_virtual", "is_virtual", false),
            ResponseFieldFactory.forList("items", "items", true),
            ResponseFieldFactory.forObject("prices", "prices", true),
            ResponseFieldFactory.forObject(
                "selected_payment_method",
                "selected_payment_method",
                true
            ),
            ResponseFieldFactory.forDouble("total_quantity", "total_quantity", false)
        )

        /**
         * GraphQL selection on Cart that the reading code matches field for field. Its spreads
         * name BillingAddressFragment, ShippingAddressFragment, CartItemFragment and
         * CartPricesFragment, and a GraphQL document that sends this text must also contain those
         * definitions, or the server rejects the unknown spreads. A field added here needs a
         * RESPONSE_FIELDS entry and a read step before the class keeps its value.
         */
        val FRAGMENT_DEFINITION: String =
            "fragment CartFragment on Cart {\n" +
                    "  __typename\n" +
                    "  warning_messages\n" +
                    "  applied_coupons {\n" +
                    "    code\n" +
                    "    __typename\n" +
                    "  }\n" +
                    "  available_payment_methods {\n" +
                    "    __typename\n" +
                    "    code\n" +
                    "    title\n" +
                    "  }\n" +
                    "  billing_address {\n" +
                    "    __typename\n" +
                    "    ...BillingAddressFragment\n" +
                    "  }\n" +
                    "  shipping_addresses {\n" +
                    "    __typename\n" +
                    "    ...ShippingAddressFragment\n" +
                    "  }\n" +
                    "  email\n" +
                    "  id\n" +
                    "  is_virtual\n" +
                    "  items {\n" +
                    "    __typename\n" +
                    "    ...CartItemFragment\n" +
                    "  }\n" +
                    "  prices {\n" +
                    "    __typename\n" +
                    "    ...CartPricesFragment\n" +
                    "  }\n" +
                    "  selected_payment_method {\n" +
                    "    __typename\n" +
                    "    code\n" +
                    "    purchase_order_number\n" +
                    "    title\n" +
                    "  }\n" +
                    "  total_quantity\n" +
                    "}"

        /**
         * Builds a new mapper on each call; the mapper passes its reader straight to invoke.
         */
        fun Mapper(): ResponseFieldMapper<CartFragment> =
            ResponseFieldMapper.invoke { responseReader -> CartFragment.invoke(responseReader) }

        /**
         * Builds a CartFragment by reading the fields in RESPONSE_FIELDS order. A null __typename,
         * shipping_addresses, id, is_virtual or total_quantity throws NullPointerException at its
         * !!, so no instance is produced.
         */
        operator fun invoke(reader: ResponseReader): CartFragment {
            val __typename = reader.readString(RESPONSE_FIELDS[0])!!
            // A null list stays null through the safe call. A list that is present but holds a
            // null element, such as ["a", null], makes map { it!! } throw.
            val warning_messages: List<String>? = reader.readList(
                RESPONSE_FIELDS[1]
            ) { listItemReader -> listItemReader.readString() }?.map { it!! }
            // Each coupon element is parsed by Applied_coupon.invoke with the reader the list
            // hands to the lambda; the same null rules as warning_messages apply.
            val applied_coupons: List<Applied_coupon>? = reader.readList(
                RESPONSE_FIELDS[2]
            ) { listItemReader ->
                listItemReader.readObject<Applied_coupon> { objectReader -> Applied_coupon.invoke(objectReader) }
            }?.map { it!! }
            // Same shape as applied_coupons, with each element built by
            // Available_payment_method.invoke.
            val available_payment_methods: List<Available_payment_method>? = reader.readList(
                RESPONSE_FIELDS[3]
            ) { listItemReader ->
                listItemReader.readObject<Available_payment_method> { objectReader ->
                    Available_payment_method.invoke(objectReader)
                }
            }?.map { it!! }
            // Kept nullable, unlike shipping_addresses. The object reader goes to
            // Billing_address.invoke, which reads both the typename and the fragment from it.
            val billing_address: Billing_address? =
                reader.readObject(
                    RESPONSE_FIELDS[4]
                ) { objectReader -> Billing_address.invoke(objectReader) }
            // The outer !! makes a null list throw, while an empty list gives an empty List. Every
            // element must also be non-null.
            val shipping_addresses: List<Shipping_address> = reader.readList(
                RESPONSE_FIELDS[5]
            ) { listItemReader ->
                listItemReader.readObject<Shipping_address> { objectReader -> Shipping_address.invoke(objectReader) }
            }!!.map { it!! }
            // email is the one top-level scalar kept nullable, so it has no !!.
            val email = reader.readString(RESPONSE_FIELDS[6])
            // id is requested as a String from the custom-type field at index 7, and a null id
            // throws at !!.
            val id = reader.readCustomType<String>(RESPONSE_FIELDS[7] as CustomTypeField)!!
            // readBoolean returns a nullable Boolean that !! unwraps into the non-null is_virtual;
            // readDouble at index 12 is handled the same way.
            val is_virtual = reader.readBoolean(RESPONSE_FIELDS[8])!!
            // The items list as a whole may be null, but each element still passes through it!!.
            val items: List<Item>? = reader.readList(RESPONSE_FIELDS[9]) { listItemReader ->
                listItemReader.readObject<Item> { objectReader -> Item.invoke(objectReader) }
            }?.map { it!! }
            val prices: Prices? = reader.readObject(RESPONSE_FIELDS[10]) { objectReader -> Prices.invoke(objectReader) }
            // Read as a nested object; a selected payment method with a null code or title throws
            // inside its own invoke.
            val selected_payment_method: Selected_payment_method? =
                reader.readObject(RESPONSE_FIELDS[11]) { objectReader -> Selected_payment_method.invoke(objectReader) }
            val total_quantity = reader.readDouble(RESPONSE_FIELDS[12])!!
            // __typename is passed here explicitly, so the default "Cart" only applies when other
            // code calls the constructor directly.
            return CartFragment(
                __typename = __typename,
                warning_messages = warning_messages,
                applied_coupons = applied_coupons,
                available_payment_methods = available_payment_methods,
                billing_address = billing_address,
                shipping_addresses = shipping_addresses,
                email = email,
                id = id,
                is_virtual = is_virtual,
                items = items,
                prices = prices,
                selected_payment_method = selected_payment_method,
                total_quantity = total_quantity
            )
        }
    }

    /**
     * Data describing a coupon applied to the cart
     */
    data class Applied_coupon(
        val code: String,
        val __typename: String = "AppliedCoupon"
    ) {
        /**
         * Writes code before __typename, following this class's own RESPONSE_FIELDS order, which
         * is also the order in the selection text.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    (writer as c_2).L(code, RESPONSE_FIELDS[0])
                    (writer as c_2).L(__typename, RESPONSE_FIELDS[1])
                }
            }
        }

        companion object {

            /**
             * Both entries are required strings with no arguments and no conditions: index 0 is
             * code and index 1 is __typename.
             */
            private val RESPONSE_FIELDS: kotlin.Array<ResponseField> = kotlin.arrayOf(
                ResponseField(Type.STRING, "code", "code", mapOf(), false, listOf()),
                ResponseField(
                    Type.STRING, "__typename", "__typename",
                    mapOf(), false, listOf()
                )
            )

            /**
             * Forwards the reader to invoke, like every Mapper in this file.
             */
            fun Mapper(): ResponseFieldMapper<Applied_coupon> =
                ResponseFieldMapper.invoke { responseReader -> Applied_coupon.invoke(responseReader) }

            /**
             * Both values are unwrapped with !!, so a coupon object with either field null throws
             * instead of producing a partial Applied_coupon.
             */
            operator fun invoke(reader: ResponseReader): Applied_coupon {
                val code = reader.readString(RESPONSE_FIELDS[0])!!
                val __typename = reader.readString(RESPONSE_FIELDS[1])!!
                return Applied_coupon(
                    code = code,
                    __typename = __typename
                )
            }
        }
    }

    /**
     * Describes a payment method that can be used with the cart
     */
    data class Available_payment_method(
        val __typename: String = "AvailablePaymentMethod",
        val code: String,
        val title: String
    ) {
        /**
         * Writes __typename, code and title at indices 0, 1 and 2, the same order invoke reads
         * them.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
                    (writer as c_2).L(code, RESPONSE_FIELDS[1])
                    (writer as c_2).L(title, RESPONSE_FIELDS[2])
                }
            }
        }

        companion object {

            /**
             * Three required string fields, in the order of the available_payment_methods
             * selection.
             */
            private val RESPONSE_FIELDS: kotlin.Array<ResponseField> = kotlin.arrayOf(
                ResponseField(
                    Type.STRING, "__typename", "__typename",
                    mapOf(), false, listOf()
                ),
                ResponseField(Type.STRING, "code", "code", mapOf(), false, listOf()),
                ResponseField(Type.STRING, "title", "title", mapOf(), false, listOf())
            )

            fun Mapper(): ResponseFieldMapper<Available_payment_method> =
                ResponseFieldMapper.invoke { responseReader -> Available_payment_method.invoke(responseReader) }

            /**
             * All three values are unwrapped with !!, so a payment method with no code or title
             * stops the whole cart from being read.
             */
            operator fun invoke(reader: ResponseReader): Available_payment_method {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val code = reader.readString(RESPONSE_FIELDS[1])!!
                val title = reader.readString(RESPONSE_FIELDS[2])!!
                return Available_payment_method(
                    __typename = __typename,
                    code = code,
                    title = title
                )
            }
        }
    }

    /**
     * An address specified for the customer's billing or shipping information
     */
    data class Billing_address(
        val __typename: String = "BillingCartAddress",
        val fragments: Fragments
    ) {
        /**
         * Writes __typename and then has Fragments write into the same writer. The fragment's
         * fields therefore land in this address object, not in a nested one.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
                    fragments.marshaller().marshal(writer)
                }
            }
        }

        companion object {

            private val RESPONSE_FIELDS: kotlin.Array<ResponseField> = kotlin.arrayOf(
                ResponseField(
                    Type.STRING, "__typename", "__typename",
                    mapOf(), false, listOf()
                ),
                ResponseField(
                    Type.STRING, "__typename", "__typename",
                    mapOf(), false, listOf()
                )
            )

            fun Mapper(): ResponseFieldMapper<Billing_address> =
                ResponseFieldMapper.invoke { responseReader -> Billing_address.invoke(responseReader) }

            /**
             * Reads __typename, then passes the same reader to Fragments.invoke, so the spread
             * BillingAddressFragment reads its fields from this same address object.
             */
            operator fun invoke(reader: ResponseReader): Billing_address {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val fragments = Fragments.invoke(reader)
                return Billing_address(
                    __typename = __typename,
                    fragments = fragments
                )
            }
        }

        /**
         * Holds the BillingAddressFragment parsed from the enclosing address object. It is
         * nullable, while the fragment holders in Item, Prices and Shipping_address are not.
         */
        data class Fragments(
            val billingAddressFragment: BillingAddressFragment?
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return object : ResponseFieldMarshaller {
                    override fun marshal(writer: ResponseWriter) {
                        // A null fragment gives a null marshaller, which is passed to H unchanged.
                        val `$billingAddressFragment` = billingAddressFragment?.marshaller()
                        (writer as c_2).H(`$billingAddressFragment`)
                    }
                }
            }

            companion object {

                /**
                 * A single FRAGMENT entry whose TypeNameCondition lists the two type names
                 * BillingCartAddress and ShippingCartAddress.
                 */
                private val RESPONSE_FIELDS: kotlin.Array<ResponseField> = kotlin.arrayOf(
                    ResponseField(
                        Type.FRAGMENT, "__typename", "__typename", mapOf(), false,
                        listOf(
                            TypeNameCondition(
                                listOf(
                                    "BillingCartAddress",
                                    "ShippingCartAddress"
                                )
                            )
                        )
                    )
                )

                fun Mapper(): ResponseFieldMapper<Fragments> =
                    ResponseFieldMapper.invoke { responseReader -> Fragments.invoke(responseReader) }

                operator fun invoke(reader: ResponseReader): Fragments {
                    // The readFragment result has no !!, so a null result becomes a Fragments
                    // holding null instead of throwing.
                    val __typename = reader.readFragment<BillingAddressFragment>(
                        RESPONSE_FIELDS[0]
                    ) { fragmentReader -> BillingAddressFragment.invoke(fragmentReader) }
                    return Fragments(
                        billingAddressFragment = __typename
                    )
                }
            }
        }
    }

    // One cart line: the element's __typename plus the CartItemFragment read from the same object.
    data class Item(
        val __typename: String = "CartItemInterface",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
                    // The fragment's fields go into the same writer after __typename, so they are
                    // flattened into the item's object.
                    fragments.marshaller().marshal(writer)
                }
            }
        }

        companion object {

            private val RESPONSE_FIELDS: kotlin.Array<ResponseField> = kotlin.arrayOf(
                ResponseField(
                    Type.STRING, "__typename", "__typename",
                    mapOf(), false, listOf()
                ),
                ResponseField(
                    Type.STRING, "__typename", "__typename",
                    mapOf(), false, listOf()
                )
            )

            fun Mapper(): ResponseFieldMapper<Item> =
                ResponseFieldMapper.invoke { responseReader -> Item.invoke(responseReader) }

            /**
             * Same two-step read as the address classes: the typename first, then Fragments from
             * the same reader.
             */
            operator fun invoke(reader: ResponseReader): Item {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val fragments = Fragments.invoke(reader)
                return Item(
                    __typename = __typename,
                    fragments = fragments
                )
            }
        }

        /**
         * cartItemFragment is non-null, so every Item built by invoke carries one.
         */
        data class Fragments(
            val cartItemFragment: CartItemFragment
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return object : ResponseFieldMarshaller {
                    override fun marshal(writer: ResponseWriter) {
                        val `$cartItemFragment` = cartItemFragment.marshaller()
                        (writer as c_2).H(`$cartItemFragment`)
                    }
                }
            }

            companion object {

                /**
                 * Unlike the billing holder's entry, this one has no type condition attached.
                 */
                private val RESPONSE_FIELDS: kotlin.Array<ResponseField> = kotlin.arrayOf(
                    ResponseField(Type.FRAGMENT, "__typename", "__typename", mapOf(), false, listOf())
                )

                fun Mapper(): ResponseFieldMapper<Fragments> =
                    ResponseFieldMapper.invoke { responseReader -> Fragments.invoke(responseReader) }

                operator fun invoke(reader: ResponseReader): Fragments {
                    // The !! turns a null fragment result into a NullPointerException, which is
                    // how every Item is made to hold a CartItemFragment.
                    val __typename = reader.readFragment<CartItemFragment>(RESPONSE_FIELDS[0]) { fragmentReader ->
                        CartItemFragment.invoke(fragmentReader)
                    }!!
                    return Fragments(
                        cartItemFragment = __typename
                    )
                }
            }
        }
    }

    // Price data for the cart: __typename plus the CartPricesFragment read from the same object.
    data class Prices(
        val __typename: String = "CartPrices",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
                    // The fragment's fields are written into the prices object itself after
                    // __typename.
                    fragments.marshaller().marshal(writer)
                }
            }
        }

        companion object {

            private val RESPONSE_FIELDS: kotlin.Array<ResponseField> = kotlin.arrayOf(
                ResponseField(
                    Type.STRING, "__typename", "__typename",
                    mapOf(), false, listOf()
                ),
                ResponseField(
                    Type.STRING, "__typename", "__typename",
                    mapOf(), false, listOf()
                )
            )

            fun Mapper(): ResponseFieldMapper<Prices> =
                ResponseFieldMapper.invoke { responseReader -> Prices.invoke(responseReader) }

            /**
             * Reads the typename, then hands the same reader to Fragments, so the spread's fields
             * come from the prices object.
             */
            operator fun invoke(reader: ResponseReader): Prices {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val fragments = Fragments.invoke(reader)
                return Prices(
                    __typename = __typename,
                    fragments = fragments
                )
            }
        }

        /**
         * Non-null holder for the parsed CartPricesFragment.
         */
        data class Fragments(
            val cartPricesFragment: CartPricesFragment
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return object : ResponseFieldMarshaller {
                    override fun marshal(writer: ResponseWriter) {
                        val `$cartPricesFragment` = cartPricesFragment.marshaller()
                        (writer as c_2).H(`$cartPricesFragment`)
                    }
                }
            }

            companion object {

                private val RESPONSE_FIELDS: kotlin.Array<ResponseField> = kotlin.arrayOf(
                    ResponseField(Type.FRAGMENT, "__typename", "__typename", mapOf(), false, listOf())
                )

                fun Mapper(): ResponseFieldMapper<Fragments> =
                    ResponseFieldMapper.invoke { responseReader -> Fragments.invoke(responseReader) }

                operator fun invoke(reader: ResponseReader): Fragments {
                    // A null fragment result throws at !!, so a Prices value always holds a
                    // CartPricesFragment.
                    val __typename = reader.readFragment<CartPricesFragment>(RESPONSE_FIELDS[0]) { fragmentReader ->
                        CartPricesFragment.invoke(fragmentReader)
                    }!!
                    return Fragments(
                        cartPricesFragment = __typename
                    )
                }
            }
        }
    }

    /**
     * Describes a payment method that has been set on a cart
     */
    data class Selected_payment_method(
        val __typename: String = "SelectedPaymentMethod",
        val code: String,
        val purchase_order_number: String?,
        val title: String
    ) {
        /**
         * purchase_order_number may be null and is passed to L unchanged; the other three values
         * are non-null by type.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
                    (writer as c_2).L(code, RESPONSE_FIELDS[1])
                    (writer as c_2).L(purchase_order_number, RESPONSE_FIELDS[2])
                    (writer as c_2).L(title, RESPONSE_FIELDS[3])
                }
            }
        }

        companion object {

            /**
             * These entries are built with ResponseFieldFactory, while the other nested classes
             * call the ResponseField constructor. The only true flag is on purchase_order_number,
             * the one value invoke reads without !!.
             */
            private val RESPONSE_FIELDS: kotlin.Array<ResponseField> = kotlin.arrayOf(
                ResponseFieldFactory.forString("__typename", "__typename", false),
                ResponseFieldFactory.forString("code", "code", false),
                ResponseFieldFactory.forString("purchase_order_number", "purchase_order_number", true),
                ResponseFieldFactory.forString("title", "title", false)
            )

            fun Mapper(): ResponseFieldMapper<Selected_payment_method> =
                ResponseFieldMapper.invoke { responseReader -> Selected_payment_method.invoke(responseReader) }

            /**
             * Reads the four fields in array order; a null __typename, code or title throws at its
             * !!.
             */
            operator fun invoke(reader: ResponseReader): Selected_payment_method {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val code = reader.readString(RESPONSE_FIELDS[1])!!
                // Left nullable to match the class's String? purchase_order_number.
                val purchase_order_number = reader.readString(RESPONSE_FIELDS[2])
                val title = reader.readString(RESPONSE_FIELDS[3])!!
                return Selected_payment_method(
                    __typename = __typename,
                    code = code,
                    purchase_order_number = purchase_order_number,
                    title = title
                )
            }
        }
    }

    /**
     * An address specified for the customer's billing or shipping information
     */
    data class Shipping_address(
        val __typename: String = "ShippingCartAddress",
        val fragments: Fragments
    ) {
        /**
         * Same layout as Billing_address: __typename, then the ShippingAddressFragment fields
         * flattened into the same object.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
                    fragments.marshaller().marshal(writer)
                }
            }
        }

        companion object {

            private val RESPONSE_FIELDS: kotlin.Array<ResponseField> = kotlin.arrayOf(
                ResponseField(
                    Type.STRING, "__typename", "__typename",
                    mapOf(), false, listOf()
                ),
                ResponseField(
                    Type.STRING, "__typename", "__typename",
                    mapOf(), false, listOf()
                )
            )

            fun Mapper(): ResponseFieldMapper<Shipping_address> =
                ResponseFieldMapper.invoke { responseReader -> Shipping_address.invoke(responseReader) }

            /**
             * Passes the reader that just read __typename on to Fragments, so the fragment reads
             * the same address object.
             */
            operator fun invoke(reader: ResponseReader): Shipping_address {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val fragments = Fragments.invoke(reader)
                return Shipping_address(
                    __typename = __typename,
                    fragments = fragments
                )
            }
        }

        /**
         * The holder here is non-null, unlike the billing address's BillingAddressFragment.
         */
        data class Fragments(
            val shippingAddressFragment: ShippingAddressFragment
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return object : ResponseFieldMarshaller {
                    override fun marshal(writer: ResponseWriter) {
                        val `$shippingAddressFragment` = shippingAddressFragment.marshaller()
                        (writer as c_2).H(`$shippingAddressFragment`)
                    }
                }
            }

            companion object {

                /**
                 * No type condition is attached, unlike the billing holder's entry, which lists
                 * two address type names.
                 */
                private val RESPONSE_FIELDS: kotlin.Array<ResponseField> = kotlin.arrayOf(
                    ResponseField(Type.FRAGMENT, "__typename", "__typename", mapOf(), false, listOf())
                )

                fun Mapper(): ResponseFieldMapper<Fragments> =
                    ResponseFieldMapper.invoke { responseReader -> Fragments.invoke(responseReader) }

                operator fun invoke(reader: ResponseReader): Fragments {
                    // A null fragment result throws at !!, so each element of shipping_addresses
                    // carries a ShippingAddressFragment.
                    val __typename = reader.readFragment<ShippingAddressFragment>(RESPONSE_FIELDS[0]) { fragmentReader ->
                        ShippingAddressFragment.invoke(fragmentReader)
                    }!!
                    return Fragments(
                        shippingAddressFragment = __typename
                    )
                }
            }
        }
    }
}
