/*
 * Represents a GraphQL mutation that adds one virtual product, given by cart id, SKU and quantity,
 * to a cart, and turns the server's reply into typed Kotlin objects. The outer class supplies the
 * variables, minified query text, operation id and name that the Apollo runtime uses to build the
 * request body. The same runtime sends response bytes through parse into ResponseParser, which
 * calls responseFieldMapper to build Data. Data then reads AddCartItem, which reads Cart and
 * Promo_popup, and each of these reads its Fragments wrapper from the same reader. Each nested
 * class also has a marshaller that writes its fields back out in the same field order it was read.
 */
package com.wellarix.graphql.common.mutations.cart

import com.apollographql.apollo.api.ResponseField.Type as FieldType
import com.apollographql.apollo.api.Mutation as Operation2
import com.apollographql.apollo.api.Operation.Data as OperationData
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response as Response2
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.Operation.Variables
import okio.BufferedSource
import okio.ByteString
import com.apollographql.apollo.api.internal.ResponseWriter
import com.wellarix.graphql.ByteStringSources as CommonUtils
import com.wellarix.graphql.common.fragment.CartFragment
import com.wellarix.graphql.common.fragment.PromoPopUp
import java.io.IOException
import kotlin.jvm.Transient
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser as ResponseParser
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer as RequestBodyComposer
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.wellarix.graphql.*

data class AddCartItemVirtualMutation(
  val cartId: String,
  val sku: String,
  val quantity: Double
) : Operation2<AddCartItemVirtualMutation.Data, AddCartItemVirtualMutation.Data, Variables> {

  // Excluded from Java serialization and, because it is declared in the class body rather than the
  // primary constructor, left out of the generated equals, hashCode and copy; it reads cartId, sku
  // and quantity from the enclosing instance each time it is used.
  @Transient
  private val variables: Variables = object : Variables() {
    // Keys must match the $cartId, $sku and $quantity names declared in QUERY_DOCUMENT and the
    // "variableName" entries in Data's RESPONSE_FIELDS, or the server cannot bind them; a fresh
    // map is built on every call.
    override fun valueMap(): Map<String, Any> {
      val result = mutableMapOf<String, Any>()
      result["cartId"] = cartId
      result["sku"] = sku
      result["quantity"] = quantity
      return result
    }

    // Writes the same three values as valueMap, in the same order; quantity goes out as a double
    // to match the Float! type in the mutation header, so a quantity of 2 is sent as 2.0.
    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller {
        writer ->
        writer.writeString("cartId", cartId)
        writer.writeString("sku", sku)
        writer.writeDouble("quantity", quantity)
      }
    }
  }

  // Returns the shared companion constant, so every instance reports "AddCartItemVirtual".
  override fun name(): OperationName = OPERATION_NAME

  // The text is minified once when the companion is initialised, not on each call.
  override fun queryDocument(): String = QUERY_DOCUMENT

  // Returns the fixed identifier from the companion; it does not depend on the variable values.
  override fun operationId(): String = OPERATION_ID

  override fun variables(): Variables = variables

  // The runtime calls this mapper once per parsed response, and Data's invoke then walks the whole
  // nested tree from the reader.
  override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    return ResponseFieldMapper { responseReader -> Data(responseReader) }
  }

  // Uses the defaults: no automatic query persistence and the full query document included in the
  // body.
  @Throws(IOException::class)
  override fun composeRequestBody(): ByteString {
    return RequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
  }

  @Throws(IOException::class)
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
    return RequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  }

  // Lets the caller choose persistence and whether the query text is sent, for example sending
  // only the operation id when withQueryDocument is false.
  @Throws(IOException::class)
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString {
    return RequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
  }

  // Data is both the raw and the wrapped result type in the Operation2 signature, so the value is
  // passed through unchanged, including null.
  override fun wrapData(data: Data?): Data? {
    return data
  }

  // The two single-argument parse overloads fall back to ScalarTypeAdapters.DEFAULT and forward to
  // the two-argument forms.
  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response2<Data> {
    return parse(byteString, ScalarTypeAdapters.DEFAULT)
  }

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response2<Data> {
    return parse(source, ScalarTypeAdapters.DEFAULT)
  }

  // Passes the byte string and adapters, each with its parameter name, to
  // CommonUtils.checkedSourceOf, then parses the source it returns through the BufferedSource
  // overload.
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response2<Data> {
    return parse(CommonUtils.checkedSourceOf(byteString, "byteString", scalarTypeAdapters,
        "scalarTypeAdapters", byteString), scalarTypeAdapters)
  }

  // Every parse path ends here; ResponseParser reads the JSON and builds Data through
  // responseFieldMapper.
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response2<Data> {
    return ResponseParser.parse(source, this, scalarTypeAdapters)
  }

  // addCartItem is null when the response carries no value for that field, which RESPONSE_FIELDS
  // allows by marking it optional.
  data class Data(
    val addCartItem: AddCartItem?
  ) : OperationData {
    /**
     * A null addCartItem passes a null marshaller to the writer call.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        (writer as ResponseWriter).K(RESPONSE_FIELDS[0], addCartItem?.marshaller()) }

    override fun toString(): String = "Data(addCartItem=$addCartItem)"

    /**
     * Starting from 0, the result equals addCartItem's hash, or 0 when it is null.
     */
    override fun hashCode(): Int {
      var result = 0
      result = result * 31 + (addCartItem?.hashCode() ?: 0)
      return result
    }

    /**
     * Two Data values are equal exactly when their addCartItem values are equal, including both
     * being null.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null) return false
      if (other !is Data) return false
      if (this.addCartItem != other.addCartItem) return false
      return true
    }

    companion object {
      /**
       * The response key is the alias "addCartItem" while the server field is
       * addVirtualProductsToCart. The argument map rebuilds the input object from the query, with
       * cart_id and a one-element cart_items list whose data holds quantity and sku, each pointing
       * at a variable by name.
       */
      private val RESPONSE_FIELDS: kotlin.Array<ResponseField> = arrayOf(ResponseField(FieldType.OBJECT, "addCartItem", "addVirtualProductsToCart", mapOf("input" to mapOf("cart_id" to mapOf("kind" to "Variable", "variableName" to "cartId"), "cart_items" to listOf(mapOf("data" to mapOf("quantity" to mapOf("kind" to "Variable", "variableName" to "quantity"), "sku" to mapOf("kind" to "Variable", "variableName" to "sku")))))), true, emptyList()))

      /**
       * readObject runs the lambda only for a non-null JSON object and otherwise yields null,
       * which Data accepts.
       */
      operator fun invoke(reader: ResponseReader): Data {
        val addCartItem = reader.readObject<AddCartItem>(RESPONSE_FIELDS[0]) { reader -> AddCartItem(reader) }
        return Data(addCartItem)
      }

      /**
       * Gives an independent mapper for Data, separate from the operation's responseFieldMapper,
       * that builds through the same invoke.
       */
      fun Mapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper { responseReader -> Data(responseReader) }
      }
    }
  }

  // The __typename default only applies when the class is built by hand; invoke always passes the
  // value read from the response.
  data class AddCartItem(
    val __typename: String = "AddVirtualProductsToCartOutput",
    val cart: Cart,
    val promo_popup: Promo_popup?
  ) {
    override fun toString(): String = "AddCartItem(__typename=$__typename, cart=$cart, promo_popup=$promo_popup)"

    /**
     * Folds the three fields in declaration order with factor 31, giving h(__typename)*961 +
     * h(cart)*31 + h(promo_popup) in Int arithmetic that wraps on overflow; a null promo_popup
     * adds 0.
     */
    override fun hashCode(): Int {
      var result = 0
      result = result * 31 + __typename.hashCode()
      result = result * 31 + cart.hashCode()
      result = result * 31 + (promo_popup?.hashCode() ?: 0)
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null) return false
      if (other !is AddCartItem) return false
      if (this.__typename != other.__typename) return false
      if (this.cart != other.cart) return false
      if (this.promo_popup != other.promo_popup) return false
      return true
    }

    /**
     * The write order of __typename, cart and promo_popup follows RESPONSE_FIELDS index order, and
     * a null promo_popup hands K a null marshaller.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        (writer as ResponseWriter).L(__typename, RESPONSE_FIELDS[0])
        writer.K(RESPONSE_FIELDS[1], cart.marshaller())
        writer.K(RESPONSE_FIELDS[2], promo_popup?.marshaller())
      }
    }

    companion object {
      /**
       * cart is marked non-optional and promo_popup optional; invoke and marshaller rely on these
       * positions, so reordering the array changes which field each index reads.
       */
      private val RESPONSE_FIELDS: kotlin.Array<ResponseField> = arrayOf(ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()), ResponseField(FieldType.OBJECT, "cart", "cart", emptyMap(), false, emptyList()), ResponseField(FieldType.OBJECT, "promo_popup", "promo_popup", emptyMap(), true, emptyList()))

      operator fun invoke(reader: ResponseReader): AddCartItem {
        // A missing or null __typename throws NullPointerException here and aborts parsing of the
        // whole response.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // cart is required: a null cart object fails with NullPointerException rather than
        // producing an AddCartItem without one.
        val cart = reader.readObject<Cart>(RESPONSE_FIELDS[1]) { reader -> Cart(reader) }!!
        // No !! here, so a missing promo_popup becomes null instead of an error.
        val promo_popup = reader.readObject<Promo_popup>(RESPONSE_FIELDS[2]) { reader -> Promo_popup(reader) }
        return AddCartItem(__typename, cart, promo_popup)
      }

      fun Mapper(): ResponseFieldMapper<AddCartItem> {
        return ResponseFieldMapper { responseReader -> AddCartItem(responseReader) }
      }
    }
  }

  // A cart carries only its type name plus the CartFragment data read from the same JSON object.
  data class Cart(
    val __typename: String = "Cart",
    val fragments: Fragments
  ) {
    override fun toString(): String = "Cart(__typename=$__typename, fragments=$fragments)"

    override fun hashCode(): Int {
      var result = 0
      result = result * 31 + __typename.hashCode()
      result = result * 31 + fragments.hashCode()
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null) return false
      if (other !is Cart) return false
      if (this.__typename != other.__typename) return false
      if (this.fragments != other.fragments) return false
      return true
    }

    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        (writer as ResponseWriter).L(__typename, RESPONSE_FIELDS[0])
        // The fragment's fields are written into the same object as __typename, not under a nested
        // key, mirroring how invoke reads them.
        fragments.marshaller().marshal(writer)
      }
    }

    companion object {
      /**
       * Only index 0 is read by invoke and written by marshaller.
       */
      private val RESPONSE_FIELDS: kotlin.Array<ResponseField> = arrayOf(ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()), ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()))

      operator fun invoke(reader: ResponseReader): Cart {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from the same reader and JSON object as __typename, because the fragment
        // spread merges its fields into the cart object.
        val fragments = Fragments(reader)
        return Cart(__typename, fragments)
      }

      fun Mapper(): ResponseFieldMapper<Cart> {
        return ResponseFieldMapper { responseReader -> Cart(responseReader) }
      }
    }

    /**
     * Holds the parsed CartFragment spread; the wrapper keeps fragment data apart from the cart's
     * own fields.
     */
    data class Fragments(
      val cartFragment: CartFragment
    ) {
      override fun toString(): String = "Fragments(cartFragment=$cartFragment)"

      override fun hashCode(): Int {
        var result = 0
        result = result * 31 + cartFragment.hashCode()
        return result
      }

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        if (other !is Fragments) return false
        if (this.cartFragment != other.cartFragment) return false
        return true
      }

      /**
       * Delegates all output to CartFragment's own marshaller through the writer's H call.
       */
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          (writer as ResponseWriter).H(cartFragment.marshaller())
        }
      }

      companion object {
        /**
         * A single FRAGMENT-typed entry keyed on __typename drives readFragment; it is not a
         * separate JSON key.
         */
        private val RESPONSE_FIELDS: kotlin.Array<ResponseField> = arrayOf(ResponseField(FieldType.FRAGMENT, "__typename", "__typename", emptyMap(), false, emptyList()))

        operator fun invoke(reader: ResponseReader): Fragments {
          // The !! makes a missing fragment an error, so every parsed Cart holds a non-null
          // CartFragment.
          val cartFragment = reader.readFragment<CartFragment>(RESPONSE_FIELDS[0]) { reader -> CartFragment.invoke(reader) }!!
          return Fragments(cartFragment)
        }

        fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper { responseReader -> Fragments(responseReader) }
        }
      }
    }
  }

  // Same layout as Cart, but its fragment data is PromoPopUp; this object is present only when the
  // server returns promo_popup.
  data class Promo_popup(
    val __typename: String = "PromoPopups",
    val fragments: Fragments
  ) {
    override fun toString(): String = "Promo_popup(__typename=$__typename, fragments=$fragments)"

    override fun hashCode(): Int {
      var result = 0
      result = result * 31 + __typename.hashCode()
      result = result * 31 + fragments.hashCode()
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null) return false
      if (other !is Promo_popup) return false
      if (this.__typename != other.__typename) return false
      if (this.fragments != other.fragments) return false
      return true
    }

    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        (writer as ResponseWriter).L(__typename, RESPONSE_FIELDS[0])
        fragments.marshaller().marshal(writer)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: kotlin.Array<ResponseField> = arrayOf(ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()), ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()))

      /**
       * As with Cart, __typename must be present, and the fragment is read from the same object
       * level.
       */
      operator fun invoke(reader: ResponseReader): Promo_popup {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        return Promo_popup(__typename, fragments)
      }

      fun Mapper(): ResponseFieldMapper<Promo_popup> {
        return ResponseFieldMapper { responseReader -> Promo_popup(responseReader) }
      }
    }

    /**
     * Holds the PromoPopUp spread read from the promo_popup object.
     */
    data class Fragments(
      val promoPopUp: PromoPopUp
    ) {
      override fun toString(): String = "Fragments(promoPopUp=$promoPopUp)"

      override fun hashCode(): Int {
        var result = 0
        result = result * 31 + promoPopUp.hashCode()
        return result
      }

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        if (other !is Fragments) return false
        if (this.promoPopUp != other.promoPopUp) return false
        return true
      }

      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          (writer as ResponseWriter).H(promoPopUp.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: kotlin.Array<ResponseField> = arrayOf(ResponseField(FieldType.FRAGMENT, "__typename", "__typename", emptyMap(), false, emptyList()))

        operator fun invoke(reader: ResponseReader): Fragments {
          // Unlike the optional promo_popup field, the fragment itself is required once the object
          // exists: a null result throws NullPointerException.
          val promoPopUp = reader.readFragment<PromoPopUp>(RESPONSE_FIELDS[0]) { reader -> PromoPopUp.invoke(reader) }!!
          return Fragments(promoPopUp)
        }

        fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper { responseReader -> Fragments(responseReader) }
        }
      }
    }
  }

  companion object {
    /**
     * Returned unchanged by operationId() for every instance; it is what identifies the operation
     * when the request body is composed without the query text.
     */
    const val OPERATION_ID: String =
        "630e78ff5682916427c6145cd6d3b0e81a10a745f55a60ec2db9d7d07fb09976"

    /**
     * Holds the mutation and every fragment it spreads, including fragments nested inside
     * CartFragment, so the server receives a self-contained document. The \$ escapes keep Kotlin
     * from treating the variable names as string templates.
     */
    val QUERY_DOCUMENT: String =
        QueryDocumentMinifier.minify("mutation AddCartItemVirtual(\$cartId: String!, \$sku: String!, \$quantity: Float!) {\n  addCartItem: addVirtualProductsToCart(input: {cart_id: \$cartId, cart_items: [{\n                        data: {\n                              quantity: \$quantity\n                              sku: \$sku\n                        }\n                    }]}) {\n      __typename\n      cart {\n        __typename\n        ...CartFragment\n      }\n      promo_popup {\n        __typename\n        ...PromoPopUp\n      }\n    }\n  }\nfragment CartFragment on Cart {\n  __typename\n  warning_messages\n  applied_coupons {\n    code\n    __typename\n  }\n  available_payment_methods {\n    __typename\n    code\n    title\n  }\n  billing_address {\n    __typename\n    ...BillingAddressFragment\n  }\n  shipping_addresses {\n    __typename\n    ...ShippingAddressFragment\n  }\n  email\n  id\n  is_virtual\n  items {\n    __typename\n    ...CartItemFragment\n  }\n  prices {\n    __typename\n    ...CartPricesFragment\n  }\n  selected_payment_method {\n    __typename\n    code\n    purchase_order_number\n    title\n  }\n  total_quantity\n}\nfragment BillingAddressFragment on CartAddressInterface {\n  __typename\n  city\n  company\n  country {\n    __typename\n    code\n    label\n  }\n  firstname\n  lastname\n  postcode\n  region {\n    __typename\n    code\n    label\n  }\n  street\n  telephone\n}\nfragment ShippingAddressFragment on ShippingCartAddress {\n  __typename\n  city\n  company\n  country {\n    __typename\n    code\n    label\n  }\n  firstname\n  lastname\n  postcode\n  region {\n    __typename\n    code\n    label\n  }\n  street\n  telephone\n  available_shipping_methods {\n    __typename\n    amount {\n      __typename\n      value\n    }\n    available\n    carrier_code\n    carrier_title\n    error_message\n    method_code\n    method_title\n    price_excl_tax {\n      __typename\n      value\n    }\n    price_incl_tax {\n      __typename\n      value\n    }\n  }\n  cart_items_v2 {\n    __typename\n    ...CartItemFragment\n  }\n  customer_notes\n  selected_shipping_method {\n    __typename\n    amount {\n      __typename\n      value\n    }\n  }\n}\nfragment CartItemFragment on CartItemInterface {\n  __typename\n  id\n  prices {\n    __typename\n    ...CartItemPricesFragment\n  }\n  ... on BundleCartItem {\n    bundle_options {\n      __typename\n      id\n      label\n      type\n      values {\n        __typename\n        id\n        label\n      }\n    }\n  }\n  product {\n    __typename\n    id\n    image {\n      __typename\n      url\n      label\n    }\n    name\n    sku\n    small_image {\n      __typename\n      url\n      label\n    }\n    is_in_wishlist\n    ... on ConfigurableProduct {\n      variants {\n        __typename\n        product {\n          __typename\n          id\n          sku\n          name\n          small_image {\n            __typename\n            url\n          }\n        }\n        attributes {\n          __typename\n          label\n          code\n          value_index\n        }\n      }\n    }\n  }\n  quantity\n  ... on ConfigurableCartItem {\n    configurable_options {\n      __typename\n      id\n      option_label\n      value_id\n      value_label\n    }\n  }\n}\nfragment CartItemPricesFragment on CartItemPrices {\n  __typename\n  discounts {\n    __typename\n    ...DiscountFragment\n  }\n  price {\n    __typename\n    value\n  }\n  row_total {\n    __typename\n    value\n  }\n  row_total_including_tax {\n    __typename\n    value\n  }\n  total_item_discount {\n    __typename\n    value\n  }\n}\nfragment DiscountFragment on Discount {\n  __typename\n  amount {\n    __typename\n    value\n  }\n  label\n}\nfragment CartPricesFragment on CartPrices {\n  __typename\n  applied_taxes {\n    __typename\n    amount {\n      __typename\n      value\n    }\n    label\n  }\n  discounts {\n    __typename\n    ...DiscountFragment\n  }\n  grand_total {\n    __typename\n    value\n  }\n  subtotal_excluding_tax {\n    __typename\n    value\n  }\n  subtotal_including_tax {\n    __typename\n    value\n  }\n}\nfragment PromoPopUp on PromoPopups {\n  __typename\n  blocks {\n    __typename\n    block {\n      __typename\n      content\n      identifier\n      title\n    }\n    position\n  }\n}")

    /**
     * The name must match the operation name declared in QUERY_DOCUMENT, "AddCartItemVirtual".
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "AddCartItemVirtual"
    }
  }
}
