/*
 * Builds and parses one GraphQL mutation that adds a configurable product variant to a cart and
 * reads the whole cart back. The six constructor values become the operation variables, both as
 * typed input fields written by the marshaller and as a plain map. Apollo's request composer
 * combines them with the minified query document to form the request body. Every parse overload
 * ends in the library's simple response parser, which goes through responseFieldMapper, and from
 * there Data, AddCartItem, Cart and Fragments each read their own level, ending in CartFragment.
 * The marshallers walk the same tree in the same order to write it back out.
 */
package com.wellarix.graphql.common.mutations.cart

import okio.BufferedSource
import okio.ByteString
import com.apollographql.apollo.api.internal.ResponseWriter as c_2
import com.wellarix.graphql.ByteStringSources as SharedHelpers
import com.wellarix.graphql.common.fragment.CartFragment
import java.io.IOException
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.ResponseField.Type as FieldType
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation.Data as OperationData
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.Operation.Variables
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser as ResponseParser
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer as RequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.wellarix.graphql.*

@Suppress("NAME_SHADOWING")
data class AddCartItemConfigurableNoPopUpMutation(
        val cartId: String,
        val sku: String,
        val variantSku: String,
        val optionValue: String,
        val optionIndex: Int,
        val quantity: Double
) : Mutation<AddCartItemConfigurableNoPopUpMutation.Data, AddCartItemConfigurableNoPopUpMutation.Data, Variables> {
    // Returns the text minified once in the companion object, so each call hands back the same
    // string without minifying again.
    override fun queryDocument(): String = QUERY_DOCUMENT

    // Returns the one Variables object created with the instance; since the class is immutable,
    // every request from this instance carries the same six values.
    override fun variables(): Variables = variables

    // The raw data type and the wrapped type are both Data, so the parsed value passes through
    // unchanged, including null.
    override fun wrapData(data: Data?): Data? = data

    // A new mapper object is made on each call, but it holds no state; it only hands the reader to
    // Data.invoke, the root of the response tree.
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): Data = Data.invoke(responseReader)
    }

    // Marked @Transient so Java serialization skips it; it holds no copies of the values, because
    // its methods read the enclosing instance's constructor properties each time they run.
    @Transient
    private val variables: Variables = object : Variables() {
        override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
            // Each name must match a variable declared in QUERY_DOCUMENT, and the writer method
            // must match its GraphQL type: String! maps to writeString, Int! to writeInt, and
            // Float! to writeDouble, since GraphQL floats are doubles.
            override fun marshal(writer: InputFieldWriter) {
                writer.writeString("cartId", cartId)
                writer.writeString("sku", sku)
                writer.writeString("variantSku", variantSku)
                writer.writeString("optionValue", optionValue)
                // optionIndex ends up as the id of the single customizable option, so it must be
                // an Int and not a String.
                writer.writeInt("optionIndex", optionIndex)
                writer.writeDouble("quantity", quantity)
            }
        }

        // Gives the same six names and values as the marshaller, in map form; when a variable is
        // added or renamed, both places and the query text have to change together.
        override fun valueMap(): Map<String, Any> = mapOf(
                "cartId" to cartId,
                "sku" to sku,
                "variantSku" to variantSku,
                "optionValue" to optionValue,
                "optionIndex" to optionIndex,
                "quantity" to quantity
        )
    }

    // Returns the fixed constant from the companion; it is not derived from QUERY_DOCUMENT here,
    // so editing the query text leaves it unchanged.
    override fun operationId(): String = OPERATION_ID

    // Returns the shared OperationName object, whose name matches the one written after the
    // mutation keyword in the query.
    override fun name(): OperationName = OPERATION_NAME

    // Going by the parameter names of the three-argument overload below, the false and true flags
    // mean no automatic persisted query and a body that includes the full query document; only the
    // scalar adapters come from the caller.
    @Throws(IOException::class)
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
            RequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    // Same flags as the overload above, with the library's default scalar adapters.
    @Throws(IOException::class)
    override fun composeRequestBody(): ByteString =
            RequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    // Passes the caller's flags straight through, so this overload is the only one that can leave
    // out the query document or turn on persisted queries.
    @Throws(IOException::class)
    override fun composeRequestBody(
            autoPersistQueries: Boolean,
            withQueryDocument: Boolean,
            scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = RequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    // Turns the bytes into a source through the shared helper, then hands it to the BufferedSource
    // overload with the same adapters.
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
            parse(SharedHelpers.bufferOf(byteString, "byteString", scalarTypeAdapters, "scalarTypeAdapters",
                    byteString), scalarTypeAdapters)

    // Every other parse overload ends here; the library parser reads the JSON response and builds
    // Data through this operation's responseFieldMapper.
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
            ResponseParser.parse(source, this, scalarTypeAdapters)

    // Uses the default scalar adapters, matching the composeRequestBody overload that takes no
    // arguments.
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    // Uses the default adapters and goes through the ByteString overload, which wraps the bytes
    // and then ends in the source-based parse.
    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    companion object {
        // Fixed identifier returned by operationId() and given to the request composer together
        // with the query text.
        const val OPERATION_ID: String = "de6e71063556db21e0f01fd4ec62a2c157454f4b3486f0584979bfe20a962ec4"

        // Minified once when the companion loads. The mutation aliases
        // addConfigurableProductsToCart as addCartItem and sends a single cart item with a single
        // customizable option. variantSku is sent twice, once as the item data sku and once as
        // variant_sku, while sku goes in as parent_sku. The fragments that follow the mutation
        // define every cart field the response is expected to carry.
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
                """
        mutation AddCartItemConfigurableNoPopUp(${'$'}cartId: String!, ${'$'}sku: String!, ${'$'}variantSku: String!, ${'$'}optionValue: String!, ${'$'}optionIndex: Int!, ${'$'}quantity: Float!) {
          addCartItem: addConfigurableProductsToCart(input: {cart_id: ${'$'}cartId, cart_items: [{
                                data: {
                                      quantity: ${'$'}quantity
                                      sku: ${'$'}variantSku
                                }
                                customizable_options: [
                                    {
                                          value_string: ${'$'}optionValue
                                          id: ${'$'}optionIndex
                                    }
                                ]
                                parent_sku: ${'$'}sku
                                variant_sku: ${'$'}variantSku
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
        }
        """.trimIndent()
        )

        // Supplies the name returned by name(); it has to match the operation name written in
        // QUERY_DOCUMENT.
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "AddCartItemConfigurableNoPopUp"
        }
    }

    // Root of the response. addCartItem is nullable because its response field is marked optional
    // (true), so a null payload gives Data(null) rather than an error.
    data class Data(val addCartItem: AddCartItem?) : OperationData {

        /**
         * Writes the single root field with addCartItem's marshaller, or null in its place when
         * there is no payload.
         */
        override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                (writer as c_2).K(RESPONSE_FIELDS[0], addCartItem?.marshaller())
            }
        }

        companion object {
            /**
             * The response key is the alias addCartItem and the field name is
             * addConfigurableProductsToCart. The argument tree has the same shape as the input
             * object in QUERY_DOCUMENT, and each variableName must be a key that variables()
             * supplies.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    // Binds each input field of the mutation to its operation variable.
                    ResponseField(FieldType.OBJECT, "addCartItem", "addConfigurableProductsToCart", mapOf(
                            "input" to mapOf(
                                    "cart_id" to mapOf("kind" to "Variable", "variableName" to "cartId"),
                                    "cart_items" to listOf(mapOf(
                                            "data" to mapOf(
                                                    "quantity" to mapOf("kind" to "Variable", "variableName" to "quantity"),
                                                    "sku" to mapOf("kind" to "Variable", "variableName" to "variantSku")),
                                            "customizable_options" to listOf(mapOf(
                                                    "value_string" to mapOf("kind" to "Variable", "variableName" to "optionValue"),
                                                    "id" to mapOf("kind" to "Variable", "variableName" to "optionIndex"))),
                                            "parent_sku" to mapOf("kind" to "Variable", "variableName" to "sku"),
                                            "variant_sku" to mapOf("kind" to "Variable", "variableName" to "variantSku"))))),
                            true, emptyList())
            )

            /**
             * Reads the aliased field and gives its nested object to AddCartItem.invoke; when the
             * field is null the lambda is not needed and the result is Data(null).
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(reader.readObject<AddCartItem>(RESPONSE_FIELDS[0]) { reader ->
                    AddCartItem.invoke(reader)
                })
            }

            /**
             * Wraps invoke for callers that need a ResponseFieldMapper; each nested type below
             * repeats the same pattern.
             */
            fun Mapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
                override fun map(responseReader: ResponseReader): Data = invoke(responseReader)
            }
        }
    }

    // The __typename default only applies when an instance is built by hand; parsed instances take
    // whatever type name the server returns.
    data class AddCartItem(val __typename: String = "AddConfigurableProductsToCartOutput", val cart: Cart) {

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                    ResponseField(FieldType.OBJECT, "cart", "cart", emptyMap(), false, emptyList())
            )

            /**
             * Both fields are declared non-optional (false), and the !! operators turn a missing
             * __typename or cart into a NullPointerException instead of returning a partly filled
             * object.
             */
            operator fun invoke(reader: ResponseReader): AddCartItem {
                return AddCartItem(reader.readString(RESPONSE_FIELDS[0])!!, reader.readObject<Cart>(RESPONSE_FIELDS[1])
                { reader ->
                    Cart.invoke(reader)
                }!!)
            }

            fun Mapper(): ResponseFieldMapper<AddCartItem> = object : ResponseFieldMapper<AddCartItem> {
                override fun map(responseReader: ResponseReader): AddCartItem = invoke(responseReader)
            }
        }

        /**
         * Passes __typename with field 0 and then cart's marshaller with field 1 to the writer, in
         * the same order as RESPONSE_FIELDS.
         */
        fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
                // The cast on the line above smart-casts writer, so K can be called here without
                // casting again.
                writer.K(RESPONSE_FIELDS[1], cart.marshaller())
            }
        }
    }

    // A Cart is its __typename plus a CartFragment read at the same JSON level; Fragments adds no
    // nested object to the response.
    data class Cart(val __typename: String = "Cart", val fragments: Fragments) {
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                    ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList())
            )

            /**
             * Reads __typename, then hands the same reader to Fragments, so the fragment's fields
             * are read from this cart object and not from a child.
             */
            operator fun invoke(reader: ResponseReader): Cart {
                return Cart(reader.readString(RESPONSE_FIELDS[0])!!, Fragments.invoke(reader))
            }

            fun Mapper(): ResponseFieldMapper<Cart> = object : ResponseFieldMapper<Cart> {
                override fun map(responseReader: ResponseReader): Cart = invoke(responseReader)
            }
        }

        fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
                // Writes the fragment's fields into the same writer, at the same level as
                // __typename, which mirrors how invoke reads them.
                fragments.marshaller().marshal(writer)
            }
        }

        /**
         * Holds the single fragment spread on the cart selection, so code that needs the whole
         * cart shape can share CartFragment across operations.
         */
        data class Fragments(val cartFragment: CartFragment) {
            fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    (writer as c_2).H(cartFragment.marshaller())
                }
            }

            companion object {
                /**
                 * The single FRAGMENT entry is keyed on __typename, and it is the field
                 * readFragment is given when the cart fragment is read.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                        ResponseField(FieldType.FRAGMENT, "__typename", "__typename", emptyMap(), false, emptyList())
                )

                /**
                 * The !! means a null result from readFragment ends parsing with a
                 * NullPointerException, so every parsed Cart carries a CartFragment.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(reader.readFragment<CartFragment>(RESPONSE_FIELDS[0]) { reader ->
                        CartFragment.invoke(reader)
                    }!!)
                }

                fun Mapper(): ResponseFieldMapper<Fragments> = object : ResponseFieldMapper<Fragments> {
                    override fun map(responseReader: ResponseReader): Fragments = invoke(responseReader)
                }
            }
        }
    }
}
