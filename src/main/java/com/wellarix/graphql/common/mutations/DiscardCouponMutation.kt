/*
 * Sends a GraphQL mutation that removes a coupon from the cart named by cartId, and turns the
 * server's reply into typed Kotlin objects. The operation supplies its variables, minified query
 * document and name to Apollo's request body composer, which builds the request body. The reply
 * enters through parse, goes to SimpleOperationResponseParser, and comes back through
 * responseFieldMapper into Data.invoke. Reading then descends Data, RemoveCouponFromCart, Cart,
 * Fragments and CartFragment, each with its own RESPONSE_FIELDS table, and the marshaller methods
 * walk the same chain to write the objects back out. The field names in those tables, the "cartId"
 * variable key and the text of QUERY_DOCUMENT must agree, since the compiler checks none of them
 * against the others.
 */
package com.wellarix.graphql.common.mutations

import com.wellarix.graphql.common.fragment.CartFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer as RequestBodyComposer
import com.apollographql.apollo.api.ResponseField.Type as FieldType
import com.apollographql.apollo.api.Mutation as Operation2
import com.apollographql.apollo.api.Operation.Data as OperationData
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response as Response2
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

data class DiscardCouponMutation(val cartId: String) : Operation2<DiscardCouponMutation.Data, DiscardCouponMutation.Data, Variables> {

    // @Transient keeps this field out of Java serialization. Equality and hashCode of the data
    // class come only from the constructor property cartId, so two instances with the same cartId
    // compare equal whatever this object holds.
    @Transient
    private val variables: Variables = object : Variables() {
        // Writes the variables into the "variables" JSON of the request body; the key must match
        // the $cartId declared in QUERY_DOCUMENT, or the server sees the variable as missing.
        override fun marshaller(): InputMarshaller {
            // Only one key is written, and writeString is used because the document declares the
            // variable as String!.
            return InputMarshaller { writer ->
                writer.writeString("cartId", cartId)
            }
        }

        // Gives the same variable as a plain map for callers that need the values rather than a
        // writer; keep it in step with marshaller() so both views show the same set of keys.
        override fun valueMap(): Map<String, Any> {
            // Built fresh on each call, so a caller that changes the returned map does not affect
            // later calls.
            val result = mutableMapOf<String, Any>()
            // cartId is non-null in Kotlin, which fits the non-null String! the document requires.
            result["cartId"] = cartId
            return result
        }
    }

    // Returns the single object built at construction, so each call gives the same instance,
    // reading the current cartId.
    override fun variables() = variables

    // The name sent with the request; it must match the mutation name inside QUERY_DOCUMENT.
    override fun name() = OPERATION_NAME

    // Returns the normalized document text built once in the companion, not one rebuilt on each
    // call.
    override fun queryDocument() = QUERY_DOCUMENT

    // SimpleOperationResponseParser calls this to get a mapper for the "data" part of the reply;
    // the mapper hands the reader straight to Data.invoke.
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        // A new mapper object per call, but it holds no state, so any of them reads the same way.
        return ResponseFieldMapper<Data> { responseReader ->
            Data.invoke(responseReader)
        }
    }

    // Data is also this operation's wrapped type, so no conversion is needed and null passes
    // through as null.
    override fun wrapData(data: Data?): Data? = data

    // The identifier is a fixed constant and does not change with cartId.
    override fun operationId(): String {
        return OPERATION_ID
    }

    // Fixes autoPersistQueries to false and withQueryDocument to true, so the body carries the
    // full document text along with the variables.
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return RequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
    }

    // Same as the overload above but with Apollo's default scalar adapters, enough here since the
    // only variable is a plain String.
    override fun composeRequestBody(): ByteString {
        return RequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
    }

    // The one overload that lets the caller choose whether to send the document and whether to use
    // persisted-query mode; the other two just fix these flags.
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return RequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
    }

    // Default-adapter form; it goes through the four-argument chain and ends in the BufferedSource
    // parser below.
    override fun parse(source: BufferedSource): Response2<Data> {
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    // Default-adapter form for a ByteString; it is wrapped in a Buffer by the overload further
    // down.
    override fun parse(byteString: ByteString): Response2<Data> {
        return parse(byteString, ScalarTypeAdapters.DEFAULT);
    }

    // Every parse overload ends here. The parser reads the JSON reply and uses
    // responseFieldMapper() for the data part, so a renamed field in RESPONSE_FIELDS shows up as a
    // read failure at this point.
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response2<Data> {
        return ResponseParser.parse(source, this, scalarTypeAdapters);
    }

    // Copies the bytes into a new okio Buffer so that one BufferedSource path handles both input
    // forms.
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response2<Data> {
        return parse(Buffer().write(byteString), scalarTypeAdapters);
    }

    // Shows only cartId, the same fields the data class default would print; the variables object
    // is left out.
    override fun toString(): String {
        return "DiscardCouponMutation(cartId=$cartId)"
    }

    // Root of the reply. removeCouponFromCart is nullable because its ResponseField is marked
    // optional, so a null reply value gives a Data whose field is null rather than a failure.
    data class Data(val removeCouponFromCart: RemoveCouponFromCart?) : OperationData {

        /**
         * Writes this object back in the same shape it was read, starting at the one root field.
         */
        override fun marshaller(): Marshaller {
            // When removeCouponFromCart is null, null is passed as the marshaller, which writes
            // the field with a null value.
            return Marshaller { writer ->
                writer.writeObject(RESPONSE_FIELDS[0], removeCouponFromCart?.marshaller());
            }
        }

        companion object {

            /**
             * The arguments map describes input: {cart_id: $cartId}; the "Variable" kind marks
             * cart_id as taking the value of the cartId variable rather than a literal. The true
             * flag makes the field optional, which is why Data allows null.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField(
                    FieldType.OBJECT,
                    "removeCouponFromCart",
                    "removeCouponFromCart",
                    mapOf("input" to mapOf(
                            "cart_id" to mapOf(
                                    "kind" to "Variable",
                                    "variableName" to "cartId"
                            ))
                    ),
                    true,
                    emptyList())
            )

            /**
             * Reads the one root field; the lambda runs only when the reply holds an object there,
             * so a null value gives Data(null).
             */
            fun invoke(reader: ResponseReader): DiscardCouponMutation.Data {
                // The lambda gets a reader placed inside the removeCouponFromCart object, so
                // RemoveCouponFromCart reads its fields relative to that object.
                return Data(reader.readObject(RESPONSE_FIELDS[0]) { objectReader ->
                    RemoveCouponFromCart.invoke(objectReader)
                });
            }

            /**
             * Wraps invoke in a mapper for callers that need a ResponseFieldMapper instead of a
             * direct call.
             */
            fun Mapper(): ResponseFieldMapper<Data> {
                // Holds no state, so the same result follows whether one mapper or a new one is
                // used each time.
                return ResponseFieldMapper<Data> { responseReader ->
                    Data.invoke(responseReader);
                };
            }
        }
    }

    // The __typename default only applies when code builds the object by hand; objects read from a
    // reply always take the server's value.
    data class RemoveCouponFromCart(
            val __typename: String = "RemoveCouponFromCartOutput",
            val cart: Cart?) {

        /**
         * Writes __typename first, then cart, the same order in which invoke reads them.
         */
        fun marshaller(): Marshaller {
            return Marshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename);
                // A null cart writes a null value for the field and skips the Cart marshaller.
                writer.writeObject(RESPONSE_FIELDS[1], cart?.marshaller());
            }
        }

        companion object {

            /**
             * Index 0 is __typename and index 1 is cart; invoke and marshaller both depend on this
             * order. __typename is marked not optional and cart is optional.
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
                            true,
                            emptyList())
            )

            /**
             * Reads __typename and cart in table order from the reader placed on the
             * removeCouponFromCart object.
             */
            fun invoke(reader: ResponseReader): RemoveCouponFromCart {
                // The !! throws NullPointerException when __typename is missing or null, so the
                // whole parse fails instead of building an object without a type name.
                return RemoveCouponFromCart(
                        reader.readString(RESPONSE_FIELDS[0])!!,
                        reader.readObject(RESPONSE_FIELDS[1]) { objectReader ->
                            Cart.invoke(objectReader)
                        });
            }

            /**
             * Mapper wrapper around invoke, in the same form as the other types in this file.
             */
            fun Mapper(): ResponseFieldMapper<RemoveCouponFromCart> {
                // Reads the fields the same way as a direct invoke call.
                return ResponseFieldMapper<RemoveCouponFromCart> { responseReader ->
                    RemoveCouponFromCart.invoke(responseReader);
                };
            }
        }
    }

    // fragments is non-null, so every Cart read from a reply must carry CartFragment data.
    data class Cart(
            val __typename: String = "Cart",
            val fragments: Fragments) {

        /**
         * __typename comes first, then the fragment fields, written flat into the same cart object
         * rather than as a nested object.
         */
        fun marshaller(): Marshaller {
            // The writer here stays placed on the cart object during both steps.
            return Marshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename);
                // Calls marshal directly with the current writer instead of writeObject, which
                // keeps the fragment's fields at the same level as __typename.
                fragments.marshaller().marshal(writer);
            }
        }

        companion object {

            /**
             * Only RESPONSE_FIELDS[0] is read or written by this class.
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
                            emptyList())
            )

            /**
             * Fragments.invoke gets the same reader, not a child reader, because the fragment's
             * fields sit directly in the cart object.
             */
            fun invoke(reader: ResponseReader): Cart {
                // __typename is read first with !!, so a missing type name throws before the
                // fragment is read.
                return Cart(reader.readString(RESPONSE_FIELDS[0])!!, Fragments.invoke(reader));
            }

            /**
             * Mapper wrapper around invoke for callers that need a ResponseFieldMapper.
             */
            fun Mapper(): ResponseFieldMapper<Cart> {
                // Stateless; it delegates straight to Cart.invoke.
                return ResponseFieldMapper<Cart> { responseReader ->
                    Cart.invoke(responseReader);
                };
            }
        }

        /**
         * Groups the named fragments spread into cart; CartFragment is the only one.
         */
        data class Fragments(val cartFragment: CartFragment) {

            /**
             * Prints just the fragment object, the same fields as the data class default.
             */
            override fun toString(): String {
                return "Fragments(cartFragment=$cartFragment)"
            }

            /**
             * writeFragment hands the writer to CartFragment's own marshaller, so the fields it
             * writes come from CartFragment, not from this class.
             */
            fun marshaller(): Marshaller {
                // A new marshaller per call that reads the current cartFragment when it runs.
                return Marshaller { writer -> writer.writeFragment(cartFragment.marshaller()) }
            }

            companion object {

                /**
                 * A FRAGMENT-type entry with no conditions; it is keyed on __typename, the field
                 * that, in GraphQL, names the object's concrete type.
                 */
                private val RESPONSE_FIELDS = arrayOf(ResponseField(
                        FieldType.FRAGMENT,
                        "__typename",
                        "__typename",
                        emptyMap(),
                        false,
                        emptyList()
                ))

                /**
                 * Reads CartFragment from the reader placed on the cart object; the fields it
                 * reads must match the CartFragment selection in QUERY_DOCUMENT.
                 */
                fun invoke(reader: ResponseReader): Fragments {
                    // The !! makes a null fragment result throw NullPointerException, so a Cart
                    // with no fragment data fails the parse.
                    return Fragments(reader.readFragment(RESPONSE_FIELDS[0]) { objectReader ->
                                CartFragment.invoke(objectReader);
                            }!!)
                }

                /**
                 * Mapper wrapper around invoke, in the same form as the other nested types.
                 */
                fun Mapper(): ResponseFieldMapper<Fragments> {
                    // Stateless; each mapper does the same as calling Fragments.invoke directly.
                    return ResponseFieldMapper<Fragments> { responseReader ->
                        Fragments.invoke(responseReader)
                    }
                }
            }
        }
    }

    companion object {

        /**
         * Fixed identifier returned by operationId(); it is not derived from cartId or from
         * anything computed here.
         */
        const val OPERATION_ID = "2953155cfb29f3f0b9d059a9b8a524358d3a83f0153cc716395d675511943093"

        /**
         * Built once when the companion loads. QueryDocumentMinifier.normalize squeezes the
         * whitespace so the text sent is compact. Every fragment the mutation uses, directly or
         * through other fragments, is defined below, because the server rejects a document that
         * spreads a fragment it does not define. The top-level names removeCouponFromCart, cart,
         * the $cartId variable and the cart_id argument must match the RESPONSE_FIELDS tables and
         * the variables key above.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.normalize(
                "mutation DiscardCoupon(\$cartId: String!) {\n" +
                        "  removeCouponFromCart(input: {cart_id: \$cartId}) {\n" +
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
                        "}"
        )

        /**
         * Anonymous OperationName returned by name(); the string must equal the name after
         * "mutation" in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            // Returns a constant, so every instance reports the same name whatever its cartId.
            override fun name(): String {
                // Changing this alone, without changing the document, leaves the reported name out
                // of step with the mutation in QUERY_DOCUMENT.
                return "DiscardCoupon"
            }
        }
    }
}
