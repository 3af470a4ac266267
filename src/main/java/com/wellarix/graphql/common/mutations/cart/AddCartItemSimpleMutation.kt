/*
 * Builds a GraphQL mutation that adds one SKU with a quantity to a cart, then maps the server's
 * reply into typed Kotlin objects. The operation holds the three inputs and exposes them as
 * variables in two forms: a value map and an input marshaller. It hands itself to Apollo's request
 * body composer and simple response parser. Parsing enters through Data.Mapper and descends
 * through AddCartItem, Cart and Promo_popup; each reads its own __typename and then has a
 * Fragments holder read a shared fragment from the same reader. The marshallers walk the same tree
 * to write objects back, and each nested type indexes its own private RESPONSE_FIELDS array by
 * position.
 */
package com.wellarix.graphql.common.mutations.cart

import okio.BufferedSource
import okio.ByteString
import com.apollographql.apollo.api.internal.ResponseWriter as c_2
import com.wellarix.graphql.ByteStringSources as DataHelpers
import com.wellarix.graphql.common.fragment.CartFragment
import com.wellarix.graphql.common.fragment.PromoPopUp
import com.apollographql.apollo.api.ResponseField.Type as FieldType
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Operation.Data as OperationData
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.Operation.Variables
import com.apollographql.apollo.api.internal.InputFieldMarshaller as InputMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller as Marshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import java.io.IOException
import kotlin.jvm.Transient
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer as RequestBodyComposer
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser as ResponseParser
import com.wellarix.graphql.*

data class AddCartItemSimpleMutation(
    val cartId: String,
    val sku: String,
    val quantity: Double
) : com.apollographql.apollo.api.Mutation<AddCartItemSimpleMutation.Data, AddCartItemSimpleMutation.Data, com.apollographql.apollo.api.Operation.Variables> {

    // Returns the fixed OPERATION_ID constant. The request body composer can send this identifier
    // when automatic persisted queries are requested.
    override fun operationId(): String = OPERATION_ID

    // Returns the document that is minified once in the companion object. The same string is
    // shared by every instance of this operation.
    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    // Returns the single variables object created per instance. It reads the outer vals on each
    // call, so the values it reports never change for a given instance.
    override fun variables(): Variables = variables

    // Each call builds a new mapper that starts reading at the root Data level of the response.
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Mapper()

    // Data serves as both the raw and the wrapped data type, so the value passes through
    // unchanged, including null.
    override fun wrapData(data: Data?): Data? = data

    // This object is not a constructor property, so the data class's equals, hashCode and copy
    // ignore it. A copy builds a fresh object bound to the new instance. @Transient keeps it out
    // of Java serialization.
    @Transient
    private val variables: Variables = object : Variables() {
        override fun valueMap(): Map<String, Any?> {
            // The keys must match the $cartId, $sku and $quantity names declared in
            // QUERY_DOCUMENT. A key that does not match would leave that document variable without
            // a value.
            val result = mutableMapOf<String, Any?>()
            result["cartId"] = this@AddCartItemSimpleMutation.cartId
            result["sku"] = this@AddCartItemSimpleMutation.sku
            result["quantity"] = this@AddCartItemSimpleMutation.quantity
            return result
        }

        // Writes the same three values into the request's variables JSON, in the same order as the
        // map. Quantity is written as a double to match the Float! declaration, so a quantity of 2
        // goes out as 2.0.
        override fun marshaller(): InputMarshaller = InputMarshaller {
            it.writeString("cartId", this@AddCartItemSimpleMutation.cartId)
            it.writeString("sku", this@AddCartItemSimpleMutation.sku)
            it.writeDouble("quantity", this@AddCartItemSimpleMutation.quantity)
        }
    }

    // Passes autoPersistQueries false and withQueryDocument true, so the body carries the full
    // document text rather than relying on a persisted identifier.
    @Throws(IOException::class)
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        RequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    // Same composition as the overload above, using the default scalar adapters because this
    // operation declares no custom scalars.
    @Throws(IOException::class)
    override fun composeRequestBody(): ByteString =
        RequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    // Lets the caller choose persisted-query mode and whether the document text is included, for
    // example sending only the identifier on a first attempt.
    @Throws(IOException::class)
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = RequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    // The parser reads the JSON envelope, runs this operation's responseFieldMapper on the data
    // section, and collects any errors into the Response. Failures while reading the source
    // surface as IOException.
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        ResponseParser.parse(source, this, scalarTypeAdapters)

    // Delegates with default scalar adapters, so custom scalar mappings configured elsewhere are
    // not applied here.
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    // Wraps the ByteString as a BufferedSource through DataHelpers and then reuses the
    // source-based overload, so both input forms share one parsing path.
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(
        DataHelpers.toBufferedSource(byteString, "byteString", scalarTypeAdapters, "scalarTypeAdapters", byteString),
        scalarTypeAdapters
    )

    // Uses the default adapters, then follows the same ByteString path as above.
    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    // Root of the response tree. addCartItem is nullable to match the true optional flag on its
    // ResponseField, and it stays null when the server returns null for that field.
    data class Data(
        val addCartItem: AddCartItem?
    ) : OperationData {
        /**
         * @suppress
         */
        override fun marshaller(): Marshaller = object : Marshaller {
            // Passes the field definition along with the nested marshaller, or with null when
            // addCartItem is null, so a null field is still written.
            override fun marshal(writer: ResponseWriter) {
                (writer as c_2).K(RESPONSE_FIELDS[0], this@Data.addCartItem?.marshaller())
            }
        }

        companion object {
            /**
             * The response name addCartItem is the alias used in the document for
             * addSimpleProductsToCart. The argument map mirrors the input object literal, and each
             * "kind" Variable entry names the operation variable that supplies the value, so the
             * arguments can be resolved from variables().
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField(
                    FieldType.OBJECT,
                    "addCartItem",
                    "addSimpleProductsToCart",
                    mapOf(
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
                                    )
                                )
                            )
                        )
                    ),
                    true,
                    emptyList()
                )
            )

            /**
             * readObject runs the lambda only when the field holds an object, giving it a reader
             * scoped to that object; a null field yields a null addCartItem.
             */
            operator fun invoke(reader: ResponseReader) = Data(
                addCartItem = reader.readObject<AddCartItem>(RESPONSE_FIELDS[0]) {
                    AddCartItem.invoke(
                        it
                    )
                }
            )

            /**
             * Wraps invoke as a ResponseFieldMapper; responseFieldMapper uses it as the parse
             * entry point.
             */
            fun Mapper() = ResponseFieldMapper { invoke(it) }
        }
    }

    // Result object of the mutation. cart is required and promo_popup is optional, matching the
    // optional flags in RESPONSE_FIELDS below.
    data class AddCartItem(
        val __typename: String = "AddSimpleProductsToCartOutput",
        val cart: Cart,
        val promo_popup: Promo_popup?
    ) {
        /**
         * @suppress
         */
        fun marshaller(): Marshaller = object : Marshaller {
            // Writes are made in the same positional order, indices 0, 1 and 2, that invoke uses
            // to read. A null promo_popup passes a null marshaller.
            override fun marshal(writer: ResponseWriter) {
                (writer as c_2).L(this@AddCartItem.__typename, RESPONSE_FIELDS[0])
                writer.K(RESPONSE_FIELDS[1], this@AddCartItem.cart.marshaller())
                writer.K(RESPONSE_FIELDS[2], this@AddCartItem.promo_popup?.marshaller())
            }
        }

        companion object {
            /**
             * Entry 0 is the type name, entry 1 the required cart (optional flag false), and entry
             * 2 the optional promo_popup (optional flag true).
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField(
                    FieldType.STRING,
                    "__typename",
                    "__typename",
                    emptyMap(),
                    false,
                    emptyList()
                ),
                ResponseField(
                    FieldType.OBJECT,
                    "cart",
                    "cart",
                    emptyMap(),
                    false,
                    emptyList()
                ),
                ResponseField(
                    FieldType.OBJECT,
                    "promo_popup",
                    "promo_popup",
                    emptyMap(),
                    true,
                    emptyList()
                )
            )

            /**
             * The !! operators make a missing __typename or cart throw NullPointerException during
             * parsing, while promo_popup may be null.
             */
            operator fun invoke(reader: ResponseReader) = AddCartItem(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                cart = reader.readObject<Cart>(RESPONSE_FIELDS[1]) {
                    Cart.invoke(
                        it
                    )
                }!!,
                promo_popup = reader.readObject<Promo_popup>(RESPONSE_FIELDS[2]) {
                    Promo_popup.invoke(
                        it
                    )
                }
            )

            fun Mapper() = ResponseFieldMapper { invoke(it) }
        }
    }

    // Holds the promo_popup object's type name plus the PromoPopUp fragment read from the same
    // JSON object.
    data class Promo_popup(
        val __typename: String = "PromoPopups",
        val fragments: Fragments
    ) {
        /**
         * @suppress
         */
        fun marshaller(): Marshaller = object : Marshaller {
            override fun marshal(writer: ResponseWriter) {
                (writer as c_2).L(this@Promo_popup.__typename, RESPONSE_FIELDS[0])
                // The fragment's fields are written into the same writer rather than as a nested
                // object, because in the JSON they sit beside __typename.
                this@Promo_popup.fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            /**
             * Only the first entry is read and written by this type; the fragment itself is read
             * through the Fragments companion's own field.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField(
                    FieldType.STRING,
                    "__typename",
                    "__typename",
                    emptyMap(),
                    false,
                    emptyList()
                ),
                ResponseField(
                    FieldType.STRING,
                    "__typename",
                    "__typename",
                    emptyMap(),
                    false,
                    emptyList()
                )
            )

            /**
             * Fragments.invoke receives the same reader, so the fragment is read from the current
             * promo_popup object level, not from a child field.
             */
            operator fun invoke(reader: ResponseReader) = Promo_popup(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                fragments = Fragments.invoke(reader)
            )

            fun Mapper() = ResponseFieldMapper { invoke(it) }
        }

        /**
         * Groups the fragments spread into promo_popup; the document spreads exactly one,
         * PromoPopUp.
         */
        data class Fragments(
            val promoPopUp: PromoPopUp
        ) {
            /**
             * @suppress
             */
            fun marshaller(): Marshaller = object : Marshaller {
                // Hands the fragment's own marshaller to the writer, so the fragment controls how
                // its fields are written.
                override fun marshal(writer: ResponseWriter) {
                    (writer as c_2).H(this@Fragments.promoPopUp.marshaller())
                }
            }

            companion object {
                /**
                 * A FRAGMENT-typed field keyed on __typename; readFragment uses it to read the
                 * fragment from the enclosing object.
                 */
                private val RESPONSE_FIELDS = arrayOf(
                    ResponseField(
                        FieldType.FRAGMENT,
                        "__typename",
                        "__typename",
                        emptyMap(),
                        false,
                        emptyList()
                    )
                )

                /**
                 * If readFragment yields null, !! throws NullPointerException, so every parsed
                 * Promo_popup carries a PromoPopUp.
                 */
                operator fun invoke(reader: ResponseReader) = Fragments(
                    promoPopUp = reader.readFragment<PromoPopUp>(RESPONSE_FIELDS[0]) {
                        PromoPopUp.invoke(
                            it
                        )
                    }!!
                )

                /**
                 * Mapper for reading this fragment holder on its own from an object-level reader.
                 */
                fun Mapper() = ResponseFieldMapper { invoke(it) }
            }
        }
    }

    // Holds the cart's type name plus the CartFragment read from the same JSON object, with the
    // same layout as Promo_popup.
    data class Cart(
        val __typename: String = "Cart",
        val fragments: Fragments
    ) {
        /**
         * @suppress
         */
        fun marshaller(): Marshaller = object : Marshaller {
            // Writes __typename first and then the fragment's fields into the same object,
            // mirroring the read order in invoke.
            override fun marshal(writer: ResponseWriter) {
                (writer as c_2).L(this@Cart.__typename, RESPONSE_FIELDS[0])
                this@Cart.fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            /**
             * Only the first entry is used by this type's reads and writes; the fragment is read
             * through the nested Fragments field.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField(
                    FieldType.STRING,
                    "__typename",
                    "__typename",
                    emptyMap(),
                    false,
                    emptyList()
                ),
                ResponseField(
                    FieldType.STRING,
                    "__typename",
                    "__typename",
                    emptyMap(),
                    false,
                    emptyList()
                )
            )

            /**
             * Reads __typename and then passes the same reader on, so CartFragment is read from
             * the cart object itself.
             */
            operator fun invoke(reader: ResponseReader) = Cart(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                fragments = Fragments.invoke(reader)
            )

            fun Mapper() = ResponseFieldMapper { invoke(it) }
        }

        /**
         * Groups the fragments spread into cart; the document spreads only CartFragment.
         */
        data class Fragments(
            val cartFragment: CartFragment
        ) {
            /**
             * @suppress
             */
            fun marshaller(): Marshaller = object : Marshaller {
                // Hands the fragment's own marshaller to the writer, so CartFragment decides how
                // its fields are written.
                override fun marshal(writer: ResponseWriter) {
                    (writer as c_2).H(this@Fragments.cartFragment.marshaller())
                }
            }

            companion object {
                /**
                 * A FRAGMENT-typed field keyed on __typename, used to read CartFragment from the
                 * enclosing cart object.
                 */
                private val RESPONSE_FIELDS = arrayOf(
                    ResponseField(
                        FieldType.FRAGMENT,
                        "__typename",
                        "__typename",
                        emptyMap(),
                        false,
                        emptyList()
                    )
                )

                /**
                 * If readFragment yields null, !! throws NullPointerException, so a parsed Cart
                 * always carries a CartFragment.
                 */
                operator fun invoke(reader: ResponseReader) = Fragments(
                    cartFragment = reader.readFragment<CartFragment>(RESPONSE_FIELDS[0]) {
                        CartFragment.invoke(
                            it
                        )
                    }!!
                )

                /**
                 * Mapper for reading this fragment holder on its own from an object-level reader.
                 */
                fun Mapper() = ResponseFieldMapper { invoke(it) }
            }
        }
    }

    /**
     * @suppress
     */
    companion object {
        /**
         * Fixed identifier returned by operationId(); it is not derived at runtime, so it must be
         * replaced whenever the document changes.
         */
        const val OPERATION_ID: String = "1714d9eee52c8dbb12c8a5a8e2ce7d6c36c495403dbf79c4887aaa6cc01f762b"

        /**
         * ${'$'} yields a literal dollar sign without starting a Kotlin template. The document
         * also defines every fragment reached from CartFragment and PromoPopUp, including nested
         * ones such as CartItemFragment and DiscountFragment, because the server needs each
         * fragment it references to be defined in the same request. The minifier collapses the
         * whitespace once, when the companion object loads.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.toQueryDocument("mutation AddCartItemSimple(${'$'}cartId: String!, ${'$'}sku: String!, ${'$'}quantity: Float!) {\n" +
                "  addCartItem: addSimpleProductsToCart(input: {cart_id: ${'$'}cartId, cart_items: [{\n" +
                "                        data: {\n" +
                "                              quantity: ${'$'}quantity\n" +
                "                              sku: ${'$'}sku\n" +
                "                        }\n" +
                "                    }]}) {\n" +
                "      __typename\n" +
                "      cart {\n" +
                "        __typename\n" +
                "        ...CartFragment\n" +
                "      }\n" +
                "      promo_popup {\n" +
                "        __typename\n" +
                "        ...PromoPopUp\n" +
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
                "}\n" +
                "fragment PromoPopUp on PromoPopups {\n" +
                "  __typename\n" +
                "  blocks {\n" +
                "    __typename\n" +
                "    block {\n" +
                "      __typename\n" +
                "      content\n" +
                "      identifier\n" +
                "      title\n" +
                "    }\n" +
                "    position\n" +
                "  }\n" +
                "}")

        /**
         * Returns "AddCartItemSimple", the same name that follows the mutation keyword in
         * QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "AddCartItemSimple"
        }
    }

}
