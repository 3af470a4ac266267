/*
 * Builds and runs a GraphQL mutation that adds one bundle product, with its chosen bundle options
 * and a quantity, to a cart, and reads back the updated cart. The four constructor values are
 * shared by the private variables object, which exposes them as a map and writes them through an
 * input marshaller. The composeRequestBody overloads pass that object and QUERY_DOCUMENT to
 * RequestBodyComposer. Every parse overload ends in ResponseParser.parse, which is handed this
 * operation and builds the nested tree Data, AddCartItem, Cart, Fragments and CartFragment through
 * each companion's invoke operator. Each nested type keeps a private RESPONSE_FIELDS array, and
 * both its reading and writing code index into it by position, so the entries must keep their
 * order.
 */
package com.wellarix.graphql.common.mutations.cart

import com.apollographql.apollo.api.internal.ResponseWriter
import com.wellarix.graphql.ByteStringSources as AnalyticsHelpers
import com.wellarix.graphql.common.fragment.CartFragment
import com.wellarix.graphql.common.type.BundleOptionInput
import java.io.IOException
import okio.BufferedSource
import okio.ByteString
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer as RequestBodyComposer
import com.apollographql.apollo.api.ResponseField.Type as FieldType
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Operation.Data as OperationData
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.Operation.Variables
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser as ResponseParser
import com.apollographql.apollo.api.internal.InputFieldMarshaller as InputMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller as Marshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.*

data class AddCartItemBundleNoPopUpMutation(
    val cartId: String,
    val sku: String,
    val quantity: Double,
    val bundleOptions: List<BundleOptionInput?>
) :
    com.apollographql.apollo.api.Mutation<AddCartItemBundleNoPopUpMutation.Data, AddCartItemBundleNoPopUpMutation.Data, Variables> {

    // Returns the same OPERATION_ID constant for every instance, whatever variable values it
    // holds.
    override fun operationId(): String = OPERATION_ID

    // QUERY_DOCUMENT is minified once when the companion object initializes, so every call returns
    // that same string without redoing the work.
    override fun queryDocument(): String = QUERY_DOCUMENT

    // The returned name is the shared OPERATION_NAME object, which matches the operation name
    // declared inside QUERY_DOCUMENT.
    override fun name(): OperationName = OPERATION_NAME

    // Returns the private variables field, whose initializer runs during construction after the
    // constructor properties are set, so it sees the final cartId, sku, quantity and
    // bundleOptions.
    override fun variables(): Variables = variables

    // Builds a new Data from whatever reader the parser supplies, by calling Data's companion
    // invoke operator. It behaves the same as Data.Mapper().
    override fun responseFieldMapper(): ResponseFieldMapper<Data> =
        ResponseFieldMapper { responseReader ->
            Data(responseReader)
        }

    // The operation's data type and wrapped type are both Data, so the data is passed through
    // unchanged, and null stays null.
    override fun wrapData(data: Data?): Data? = data

    // Turns the bytes into a source by calling AnalyticsHelpers.checkedSourceOf with both
    // arguments and their names, then hands that source to the BufferedSource overload below.
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(
            AnalyticsHelpers.checkedSourceOf(
                byteString,
                "byteString",
                scalarTypeAdapters,
                "scalarTypeAdapters",
                byteString
            ),
            scalarTypeAdapters
        )

    // Every parse overload converges here. The parser receives this operation together with the
    // adapters that convert custom scalar values.
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        ResponseParser.parse(source, this, scalarTypeAdapters)

    // Uses ScalarTypeAdapters.DEFAULT, so custom scalars fall back to the library's built-in
    // handling.
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    // Goes through the ByteString overload above with the default adapters, and so also passes
    // through checkedSourceOf.
    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    // The positional false and true map onto the autoPersistQueries and withQueryDocument
    // parameters of the overload below. The body therefore carries the full query document and
    // does not use persisted queries.
    @Throws(IOException::class)
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        RequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    // Same choices as the overload above, but with the default scalar adapters.
    @Throws(IOException::class)
    override fun composeRequestBody(): ByteString =
        RequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    // The only overload that lets the caller choose persisted-query behaviour and whether the
    // document text is sent.
    @Throws(IOException::class)
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = RequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    // A JVM transient field. Its anonymous object reads the constructor properties directly, so
    // the value map and the marshaller always report the same four values.
    @Transient
    private val variables: Variables =
        object : Variables() {

            override fun valueMap(): MutableMap<String, Any?> {
                // A new mutable map is built on each call, so a caller that edits the result
                // cannot change this operation's variables.
                val result = mutableMapOf<String, Any?>()
                // The keys must match the variable names declared in QUERY_DOCUMENT ($cartId,
                // $sku, $quantity, $bundleOptions) and the variableName entries in Data's
                // RESPONSE_FIELDS.
                result["cartId"] = cartId
                result["sku"] = sku
                result["quantity"] = quantity
                // The list is stored as given, so it keeps any null elements along with the
                // BundleOptionInput objects.
                result["bundleOptions"] = bundleOptions
                return result
            }

            // Writes the same four values as valueMap. Each writer matches the GraphQL type
            // declared in the document: String!, String!, Float! and a list of BundleOptionInput.
            override fun marshaller(): InputMarshaller =
                InputMarshaller {
                    it.writeString("cartId", cartId)
                    it.writeString("sku", sku)
                    // The schema declares quantity as Float!, so an integer count such as 3 is
                    // held as the Double 3.0 and written as a double.
                    it.writeDouble("quantity", quantity)
                    // Each element is written through its own marshaller. A null element passes
                    // null to writeObject here instead of being skipped.
                    it.writeList("bundleOptions") { listItemWriter ->
                        bundleOptions.forEach {
                            listItemWriter.writeObject(it?.marshaller())
                        }
                    }
                }
        }

    // Root of the response tree. addCartItem is nullable because its descriptor is marked
    // optional, so a response without that field gives Data(null).
    data class Data(val addCartItem: AddCartItem?) : OperationData {
        /**
         * Hands the single field descriptor and the nested marshaller to the writer's K. That
         * marshaller is null when addCartItem is null.
         */
        override fun marshaller(): Marshaller =
            Marshaller {
                (it as ResponseWriter).K(
                    RESPONSE_FIELDS[0],
                    addCartItem?.marshaller()
                )
            }

        companion object {
            /**
             * A single descriptor ties the response key addCartItem, an alias in the query, to the
             * schema field addBundleProductsToCart. Its arguments copy the shape of the query's
             * input object: a cart id and a one-element cart_items list holding quantity, sku and
             * bundle_options. Each leaf names a variable through "kind" and "variableName" instead
             * of holding a value. If the arguments in QUERY_DOCUMENT change, this map must be
             * changed to match.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField(
                    type = FieldType.OBJECT,
                    responseName = "addCartItem",
                    fieldName = "addBundleProductsToCart",
                    arguments = mapOf(
                        "input" to mapOf(
                            "cart_id" to mapOf(
                                "kind" to "Variable",
                                "variableName" to "cartId"
                            ),
                            "cart_items" to listOf(
                                mapOf(
                                    "data" to mapOf(
                                        "quantity" to mapOf(
                                            "kind" to "Variable",
                                            "variableName" to "quantity"
                                        ),
                                        "sku" to mapOf(
                                            "kind" to "Variable",
                                            "variableName" to "sku"
                                        )
                                    ),
                                    "bundle_options" to mapOf(
                                        "kind" to "Variable",
                                        "variableName" to "bundleOptions"
                                    )
                                )
                            )
                        )
                    ),
                    optional = true,
                    conditions = emptyList()
                )
            )

            /**
             * Gives the same mapper as the operation's responseFieldMapper, for callers that hold
             * the Data type rather than an operation instance.
             */
            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
                Data(responseReader)
            }

            /**
             * The invoke operator lets Data(reader) read a response. The nested AddCartItem is
             * built only when the reader has an object for RESPONSE_FIELDS[0].
             */
            operator fun invoke(reader: ResponseReader): Data {
                val addCartItem = reader.readObject<AddCartItem>(RESPONSE_FIELDS[0]) { reader ->
                    AddCartItem(reader)
                }
                return Data(addCartItem = addCartItem)
            }
        }
    }

    // The default __typename is used only when building an instance by hand. Parsed instances take
    // the value the server sent. cart is non-null because its descriptor is not optional.
    data class AddCartItem(val __typename: kotlin.String = "AddBundleProductsToCartOutput", val cart: Cart) {
        /**
         * Writes __typename with RESPONSE_FIELDS[0], then the cart with RESPONSE_FIELDS[1]. This
         * is the same index order the invoke operator reads in.
         */
        fun marshaller(): Marshaller = Marshaller {
            (it as ResponseWriter).L(__typename, RESPONSE_FIELDS[0])
            (it as ResponseWriter).K(RESPONSE_FIELDS[1], cart.marshaller())
        }

        companion object {
            /**
             * Both descriptors are marked non-optional, which matches the non-null assertions in
             * invoke.
             */
            private val RESPONSE_FIELDS = arrayOf(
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
                    responseName = "cart",
                    fieldName = "cart",
                    arguments = emptyMap(),
                    optional = false,
                    conditions = emptyList()
                )
            )

            fun Mapper(): ResponseFieldMapper<AddCartItem> = ResponseFieldMapper { responseReader ->
                AddCartItem(responseReader)
            }

            /**
             * Reads __typename and then cart, each by its descriptor. The parse fails if the
             * server omits either one.
             */
            operator fun invoke(reader: ResponseReader): AddCartItem {
                // The !! throws a NullPointerException when __typename is missing or null, instead
                // of letting a null through.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // The nested Cart is built from a reader scoped to the cart object. The !! after
                // the block rejects a missing cart the same way.
                val cart = reader.readObject<Cart>(RESPONSE_FIELDS[1]) { reader ->
                    Cart(reader)
                }!!
                return AddCartItem(__typename = __typename, cart = cart)
            }
        }
    }

    // Cart holds only its __typename and the fragment wrapper. The many cart fields are reached
    // through fragments.cartFragment.
    data class Cart(val __typename: kotlin.String = "Cart", val fragments: Fragments) {
        /**
         * Writes __typename, then lets the fragment write its own fields.
         */
        fun marshaller(): Marshaller = Marshaller {
            (it as ResponseWriter).L(__typename, RESPONSE_FIELDS[0])
            // The fragment writes into the same writer, so its fields land beside __typename in
            // the same cart object and not under a nested key.
            fragments.marshaller().marshal(it)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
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
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = emptyMap(),
                    optional = false,
                    conditions = emptyList()
                )
            )

            fun Mapper(): ResponseFieldMapper<Cart> = ResponseFieldMapper { responseReader ->
                Cart(responseReader)
            }

            /**
             * Uses the single reader scoped to the cart object for both the type name and the
             * fragment.
             */
            operator fun invoke(reader: ResponseReader): Cart {
                // Like the other types, the !! turns a missing __typename into an exception.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // Fragments is read from the same reader, so CartFragment gets its fields from the
                // cart object's own keys, as the spread ...CartFragment in the query requires.
                val fragments = Fragments(reader)
                return Cart(__typename = __typename, fragments = fragments)
            }
        }

        /**
         * Wraps the one fragment spread on Cart. The field is non-null, so a Fragments instance
         * always holds a CartFragment.
         */
        data class Fragments(val cartFragment: CartFragment) {
            /**
             * Passes CartFragment's own marshaller to the writer's H.
             */
            fun marshaller(): Marshaller = Marshaller {
                (it as ResponseWriter).H(cartFragment.marshaller())
            }

            companion object {
                /**
                 * A single FRAGMENT-typed descriptor with the response name __typename.
                 * readFragment uses it to read the fragment from the current object.
                 */
                private val RESPONSE_FIELDS = arrayOf(
                    ResponseField(
                        type = FieldType.FRAGMENT,
                        responseName = "__typename",
                        fieldName = "__typename",
                        arguments = emptyMap(),
                        optional = false,
                        conditions = emptyList()
                    )
                )

                /**
                 * Builds Fragments from a reader, the same way Cart's invoke does it directly.
                 */
                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { responseReader ->
                    Fragments(responseReader)
                }

                /**
                 * Reading is left to CartFragment's own constructor-style invoke. This method only
                 * wraps the result.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    // readFragment runs the block with the reader. The !! throws if it yields no
                    // CartFragment, so Cart parsing fails instead of holding a null fragment.
                    val cartFragment = reader.readFragment<CartFragment>(RESPONSE_FIELDS[0]) { reader ->
                        CartFragment(reader)
                    }!!
                    return Fragments(cartFragment = cartFragment)
                }
            }
        }
    }

    companion object {
        /**
         * The constant that operationId returns. Every instance shares it, whatever its variables.
         */
        const val OPERATION_ID: String =
            "13950218077b7c49c890822c2c964530f3fd27ce5f0e92a5044d41b3c2265e60"

        /**
         * The raw text is written with \$ escapes so that Kotlin does not treat $cartId and the
         * others as string templates. The GraphQL text keeps the dollar signs. Every fragment
         * reached from ...CartFragment is defined in this same document, because a GraphQL
         * document must define each fragment it spreads: BillingAddressFragment,
         * ShippingAddressFragment, CartItemFragment, CartItemPricesFragment, DiscountFragment and
         * CartPricesFragment. cart_items is a literal one-element list, so each call adds exactly
         * one product line, for example sku with quantity 2.0 and its options.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
                "mutation AddCartItemBundleNoPopUp(\$cartId: String!, \$sku: String!, \$quantity: Float!, \$bundleOptions: [BundleOptionInput]!) {\n" +
                        "  addCartItem: addBundleProductsToCart(input: {cart_id: \$cartId, cart_items: [{\n" +
                        "                        data: {\n" +
                        "                              quantity: \$quantity\n" +
                        "                              sku: \$sku\n" +
                        "                        }\n" +
                        "                        bundle_options: \$bundleOptions\n" +
                        "                    }]}) {\n" +
                        "      __typename\n" +
                        "      cart {\n" +
                        "        __typename\n" +
                        "        ...CartFragment\n" +
                        "      }\n" +
                        "    }\n" +
                        "  }\n" +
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
                        "}"
                )

        /**
         * An anonymous OperationName whose name() returns "AddCartItemBundleNoPopUp", the same
         * name declared after the mutation keyword in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "AddCartItemBundleNoPopUp"
        }
    }
}
