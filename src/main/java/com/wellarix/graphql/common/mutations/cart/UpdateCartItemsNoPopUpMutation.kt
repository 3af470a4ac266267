/*
 * Describes a GraphQL mutation for the Apollo client runtime that sets the quantity of one cart
 * item and reads the updated cart back. The three constructor values feed the variables object.
 * They are also referenced by name from the argument map of the single root field, so the server
 * receives them as cartId, itemId and quantity. Request bodies come from the shared body composer.
 * Responses go from a byte source through the simple parser into Data, then UpdateCartItems, then
 * Cart, and finally its Fragments wrapper around CartFragment. Each nested type pairs an invoke
 * reader with a marshaller, and both index into that type's own RESPONSE_FIELDS array.
 */
package com.wellarix.graphql.common.mutations.cart

import com.wellarix.graphql.ByteStringSources as Conversions
import com.wellarix.graphql.common.fragment.CartFragment
import com.apollographql.apollo.api.internal.ResponseWriter
import okio.BufferedSource
import okio.ByteString
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer as RequestBodyComposer
import com.apollographql.apollo.api.Operation.Data as OperationData
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.ResponseField.Type as FieldType
import com.apollographql.apollo.api.Operation.Variables
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser as ResponseParser
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller as Marshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.*

data class UpdateCartItemsNoPopUpMutation(
    val cartId: String,
    val itemId: Int,
    val quantity: Double
) : com.apollographql.apollo.api.Mutation<UpdateCartItemsNoPopUpMutation.Data, UpdateCartItemsNoPopUpMutation.Data, Variables> {

    // Built once per instance from the constructor values. @Transient keeps it out of Java
    // serialization. Because it is a body property rather than a constructor parameter, it takes
    // no part in the data class's equals, hashCode or copy.
    @Transient
    private val variables: Variables = object : Variables() {
        // The keys here must match the variableName entries in Data.RESPONSE_FIELDS and the
        // $-names in QUERY_DOCUMENT. For example, itemId 42 is sent as "itemId" to 42.
        override fun valueMap(): kotlin.collections.Map<kotlin.String, kotlin.Any> = mapOf(
            "cartId" to cartId, "itemId" to itemId, "quantity" to quantity
        )

        // Each value is written with the writer method for its declared GraphQL type (String!,
        // Int!, Float!). The Kotlin Double therefore goes out as a GraphQL Float, so a quantity of
        // 1.5 stays 1.5.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeString("cartId", cartId)
            writer.writeInt("itemId", itemId)
            writer.writeDouble("quantity", quantity)
        }
    }

    // Identifies QUERY_DOCUMENT in persisted-query requests, so it has to change whenever that
    // document text changes.
    override fun operationId(): String = OPERATION_ID

    override fun variables(): Variables = variables

    // The mutation's data type and wrapped type are both Data, so the value is returned unchanged.
    override fun wrapData(data: Data?): Data? = data

    override fun queryDocument() = QUERY_DOCUMENT

    override fun name() = OPERATION_NAME

    // Defaults to no automatic query persistence and includes the full document text, so the
    // server gets the whole mutation together with its variables.
    override fun composeRequestBody(): ByteString =
        RequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        RequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    // Lets the caller choose both flags. For example, autoPersistQueries true with
    // withQueryDocument false leaves out the document text and relies on the operation id alone.
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        RequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    // Gives the parser Data.invoke as the entry point for reading the root of a response.
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data.invoke(it) }

    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        ResponseParser.parse(source, this, scalarTypeAdapters)

    // Delegates with the default scalar adapters, so every parse overload ends in the two-argument
    // BufferedSource version.
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    // Converts the ByteString into a BufferedSource first, so both input forms share one parse
    // path.
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Conversions.checkedSourceOf(byteString, "byteString", scalarTypeAdapters, "scalarTypeAdapters", byteString), scalarTypeAdapters)

    // updateCartItems is nullable and its ResponseField is marked optional (the true argument). A
    // null root field therefore yields Data(null) instead of a read failure.
    data class Data(
        val updateCartItems: UpdateCartItems?
    ) : OperationData {

        override fun marshaller(): Marshaller {
            return Marshaller { writer ->
                with(writer as ResponseWriter) {
                    K(RESPONSE_FIELDS[0],
                        updateCartItems?.marshaller()
                    )
                }
            }
        }

        companion object {
            /**
             * The argument map mirrors the input object in QUERY_DOCUMENT: a cart_id and a
             * one-element cart_items list. Each entry of kind Variable names a key of valueMap, so
             * renaming a constructor property means updating valueMap, this map and the document
             * together.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField(FieldType.OBJECT, "updateCartItems", "updateCartItems", mapOf(
                    "input" to mapOf(
                        "cart_id" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "cartId"
                        ),
                        "cart_items" to listOf(mapOf(
                            "cart_item_id" to mapOf(
                                "kind" to "Variable",
                                "variableName" to "itemId"
                            ),
                            "quantity" to mapOf(
                                "kind" to "Variable",
                                "variableName" to "quantity"
                            )
                        ))
                    )
                ), true, emptyList())
            )

            fun Mapper(): ResponseFieldMapper<Data> {
                return ResponseFieldMapper { reader ->
                    Data.invoke(reader)
                }
            }

            /**
             * Reads the single root object and hands its nested reader to UpdateCartItems.invoke;
             * the lambda parameter shadows the outer reader on purpose.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return reader.run {
                    Data(
                        reader.readObject<UpdateCartItems>(RESPONSE_FIELDS[0]) { reader ->
                            UpdateCartItems.invoke(reader) }
                    )
                }
            }
        }
    }

    // The default __typename only applies when an instance is built by hand. Parsing always takes
    // the value from the response.
    data class UpdateCartItems(
        val __typename: String = "UpdateCartItemsOutput",
        val cart: Cart
    ) {

        fun marshaller(): Marshaller {
            return Marshaller { writer ->
                with(writer as ResponseWriter) {
                    // The value comes before its field here.
                    L(this@UpdateCartItems.__typename, RESPONSE_FIELDS[0])

                    K(
                        RESPONSE_FIELDS[1],
                        cart.marshaller()
                    )
                }
            }
        }

        companion object {
            /**
             * Index 0 is __typename and index 1 is cart, and both are non-optional. invoke and
             * marshaller use these indices directly, so reordering the array breaks both.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField(FieldType.OBJECT, "cart", "cart", emptyMap(), false, emptyList())
            )

            fun Mapper(): ResponseFieldMapper<UpdateCartItems> {
                return ResponseFieldMapper { reader ->
                    UpdateCartItems.invoke(reader)
                }
            }

            /**
             * Both fields are forced with !!. A response that lacks __typename or cart throws
             * NullPointerException here instead of producing a partial object.
             */
            operator fun invoke(reader: ResponseReader): UpdateCartItems {
                return reader.run {
                    UpdateCartItems(
                        __typename = this.readString(RESPONSE_FIELDS[0])!!,
                        cart = reader.readObject<Cart>(RESPONSE_FIELDS[1]) { reader ->
                            Cart.invoke(reader)}!!
                    )
                }
            }
        }
    }

    // The CartFragment fields sit directly inside the cart object beside __typename, not under a
    // nested key. For that reason Fragments reads from the same reader as Cart.
    data class Cart(
        val __typename: String = "Cart",
        val fragments: Fragments
    ) {

        fun marshaller(): Marshaller {
            return Marshaller { writer ->
                with(writer as ResponseWriter) {
                    L(this@Cart.__typename, RESPONSE_FIELDS[0])

                    // Delegates to the fragment marshaller on the same writer, so the fragment's
                    // fields land in the same output object as __typename.
                    this@Cart.fragments.marshaller().marshal(writer)
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList())
            )

            fun Mapper(): ResponseFieldMapper<Cart> {
                return ResponseFieldMapper { reader ->
                    Cart.invoke(reader)
                }
            }

            /**
             * The reader is passed straight to Fragments.invoke without descending, which keeps
             * the fragment spread at the cart object's level.
             */
            operator fun invoke(reader: ResponseReader): Cart {
                return reader.run {
                    Cart(
                        __typename = this.readString(RESPONSE_FIELDS[0])!!,
                        fragments = Fragments.invoke(reader)
                    )
                }
            }
        }

        /**
         * Holds the single fragment spread on Cart. Adding another spread to the query would mean
         * adding a field, a RESPONSE_FIELDS entry and a read here.
         */
        data class Fragments(
            val cartFragment: CartFragment
        ) {

            fun marshaller(): Marshaller {
                return Marshaller { writer ->
                    with(writer as ResponseWriter) {
                        H(cartFragment.marshaller())
                    }
                }
            }

            companion object {
                private val RESPONSE_FIELDS = arrayOf(
                    ResponseField(FieldType.FRAGMENT, "__typename", "__typename", emptyMap(), false, emptyList())
                )

                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return ResponseFieldMapper { reader -> Fragments.invoke(reader) }
                }

                /**
                 * A null result from readFragment is forced with !!, so an unreadable fragment
                 * fails the whole parse instead of leaving cartFragment empty.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    return reader.run {
                        Fragments(
                            cartFragment = this.readFragment<CartFragment>(RESPONSE_FIELDS[0]) { readerFragment -> CartFragment.invoke(readerFragment) }!!
                        )
                    }
                }
            }
        }
    }

    companion object {
        const val OPERATION_ID: String = "a9e195787b1256dec608aafffa70e6d48e3b089ef4ea3e0f3111420d620ec23f"

        /**
         * Minified once at class initialization because it is a companion val. The text carries
         * the mutation plus every fragment it reaches, from CartFragment down through the address,
         * item, price and discount fragments. GraphQL requires each spread fragment to be defined
         * in the same request.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("mutation UpdateCartItemsNoPopUp(\$cartId: String!, \$itemId: Int!, \$quantity: Float!) {\n  updateCartItems(input: {cart_id: \$cartId, cart_items: [{\n                        cart_item_id: \$itemId\n                        quantity: \$quantity\n                    }]}) {\n      __typename\n      cart {\n        __typename\n        ...CartFragment\n      }\n    }\n  }\nfragment CartFragment on Cart {\n  __typename\n  warning_messages\n  applied_coupons {\n    code\n    __typename\n  }\n  available_payment_methods {\n    __typename\n    code\n    title\n  }\n  billing_address {\n    __typename\n    ...BillingAddressFragment\n  }\n  shipping_addresses {\n    __typename\n    ...ShippingAddressFragment\n  }\n  email\n  id\n  is_virtual\n  items {\n    __typename\n    ...CartItemFragment\n  }\n  prices {\n    __typename\n    ...CartPricesFragment\n  }\n  selected_payment_method {\n    __typename\n    code\n    purchase_order_number\n    title\n  }\n  total_quantity\n}\nfragment BillingAddressFragment on CartAddressInterface {\n  __typename\n  city\n  company\n  country {\n    __typename\n    code\n    label\n  }\n  firstname\n  lastname\n  postcode\n  region {\n    __typename\n    code\n    label\n  }\n  street\n  telephone\n}\nfragment ShippingAddressFragment on ShippingCartAddress {\n  __typename\n  city\n  company\n  country {\n    __typename\n    code\n    label\n  }\n  firstname\n  lastname\n  postcode\n  region {\n    __typename\n    code\n    label\n  }\n  street\n  telephone\n  available_shipping_methods {\n    __typename\n    amount {\n      __typename\n      value\n    }\n    available\n    carrier_code\n    carrier_title\n    error_message\n    method_code\n    method_title\n    price_excl_tax {\n      __typename\n      value\n    }\n    price_incl_tax {\n      __typename\n      value\n    }\n  }\n  cart_items_v2 {\n    __typename\n    ...CartItemFragment\n  }\n  customer_notes\n  selected_shipping_method {\n    __typename\n    amount {\n      __typename\n      value\n    }\n  }\n}\nfragment CartItemFragment on CartItemInterface {\n  __typename\n  id\n  prices {\n    __typename\n    ...CartItemPricesFragment\n  }\n  ... on BundleCartItem {\n    bundle_options {\n      __typename\n      id\n      label\n      type\n      values {\n        __typename\n        id\n        label\n      }\n    }\n  }\n  product {\n    __typename\n    id\n    image {\n      __typename\n      url\n      label\n    }\n    name\n    sku\n    small_image {\n      __typename\n      url\n      label\n    }\n    is_in_wishlist\n    ... on ConfigurableProduct {\n      variants {\n        __typename\n        product {\n          __typename\n          id\n          sku\n          name\n          small_image {\n            __typename\n            url\n          }\n        }\n        attributes {\n          __typename\n          label\n          code\n          value_index\n        }\n      }\n    }\n  }\n  quantity\n  ... on ConfigurableCartItem {\n    configurable_options {\n      __typename\n      id\n      option_label\n      value_id\n      value_label\n    }\n  }\n}\nfragment CartItemPricesFragment on CartItemPrices {\n  __typename\n  discounts {\n    __typename\n    ...DiscountFragment\n  }\n  price {\n    __typename\n    value\n  }\n  row_total {\n    __typename\n    value\n  }\n  row_total_including_tax {\n    __typename\n    value\n  }\n  total_item_discount {\n    __typename\n    value\n  }\n}\nfragment DiscountFragment on Discount {\n  __typename\n  amount {\n    __typename\n    value\n  }\n  label\n}\nfragment CartPricesFragment on CartPrices {\n  __typename\n  applied_taxes {\n    __typename\n    amount {\n      __typename\n      value\n    }\n    label\n  }\n  discounts {\n    __typename\n    ...DiscountFragment\n  }\n  grand_total {\n    __typename\n    value\n  }\n  subtotal_excluding_tax {\n    __typename\n    value\n  }\n  subtotal_including_tax {\n    __typename\n    value\n  }\n}")

        /**
         * The returned name has to match the operation name declared in QUERY_DOCUMENT, because
         * the server selects which operation to run by that name.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "UpdateCartItemsNoPopUp"
        }
    }
}
