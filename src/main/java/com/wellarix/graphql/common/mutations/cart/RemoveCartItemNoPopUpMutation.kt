/*
 * Describes one GraphQL mutation that removes a single item from a cart, keyed by a cart id string
 * and an integer item id, and asks for the whole updated cart back through CartFragment and the
 * fragments it nests. The variables object exposes the two constructor values under the names
 * cartId and itemId; the query text and the response field arguments refer to them by those names.
 * All three composeRequestBody overloads end in one call on OperationRequestBodyComposer, and
 * parse(source) ends in SimpleOperationResponseParser through parse(source, scalarTypeAdapters).
 * Responses are read top down: Data reads removeItemFromCart, which reads __typename and cart,
 * whose Fragments read CartFragment; each marshaller writes that same tree back in the same
 * nesting.
 */
package com.wellarix.graphql.common.mutations.cart

import com.wellarix.graphql.common.fragment.CartFragment
import java.io.IOException
import okio.BufferedSource as l_2
import okio.ByteString as m
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer as o_2
import com.apollographql.apollo.api.ResponseField as b0_2
import com.apollographql.apollo.api.ScalarTypeAdapters as g0_2
import com.apollographql.apollo.api.Mutation as q_2
import com.apollographql.apollo.api.Operation.Data as r_2
import com.apollographql.apollo.api.Operation.Variables as s_2
import com.apollographql.apollo.api.OperationName as u_2
import com.apollographql.apollo.api.Response as x_2
import com.apollographql.apollo.api.ResponseField.Type as z_2
import com.apollographql.apollo.api.internal.QueryDocumentMinifier as e_2
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser as i_2
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.ResponseFieldMapper as j_2
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader as n
import com.apollographql.apollo.api.internal.ResponseWriter
import com.wellarix.graphql.*

data class RemoveCartItemNoPopUpMutation(val cartId: String, val itemId: Int) : q_2<RemoveCartItemNoPopUpMutation.Data, RemoveCartItemNoPopUpMutation.Data, s_2> {

    // Holds the constants that operationId, queryDocument and name return, so every instance
    // shares one copy whatever its cartId and itemId.
    companion object {
        /**
         * Returned unchanged by operationId(); it is a fixed constant and does not vary with the
         * variable values.
         */
        const val OPERATION_ID =
            "869292948db8adc2eb7a283f9cea9425d10adc69e56bb852793bb15ebaffa2b6"
        /**
         * Full request text: the mutation, then every fragment it spreads, CartFragment first and
         * then the address, item, price and discount fragments those spread in turn. Each
         * selection set includes __typename, which the inline fragments on BundleCartItem,
         * ConfigurableProduct and ConfigurableCartItem rely on to tell concrete types apart. The
         * names $cartId and $itemId must match the keys the variables object writes. The text
         * passes through e_2.B once, when the companion is initialized.
         */
        val QUERY_DOCUMENT: String = e_2.B("mutation RemoveCartItemNoPopUp(\$cartId: String!, \$itemId: Int!) {\n" +
                "  removeItemFromCart(input: {cart_id: \$cartId, cart_item_id: \$itemId}) {\n" +
                "    __typename\n" +
                "    cart {\n" +
                "      __typename\n" +
                "      ...CartFragment\n" +
                "    }\n" +
                "  }\n" +
                "}\n" +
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
                "}\n" +
                "fragment BillingAddressFragment on CartAddressInterface {\n" +
                "  __typename\n" +
                "  city\n" +
                "  company\n" +
                "  country {\n" +
                "    __typename\n" +
                "    code\n" +
                "    label\n" +
                "  }\n" +
                "  firstname\n" +
                "  lastname\n" +
                "  postcode\n" +
                "  region {\n" +
                "    __typename\n" +
                "    code\n" +
                "    label\n" +
                "  }\n" +
                "  street\n" +
                "  telephone\n" +
                "}\n" +
                "fragment ShippingAddressFragment on ShippingCartAddress {\n" +
                "  __typename\n" +
                "  city\n" +
                "  company\n" +
                "  country {\n" +
                "    __typename\n" +
                "    code\n" +
                "    label\n" +
                "  }\n" +
                "  firstname\n" +
                "  lastname\n" +
                "  postcode\n" +
                "  region {\n" +
                "    __typename\n" +
                "    code\n" +
                "    label\n" +
                "  }\n" +
                "  street\n" +
                "  telephone\n" +
                "  available_shipping_methods {\n" +
                "    __typename\n" +
                "    amount {\n" +
                "      __typename\n" +
                "      value\n" +
                "    }\n" +
                "    available\n" +
                "    carrier_code\n" +
                "    carrier_title\n" +
                "    error_message\n" +
                "    method_code\n" +
                "    method_title\n" +
                "    price_excl_tax {\n" +
                "      __typename\n" +
                "      value\n" +
                "    }\n" +
                "    price_incl_tax {\n" +
                "      __typename\n" +
                "      value\n" +
                "    }\n" +
                "  }\n" +
                "  cart_items_v2 {\n" +
                "    __typename\n" +
                "    ...CartItemFragment\n" +
                "  }\n" +
                "  customer_notes\n" +
                "  selected_shipping_method {\n" +
                "    __typename\n" +
                "    amount {\n" +
                "      __typename\n" +
                "      value\n" +
                "    }\n" +
                "  }\n" +
                "}\n" +
                "fragment CartItemFragment on CartItemInterface {\n" +
                "  __typename\n" +
                "  id\n" +
                "  prices {\n" +
                "    __typename\n" +
                "    ...CartItemPricesFragment\n" +
                "  }\n" +
                "  ... on BundleCartItem {\n" +
                "    bundle_options {\n" +
                "      __typename\n" +
                "      id\n" +
                "      label\n" +
                "      type\n" +
                "      values {\n" +
                "        __typename\n" +
                "        id\n" +
                "        label\n" +
                "      }\n" +
                "    }\n" +
                "  }\n" +
                "  product {\n" +
                "    __typename\n" +
                "    id\n" +
                "    image {\n" +
                "      __typename\n" +
                "      url\n" +
                "      label\n" +
                "    }\n" +
                "    name\n" +
                "    sku\n" +
                "    small_image {\n" +
                "      __typename\n" +
                "      url\n" +
                "      label\n" +
                "    }\n" +
                "    is_in_wishlist\n" +
                "    ... on ConfigurableProduct {\n" +
                "      variants {\n" +
                "        __typename\n" +
                "        product {\n" +
                "          __typename\n" +
                "          id\n" +
                "          sku\n" +
                "          name\n" +
                "          small_image {\n" +
                "            __typename\n" +
                "            url\n" +
                "          }\n" +
                "        }\n" +
                "        attributes {\n" +
                "          __typename\n" +
                "          label\n" +
                "          code\n" +
                "          value_index\n" +
                "        }\n" +
                "      }\n" +
                "    }\n" +
                "  }\n" +
                "  quantity\n" +
                "  ... on ConfigurableCartItem {\n" +
                "    configurable_options {\n" +
                "      __typename\n" +
                "      id\n" +
                "      option_label\n" +
                "      value_id\n" +
                "      value_label\n" +
                "    }\n" +
                "  }\n" +
                "}\n" +
                "fragment CartItemPricesFragment on CartItemPrices {\n" +
                "  __typename\n" +
                "  discounts {\n" +
                "    __typename\n" +
                "    ...DiscountFragment\n" +
                "  }\n" +
                "  price {\n" +
                "    __typename\n" +
                "    value\n" +
                "  }\n" +
                "  row_total {\n" +
                "    __typename\n" +
                "    value\n" +
                "  }\n" +
                "  row_total_including_tax {\n" +
                "    __typename\n" +
                "    value\n" +
                "  }\n" +
                "  total_item_discount {\n" +
                "    __typename\n" +
                "    value\n" +
                "  }\n" +
                "}\n" +
                "fragment DiscountFragment on Discount {\n" +
                "  __typename\n" +
                "  amount {\n" +
                "    __typename\n" +
                "    value\n" +
                "  }\n" +
                "  label\n" +
                "}\n" +
                "fragment CartPricesFragment on CartPrices {\n" +
                "  __typename\n" +
                "  applied_taxes {\n" +
                "    __typename\n" +
                "    amount {\n" +
                "      __typename\n" +
                "      value\n" +
                "    }\n" +
                "    label\n" +
                "  }\n" +
                "  discounts {\n" +
                "    __typename\n" +
                "    ...DiscountFragment\n" +
                "  }\n" +
                "  grand_total {\n" +
                "    __typename\n" +
                "    value\n" +
                "  }\n" +
                "  subtotal_excluding_tax {\n" +
                "    __typename\n" +
                "    value\n" +
                "  }\n" +
                "  subtotal_including_tax {\n" +
                "    __typename\n" +
                "    value\n" +
                "  }\n" +
                "}")
        /**
         * Name reported by name(); it matches the operation name written in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: u_2 = object : u_2 {
            override fun name(): String {
                return "RemoveCartItemNoPopUp"
            }
        }
    }

    // @Transient leaves the variables holder out of Java serialization of this object. Because it
    // is declared in the class body, it also stays out of the data class equals, hashCode and
    // toString, which use only cartId and itemId.
    @Transient
    private val variables = object : s_2() {
        // Builds a new insertion-ordered map on each call, cartId first, then itemId, read from
        // the current instance.
        override fun valueMap(): Map<String, Any?> {
            val map = linkedMapOf<String, Any>()
            map.put("cartId", cartId)
            map.put("itemId", itemId)
            return map
        }

        // Writes the same two variables to the InputFieldWriter, using one writer method for the
        // String value and another for the Int value. Their names must stay equal to the valueMap
        // keys and to the query's variable names.
        override fun marshaller(): InputFieldMarshaller {
            return object : InputFieldMarshaller {
                override fun marshal(writer: InputFieldWriter) {
                    writer.a("cartId", cartId)
                    writer.b("itemId", itemId)
                }
            }
        }
    }

    // These three accessors return the shared companion constants, so they never depend on the
    // instance values.
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): u_2 = OPERATION_NAME

    // Returns the parsed Data as is; the operation's data type and wrapped type are both Data, so
    // nothing needs converting.
    override fun wrapData(data: Data?): Data? = data

    // Hands out the same variables object on each call; its methods read cartId and itemId afresh
    // each time.
    override fun variables(): s_2 = variables

    // Builds a new mapper on each call; it delegates to Data.invoke exactly as Data.Mapper() does.
    override fun responseFieldMapper(): j_2<Data> = object : j_2<Data> {
        override fun map(responseReader: n): Data = Data.invoke(responseReader)
    }

    @Throws(IOException::class)
    override fun composeRequestBody(scalarTypeAdapters: g0_2): m {
        // Uses the caller's adapters, with auto-persisting off and the query document included.
        return o_2.d(this, false, true, scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun composeRequestBody(): m {
        // Same as the overload above, but with g0_2.c, the same adapters value the no-adapter
        // parse overloads pass.
        return o_2.d(this, false, true, g0_2.c)
    }

    @Throws(IOException::class)
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: g0_2
    ): m {
        // Lets the caller choose both flags; the other two overloads are this call with false and
        // true.
        return o_2.d(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(byteString: m, scalarTypeAdapters: g0_2): x_2<Data> {
        return parse(
            newRecordOf(byteString, "byteString", scalarTypeAdapters, "scalarTypeAdapters", byteString),
            scalarTypeAdapters
        )
    }

    @Throws(IOException::class)
    override fun parse(source: l_2, scalarTypeAdapters: g0_2): x_2<Data> {
        // Hands the buffered source, this operation and the adapters to
        // SimpleOperationResponseParser; parse(source) also lands here.
        return i_2.X(source, this, scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(source: l_2): x_2<Data> {
        // Fills in the default adapters g0_2.c, matching composeRequestBody().
        return parse(source, g0_2.c)
    }

    @Throws(IOException::class)
    override fun parse(byteString: m): x_2<Data> {
        // Fills in the same default adapters and continues with the byte-string overload above.
        return parse(byteString, g0_2.c)
    }


    // Root of the response. removeItemFromCart is nullable here and marked optional in
    // RESPONSE_FIELDS, so a response without it still yields a Data.
    data class Data(
        val removeItemFromCart: RemoveItemFromCart?
    ) : r_2 {
        companion object {
            /**
             * One field whose arguments mirror the query: input.cart_id and input.cart_item_id
             * point by name at the variables cartId and itemId. The fifth constructor argument,
             * true, is the optional flag.
             */
            private val RESPONSE_FIELDS: Array<b0_2> = arrayOf(
                b0_2(
                    z_2.OBJECT, "removeItemFromCart", "removeItemFromCart",
                    mapOf<String, Any>(
                        "input" to mapOf<String, Any>(
                            "cart_id" to mapOf<String, Any>("kind" to "Variable", "variableName" to "cartId"),
                            "cart_item_id" to mapOf<String, Any>("kind" to "Variable", "variableName" to "itemId")
                        )
                    ),
                    true, emptyList()
                )
            )
            /**
             * Field 0 is read with a lambda that passes its reader to RemoveItemFromCart.invoke.
             * The result is not force-unwrapped, unlike the required fields of the nested classes.
             */
            operator fun invoke(reader: n): Data = reader.run {
                val removeItemFromCart = reader.g<RemoveItemFromCart>(RESPONSE_FIELDS[0]) { reader ->
                    RemoveItemFromCart.invoke(reader)
                }
                Data(removeItemFromCart)
            }

            /**
             * Returns a fresh mapper that calls invoke; it does the same thing as the mapper
             * responseFieldMapper builds.
             */
            fun Mapper(): j_2<Data> {
                return object : j_2<Data> {
                    override fun map(responseReader: n): Data = Data.invoke(responseReader)
                }
            }
        }

        /**
         * Each marshaller casts the writer to one concrete class. Any other ResponseWriter implementation
         * makes this throw ClassCastException. A null removeItemFromCart is passed on as a null
         * marshaller.
         */
        override fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    (writer as com.apollographql.apollo.api.internal.ResponseWriter).K(RESPONSE_FIELDS[0], removeItemFromCart?.marshaller())
                }
            }
        }
    }

    // Payload of the mutation. The __typename default applies only when an instance is built in
    // code, because invoke always passes the value read from the response.
    data class RemoveItemFromCart(
        val __typename: String = "RemoveItemFromCartOutput",
        val cart: Cart
    ) {
        companion object {
            /**
             * Order matters: invoke and marshaller address these entries by index, 0 for
             * __typename and 1 for cart. Both are non-optional.
             */
            private val RESPONSE_FIELDS: Array<b0_2> = arrayOf(
                b0_2(z_2.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                b0_2(z_2.OBJECT, "cart", "cart", emptyMap(), false, emptyList())
            )
            operator fun invoke(reader: n): RemoveItemFromCart = reader.run {
                // The !! turns a missing __typename into a NullPointerException, in line with the
                // field being declared non-optional.
                val __typename = reader.c(RESPONSE_FIELDS[0])!!
                // cart is also required. A null result for field 1 throws here instead of
                // producing a RemoveItemFromCart without a cart.
                val cart = reader.g<Cart>(RESPONSE_FIELDS[1]) { reader ->
                    Cart.invoke(reader)
                }!!
                RemoveItemFromCart(__typename, cart)
            }

            /**
             * Same mapper pattern as Data.Mapper, delegating to this class's invoke.
             */
            fun Mapper(): j_2<RemoveItemFromCart> {
                return object : j_2<RemoveItemFromCart> {
                    override fun map(responseReader: n): RemoveItemFromCart = RemoveItemFromCart.invoke(responseReader)
                }
            }
        }

        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                /**
                 * Uses the same cast as Data's marshaller, so the same concrete writer class is
                 * required here too.
                 */
                override fun marshal(writer: ResponseWriter) {
                    (writer as com.apollographql.apollo.api.internal.ResponseWriter).L(__typename, RESPONSE_FIELDS[0])
                    (writer as com.apollographql.apollo.api.internal.ResponseWriter).K(RESPONSE_FIELDS[1], cart.marshaller())
                }
            }
        }
    }

    // Wrapper for the cart object that holds only its __typename and the fragment data; every
    // other cart field lives in CartFragment.
    data class Cart(
        val __typename: String = "Cart",
        val fragments: Fragments
    ) {
        companion object {
            /**
             * The two entries have the same shape, and only index 0 is read or written in this
             * class.
             */
            private val RESPONSE_FIELDS: Array<b0_2> = arrayOf(
                b0_2(z_2.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                b0_2(z_2.STRING, "__typename", "__typename", emptyMap(), false, emptyList())
            )
            /**
             * Reads __typename, then passes this same reader object to Fragments.invoke, so
             * CartFragment is read at the cart object's own level.
             */
            operator fun invoke(reader: n): Cart = reader.run {
                val __typename = reader.c(RESPONSE_FIELDS[0])!!
                val fragment = Fragments.invoke(reader)
                Cart(__typename, fragment)
            }

            /**
             * Same mapper pattern, delegating to Cart.invoke.
             */
            fun Mapper(): j_2<Cart> {
                return object : j_2<Cart> {
                    override fun map(responseReader: n): Cart = Cart.invoke(responseReader)
                }
            }
        }

        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    (writer as com.apollographql.apollo.api.internal.ResponseWriter).L(__typename, RESPONSE_FIELDS[0])
                    // The fragment marshaller receives the same writer, so its output goes to the
                    // same object as the __typename written just before.
                    fragments.marshaller().marshal(writer)
                }
            }
        }

        /**
         * Holds the CartFragment spread on Cart. The fragment is required, so a Fragments instance
         * always carries one.
         */
        data class Fragments(
            val cartFragment: CartFragment
        ) {
            companion object {
                /**
                 * A single FRAGMENT-typed entry named __typename, used only as the key for reading
                 * the fragment.
                 */
                private val RESPONSE_FIELDS: Array<b0_2> = arrayOf(
                    b0_2(z_2.FRAGMENT, "__typename", "__typename", emptyMap(), false, emptyList())
                )
                operator fun invoke(reader: n): Fragments = reader.run {
                    // The !! rejects a null fragment result, which would otherwise leave Cart
                    // without any cart data.
                    val cartFragment = reader.e<CartFragment>(RESPONSE_FIELDS[0]) { reader ->
                        CartFragment.invoke(reader)
                    }!!
                    Fragments(cartFragment)
                }

                /**
                 * Same mapper pattern, delegating to Fragments.invoke.
                 */
                fun Mapper(): j_2<Fragments> {
                    return object : j_2<Fragments> {
                        override fun map(responseReader: n): Fragments = Fragments.invoke(responseReader)
                    }
                }
            }

            fun marshaller(): ResponseFieldMarshaller {
                return object : ResponseFieldMarshaller {
                    /**
                     * Passes the fragment's marshaller with no ResponseField, unlike the K calls
                     * used for object fields elsewhere in this file.
                     */
                    override fun marshal(writer: ResponseWriter) {
                        (writer as com.apollographql.apollo.api.internal.ResponseWriter).H(cartFragment.marshaller())
                    }
                }
            }
        }
    }
}
