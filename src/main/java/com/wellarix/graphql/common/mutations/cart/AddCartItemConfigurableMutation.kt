/*
 * Builds an Apollo GraphQL mutation that adds one configurable product variant with one
 * customizable option to a cart, and maps the server's reply into typed Kotlin objects. The six
 * constructor values become the operation's variables, which the request body composer sends
 * together with the query document. On the way back, the parse overloads feed the response bytes
 * to a parser that calls the nested companion `invoke` functions from the outside in: `Data` to
 * `AddCartItem`, then to `Cart` and `Promo_popup`, and finally to their `Fragments` wrappers. The
 * `marshaller` functions go the other way and write the objects back out in the same field order.
 */
package com.wellarix.graphql.common.mutations.cart

import com.apollographql.apollo.api.internal.ResponseWriter as c_2
import com.wellarix.graphql.ByteStringSources as CommonHelpers
import com.wellarix.graphql.common.fragment.CartFragment
import com.wellarix.graphql.common.fragment.PromoPopUp
import java.io.IOException
import okio.BufferedSource
import okio.ByteString
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer as RequestBodyComposer
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.ResponseField.Type
import com.apollographql.apollo.api.Operation.Variables
import com.apollographql.apollo.api.Mutation as q_2
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser as ResponseParser
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.wellarix.graphql.*

data class AddCartItemConfigurableMutation(val cartId: String, val sku: String, val variantSku: String, val optionValue: String, val optionIndex: Int, val quantity: Double) : q_2<AddCartItemConfigurableMutation.Data, AddCartItemConfigurableMutation.Data, Variables> {

    // Root of the response; `addCartItem` is null when the server returns no object for the
    // aliased field.
    data class Data(val addCartItem: AddCartItem?) : com.apollographql.apollo.api.Operation.Data {
        companion object {
            /**
             * Declares the single root field: it is read under the alias `addCartItem` but sent as
             * `addConfigurableProductsToCart`, and it is marked optional. The argument map mirrors
             * the query document, with each leaf giving a variable name that is resolved from
             * `variables()`. For example, `variantSku` fills both `data.sku` and `variant_sku`,
             * while `sku` fills `parent_sku`.
             */
            private val RESPONSE_FIELDS = arrayOf<ResponseField>(ResponseField(Type.OBJECT, "addCartItem", "addConfigurableProductsToCart", mapOf("input" to mapOf("cart_id" to mapOf("kind" to "Variable", "variableName" to "cartId"), "cart_items" to listOf(mapOf("data" to mapOf("quantity" to mapOf("kind" to "Variable", "variableName" to "quantity"), "sku" to mapOf("kind" to "Variable", "variableName" to "variantSku")), "customizable_options" to listOf(mapOf("value_string" to mapOf("kind" to "Variable", "variableName" to "optionValue"), "id" to mapOf("kind" to "Variable", "variableName" to "optionIndex"))), "parent_sku" to mapOf("kind" to "Variable", "variableName" to "sku"), "variant_sku" to mapOf("kind" to "Variable", "variableName" to "variantSku"))))), true, emptyList()))

            /**
             * The lambda is used only to build the nested object, so a null field gives
             * `Data(null)` and never calls `AddCartItem.invoke`.
             */
            operator fun invoke(reader: ResponseReader): AddCartItemConfigurableMutation.Data = Data(reader.g(RESPONSE_FIELDS[0]) { AddCartItemConfigurableMutation.AddCartItem.invoke(it) })

            /**
             * Each `Mapper()` call returns a new mapper object that delegates to the companion
             * `invoke`, so it reads the same way as calling `invoke` directly.
             */
            fun Mapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
                override fun map(responseReader: ResponseReader): Data = Companion.invoke(responseReader)
            }
        }

        /**
         * Writes the root field; a null `addCartItem` passes a null marshaller instead of skipping
         * the field.
         */
        override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                (writer as c_2).K(RESPONSE_FIELDS[0], addCartItem?.marshaller())
            }
        }
    }

    // The default `__typename` applies only when the object is built by hand; `invoke` always
    // takes the value sent by the server.
    data class AddCartItem(val __typename: String = "AddConfigurableProductsToCartOutput", val cart: Cart, val promo_popup: Promo_popup?) {
        companion object {
            /**
             * Index order matters here: `invoke` and `marshaller` both refer to these entries by
             * position 0, 1 and 2.
             */
            private val RESPONSE_FIELDS = arrayOf<ResponseField>(ResponseField(Type.STRING, "__typename", "__typename", emptyMap(), false, emptyList()), ResponseField(Type.OBJECT, "cart", "cart", emptyMap(), false, emptyList()), ResponseField(Type.OBJECT, "promo_popup", "promo_popup", emptyMap(), true, emptyList()))

            /**
             * `__typename` and `cart` are forced with `!!`, so if either is missing the read
             * throws `NullPointerException` instead of returning a partial object. `promo_popup`
             * is left nullable.
             */
            operator fun invoke(reader: ResponseReader): AddCartItemConfigurableMutation.AddCartItem = AddCartItem(reader.c(RESPONSE_FIELDS[0])!!, reader.g(RESPONSE_FIELDS[1]) { AddCartItemConfigurableMutation.Cart.invoke(it) }!!, reader.g(RESPONSE_FIELDS[2]) { AddCartItemConfigurableMutation.Promo_popup.invoke(it) })

            fun Mapper(): ResponseFieldMapper<AddCartItem> = object : ResponseFieldMapper<AddCartItem> {
                override fun map(responseReader: ResponseReader): AddCartItem = Companion.invoke(responseReader)
            }
        }

        /**
         * Writes the fields in the same order as `RESPONSE_FIELDS`; a null `promo_popup` passes a
         * null marshaller.
         */
        fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
                writer.K(RESPONSE_FIELDS[1], cart.marshaller())
                writer.K(RESPONSE_FIELDS[2], promo_popup?.marshaller())
            }
        }
    }

    // Holds the cart's type name plus the shared `CartFragment` data, which is read from the same
    // reader as the `__typename` field.
    data class Cart(val __typename: String = "Cart", val fragments: Fragments) {
        companion object {
            private val RESPONSE_FIELDS = arrayOf<ResponseField>(ResponseField(Type.STRING, "__typename", "__typename", emptyMap(), false, emptyList()), ResponseField(Type.STRING, "__typename", "__typename", emptyMap(), false, emptyList()))

            /**
             * `Fragments.invoke` gets the same reader that has just given `__typename`, so the
             * fragment fields come from the same cart object and not from a nested one. Only index
             * 0 of `RESPONSE_FIELDS` is read here.
             */
            operator fun invoke(reader: ResponseReader): AddCartItemConfigurableMutation.Cart = Cart(reader.c(RESPONSE_FIELDS[0])!!, Fragments.invoke(reader))

            fun Mapper(): ResponseFieldMapper<Cart> = object : ResponseFieldMapper<Cart> {
                override fun map(responseReader: ResponseReader): Cart = Companion.invoke(responseReader)
            }
        }

        fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
                // The fragment's marshaller gets this same writer, so the `CartFragment` fields
                // are written next to `__typename` in one object.
                fragments.marshaller().marshal(writer)
            }
        }

        /**
         * Wraps the `CartFragment` spread from the query; every field of the cart beyond
         * `__typename` comes from here.
         */
        data class Fragments(val cartFragment: CartFragment) {
            companion object {
                private val RESPONSE_FIELDS = arrayOf<ResponseField>(ResponseField(Type.FRAGMENT, "__typename", "__typename", emptyMap(), false, emptyList()))

                /**
                 * The `!!` makes a missing or unreadable `CartFragment` fail the whole parse with
                 * `NullPointerException`.
                 */
                operator fun invoke(reader: ResponseReader): AddCartItemConfigurableMutation.Cart.Fragments = Fragments(reader.e(RESPONSE_FIELDS[0]) { CartFragment.invoke(it) }!!)

                fun Mapper(): ResponseFieldMapper<Fragments> = object : ResponseFieldMapper<Fragments> {
                    override fun map(responseReader: ResponseReader): Fragments = Companion.invoke(responseReader)
                }
            }

            /**
             * Hands the writer on to `CartFragment`'s own marshaller and adds no fields of its
             * own.
             */
            fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    (writer as c_2).H(cartFragment.marshaller())
                }
            }
        }
    }

    // Same structure as `Cart`, applied to the optional promo popup block and its `PromoPopUp`
    // fragment.
    data class Promo_popup(val __typename: String = "PromoPopups", val fragments: Fragments) {
        companion object {
            private val RESPONSE_FIELDS = arrayOf<ResponseField>(ResponseField(Type.STRING, "__typename", "__typename", emptyMap(), false, emptyList()), ResponseField(Type.STRING, "__typename", "__typename", emptyMap(), false, emptyList()))

            /**
             * Reads `__typename` from index 0 and then builds the fragment wrapper from the same
             * reader, as `Cart.invoke` does.
             */
            operator fun invoke(reader: ResponseReader): AddCartItemConfigurableMutation.Promo_popup = Promo_popup(reader.c(RESPONSE_FIELDS[0])!!, Fragments.invoke(reader))

            fun Mapper(): ResponseFieldMapper<Promo_popup> = object : ResponseFieldMapper<Promo_popup> {
                override fun map(responseReader: ResponseReader): Promo_popup = Companion.invoke(responseReader)
            }
        }

        fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
                // The writer is shared with the fragment, so the popup's fields are written into
                // the same object as its `__typename`.
                fragments.marshaller().marshal(writer)
            }
        }

        /**
         * A `PromoPopups` object returned without this fragment's data fails to parse here and
         * does not yield an empty wrapper.
         */
        data class Fragments(val promoPopUp: PromoPopUp) {
            companion object {
                private val RESPONSE_FIELDS = arrayOf<ResponseField>(ResponseField(Type.FRAGMENT, "__typename", "__typename", emptyMap(), false, emptyList()))

                /**
                 * The `!!` turns a missing `PromoPopUp` fragment into `NullPointerException`, even
                 * though the enclosing `promo_popup` field may itself be null.
                 */
                operator fun invoke(reader: ResponseReader): AddCartItemConfigurableMutation.Promo_popup.Fragments = Fragments(reader.e(RESPONSE_FIELDS[0]) { PromoPopUp.invoke(it) }!!)

                fun Mapper(): ResponseFieldMapper<Fragments> = object : ResponseFieldMapper<Fragments> {
                    override fun map(responseReader: ResponseReader): Fragments = Companion.invoke(responseReader)
                }
            }

            /**
             * Adds no fields of its own and delegates all writing to `PromoPopUp`'s marshaller.
             */
            fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    (writer as c_2).H(promoPopUp.marshaller())
                }
            }
        }
    }

    // Constants shared by every instance: `name()`, `operationId()` and `queryDocument()` return
    // these values unchanged.
    companion object {
        const val OPERATION_ID: String = "7690e1a3c5816d708501cff33e4eb59caedac285b5ee90a8b915423e608087f3"

        val OPERATION_NAME: OperationName = (object : OperationName {
            override fun name(): String = "AddCartItemConfigurable"
        })

        /**
         * The full document contains the mutation plus every fragment it spreads, directly or
         * nested: `CartFragment`, the address fragments, `CartItemFragment`, the price fragments,
         * `DiscountFragment` and `PromoPopUp`. Its variable types pin down the runtime types:
         * `optionIndex` is `Int!` and `quantity` is `Float!`, which is why they are written with
         * `writeInt` and `writeDouble`.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.B("mutation AddCartItemConfigurable(\$cartId: String!, \$sku: String!, \$variantSku: String!, \$optionValue: String!, \$optionIndex: Int!, \$quantity: Float!) {\n  addCartItem: addConfigurableProductsToCart(input: {cart_id: \$cartId, cart_items: [{\n                        data: {\n                              quantity: \$quantity\n                              sku: \$variantSku\n                        }\n                        customizable_options: [\n                            {\n                                  value_string: \$optionValue\n                                  id: \$optionIndex\n                            }\n                        ]\n                        parent_sku: \$sku\n                        variant_sku: \$variantSku\n                    }]}) {\n      __typename\n      cart {\n        __typename\n        ...CartFragment\n      }\n      promo_popup {\n        __typename\n        ...PromoPopUp\n      }\n    }\n  }\nfragment CartFragment on Cart {\n  __typename\n  warning_messages\n  applied_coupons {\n    code\n    __typename\n  }\n  available_payment_methods {\n    __typename\n    code\n    title\n  }\n  billing_address {\n    __typename\n    ...BillingAddressFragment\n  }\n  shipping_addresses {\n    __typename\n    ...ShippingAddressFragment\n  }\n  email\n  id\n  is_virtual\n  items {\n    __typename\n    ...CartItemFragment\n  }\n  prices {\n    __typename\n    ...CartPricesFragment\n  }\n  selected_payment_method {\n    __typename\n    code\n    purchase_order_number\n    title\n  }\n  total_quantity\n}\nfragment BillingAddressFragment on CartAddressInterface {\n  __typename\n  city\n  company\n  country {\n    __typename\n    code\n    label\n  }\n  firstname\n  lastname\n  postcode\n  region {\n    __typename\n    code\n    label\n  }\n  street\n  telephone\n}\nfragment ShippingAddressFragment on ShippingCartAddress {\n  __typename\n  city\n  company\n  country {\n    __typename\n    code\n    label\n  }\n  firstname\n  lastname\n  postcode\n  region {\n    __typename\n    code\n    label\n  }\n  street\n  telephone\n  available_shipping_methods {\n    __typename\n    amount {\n      __typename\n      value\n    }\n    available\n    carrier_code\n    carrier_title\n    error_message\n    method_code\n    method_title\n    price_excl_tax {\n      __typename\n      value\n    }\n    price_incl_tax {\n      __typename\n      value\n    }\n  }\n  cart_items_v2 {\n    __typename\n    ...CartItemFragment\n  }\n  customer_notes\n  selected_shipping_method {\n    __typename\n    amount {\n      __typename\n      value\n    }\n  }\n}\nfragment CartItemFragment on CartItemInterface {\n  __typename\n  id\n  prices {\n    __typename\n    ...CartItemPricesFragment\n  }\n  ... on BundleCartItem {\n    bundle_options {\n      __typename\n      id\n      label\n      type\n      values {\n        __typename\n        id\n        label\n      }\n    }\n  }\n  product {\n    __typename\n    id\n    image {\n      __typename\n      url\n      label\n    }\n    name\n    sku\n    small_image {\n      __typename\n      url\n      label\n    }\n    is_in_wishlist\n    ... on ConfigurableProduct {\n      variants {\n        __typename\n        product {\n          __typename\n          id\n          sku\n          name\n          small_image {\n            __typename\n            url\n          }\n        }\n        attributes {\n          __typename\n          label\n          code\n          value_index\n        }\n      }\n    }\n  }\n  quantity\n  ... on ConfigurableCartItem {\n    configurable_options {\n      __typename\n      id\n      option_label\n      value_id\n      value_label\n    }\n  }\n}\nfragment CartItemPricesFragment on CartItemPrices {\n  __typename\n  discounts {\n    __typename\n    ...DiscountFragment\n  }\n  price {\n    __typename\n    value\n  }\n  row_total {\n    __typename\n    value\n  }\n  row_total_including_tax {\n    __typename\n    value\n  }\n  total_item_discount {\n    __typename\n    value\n  }\n}\nfragment DiscountFragment on Discount {\n  __typename\n  amount {\n    __typename\n    value\n  }\n  label\n}\nfragment CartPricesFragment on CartPrices {\n  __typename\n  applied_taxes {\n    __typename\n    amount {\n      __typename\n      value\n    }\n    label\n  }\n  discounts {\n    __typename\n    ...DiscountFragment\n  }\n  grand_total {\n    __typename\n    value\n  }\n  subtotal_excluding_tax {\n    __typename\n    value\n  }\n  subtotal_including_tax {\n    __typename\n    value\n  }\n}\nfragment PromoPopUp on PromoPopups {\n  __typename\n  blocks {\n    __typename\n    block {\n      __typename\n      content\n      identifier\n      title\n    }\n    position\n  }\n}")
    }

    // Built once per instance from the constructor values. `@Transient` leaves it out of Java
    // serialization, and because it is not a constructor property it also plays no part in the
    // data class's `equals`, `hashCode` or `copy`.
    @Transient
    private val variables: Variables = (object : Variables() {
        // Returns a new map on each call, keyed by the names used in the query document. For
        // example, `cartId` "c1", `optionIndex` 3 and `quantity` 2.0 give `{cartId=c1, …,
        // optionIndex=3, quantity=2.0}`, with the keys in insertion order because `mutableMapOf`
        // is a `LinkedHashMap`.
        override fun valueMap(): Map<String, Any> {
            val map = mutableMapOf<String, Any>()
            map["cartId"] = cartId
            map["sku"] = sku
            map["variantSku"] = variantSku
            map["optionValue"] = optionValue
            map["optionIndex"] = optionIndex
            map["quantity"] = quantity
            return map
        }

        // Writes the same six values as `valueMap`, each with the writer method that matches its
        // declared GraphQL type. If a variable is added, it must be added here, in `valueMap` and
        // in the query document.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller({ writer ->
            writer.writeString("cartId", cartId)
            writer.writeString("sku", sku)
            writer.writeString("variantSku", variantSku)
            writer.writeString("optionValue", optionValue)
            writer.writeInt("optionIndex", optionIndex)
            writer.writeDouble("quantity", quantity)
        })
    })

    // Returns the fixed identifier from the companion for every instance, whatever its variables.
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    // The operation's data type and its wrapped type are both `Data`, so the parsed value is
    // passed through unchanged.
    override fun wrapData(data: Data?): Data? = data

    // Returns the instance created at construction, so repeated calls share one `Variables`
    // object.
    override fun variables(): Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    // Uses the default scalar adapters, which is enough because every variable and field here is a
    // built-in scalar or an object.
    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    // Turns the bytes into a `BufferedSource` and continues through the source-based overload, so
    // all four `parse` forms end in the same parser call.
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(CommonHelpers.bufferedSourceOf(byteString, "byteString", scalarTypeAdapters, "scalarTypeAdapters", byteString), scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    // The parser gets this operation, which gives it access to `responseFieldMapper()`, so parsing
    // starts at `Data.invoke`.
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = ResponseParser.X(source, this, scalarTypeAdapters)

    // Builds a new mapper on each call; it has the same effect as `Data.Mapper()`.
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader -> Data.invoke(responseReader) }

    // Gives the same result as the three-argument overload called with `autoPersistQueries` false
    // and `withQueryDocument` true, using the default adapters.
    @Throws(IOException::class)
    override fun composeRequestBody(): ByteString = RequestBodyComposer.d(this, false, true, ScalarTypeAdapters.DEFAULT)

    // Lets callers choose whether to use automatic persisted queries and whether to include
    // `QUERY_DOCUMENT` in the body; the arguments are passed on in the same order.
    @Throws(IOException::class)
    override fun composeRequestBody(autoPersistQueries: kotlin.Boolean, withQueryDocument: kotlin.Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return RequestBodyComposer.d(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    // Uses the same flag values as the no-argument form, but with the scalar adapters supplied by
    // the caller.
    @Throws(IOException::class)
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = RequestBodyComposer.d(this, false, true, scalarTypeAdapters)
}
