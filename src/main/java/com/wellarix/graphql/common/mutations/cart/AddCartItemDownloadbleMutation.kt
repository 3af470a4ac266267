/*
 * Defines one GraphQL mutation for the Apollo client that takes a cart id, a product SKU and a
 * quantity, sends a document that adds a downloadable product to that cart, and turns the reply
 * into nested data classes. To build a request body, the library's request body composer combines
 * queryDocument(), variables() and the operation name. To read a reply, parse hands it to the
 * simple response parser, which builds Data through responseFieldMapper(). Reading goes top down:
 * Data reads the aliased addCartItem object, AddCartItem reads its typename and cart, and Cart
 * reads its typename and then lets Fragments read CartFragment from the same reader. The
 * marshallers walk the same tree in the same order to write a Data back out.
 */
package com.wellarix.graphql.common.mutations.cart

import com.apollographql.apollo.api.internal.ResponseWriter as c_2
import com.wellarix.graphql.newRecordOf
import com.wellarix.graphql.common.fragment.CartFragment
import java.io.IOException
import okio.BufferedSource
import okio.ByteString
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer as RequestBodyComposer
import com.apollographql.apollo.api.ResponseField.Type as FieldType
import com.apollographql.apollo.api.Operation.Data as OperationData
import com.apollographql.apollo.api.Mutation as Operation2
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response as Response2
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.Operation.Variables
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser as ResponseParser
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.InputFieldMarshaller as InputMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller as Marshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.wellarix.graphql.*

data class AddCartItemDownloadbleMutation(val cartId: String, val sku: String, val quantity: Double) : Operation2<AddCartItemDownloadbleMutation.Data, AddCartItemDownloadbleMutation.Data, Variables> {


    // Returns the shared OPERATION_NAME, whose name() gives the same text that follows the
    // mutation keyword in QUERY_DOCUMENT.
    override fun name() = OPERATION_NAME
    override fun operationId() = OPERATION_ID
    override fun queryDocument(): String = QUERY_DOCUMENT

    // The main parse overload: the simple parser reads the reply from the source, builds Data
    // through this operation's responseFieldMapper and wraps it in a Response.
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response2<Data> = ResponseParser.parse(source, this, scalarTypeAdapters)
    // The overloads without adapters fall back to ScalarTypeAdapters.DEFAULT, so no custom scalar
    // mappings apply to the reply.
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response2<Data> = parse(source, ScalarTypeAdapters.DEFAULT)
    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response2<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
    // Passes the byte string and the adapters, each followed by its label, to newRecordOf, then
    // parses that result with the caller's adapters.
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response2<Data> = parse(
            newRecordOf(byteString, "byteString", scalarTypeAdapters, "scalarTypeAdapters", byteString), scalarTypeAdapters)

    // Returns the data unchanged, because this operation uses Data both as its raw data type and
    // as its wrapped type.
    override fun wrapData(data: Data?): Data? = data

    // The variables object is built once per instance and reads cartId, sku and quantity from the
    // enclosing data class each time it is used.
    override fun variables(): Variables = variables
    // Marks the backing field as excluded from Java serialization. A data class's equals and
    // hashCode use only constructor properties, so this field also has no effect on equality.
    @Transient
    private val variables: Variables = object : Variables() {
        // Builds a new map on every call. Its keys match the $cartId, $sku and $quantity
        // declarations in QUERY_DOCUMENT, and no value can be null because all three properties
        // are non-null.
        override fun valueMap(): Map<String, Any?> {
            val result = mutableMapOf<String, Any?>()
            result["cartId"] = cartId
            result["sku"] = sku
            result["quantity"] = quantity
            return result
        }
        // Writes the same three values, choosing each writer call by GraphQL type: String! for
        // cartId and sku, and Float! for quantity, which Kotlin holds as a Double. For example, a
        // quantity of 2.0 is written as the double 2.0.
        override fun marshaller(): InputMarshaller {
            return object : InputMarshaller {
                override fun marshal(writer: InputFieldWriter) {
                    writer.writeString("cartId", cartId)
                    writer.writeString("sku", sku)
                    writer.writeDouble("quantity", quantity)
                }
            }
        }
    }

    // Returns a new mapper on each call. The response parser uses it to turn the reply's top-level
    // data object into Data.
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Mapper()
    // Sends the full document without automatic persisted queries: autoPersistQueries is false and
    // withQueryDocument is true. The no-argument overload below uses the same fixed pair with
    // default adapters.
    @Throws(IOException::class)
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
            RequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    @Throws(IOException::class)
    override fun composeRequestBody(): ByteString = RequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    // Lets the caller choose both flags and the adapters, which are forwarded to compose
    // unchanged.
    @Throws(IOException::class)
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
            RequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    // The top-level result. addCartItem is nullable because its field is declared optional (the
    // true argument in RESPONSE_FIELDS) and readObject's result is kept as it is, so a null object
    // in the reply gives Data(null) rather than an exception.
    data class Data(val addCartItem: AddCartItem?) : OperationData {
        // Writes the addCartItem field with its child marshaller. When addCartItem is null, the
        // safe call passes null instead.
        override fun marshaller(): Marshaller = object : Marshaller {
            override fun marshal(writer: ResponseWriter) {
                (writer as c_2).K(RESPONSE_FIELDS[0], addCartItem?.marshaller())
            }
        }
        companion object {
            /**
             * The response name is the alias addCartItem and the server field is
             * addDownloadableProductsToCart. The arguments rebuild the input object with each leaf
             * as a Variable reference, so values from variables() fill it in. For example, with
             * cartId "abc", cart_id refers to the variable cartId, which valueMap maps to "abc".
             */
            private val RESPONSE_FIELDS = arrayOf(ResponseField(FieldType.OBJECT, "addCartItem", "addDownloadableProductsToCart", mapOf<String, Any>("input" to mapOf<String, Any>("cart_id" to mapOf<String, Any>("kind" to "Variable", "variableName" to "cartId"), "cart_items" to listOf<Map<String, Any>>(mapOf<String, Any>("data" to mapOf<String, Any>("quantity" to mapOf<String, Any>("kind" to "Variable", "variableName" to "quantity"), "sku" to mapOf<String, Any>("kind" to "Variable", "variableName" to "sku")))))) as Map<String, Any>, true, listOf()))
            /**
             * Reads the aliased object and builds its body with AddCartItem's invoke, using the
             * nested reader the lambda receives.
             */
            operator fun invoke(reader: ResponseReader): Data {
                val addCartItem = reader.readObject(RESPONSE_FIELDS[0]) { reader -> AddCartItem(reader) }
                return Data(addCartItem)
            }
            /**
             * Mapper is a function despite its class-like name. It wraps invoke in a new
             * ResponseFieldMapper that the library can call.
             */
            fun Mapper() = ResponseFieldMapper { reader: ResponseReader -> invoke(reader) }
        }
    }

    // Mirrors the mutation's output object. The default typename applies only when the class is
    // built in code, since invoke always passes the value read from the reply.
    data class AddCartItem(val __typename: String = "AddDownloadableProductsToCartOutput",
                           val cart: Cart) {
        /**
         * Writes __typename and then cart, in the same order as RESPONSE_FIELDS.
         */
        fun marshaller(): Marshaller = object : Marshaller {
            override fun marshal(writer: ResponseWriter) {
                (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
                (writer as c_2).K(RESPONSE_FIELDS[1], cart.marshaller())
            }
        }

        companion object {
            /**
             * Both fields are declared non-optional (the false argument), matching the non-null
             * properties of AddCartItem.
             */
            private val RESPONSE_FIELDS = arrayOf(ResponseField(FieldType.STRING, "__typename", "__typename", mapOf<String, Any>(), false, listOf()), ResponseField(FieldType.OBJECT, "cart", "cart", mapOf<String, Any>(), false, listOf()))
            /**
             * The !! on each read means a reply that lacks __typename or cart throws a
             * NullPointerException during parsing instead of producing a partial object.
             */
            operator fun invoke(reader: ResponseReader) = AddCartItem(__typename = reader.readString(RESPONSE_FIELDS[0])!!, cart = reader.readObject(RESPONSE_FIELDS[1]) { reader -> Cart(reader) }!!)
            fun Mapper() = ResponseFieldMapper { reader: ResponseReader -> invoke(reader) }
        }
    }

    // Holds only the cart's typename and its fragment wrapper; every other cart detail lives in
    // CartFragment.
    data class Cart(val __typename: String = "Cart",
                    val fragments: Fragments) {
        fun marshaller(): Marshaller = object : Marshaller {
            override fun marshal(writer: ResponseWriter) {
                (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
                // The fragment marshaller writes into the same writer rather than into a nested
                // field, so the fragment's fields sit beside the cart's __typename.
                fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            /**
             * invoke reads only the first entry, through readString.
             */
            private val RESPONSE_FIELDS = arrayOf(ResponseField(FieldType.STRING, "__typename", "__typename", mapOf<String, Any>(), false, listOf()), ResponseField(FieldType.STRING, "__typename", "__typename", mapOf<String, Any>(), false, listOf()))
            /**
             * Fragments gets the cart's own reader rather than a child reader, so CartFragment
             * reads its fields from the same cart object.
             */
            operator fun invoke(reader: ResponseReader) = Cart(__typename = reader.readString(RESPONSE_FIELDS[0])!!, fragments = Fragments(reader))
            fun Mapper() = ResponseFieldMapper { reader: ResponseReader -> invoke(reader) }
        }

        /**
         * Groups the fragments spread into the cart selection; there is one here, for
         * ...CartFragment in the document.
         */
        data class Fragments(val cartFragment: CartFragment) {
            fun marshaller(): Marshaller = object : Marshaller {
                override fun marshal(writer: ResponseWriter) {
                    (writer as c_2).H(cartFragment.marshaller())
                }
            }

            companion object {
                /**
                 * The single FRAGMENT entry has no type conditions attached.
                 */
                private val RESPONSE_FIELDS = arrayOf(ResponseField(FieldType.FRAGMENT, "__typename", "__typename", mapOf<String, Any>(), false, listOf()))
                /**
                 * readFragment is asked for CartFragment on every cart, and the !! throws if the
                 * reader returns null.
                 */
                operator fun invoke(reader: ResponseReader) = Fragments(cartFragment = reader.readFragment(RESPONSE_FIELDS[0]) { reader -> CartFragment(reader) }!!)
                fun Mapper() = ResponseFieldMapper { reader: ResponseReader -> invoke(reader) }
            }
        }
    }

    companion object {
        /**
         * Minified once, when the companion object is first loaded. After the mutation, the
         * document defines each fragment it spreads, directly or through other fragments, exactly
         * once. CartFragment spreads the billing address, shipping address, cart item and cart
         * prices fragments; the shipping address and cart item fragments spread further ones, and
         * DiscountFragment is shared by two of them.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("mutation AddCartItemDownloadble(\$cartId: String!, \$sku: String!, \$quantity: Float!) {\n" +
                "  addCartItem: addDownloadableProductsToCart(input: {cart_id: \$cartId, cart_items: [{\n" +
                "                        data: {\n" +
                "                              quantity: \$quantity\n" +
                "                              sku: \$sku\n" +
                "                        }\n" +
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
                "}")

        /**
         * Returned unchanged by operationId().
         */
        const val OPERATION_ID: String = "de6c6628096f4dd6720525dd27289462e08a07d78ce141ddd24cb8a7339894e2"
        /**
         * A single shared object, so every instance of the mutation reports the same name.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name() = "AddCartItemDownloadble"
        }
    }


}
