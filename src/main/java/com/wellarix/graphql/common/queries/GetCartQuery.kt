/*
 * Defines a GraphQL query that fetches one cart by its cart_id, built on the Apollo runtime's
 * operation interface. The query object carries the cart_id variable and exposes a fixed operation
 * ID, name and minified query document, which the request body composer reads when a request is
 * built. Responses go through the simple response parser, which uses responseFieldMapper to build
 * Data. Data reads an optional Cart, and Cart reads its __typename and then a CartFragment from
 * the same reader level. Each model's marshaller walks the same path in reverse, writing fields in
 * the order they are read.
 */
package com.wellarix.graphql.common.queries

import okio.BufferedSource
import okio.ByteString
import com.wellarix.graphql.ByteStringSources as RequestHelpersKt
import com.wellarix.graphql.common.fragment.CartFragment
import java.io.IOException
import com.apollographql.apollo.api.internal.InputFieldMarshaller as InputMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller as Marshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.ResponseField.Type as FieldType
import com.apollographql.apollo.api.Operation.Data as OperationData
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query as Query2
import com.apollographql.apollo.api.Response as Response2
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.Operation.Variables
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser as ResponseParser
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer as RequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.wellarix.graphql.*

data class GetCartQuery(
    val cart_id: kotlin.String
) : Query2<GetCartQuery.Data, GetCartQuery.Data, Variables> {
    // Marked transient so Java serialization skips this anonymous Variables object. It is not a
    // constructor parameter, so the data class's equals, hashCode and copy also ignore it and
    // depend on cart_id alone.
    @Transient
    private val variables: Variables = object : Variables() {
        // Builds the variable map from the current cart_id, keyed by the same name the query
        // document declares as $cart_id. A LinkedHashMap keeps insertion order, which matters only
        // if more variables are added.
        override fun valueMap(): Map<kotlin.String, Any?> =
            LinkedHashMap<kotlin.String, Any?>().apply {
                this["cart_id"] = this@GetCartQuery.cart_id
            }

        // Serializes the variable for the request body. cart_id is a non-null String, so it is
        // always written as a string and never as null.
        override fun marshaller(): InputMarshaller =
            InputMarshaller { writer ->
                writer.writeString("cart_id", this@GetCartQuery.cart_id)
            }
    }

    // Returns the constant OPERATION_ID, which the composer can send in place of the full document
    // when automatic persisted queries are requested.
    override fun operationId(): kotlin.String = OPERATION_ID

    override fun queryDocument(): kotlin.String = QUERY_DOCUMENT

    // Data is both the operation's data type and its wrapped type, so no conversion is needed and
    // null passes through unchanged.
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Variables = variables

    // Entry point the response parser uses for the top-level data object; each call returns a new
    // mapper that delegates to Data's invoke operator.
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper { reader ->
            Data(reader)
        }
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    // The parser reads the JSON from source and builds Data through this query's
    // responseFieldMapper. Custom scalar values are decoded with the given adapters, and read
    // errors surface as IOException.
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response2<Data> {
        return ResponseParser.parse(source, this, scalarTypeAdapters)
    }

    // Delegates to the BufferedSource overload, passing the same adapters to both the conversion
    // helper and the parser.
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response2<Data> {
        return parse(
            RequestHelpersKt.toSource(byteString, "byteString", scalarTypeAdapters,
                "scalarTypeAdapters", byteString),
            scalarTypeAdapters
        )
    }

    // Convenience overload that uses the runtime's default scalar adapters.
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response2<Data> {
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    // Same as the ByteString overload above, with the default scalar adapters.
    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response2<Data> {
        return parse(byteString, ScalarTypeAdapters.DEFAULT)
    }

    // Default request body: autoPersistQueries is false and withQueryDocument is true, so the full
    // minified document is sent together with the variables.
    @Throws(IOException::class)
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return RequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun composeRequestBody(): ByteString {
        return RequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
    }

    // Lets callers choose persisted-query mode and whether to include the document, for example
    // (true, false) to send only the operation ID on a first attempt.
    @Throws(IOException::class)
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        return RequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    // The cart object selected by the query. It holds only __typename plus the CartFragment data,
    // because the query document selects nothing else on cart directly.
    data class Cart(
        val __typename: kotlin.String = "Cart",
        val fragments: Fragments
    ) {
        data class Fragments(
            val cartFragment: CartFragment
        ) {
            /**
             * Writes the fragment's fields straight into the enclosing cart writer rather than
             * into a nested object, mirroring how invoke reads them from the same level.
             */
            fun marshaller(): Marshaller = object : Marshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeFragment(cartFragment.marshaller())
                }
            }

            companion object {
                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return ResponseFieldMapper { reader ->
                        Fragments(reader)
                    }
                }

                /**
                 * Reads CartFragment from the reader that is already positioned on the cart
                 * object. The !! throws NullPointerException if readFragment returns null, so a
                 * cart without fragment data fails to parse.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    val cartFragment = reader.readFragment<CartFragment>(RESPONSE_FIELDS[0]) { reader: ResponseReader ->
                        CartFragment(reader)
                    }!!
                    return Fragments(cartFragment = cartFragment)
                }

                /**
                 * The single FRAGMENT entry is the key readFragment uses. It is named __typename
                 * and carries no arguments and an empty condition list.
                 */
                private val RESPONSE_FIELDS = arrayOf(
                    ResponseField(FieldType.FRAGMENT,
                        "__typename",
                        "__typename",
                        emptyMap(),
                        false,
                        emptyList())
                )
            }
        }

        /**
         * Writes __typename first and then the fragment's fields, the same order in which invoke
         * reads them.
         */
        fun marshaller(): Marshaller = object : Marshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0],
                    __typename)
                fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            fun Mapper(): ResponseFieldMapper<Cart> {
                return ResponseFieldMapper { reader ->
                    Cart(reader)
                }
            }

            /**
             * For a response such as {"__typename":"Cart", ...}, this reads "Cart" and then builds
             * Fragments from the same reader. A missing or null __typename throws
             * NullPointerException through the !!.
             */
            operator fun invoke(reader: ResponseReader): Cart {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val fragments = Fragments(reader)
                return Cart(__typename = __typename,
                    fragments = fragments)
            }

            /**
             * Only index 0 is used, by both invoke and marshaller.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField(FieldType.STRING,
                    "__typename",
                    "__typename",
                    emptyMap(),
                    false,
                    emptyList()),
                ResponseField(FieldType.STRING,
                    "__typename",
                    "__typename",
                    emptyMap(),
                    false,
                    emptyList())
            )
        }
    }

    // Root result of the query. cart is nullable because the response field is declared optional.
    data class Data(
        val cart: Cart?
    ) : OperationData {
        /**
         * When cart is null, a null marshaller is passed, so the cart field is written as null.
         */
        override fun marshaller(): Marshaller = object : Marshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeObject(RESPONSE_FIELDS[0], cart?.marshaller())
            }
        }

        companion object {
            fun Mapper(): ResponseFieldMapper<Data> {
                return ResponseFieldMapper { reader ->
                    Data(reader)
                }
            }

            /**
             * For {"cart": null}, readObject returns null and Data(cart = null) results. Otherwise
             * Cart(reader) runs on the nested object.
             */
            operator fun invoke(reader: ResponseReader): Data {
                val cart = reader.readObject<Cart>(RESPONSE_FIELDS[0]) { reader: ResponseReader ->
                    Cart(reader)
                }
                return Data(cart = cart)
            }

            /**
             * The argument map refers to the cart_id variable by name rather than holding a value,
             * so it resolves against valueMap at request time. The true flag marks the field
             * optional, which matches the nullable cart property.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField(FieldType.OBJECT,
                    "cart",
                    "cart",
                    mapOf("cart_id" to mapOf("kind" to "Variable",
                        "variableName" to "cart_id")),
                    true,
                    emptyList())
            )
        }
    }

    companion object {
        /**
         * Returned by operationId and used to identify this operation when the document is not
         * sent.
         */
        const val OPERATION_ID: String =
            "f9d391a67f7e2611b1dc18a79559995df850171e88e514709559e3a70c6cab06"

        /**
         * Must match the operation name in QUERY_DOCUMENT ("query GetCart").
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "GetCart"
        }

        /**
         * Minified once when the companion is initialized. The document must contain every
         * fragment that CartFragment uses, directly or through nested fragments (such as
         * BillingAddressFragment, CartItemFragment and DiscountFragment), because GraphQL servers
         * reject spreads of undefined fragments.
         */
        val QUERY_DOCUMENT: kotlin.String = QueryDocumentMinifier.minify(
            "query GetCart(\$cart_id: String!) {\n  cart(cart_id: " +
                    "\$cart_id) {\n    __typename\n    ...CartFragment\n  }\n}\nfragment " +
                    "CartFragment on Cart {\n  __typename\n  warning_messages\n  " +
                    "applied_coupons {\n    code\n    __typename\n  }\n  " +
                    "available_payment_methods {\n    __typename\n    code\n    title\n  " +
                    "}\n  billing_address {\n    __typename\n    ...BillingAddressFragment\n  }\n  " +
                    "shipping_addresses {\n    __typename\n    ...ShippingAddressFragment\n  }\n  " +
                    "email\n  id\n  is_virtual\n  items {\n    __typename\n    ...CartItemFragment\n" +
                    "  }\n  prices {\n    __typename\n    ...CartPricesFragment\n  }\n  " +
                    "selected_payment_method {\n    __typename\n    code\n    " +
                    "purchase_order_number\n    title\n  }\n  total_quantity\n}\nfragment " +
                    "BillingAddressFragment on CartAddressInterface {\n  __typename\n  " +
                    "city\n  company\n  country {\n    __typename\n    code\n    " +
                    "label\n  }\n  firstname\n  lastname\n  postcode\n  region {\n    " +
                    "__typename\n    code\n    label\n  }\n  street\n  telephone\n}\nfragment " +
                    "ShippingAddressFragment on ShippingCartAddress {\n  __typename\n  city\n  " +
                    "company\n  country {\n    __typename\n    code\n    label\n  }\n  firstname" +
                    "\n  lastname\n  postcode\n  region {\n    __typename\n    code\n    label\n  }" +
                    "\n  street\n  telephone\n  available_shipping_methods {\n    __typename\n    " +
                    "amount {\n      __typename\n      value\n    }\n    available\n    " +
                    "carrier_code\n    carrier_title\n    error_message\n    method_code\n    " +
                    "method_title\n    price_excl_tax {\n      __typename\n      value\n    }" +
                    "\n    price_incl_tax {\n      __typename\n      value\n    }\n  }\n" +
                    "  cart_items_v2 {\n    __typename\n    ...CartItemFragment\n  }\n  " +
                    "customer_notes\n  selected_shipping_method {\n    __typename\n    " +
                    "amount {\n      __typename\n      value\n    }\n  }\n}\nfragment " +
                    "CartItemFragment on CartItemInterface {\n  __typename\n  id\n  prices {\n " +
                    "   __typename\n    ...CartItemPricesFragment\n  }\n  ... on BundleCartItem {" +
                    "\n    bundle_options {\n      __typename\n      id\n      label\n      " +
                    "type\n      values {\n        __typename\n        id\n        label\n      " +
                    "}\n    }\n  }\n  product {\n    __typename\n    id\n    image {\n      " +
                    "__typename\n      url\n      label\n    }\n    name\n    sku\n    small_image" +
                    " {\n      __typename\n      url\n      label\n    }\n    is_in_wishlist\n    " +
                    "... on ConfigurableProduct {\n      variants {\n        __typename\n        " +
                    "product {\n          __typename\n          id\n          sku\n          " +
                    "name\n          small_image {\n            __typename\n            " +
                    "url\n          }\n        }\n        attributes {\n          __typename\n  " +
                    "        label\n          code\n          value_index\n        }\n      }\n  " +
                    "  }\n  }\n  quantity\n  ... on ConfigurableCartItem {\n    " +
                    "configurable_options {\n      __typename\n      id\n      option_label\n     " +
                    " value_id\n      value_label\n    }\n  }\n}\nfragment " +
                    "CartItemPricesFragment on CartItemPrices {\n  __typename\n  " +
                    "discounts {\n    __typename\n    ...DiscountFragment\n  }\n  " +
                    "price {\n    __typename\n    value\n  }\n  row_total {\n    " +
                    "__typename\n    value\n  }\n  row_total_including_tax {\n    " +
                    "__typename\n    value\n  }\n  total_item_discount {\n    __typename\n    " +
                    "value\n  }\n}\nfragment DiscountFragment on Discount {\n  __typename\n  " +
                    "amount {\n    __typename\n    value\n  }\n  label\n}\nfragment " +
                    "CartPricesFragment on CartPrices {\n  __typename\n  applied_taxes {\n    " +
                    "__typename\n    amount {\n      __typename\n      value\n    }\n    label\n  " +
                    "}\n  discounts {\n    __typename\n    ...DiscountFragment\n  }\n  " +
                    "grand_total {\n    __typename\n    value\n  }\n  subtotal_excluding_tax {\n   " +
                    " __typename\n    value\n  }\n  subtotal_including_tax {\n    __typename\n   " +
                    " value\n  }\n}"
        )
    }
}
