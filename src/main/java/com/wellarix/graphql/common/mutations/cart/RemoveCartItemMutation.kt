/*
 * Defines a GraphQL mutation that removes one item from a cart, given a cart id string and an
 * integer item id, and turns the server's reply into typed Kotlin objects. The operation gives
 * Apollo its id, name and minified query text, and exposes its two arguments both as a value map
 * and through an input marshaller. Request body composition and response parsing go to Apollo
 * helpers. Parsing walks a fixed tree: Data reads the nullable removeItemFromCart object, which
 * reads its typename, a required cart and an optional promo popup. Each of those hands its own
 * reader to CartFragment or PromoPopUp, and every nested type also has a marshaller that writes
 * the object back out through a response writer.
 */
package com.wellarix.graphql.common.mutations.cart

import com.apollographql.apollo.api.internal.ResponseWriter as c_2
import com.wellarix.graphql.ByteStringSources as SharedUtils
import com.wellarix.graphql.common.fragment.CartFragment
import com.wellarix.graphql.common.fragment.PromoPopUp
import okio.BufferedSource
import okio.ByteString
import kotlin.jvm.Transient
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
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.InputFieldMarshaller as InputMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller as Marshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.wellarix.graphql.*

data class RemoveCartItemMutation(val cartId: String, val itemId: Int) : Operation2<RemoveCartItemMutation.Data, RemoveCartItemMutation.Data, Variables> {
    // Returns the constant from the companion, so every instance reports the same id whatever its
    // cartId and itemId are.
    override fun operationId(): String = OPERATION_ID

    override fun name(): OperationName = OPERATION_NAME

    // Returns text minified once at class load; it holds every fragment the mutation spreads,
    // because the server needs each fragment definition in the same document.
    override fun queryDocument(): String = QUERY_DOCUMENT

    // kotlin.jvm.Transient marks the backing field transient for Java serialization, and since it
    // is not a constructor parameter the data class equals and hashCode ignore it; the anonymous
    // object reads cartId and itemId from the enclosing instance.
    @Transient
    private val variables: Variables = object : Variables() {
        // The keys must match the $cartId and $itemId names declared in QUERY_DOCUMENT and
        // referenced by name in Data's RESPONSE_FIELDS arguments; a new map is built on each call.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            put("cartId", cartId)
            put("itemId", itemId)
        }

        override fun marshaller(): InputMarshaller = object : InputMarshaller {
            // Writes cartId as a String and itemId as an Int, matching String! and Int! in the
            // query; both properties are non-null Kotlin types, so neither is ever written as
            // null.
            override fun marshal(writer: InputFieldWriter) {
                writer.writeString("cartId", cartId)
                writer.writeInt("itemId", itemId)
            }
        }
    }

    override fun variables(): Variables = variables

    // The main parse path that the other overloads lead to; the parser builds Data through this
    // operation's responseFieldMapper.
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response2<Data> = ResponseParser.parse(source, this, scalarTypeAdapters)

    override fun parse(source: BufferedSource): Response2<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    // The byte string goes through the shared helper first, and its result re-enters parse with
    // the same adapters; the overload below supplies ScalarTypeAdapters.DEFAULT.
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response2<Data> = parse(SharedUtils.newRecordOf(byteString, "byteString", scalarTypeAdapters, "scalarTypeAdapters", byteString), scalarTypeAdapters)

    override fun parse(byteString: ByteString): Response2<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    // autoPersistQueries is false and withQueryDocument is true, so the full query text is sent in
    // the body.
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = RequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString = RequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    // Lets the caller choose both flags; for example, true and false asks for the operation id to
    // be sent without the query text.
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters) = RequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    // A new mapper is made on each call; it uses Data.invoke, the same entry point as
    // Data.Mapper().
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): Data = Data.invoke(responseReader)
    }

    // Data is both the raw and the wrapped data type, so the value comes back unchanged, null
    // included.
    override fun wrapData(data: Data?): Data? = data

    // removeItemFromCart is nullable because its response field is declared optional (the true
    // flag in RESPONSE_FIELDS).
    data class Data(val removeItemFromCart: RemoveItemFromCart?) : OperationData {
        override fun marshaller(): Marshaller = object : Marshaller {
            // When removeItemFromCart is null, null is passed in place of a nested marshaller.
            override fun marshal(writer: ResponseWriter) {
                (writer as c_2).K(RESPONSE_FIELDS.get(0), removeItemFromCart?.let { it.marshaller() })
            }
        }

        companion object {
            /**
             * The arguments map nests an input object whose cart_id and cart_item_id point by name
             * to the variables cartId and itemId; renaming a key in valueMap without changing
             * these variableName values breaks that link.
             */
            private val RESPONSE_FIELDS = arrayOf(ResponseField(FieldType.OBJECT, "removeItemFromCart", "removeItemFromCart", mapOf("input" to mapOf("cart_id" to mapOf("kind" to "Variable", "variableName" to "cartId"), "cart_item_id" to mapOf("kind" to "Variable", "variableName" to "itemId"))), true, listOf()))

            fun Mapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
                override fun map(responseReader: ResponseReader): Data = Data.invoke(responseReader)
            }

            /**
             * The object read may be null, and Data accepts it as is.
             */
            operator fun invoke(reader: ResponseReader): Data = Data(reader.readObject(RESPONSE_FIELDS.get(0)) { RemoveItemFromCart.invoke(it) })
        }
    }

    // The "RemoveItemFromCartOutput" default only applies when the class is built directly; invoke
    // always passes the typename read from the response.
    data class RemoveItemFromCart(val __typename: String = "RemoveItemFromCartOutput", val cart: Cart, val promo_popup: Promo_popup?) {
        fun marshaller(): Marshaller = object : Marshaller {
            // The three fields are written in index order 0, 1, 2 of RESPONSE_FIELDS, the same
            // order invoke reads them.
            override fun marshal(writer: ResponseWriter) {
                (writer as c_2).L(this@RemoveItemFromCart.__typename, RESPONSE_FIELDS.get(0))
                (writer as c_2).K(RESPONSE_FIELDS.get(1), cart.marshaller())
                (writer as c_2).K(RESPONSE_FIELDS.get(2), promo_popup?.let { it.marshaller() })
            }
        }

        companion object {
            /**
             * __typename and cart are marked non-optional and promo_popup optional; invoke follows
             * this by forcing only the first two to be non-null.
             */
            private val RESPONSE_FIELDS = arrayOf(ResponseField(FieldType.STRING, "__typename", "__typename", mapOf(), false, listOf()), ResponseField(FieldType.OBJECT, "cart", "cart", mapOf(), false, listOf()), ResponseField(FieldType.OBJECT, "promo_popup", "promo_popup", mapOf(), true, listOf()))

            fun Mapper(): ResponseFieldMapper<RemoveItemFromCart> = object : ResponseFieldMapper<RemoveItemFromCart> {
                override fun map(responseReader: ResponseReader): RemoveItemFromCart = RemoveItemFromCart.invoke(responseReader)
            }

            /**
             * A null typename or cart throws NullPointerException from !!, so a reply without a
             * cart makes parsing fail instead of giving a partial object, while a missing
             * promo_popup simply becomes null.
             */
            operator fun invoke(reader: ResponseReader): RemoveItemFromCart = RemoveItemFromCart(reader.readString(RESPONSE_FIELDS.get(0))!!, reader.readObject(RESPONSE_FIELDS.get(1)) { Cart.invoke(it) }!!, reader.readObject(RESPONSE_FIELDS.get(2)) { Promo_popup.invoke(it) })
        }
    }

    // Cart keeps only its typename; all cart content is reached through the CartFragment held in
    // fragments.
    data class Cart(val __typename: String = "Cart", val fragments: Fragments) {
        fun marshaller(): Marshaller = object : Marshaller {
            override fun marshal(writer: ResponseWriter) {
                (writer as c_2).L(this@Cart.__typename, RESPONSE_FIELDS.get(0))
                // Fragment fields go to the same writer rather than under a named field, so they
                // sit at the cart object's own level.
                fragments.marshaller().marshal(writer)
            }
        }

        data class Fragments(val cartFragment: CartFragment) {
            fun marshaller(): Marshaller = object : Marshaller {
                override fun marshal(writer: ResponseWriter) {
                    (writer as c_2).H(cartFragment.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS = arrayOf(ResponseField(FieldType.FRAGMENT, "__typename", "__typename", mapOf(), false, listOf()))

                fun Mapper(): ResponseFieldMapper<Fragments> = object : ResponseFieldMapper<Fragments> {
                    override fun map(responseReader: ResponseReader): Fragments = Fragments.invoke(responseReader)
                }

                /**
                 * The fragment result is forced non-null, so if readFragment yields null, building
                 * Cart fails with NullPointerException.
                 */
                operator fun invoke(reader: ResponseReader): Fragments = Fragments(cartFragment = reader.readFragment(RESPONSE_FIELDS.get(0)) { CartFragment.invoke(it) }!!)
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(ResponseField(FieldType.STRING, "__typename", "__typename", mapOf(), false, listOf()), ResponseField(FieldType.STRING, "__typename", "__typename", mapOf(), false, listOf()))

            fun Mapper(): ResponseFieldMapper<Cart> = object : ResponseFieldMapper<Cart> {
                override fun map(responseReader: ResponseReader): Cart = Cart.invoke(responseReader)
            }

            /**
             * Fragments.invoke gets the same reader rather than a nested one, so CartFragment
             * reads its fields straight from the cart object, matching the ...CartFragment spread
             * placed directly inside cart in the query.
             */
            operator fun invoke(reader: ResponseReader): Cart = Cart(reader.readString(RESPONSE_FIELDS.get(0))!!, Fragments.invoke(reader))
        }
    }

    // Has the same shape as Cart but holds the PromoPopUp fragment; the "PromoPopups" default
    // matches the type named in that fragment's on clause.
    data class Promo_popup(val __typename: String = "PromoPopups", val fragments: Fragments) {
        fun marshaller(): Marshaller = object : Marshaller {
            override fun marshal(writer: ResponseWriter) {
                (writer as c_2).L(this@Promo_popup.__typename, RESPONSE_FIELDS.get(0))
                // As in Cart, the fragment's fields are written at this object's own level.
                fragments.marshaller().marshal(writer)
            }
        }

        data class Fragments(val promoPopUp: PromoPopUp) {
            fun marshaller(): Marshaller = object : Marshaller {
                override fun marshal(writer: ResponseWriter) {
                    (writer as c_2).H(promoPopUp.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS = arrayOf(ResponseField(FieldType.FRAGMENT, "__typename", "__typename", mapOf(), false, listOf()))

                fun Mapper(): ResponseFieldMapper<Fragments> = object : ResponseFieldMapper<Fragments> {
                    override fun map(responseReader: ResponseReader): Fragments = Fragments.invoke(responseReader)
                }

                /**
                 * A null PromoPopUp fragment throws here, even though the enclosing promo_popup
                 * field itself may be absent.
                 */
                operator fun invoke(reader: ResponseReader): Fragments = Fragments(promoPopUp = reader.readFragment(RESPONSE_FIELDS.get(0)) { PromoPopUp.invoke(it) }!!)
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(ResponseField(FieldType.STRING, "__typename", "__typename", mapOf(), false, listOf()), ResponseField(FieldType.STRING, "__typename", "__typename", mapOf(), false, listOf()))

            fun Mapper(): ResponseFieldMapper<Promo_popup> = object : ResponseFieldMapper<Promo_popup> {
                override fun map(responseReader: ResponseReader): Promo_popup = Promo_popup.invoke(responseReader)
            }

            /**
             * The typename is forced non-null, and the same reader is handed to Fragments, so
             * PromoPopUp reads from the promo_popup object itself.
             */
            operator fun invoke(reader: ResponseReader): Promo_popup = Promo_popup(reader.readString(RESPONSE_FIELDS.get(0))!!, Fragments.invoke(reader))
        }
    }

    companion object {
        /**
         * Returned verbatim by operationId(); as a const it is inlined at compile time into Kotlin
         * code that reads it from other classes.
         */
        const val OPERATION_ID: String = "36745f56fec5e37e44f53871f3337f4fda8336627e462f03fd90b385b600e667"
        /**
         * Minified once when the companion initializes; the source holds the mutation plus eight
         * fragment definitions, and DiscountFragment is defined once though both
         * CartItemPricesFragment and CartPricesFragment spread it.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("mutation RemoveCartItem(\$cartId: String!, \$itemId: Int!) {\n  removeItemFromCart(input: {cart_id: \$cartId, cart_item_id: \$itemId}) {\n    __typename\n    cart {\n      __typename\n      ...CartFragment\n    }\n    promo_popup {\n      __typename\n      ...PromoPopUp\n    }\n  }\n}\nfragment CartFragment on Cart {\n  __typename\n  warning_messages\n  applied_coupons {\n    code\n    __typename\n  }\n  available_payment_methods {\n    __typename\n    code\n    title\n  }\n  billing_address {\n    __typename\n    ...BillingAddressFragment\n  }\n  shipping_addresses {\n    __typename\n    ...ShippingAddressFragment\n  }\n  email\n  id\n  is_virtual\n  items {\n    __typename\n    ...CartItemFragment\n  }\n  prices {\n    __typename\n    ...CartPricesFragment\n  }\n  selected_payment_method {\n    __typename\n    code\n    purchase_order_number\n    title\n  }\n  total_quantity\n}\nfragment BillingAddressFragment on CartAddressInterface {\n  __typename\n  city\n  company\n  country {\n    __typename\n    code\n    label\n  }\n  firstname\n  lastname\n  postcode\n  region {\n    __typename\n    code\n    label\n  }\n  street\n  telephone\n}\nfragment ShippingAddressFragment on ShippingCartAddress {\n  __typename\n  city\n  company\n  country {\n    __typename\n    code\n    label\n  }\n  firstname\n  lastname\n  postcode\n  region {\n    __typename\n    code\n    label\n  }\n  street\n  telephone\n  available_shipping_methods {\n    __typename\n    amount {\n      __typename\n      value\n    }\n    available\n    carrier_code\n    carrier_title\n    error_message\n    method_code\n    method_title\n    price_excl_tax {\n      __typename\n      value\n    }\n    price_incl_tax {\n      __typename\n      value\n    }\n  }\n  cart_items_v2 {\n    __typename\n    ...CartItemFragment\n  }\n  customer_notes\n  selected_shipping_method {\n    __typename\n    amount {\n      __typename\n      value\n    }\n  }\n}\nfragment CartItemFragment on CartItemInterface {\n  __typename\n  id\n  prices {\n    __typename\n    ...CartItemPricesFragment\n  }\n  ... on BundleCartItem {\n    bundle_options {\n      __typename\n      id\n      label\n      type\n      values {\n        __typename\n        id\n        label\n      }\n    }\n  }\n  product {\n    __typename\n    id\n    image {\n      __typename\n      url\n      label\n    }\n    name\n    sku\n    small_image {\n      __typename\n      url\n      label\n    }\n    is_in_wishlist\n    ... on ConfigurableProduct {\n      variants {\n        __typename\n        product {\n          __typename\n          id\n          sku\n          name\n          small_image {\n            __typename\n            url\n          }\n        }\n        attributes {\n          __typename\n          label\n          code\n          value_index\n        }\n      }\n    }\n  }\n  quantity\n  ... on ConfigurableCartItem {\n    configurable_options {\n      __typename\n      id\n      option_label\n      value_id\n      value_label\n    }\n  }\n}\nfragment CartItemPricesFragment on CartItemPrices {\n  __typename\n  discounts {\n    __typename\n    ...DiscountFragment\n  }\n  price {\n    __typename\n    value\n  }\n  row_total {\n    __typename\n    value\n  }\n  row_total_including_tax {\n    __typename\n    value\n  }\n  total_item_discount {\n    __typename\n    value\n  }\n}\nfragment DiscountFragment on Discount {\n  __typename\n  amount {\n    __typename\n    value\n  }\n  label\n}\nfragment CartPricesFragment on CartPrices {\n  __typename\n  applied_taxes {\n    __typename\n    amount {\n      __typename\n      value\n    }\n    label\n  }\n  discounts {\n    __typename\n    ...DiscountFragment\n  }\n  grand_total {\n    __typename\n    value\n  }\n  subtotal_excluding_tax {\n    __typename\n    value\n  }\n  subtotal_including_tax {\n    __typename\n    value\n  }\n}\nfragment PromoPopUp on PromoPopups {\n  __typename\n  blocks {\n    __typename\n    block {\n      __typename\n      content\n      identifier\n      title\n    }\n    position\n  }\n}")
        val OPERATION_NAME: OperationName = object : OperationName {
            // Matches the operation name RemoveCartItem written in the query text.
            override fun name(): String = "RemoveCartItem"
        }
    }
}
