/*
 * Builds and runs a GraphQL mutation that adds one simple product, given by SKU and quantity, to
 * the cart named by cartId, and reads the updated cart back. The three constructor values feed the
 * variables object, which hands them to the request body composer as input fields or as a plain
 * map. A response is read top-down: Data reads the aliased addCartItem object, AddCartItem reads
 * its cart, and Cart passes the same reader to Fragments, which builds a CartFragment. The
 * marshallers walk the same chain in the same order to write a Data tree back out. Every parse and
 * composeRequestBody overload ends in a single library call, with default arguments filled in
 * where the caller leaves them out.
 */
package com.wellarix.graphql.common.mutations.cart

import com.wellarix.graphql.ByteStringSources as CommonCalls
import com.wellarix.graphql.common.fragment.CartFragment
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

data class AddCartItemSimpleNoPopUpMutation(
    val cartId: String,
    val sku: String,
    val quantity: Double
) : q_2<AddCartItemSimpleNoPopUpMutation.Data, AddCartItemSimpleNoPopUpMutation.Data, s_2> {
    // Returns the fixed hash constant from the companion object, so every instance reports the
    // same id whatever its variables.
    override fun operationId(): String =
        OPERATION_ID

    // Returns the whole document, including every fragment definition that the mutation spreads
    // directly or through other fragments.
    override fun queryDocument(): String =
        QUERY_DOCUMENT

    // Returns one shared OperationName object whose name matches the operation name written in
    // QUERY_DOCUMENT.
    override fun name(): u_2 =
        OPERATION_NAME

    // This is not a constructor property, so the data class leaves it out of equals, hashCode,
    // copy and toString, and @Transient marks it to be skipped by JVM serialization; it reads
    // cartId, sku and quantity from the enclosing instance each time it is used.
    @Transient
    private val variables: s_2 = object : s_2() {
        // Returns a new marshaller on each call; it writes the three variables in the order they
        // are declared in the mutation header.
        override fun marshaller(): InputFieldMarshaller {
            return object : InputFieldMarshaller {
                override fun marshal(writer: InputFieldWriter) {
                    writer.a("cartId", cartId)
                    writer.a("sku", sku)
                    // quantity is a Double because the document declares $quantity as Float!; a
                    // whole quantity of 2 is sent as 2.0.
                    writer.writeDouble("quantity", quantity)
                }
            }
        }

        // Builds a new mutable map on each call, with keys that must match the $-names in the
        // document; cartId "abc", sku "X1" and quantity 2.0 give {cartId=abc, sku=X1,
        // quantity=2.0}.
        override fun valueMap(): Map<String, Any?> =
            mutableMapOf<String, Any?>().apply {
                put("cartId", cartId)
                put("sku", sku)
                put("quantity", quantity)
            }
    }

    // Wraps Data's invoke so the library can turn the root of a response into a Data;
    // Data.Mapper() builds the same kind of mapper.
    override fun responseFieldMapper(): j_2<Data> =
        object : j_2<Data> {
            override fun map(responseReader: n): Data {
                return Data.invoke(responseReader)
            }
        }

    // Hands out the single variables object created with this instance rather than building a new
    // one.
    override fun variables(): s_2 =
        variables

    // Passes data through unchanged, because this mutation uses Data both as its raw data type and
    // as its wrapped type.
    override fun wrapData(data: Data?): Data? =
        data

    // Uses the defaults false and true with the adapter set g0_2.c; the two overloads below take
    // the same arguments except where the caller supplies them.
    override fun composeRequestBody(): m =
        o_2.d(this, false, true, g0_2.c)

    // The only overload that lets the caller choose both flags; all three pass this operation
    // itself to the composer.
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: g0_2): m =
        o_2.d(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    override fun composeRequestBody(scalarTypeAdapters: g0_2): m =
        o_2.d(this, false, true, scalarTypeAdapters)

    // Both single-argument parse calls fill in the adapter set g0_2.c and go on to the
    // two-argument overloads.
    override fun parse(source: l_2): x_2<Data> = parse(source, g0_2.c)
    override fun parse(byteString: m): x_2<Data> = parse(byteString, g0_2.c)

    // Every parse path ends here; the operation is passed along so the parser can use its
    // responseFieldMapper to build Data.
    override fun parse(source: l_2, scalarTypeAdapters: g0_2): x_2<Data> {
        return i_2.X(source, this, scalarTypeAdapters)
    }

    // Passes the bytes, the adapters and their parameter names to CommonCalls.checkedBuffer and
    // parses the BufferedSource it returns, so ByteString input reaches the same parser as stream
    // input.
    override fun parse(byteString: m, scalarTypeAdapters: g0_2): x_2<Data> {
        return parse(CommonCalls.checkedBuffer(
            byteString, "byteString",
            scalarTypeAdapters, "scalarTypeAdapters",
            byteString
        ), scalarTypeAdapters)
    }

    companion object {
        /**
         * A compile-time constant; it must change whenever QUERY_DOCUMENT changes, since the two
         * are reported together for the same operation.
         */
        const val OPERATION_ID: String = "6b94e09c796b737f1ada3e50e76a25302723d816458bd60425e7383a2bfd10f0"

        /**
         * The text is run through trimIndent and then passed to QueryDocumentMinifier once, when
         * the companion is first loaded. The root field is aliased addCartItem, which is the
         * response name that Data's ResponseField reads, and cart items carry only quantity and
         * sku. GraphQL requires each spread fragment to be defined in the document, so
         * CartFragment and all the fragments it pulls in are listed here.
         */
        val QUERY_DOCUMENT: String = e_2.B("""
            mutation AddCartItemSimpleNoPopUp(${'$'}cartId: String!, ${'$'}sku: String!, ${'$'}quantity: Float!) {
              addCartItem: addSimpleProductsToCart(input: {cart_id: ${'$'}cartId, cart_items: [{
                                    data: {
                                          quantity: ${'$'}quantity
                                          sku: ${'$'}sku
                                    }
                                }]}) {
                  __typename
                  cart {
                    __typename
                    ...CartFragment
                  }
                }
              }
            fragment CartFragment on Cart {
              __typename
              warning_messages
              applied_coupons {
                code
                __typename
              }
              available_payment_methods {
                __typename
                code
                title
              }
              billing_address {
                __typename
                ...BillingAddressFragment
              }
              shipping_addresses {
                __typename
                ...ShippingAddressFragment
              }
              email
              id
              is_virtual
              items {
                __typename
                ...CartItemFragment
              }
              prices {
                __typename
                ...CartPricesFragment
              }
              selected_payment_method {
                __typename
                code
                purchase_order_number
                title
              }
              total_quantity
            }
            fragment BillingAddressFragment on CartAddressInterface {
              __typename
              city
              company
              country {
                __typename
                code
                label
              }
              firstname
              lastname
              postcode
              region {
                __typename
                code
                label
              }
              street
              telephone
            }
            fragment ShippingAddressFragment on ShippingCartAddress {
              __typename
              city
              company
              country {
                __typename
                code
                label
              }
              firstname
              lastname
              postcode
              region {
                __typename
                code
                label
              }
              street
              telephone
              available_shipping_methods {
                __typename
                amount {
                  __typename
                  value
                }
                available
                carrier_code
                carrier_title
                error_message
                method_code
                method_title
                price_excl_tax {
                  __typename
                  value
                }
                price_incl_tax {
                  __typename
                  value
                }
              }
              cart_items_v2 {
                __typename
                ...CartItemFragment
              }
              customer_notes
              selected_shipping_method {
                __typename
                amount {
                  __typename
                  value
                }
              }
            }
            fragment CartItemFragment on CartItemInterface {
              __typename
              id
              prices {
                __typename
                ...CartItemPricesFragment
              }
              ... on BundleCartItem {
                bundle_options {
                  __typename
                  id
                  label
                  type
                  values {
                    __typename
                    id
                    label
                  }
                }
              }
              product {
                __typename
                id
                image {
                  __typename
                  url
                  label
                }
                name
                sku
                small_image {
                  __typename
                  url
                  label
                }
                is_in_wishlist
                ... on ConfigurableProduct {
                  variants {
                    __typename
                    product {
                      __typename
                      id
                      sku
                      name
                      small_image {
                        __typename
                        url
                      }
                    }
                    attributes {
                      __typename
                      label
                      code
                      value_index
                    }
                  }
                }
              }
              quantity
              ... on ConfigurableCartItem {
                configurable_options {
                  __typename
                  id
                  option_label
                  value_id
                  value_label
                }
              }
            }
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
            fragment DiscountFragment on Discount {
              __typename
              amount {
                __typename
                value
              }
              label
            }
            fragment CartPricesFragment on CartPrices {
              __typename
              applied_taxes {
                __typename
                amount {
                  __typename
                  value
                }
                label
              }
              discounts {
                __typename
                ...DiscountFragment
              }
              grand_total {
                __typename
                value
              }
              subtotal_excluding_tax {
                __typename
                value
              }
              subtotal_including_tax {
                __typename
                value
              }
            }""".trimIndent())

        /**
         * An anonymous singleton, so name() returns the same object for every instance.
         */
        val OPERATION_NAME: u_2 = object : u_2 {
            override fun name(): String =
                "AddCartItemSimpleNoPopUp"
        }
    }

    // addCartItem is nullable, and its ResponseField is marked optional (true), so a null root
    // field still gives a Data instead of failing.
    data class Data(public val addCartItem: AddCartItem?) : r_2 {
        /**
         * Writes addCartItem under RESPONSE_FIELDS[0] and passes a null marshaller when
         * addCartItem is null.
         */
        override fun marshaller(): ResponseFieldMarshaller =
            object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    (writer as com.apollographql.apollo.api.internal.ResponseWriter).K(RESPONSE_FIELDS[0], addCartItem?.marshaller())
                }
            }

        companion object {
            /**
             * The single field uses response name addCartItem and field name
             * addSimpleProductsToCart, as the alias in the document does. Its argument map mirrors
             * the input object, with each leaf marked as kind Variable and naming the variable
             * whose value fills it.
             */
            private val RESPONSE_FIELDS: Array<b0_2> = arrayOf(
                b0_2(z_2.OBJECT, "addCartItem", "addSimpleProductsToCart", mapOf(
                    "input" to mapOf(
                        "cart_id" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "cartId"
                        ),
                        "cart_items" to listOf(
                            mapOf("data" to mapOf(
                                "quantity" to mapOf(
                                        "kind" to "Variable",
                                        "variableName" to "quantity"
                                    ),
                                "sku" to mapOf(
                                        "kind" to "Variable",
                                        "variableName" to "sku"
                                    )
                            ))
                        )
                    )
                ), true, emptyList())
            )

            /**
             * Builds a fresh mapper on each call, and it routes to the same invoke as the
             * operation's responseFieldMapper.
             */
            fun Mapper(): j_2<Data> = object : j_2<Data> {
                override fun map(responseReader: n): Data {
                    return invoke(responseReader)
                }
            }

            /**
             * Reads RESPONSE_FIELDS[0] as an object and builds AddCartItem from the nested reader
             * that the lambda receives.
             */
            operator fun invoke(reader: n): Data {
                return Data(
                    addCartItem = reader.g<AddCartItem>(RESPONSE_FIELDS[0]) { reader ->
                        AddCartItem.invoke(reader)
                    }
                )
            }
        }
    }

    // The __typename default is used only when code builds this directly; invoke always takes the
    // value from the response.
    data class AddCartItem(
        public val __typename: String = "AddSimpleProductsToCartOutput",
        public val cart: Cart
    ) {
        /**
         * Writes __typename before cart, in the same order as RESPONSE_FIELDS, and cart writes its
         * own fields through its marshaller.
         */
        fun marshaller(): ResponseFieldMarshaller =
            object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    (writer as com.apollographql.apollo.api.internal.ResponseWriter).L(__typename, RESPONSE_FIELDS[0])
                    writer.K(RESPONSE_FIELDS[1], cart.marshaller())
                }
            }

        companion object {
            /**
             * Both fields are marked non-optional (false), matching the non-null properties below.
             */
            private val RESPONSE_FIELDS: Array<b0_2> = arrayOf(
                b0_2(z_2.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                b0_2(z_2.OBJECT, "cart", "cart", emptyMap(), false, emptyList())
            )

            fun Mapper(): j_2<AddCartItem> = object : j_2<AddCartItem> {
                override fun map(responseReader: n): AddCartItem {
                    return invoke(responseReader)
                }
            }

            /**
             * The !! operators throw a NullPointerException if the response lacks __typename or
             * cart, so a partial payload fails here instead of yielding a half-built object.
             */
            operator fun invoke(reader: n): AddCartItem {
                return AddCartItem(
                    __typename = reader.c(RESPONSE_FIELDS[0])!!,
                    cart = reader.g<Cart>(RESPONSE_FIELDS[1]) { reader ->
                        Cart.invoke(reader)
                    }!!
                )
            }
        }
    }

    // Cart keeps only __typename; all other cart data lives in fragments, which are read from the
    // same response level and not from a nested object.
    data class Cart(
        public val __typename: String = "Cart",
        public val fragments: Fragments
    ) {
        /**
         * Fragments writes through this same writer, so its fields sit beside __typename and not
         * under a field of their own.
         */
        fun marshaller(): ResponseFieldMarshaller =
            object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    (writer as com.apollographql.apollo.api.internal.ResponseWriter).L(__typename, RESPONSE_FIELDS[0])
                    fragments.marshaller().marshal(writer)
                }
            }

        companion object {
            private val RESPONSE_FIELDS: Array<b0_2> = arrayOf(
                b0_2(z_2.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                b0_2(z_2.STRING, "__typename", "__typename", emptyMap(), false, emptyList())
            )

            fun Mapper(): j_2<Cart> = object : j_2<Cart> {
                override fun map(responseReader: n): Cart {
                    return invoke(responseReader)
                }
            }

            /**
             * Only RESPONSE_FIELDS[0] is read here, and Fragments.invoke gets the same reader, so
             * both read from the one cart object.
             */
            operator fun invoke(reader: n): Cart {
                return Cart(
                    __typename = reader.c(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments.invoke(reader)
                )
            }
        }

        /**
         * Holds the one fragment that the document spreads on cart, so the cart fields are reached
         * through cartFragment.
         */
        data class Fragments(public val cartFragment: CartFragment) {
            /**
             * Hands the writer the CartFragment's own marshaller, so the fragment writes its
             * fields at this level.
             */
            fun marshaller(): ResponseFieldMarshaller =
                object : ResponseFieldMarshaller {
                    override fun marshal(writer: ResponseWriter) {
                        (writer as com.apollographql.apollo.api.internal.ResponseWriter).H(cartFragment.marshaller())
                    }
                }

            companion object {
                /**
                 * This FRAGMENT-typed field is keyed on __typename; the reader uses it to reach
                 * the fragment at the current level.
                 */
                private val RESPONSE_FIELDS: Array<b0_2> = arrayOf(
                    b0_2(z_2.FRAGMENT, "__typename", "__typename", emptyMap(), false, emptyList())
                )

                fun Mapper(): j_2<Fragments> = object : j_2<Fragments> {
                    override fun map(responseReader: n): Fragments {
                        return invoke(responseReader)
                    }
                }

                /**
                 * The !! operator makes a missing CartFragment fail at once with a
                 * NullPointerException, which matches the non-null cartFragment property.
                 */
                operator fun invoke(reader: n): Fragments {
                    return Fragments(
                        cartFragment = reader.e<CartFragment>(RESPONSE_FIELDS[0]) { reader ->
                            CartFragment.invoke(reader)
                        }!!
                    )
                }
            }
        }
    }
}
