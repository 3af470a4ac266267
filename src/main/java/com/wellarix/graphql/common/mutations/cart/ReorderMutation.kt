/*
 * Builds and decodes the Apollo GraphQL Reorder mutation: it sends one order number as the
 * orderNumber variable and reads back a cart plus a list of user input errors. Request bodies go
 * through the library's body composer with the fixed query document below, and responses go
 * through the library's response parser, which starts at Data and descends into ReorderItems, Cart
 * with its CartFragment, and UserInputError. Each model reads its fields through its own
 * RESPONSE_FIELDS table and has a marshaller that writes the same fields back, so a field added to
 * one side must be added to the other and to the query document.
 */
package com.wellarix.graphql.common.mutations.cart

import com.apollographql.apollo.api.ResponseField.Type as FieldType
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation.Data as OperationData
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.Operation.Variables
import okio.BufferedSource
import okio.ByteString
import com.apollographql.apollo.api.internal.ResponseWriter as c_2
import com.wellarix.graphql.ByteStringSources as RequestHelpersKt
import com.wellarix.graphql.common.fragment.CartFragment
import com.wellarix.graphql.common.type.CheckoutUserInputErrorCodes
import java.io.IOException
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer as RequestBodyComposer
import com.wellarix.graphql.ResponseFieldFactory
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser as ResponseParser
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter as ListItemWriterAdapter
import com.wellarix.graphql.*

data class ReorderMutation(
    val orderNumber: String,
) : Mutation<ReorderMutation.Data, ReorderMutation.Data, Variables> {

    // Holds the orderNumber variable for the request. @Transient keeps it out of serialized
    // instances, and as a body property it is also outside the data class equals, hashCode and
    // toString, which depend on orderNumber alone.
    @Transient
    private val variables: Variables = object : Variables() {
        // Writes the variable under the key orderNumber. That key must match $orderNumber in
        // QUERY_DOCUMENT and the variableName in the reorderItems argument map of Data.
        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller {
                writer ->
                writer.writeString("orderNumber", this@ReorderMutation.orderNumber)
            }
        }

        // Gives the same variable as a map, so ReorderMutation("000123") yields {"orderNumber":
        // "000123"}. Keep its key in step with marshaller above.
        override fun valueMap(): Map<String, Any?> {
            return mutableMapOf<String, Any?>().apply {
                this["orderNumber"] = this@ReorderMutation.orderNumber
            }
        }
    }

    // Uses autoPersistQueries false and withQueryDocument true, so the body carries the full query
    // text rather than relying on a persisted id.
    @Throws(IOException::class)
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        RequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    // Same defaults as above, with the library's default scalar adapters.
    @Throws(IOException::class)
    override fun composeRequestBody(): ByteString =
        RequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    // Lets the caller choose persisted-query behaviour and whether the document text is included;
    // the other two overloads fix these to false and true.
    @Throws(IOException::class)
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters,
    ): ByteString = RequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    // Turns the bytes into a source via checkedSource and then continues in the BufferedSource
    // overload, so all parse paths end at ResponseParser.parse.
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(
            RequestHelpersKt.checkedSource(byteString, "byteString", scalarTypeAdapters, "scalarTypeAdapters", byteString),
            scalarTypeAdapters,
        )

    // Hands this operation to the library parser, which builds Data through responseFieldMapper.
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        ResponseParser.parse(source, this, scalarTypeAdapters)

    // Convenience overload using the default scalar adapters.
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    // Chain for bytes: this overload, then the ByteString overload with adapters, then the
    // BufferedSource overload.
    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    // Returns the fixed OPERATION_ID string from the companion object.
    override fun operationId(): String = OPERATION_ID

    // Returns the normalized document built once in the companion object.
    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Variables = variables

    // Returns the shared OPERATION_NAME object, whose name matches the Reorder operation in the
    // document.
    override fun name(): OperationName = OPERATION_NAME

    // Builds Data the same way as Data.Mapper, by calling Data.invoke on the reader.
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper {
            responseReader -> Data.invoke(responseReader)
        }
    }

    // Data serves as both the raw and the wrapped result type, so it is passed through unchanged,
    // including null.
    override fun wrapData(data: Data?): Data? = data

    // Root of the response; reorderItems is nullable, so a response of {"reorderItems": null}
    // parses to Data(reorderItems = null) rather than failing.
    data class Data(
        val reorderItems: ReorderItems?,
    ) : OperationData {
        companion object {
            /**
             * The only entry marks reorderItems as optional and binds its orderNumber argument to
             * the operation variable of the same name.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField(
                    FieldType.OBJECT, "reorderItems", "reorderItems",
                    mapOf("orderNumber" to mapOf("kind" to "Variable", "variableName" to "orderNumber")),
                    true, emptyList(),
                ),
            )

            /**
             * Factory that delegates to invoke, the same path used by responseFieldMapper.
             */
            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
                responseReader -> Data.invoke(responseReader)
            }

            /**
             * Reads the reorderItems object and builds ReorderItems from the nested reader; when
             * the field is null the lambda's result is not used and null is stored.
             */
            operator fun invoke(reader: ResponseReader): Data = Data(
                reader.readObject(RESPONSE_FIELDS[0]) { reader -> ReorderItems.invoke(reader) },
            )
        }

        /**
         * The writer is cast to the aliased ResponseWriter for the K call; it receives the field
         * and a marshaller that is null when reorderItems is null.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            writer ->
            (writer as c_2).K(RESPONSE_FIELDS[0], reorderItems?.marshaller())
        }
    }

    // The __typename default is only used when the object is built in code; parsing always
    // supplies the value from the response.
    data class ReorderItems(
        val __typename: String = "ReorderItemsOutput",
        val cart: Cart,
        val userInputErrors: List<UserInputError?>,
    ) {
        companion object {
            /**
             * Index order here is what invoke and marshaller refer to: 0 is __typename, 1 is cart,
             * 2 is userInputErrors.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField(FieldType.OBJECT, "cart", "cart", emptyMap(), false, emptyList()),
                ResponseField(FieldType.LIST, "userInputErrors", "userInputErrors", emptyMap(), false, emptyList()),
            )

            fun Mapper(): ResponseFieldMapper<ReorderItems> = ResponseFieldMapper {
                responseReader ->
                ReorderItems.invoke(responseReader)
            }

            /**
             * Every field is required: each read is followed by !!, so a response missing
             * __typename, cart or the userInputErrors list throws a NullPointerException. List
             * items themselves may still be null.
             */
            operator fun invoke(reader: ResponseReader): ReorderItems = ReorderItems(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readObject(RESPONSE_FIELDS[1]) { reader -> Cart.invoke(reader) }!!,
                reader.readList(RESPONSE_FIELDS[2]) { reader -> reader.readObject { reader -> UserInputError.invoke(reader) } }!!,
            )
        }

        /**
         * Writes fields in the same order as RESPONSE_FIELDS, with the cart delegated to
         * Cart.marshaller.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            writer ->
            (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
            writer.K(RESPONSE_FIELDS[1], cart.marshaller())
            // The lambda is given the list and a list item writer; a null list writes no items.
            writer.J(RESPONSE_FIELDS[2], userInputErrors) {
                value: List<UserInputError?>?, listItemWriter: ListItemWriter ->
                // Null entries are written as null objects.
                value?.forEach { item ->
                    (listItemWriter as ListItemWriterAdapter).writeObject(item?.marshaller())
                }
            }
        }
    }

    // Cart keeps only __typename itself; every other cart field lives in CartFragment through
    // Fragments.
    data class Cart(
        val __typename: String = "Cart",
        val fragments: Fragments,
    ) {
        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
            )

            fun Mapper(): ResponseFieldMapper<Cart> = ResponseFieldMapper {
                responseReader ->
                Cart.invoke(
                    responseReader,
                )
            }

            /**
             * Fragments.invoke gets the same reader as the cart, so the fragment's fields are read
             * from the cart object itself, not from a nested object.
             */
            operator fun invoke(reader: ResponseReader): Cart = Cart(
                reader.readString(RESPONSE_FIELDS[0])!!,
                Fragments.invoke(reader),
            )
        }

        /**
         * Writes __typename, then lets the fragment marshaller write into the same writer,
         * mirroring how invoke reads both from one reader.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            writer ->
            (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
            fragments.marshaller().marshal(writer)
        }

        /**
         * Groups the fragments spread on Cart; here that is only CartFragment.
         */
        data class Fragments(
            val cartFragment: CartFragment,
        ) {
            companion object {
                /**
                 * The fragment is read through a FRAGMENT-type field entry named __typename rather
                 * than through a named field.
                 */
                private val RESPONSE_FIELDS = arrayOf(
                    ResponseField(FieldType.FRAGMENT, "__typename", "__typename", emptyMap(), false, emptyList()),
                )

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper {
                    responseReader ->
                    Fragments.invoke(responseReader)
                }

                /**
                 * readFragment must yield a CartFragment; a null result throws a
                 * NullPointerException through !!.
                 */
                operator fun invoke(reader: ResponseReader): Fragments = Fragments(
                    reader.readFragment(RESPONSE_FIELDS[0]) { reader -> CartFragment.invoke(reader) }!!,
                )
            }

            /**
             * Obtains the fragment's marshaller and passes it to the writer's H call.
             */
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
                writer ->
                val marshaller = cartFragment.marshaller()
                (writer as c_2).H(marshaller)
            }
        }
    }

    // One error entry in userInputErrors; code is the CheckoutUserInputErrorCodes enum, and path
    // is a list whose items may be null.
    data class UserInputError(
        val __typename: String = "CheckoutUserInputError",
        val code: CheckoutUserInputErrorCodes,
        val message: String,
        val path: List<String?>,
    ) {
        companion object {
            /**
             * Built through ResponseFieldFactory; index order 0 to 3 is __typename, code, message,
             * path, as used by invoke and marshaller.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseFieldFactory.forString("__typename", "__typename", false),
                ResponseFieldFactory.forEnum("code", "code", false),
                ResponseFieldFactory.forString("message", "message", false),
                ResponseFieldFactory.forList("path", "path", false),
            )

            fun Mapper(): ResponseFieldMapper<UserInputError> = ResponseFieldMapper {
                responseReader ->
                UserInputError.invoke(responseReader)
            }

            /**
             * The code is read as a string and converted with safeValueOf. __typename, code,
             * message and the path list are required through !!, while each path item may be null.
             */
            operator fun invoke(reader: ResponseReader): UserInputError = UserInputError(
                reader.readString(RESPONSE_FIELDS[0])!!,
                CheckoutUserInputErrorCodes.safeValueOf(reader.readString(RESPONSE_FIELDS[1])!!),
                reader.readString(RESPONSE_FIELDS[2])!!,
                reader.readList(RESPONSE_FIELDS[3]) { reader -> reader.readString() }!!,
            )
        }

        /**
         * Writes code as its rawValue, so reading and then writing an error round-trips the enum
         * through its string form.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            writer ->
            (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
            writer.L(code.rawValue, RESPONSE_FIELDS[1])
            writer.L(message, RESPONSE_FIELDS[2])
            // Each path item is written as a string, nulls included; a null list writes no items.
            writer.J(RESPONSE_FIELDS[3], path) {
                value: List<String?>?, listItemWriter: ListItemWriter ->
                value?.forEach { item ->
                    (listItemWriter as ListItemWriterAdapter).writeString(item)
                }
            }
        }
    }

    companion object {
        /**
         * Returned by operationId() and used when the request relies on a persisted query instead
         * of the full document.
         */
        const val OPERATION_ID: String = "0ab1d6b2e15f1789525b07087bf1b52854850d5dd5523b5d7d47cfc5409448dd"

        /**
         * Holds the Reorder mutation and every fragment it uses, down to the price and discount
         * fragments. The minifier normalizes the text once at class load. The fields requested
         * here must match what the model classes and CartFragment read.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.normalize("mutation Reorder(\$orderNumber: String!) {\n  reorderItems(orderNumber: \$orderNumber) {\n    __typename\n    cart {\n      __typename\n      ...CartFragment\n    }\n    userInputErrors {\n      __typename\n      code\n      message\n      path\n    }\n  }\n}\nfragment CartFragment on Cart {\n  __typename\n  warning_messages\n  applied_coupons {\n    code\n    __typename\n  }\n  available_payment_methods {\n    __typename\n    code\n    title\n  }\n  billing_address {\n    __typename\n    ...BillingAddressFragment\n  }\n  shipping_addresses {\n    __typename\n    ...ShippingAddressFragment\n  }\n  email\n  id\n  is_virtual\n  items {\n    __typename\n    ...CartItemFragment\n  }\n  prices {\n    __typename\n    ...CartPricesFragment\n  }\n  selected_payment_method {\n    __typename\n    code\n    purchase_order_number\n    title\n  }\n  total_quantity\n}\nfragment BillingAddressFragment on CartAddressInterface {\n  __typename\n  city\n  company\n  country {\n    __typename\n    code\n    label\n  }\n  firstname\n  lastname\n  postcode\n  region {\n    __typename\n    code\n    label\n  }\n  street\n  telephone\n}\nfragment ShippingAddressFragment on ShippingCartAddress {\n  __typename\n  city\n  company\n  country {\n    __typename\n    code\n    label\n  }\n  firstname\n  lastname\n  postcode\n  region {\n    __typename\n    code\n    label\n  }\n  street\n  telephone\n  available_shipping_methods {\n    __typename\n    amount {\n      __typename\n      value\n    }\n    available\n    carrier_code\n    carrier_title\n    error_message\n    method_code\n    method_title\n    price_excl_tax {\n      __typename\n      value\n    }\n    price_incl_tax {\n      __typename\n      value\n    }\n  }\n  cart_items_v2 {\n    __typename\n    ...CartItemFragment\n  }\n  customer_notes\n  selected_shipping_method {\n    __typename\n    amount {\n      __typename\n      value\n    }\n  }\n}\nfragment CartItemFragment on CartItemInterface {\n  __typename\n  id\n  prices {\n    __typename\n    ...CartItemPricesFragment\n  }\n  ... on BundleCartItem {\n    bundle_options {\n      __typename\n      id\n      label\n      type\n      values {\n        __typename\n        id\n        label\n      }\n    }\n  }\n  product {\n    __typename\n    id\n    image {\n      __typename\n      url\n      label\n    }\n    name\n    sku\n    small_image {\n      __typename\n      url\n      label\n    }\n    is_in_wishlist\n    ... on ConfigurableProduct {\n      variants {\n        __typename\n        product {\n          __typename\n          id\n          sku\n          name\n          small_image {\n            __typename\n            url\n          }\n        }\n        attributes {\n          __typename\n          label\n          code\n          value_index\n        }\n      }\n    }\n  }\n  quantity\n  ... on ConfigurableCartItem {\n    configurable_options {\n      __typename\n      id\n      option_label\n      value_id\n      value_label\n    }\n  }\n}\nfragment CartItemPricesFragment on CartItemPrices {\n  __typename\n  discounts {\n    __typename\n    ...DiscountFragment\n  }\n  price {\n    __typename\n    value\n  }\n  row_total {\n    __typename\n    value\n  }\n  row_total_including_tax {\n    __typename\n    value\n  }\n  total_item_discount {\n    __typename\n    value\n  }\n}\nfragment DiscountFragment on Discount {\n  __typename\n  amount {\n    __typename\n    value\n  }\n  label\n}\nfragment CartPricesFragment on CartPrices {\n  __typename\n  applied_taxes {\n    __typename\n    amount {\n      __typename\n      value\n    }\n    label\n  }\n  discounts {\n    __typename\n    ...DiscountFragment\n  }\n  grand_total {\n    __typename\n    value\n  }\n  subtotal_excluding_tax {\n    __typename\n    value\n  }\n  subtotal_including_tax {\n    __typename\n    value\n  }\n}")

        /**
         * Returned by name(); the string must match the operation name in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "Reorder"
            }
        }
    }
}
