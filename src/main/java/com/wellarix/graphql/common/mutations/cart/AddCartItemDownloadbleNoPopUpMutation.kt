/*
 * Builds one GraphQL mutation that adds a quantity of a SKU to a cart through
 * addDownloadableProductsToCart, and turns the reply into typed objects. The constructor values
 * become the operation variables through the variables object. composeRequestBody hands this
 * operation and its flags to the request body composer. Replies go through parse, which hands this
 * operation to SimpleOperationResponseParser. That parser uses responseFieldMapper to build Data,
 * which reads AddCartItem, which reads Cart, whose Fragments reads CartFragment, and the
 * marshaller methods walk the same tree to write the objects back out.
 */
package com.wellarix.graphql.common.mutations.cart

import okio.BufferedSource
import okio.ByteString
import com.wellarix.graphql.ByteStringSources as ParseSupport
import com.wellarix.graphql.common.fragment.CartFragment
import java.io.IOException
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.ResponseField.Type as FieldType
import com.apollographql.apollo.api.Mutation as Operation2
import com.apollographql.apollo.api.Operation.Data as OperationData
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response as Response2
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.Operation.Variables
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer as RequestBodyComposer
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser as ResponseParser
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.wellarix.graphql.*

data class AddCartItemDownloadbleNoPopUpMutation(
  val cartId: String,
  val sku: String,
  val quantity: Double
) : Operation2<AddCartItemDownloadbleNoPopUpMutation.Data, AddCartItemDownloadbleNoPopUpMutation.Data, Variables> {
  // Anonymous Variables object that reads the constructor properties; @Transient marks its backing
  // field as transient for JVM serialization.
  @Transient
  private val variables = object : Variables() {
    // Builds a new map on each call, keyed by the variable names the query document declares
    // ($cartId, $sku, $quantity). The values are the raw properties, so quantity stays a Double.
    override fun valueMap(): Map<String, Any> {
      val result = mutableMapOf<String, Any>()
      result["cartId"] = cartId
      result["sku"] = sku
      result["quantity"] = quantity
      return result
    }

    // Writes the same three variables with typed writers whose types must match String!, String!
    // and Float! in QUERY_DOCUMENT, so a quantity of 1 is sent as the double 1.0.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeString("cartId", cartId)
      writer.writeString("sku", sku)
      writer.writeDouble("quantity", quantity)
    }
  }

  // Returns the constant id from the companion, which is the same for every set of variables.
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  // Each call wraps Data.invoke, so reading starts at the top-level data object of the response.
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
    Data.invoke(reader)
  }

  // Data serves as both the parsed type and the wrapped type, so the value passes through
  // unchanged.
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Variables = variables

  // The ByteString form goes through ParseSupport.checkedSource and then the BufferedSource
  // overload below, so every parse path ends in ResponseParser.parse.
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response2<Data> =
      parse(ParseSupport.checkedSource(byteString, "byteString", scalarTypeAdapters, "scalarTypeAdapters",
          byteString), scalarTypeAdapters)

  // The parser reads the reply and calls back into responseFieldMapper for the data section; an
  // IOException from the source propagates to the caller.
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response2<Data> =
      ResponseParser.parse(source, this, scalarTypeAdapters)

  // The overloads without adapters fall back to ScalarTypeAdapters.DEFAULT and otherwise behave
  // like the two-argument forms.
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response2<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response2<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  // Default body sets autoPersistQueries to false and withQueryDocument to true, so the full
  // QUERY_DOCUMENT text is included.
  @Throws(IOException::class)
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      RequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  @Throws(IOException::class)
  override fun composeRequestBody(): ByteString =
      RequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  // Lets the caller choose both flags, which the two shorter overloads fix at false and true.
  @Throws(IOException::class)
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = RequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * Result of addDownloadableProductsToCart
   * @property cart the cart
   */
  data class AddCartItem(
    val __typename: String = "AddDownloadableProductsToCartOutput",
    val cart: Cart
  ) {
    // Writes the fields in RESPONSE_FIELDS order, with the cart written as a nested object through
    // Cart.marshaller.
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], cart.marshaller())
    }

    companion object {
      /**
       * invoke and marshaller use these entries by position, so any reordering must change both.
       * Both fields are marked non-optional (false).
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField(FieldType.STRING, "__typename", "__typename", mapOf(), false, emptyList()),
        ResponseField(FieldType.OBJECT, "cart", "cart", mapOf(), false, emptyList())
      )

      /**
       * A null __typename or cart makes !! throw a NullPointerException, so a reply without a cart
       * fails instead of giving a partial AddCartItem.
       */
      fun invoke(reader: ResponseReader): AddCartItem {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val cart = reader.readObject<Cart>(RESPONSE_FIELDS[1]) { reader ->
          Cart.invoke(reader)
        }!!
        return AddCartItem(__typename, cart)
      }

      /**
       * Same parsing as invoke, wrapped for callers that need a ResponseFieldMapper.
       */
      fun Mapper(): ResponseFieldMapper<AddCartItem> = ResponseFieldMapper { reader ->
        AddCartItem.invoke(reader)
      }
    }
  }

  /**
   * Cart object
   */
  data class Cart(
    val __typename: String = "Cart",
    val fragments: Fragments
  ) {
    /**
     * The fragment fields are written onto the same object as __typename, not as a nested object.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    /**
     * Holds the CartFragment view of the cart object that encloses it.
     */
    data class Fragments(val cartFragment: CartFragment) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(cartFragment.marshaller())
      }

      companion object {
        /**
         * The single FRAGMENT entry is what readFragment receives; its list of conditions is
         * empty.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField(FieldType.FRAGMENT, "__typename", "__typename", mapOf(), false, emptyList())
        )

        /**
         * Reads the fragment from the reader Cart passes in, and a null result throws through !!.
         */
        fun invoke(reader: ResponseReader): Fragments {
          val cartFragment = reader.readFragment<CartFragment>(RESPONSE_FIELDS[0]) { reader ->
            CartFragment.invoke(reader)
          }!!
          return Fragments(cartFragment)
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
          Fragments.invoke(reader)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField(FieldType.STRING, "__typename", "__typename", mapOf(), false, emptyList()),
        ResponseField(FieldType.STRING, "__typename", "__typename", mapOf(), false, emptyList())
      )

      /**
       * Reads __typename first and then lets Fragments read the fragment fields from the same
       * reader, so one cart JSON object feeds both. For example, {"__typename":"Cart", ...fragment
       * fields} yields Cart("Cart", Fragments(cartFragment)).
       */
      fun invoke(reader: ResponseReader): Cart {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)
        return Cart(__typename, fragments)
      }

      fun Mapper(): ResponseFieldMapper<Cart> = ResponseFieldMapper { reader ->
        Cart.invoke(reader)
      }
    }
  }

  /**
   * Data from the response after executing this GraphQL operation
   */
  data class Data(val addCartItem: AddCartItem?) : OperationData {
    /**
     * A null addCartItem is written as a null object value.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], addCartItem?.marshaller())
    }

    companion object {
      /**
       * The response key addCartItem is an alias for the schema field
       * addDownloadableProductsToCart. The argument map mirrors the input literal in the document,
       * with each variable referenced by kind Variable and its variableName, and the field is
       * marked optional (true).
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField(FieldType.OBJECT, "addCartItem", "addDownloadableProductsToCart", mapOf<String, Any>(
            "input" to mapOf<String, Any>(
                "cart_id" to mapOf<String, Any>(
                "kind" to "Variable", 
                "variableName" to "cartId"
                ), 
                "cart_items" to listOf<Any>(
                    mapOf<String, Any>(
                        "data" to mapOf<String, Any>(
                            "quantity" to mapOf<String, Any>(
                                "kind" to "Variable", 
                                "variableName" to "quantity"
                            ), 
                            "sku" to mapOf<String, Any>(
                                "kind" to "Variable", 
                                "variableName" to "sku"
                            )
                        )
                    )
                )
            )
        ), true, emptyList())
      )

      /**
       * There is no !! here, so a null addCartItem gives Data(null) rather than an exception.
       */
      fun invoke(reader: ResponseReader): Data {
        val addCartItem = reader.readObject<AddCartItem>(RESPONSE_FIELDS[0]) { reader ->
          AddCartItem.invoke(reader)
        }
        return Data(addCartItem)
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
        Data.invoke(reader)
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "cac129aedbb388b760294a49e90d7a5f43fe11c2a580780bf82b41be594d1d89"

    /**
     * trimMargin removes the leading | margins and ${'$'} yields literal $ signs, then normalize
     * runs once when the companion is initialized. The text carries the mutation and every
     * fragment it spreads, directly or through CartFragment, because a document must define each
     * fragment it uses. $quantity is declared Float!, which matches the Double written by the
     * variables marshaller.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.normalize("""
    |mutation AddCartItemDownloadbleNoPopUp(${'$'}cartId: String!, ${'$'}sku: String!, ${'$'}quantity: Float!) {
    |  addCartItem: addDownloadableProductsToCart(input: {cart_id: ${'$'}cartId, cart_items: [{
    |                        data: {
    |                              quantity: ${'$'}quantity
    |                              sku: ${'$'}sku
    |                        }
    |                    }]}) {
    |      __typename
    |      cart {
    |        __typename
    |        ...CartFragment
    |      }
    |    }
    |  }
    |fragment CartFragment on Cart {
    |  __typename
    |  warning_messages
    |  applied_coupons {
    |    code
    |    __typename
    |  }
    |  available_payment_methods {
    |    __typename
    |    code
    |    title
    |  }
    |  billing_address {
    |    __typename
    |    ...BillingAddressFragment
    |  }
    |  shipping_addresses {
    |    __typename
    |    ...ShippingAddressFragment
    |  }
    |  email
    |  id
    |  is_virtual
    |  items {
    |    __typename
    |    ...CartItemFragment
    |  }
    |  prices {
    |    __typename
    |    ...CartPricesFragment
    |  }
    |  selected_payment_method {
    |    __typename
    |    code
    |    purchase_order_number
    |    title
    |  }
    |  total_quantity
    |}
    |fragment BillingAddressFragment on CartAddressInterface {
    |  __typename
    |  city
    |  company
    |  country {
    |    __typename
    |    code
    |    label
    |  }
    |  firstname
    |  lastname
    |  postcode
    |  region {
    |    __typename
    |    code
    |    label
    |  }
    |  street
    |  telephone
    |}
    |fragment ShippingAddressFragment on ShippingCartAddress {
    |  __typename
    |  city
    |  company
    |  country {
    |    __typename
    |    code
    |    label
    |  }
    |  firstname
    |  lastname
    |  postcode
    |  region {
    |    __typename
    |    code
    |    label
    |  }
    |  street
    |  telephone
    |  available_shipping_methods {
    |    __typename
    |    amount {
    |      __typename
    |      value
    |    }
    |    available
    |    carrier_code
    |    carrier_title
    |    error_message
    |    method_code
    |    method_title
    |    price_excl_tax {
    |      __typename
    |      value
    |    }
    |    price_incl_tax {
    |      __typename
    |      value
    |    }
    |  }
    |  cart_items_v2 {
    |    __typename
    |    ...CartItemFragment
    |  }
    |  customer_notes
    |  selected_shipping_method {
    |    __typename
    |    amount {
    |      __typename
    |      value
    |    }
    |  }
    |}
    |fragment CartItemFragment on CartItemInterface {
    |  __typename
    |  id
    |  prices {
    |    __typename
    |    ...CartItemPricesFragment
    |  }
    |  ... on BundleCartItem {
    |    bundle_options {
    |      __typename
    |      id
    |      label
    |      type
    |      values {
    |        __typename
    |        id
    |        label
    |      }
    |    }
    |  }
    |  product {
    |    __typename
    |    id
    |    image {
    |      __typename
    |      url
    |      label
    |    }
    |    name
    |    sku
    |    small_image {
    |      __typename
    |      url
    |      label
    |    }
    |    is_in_wishlist
    |    ... on ConfigurableProduct {
    |      variants {
    |        __typename
    |        product {
    |          __typename
    |          id
    |          sku
    |          name
    |          small_image {
    |            __typename
    |            url
    |          }
    |        }
    |        attributes {
    |          __typename
    |          label
    |          code
    |          value_index
    |        }
    |      }
    |    }
    |  }
    |  quantity
    |  ... on ConfigurableCartItem {
    |    configurable_options {
    |      __typename
    |      id
    |      option_label
    |      value_id
    |      value_label
    |    }
    |  }
    |}
    |fragment CartItemPricesFragment on CartItemPrices {
    |  __typename
    |  discounts {
    |    __typename
    |    ...DiscountFragment
    |  }
    |  price {
    |    __typename
    |    value
    |  }
    |  row_total {
    |    __typename
    |    value
    |  }
    |  row_total_including_tax {
    |    __typename
    |    value
    |  }
    |  total_item_discount {
    |    __typename
    |    value
    |  }
    |}
    |fragment DiscountFragment on Discount {
    |  __typename
    |  amount {
    |    __typename
    |    value
    |  }
    |  label
    |}
    |fragment CartPricesFragment on CartPrices {
    |  __typename
    |  applied_taxes {
    |    __typename
    |    amount {
    |      __typename
    |      value
    |    }
    |    label
    |  }
    |  discounts {
    |    __typename
    |    ...DiscountFragment
    |  }
    |  grand_total {
    |    __typename
    |    value
    |  }
    |  subtotal_excluding_tax {
    |    __typename
    |    value
    |  }
    |  subtotal_including_tax {
    |    __typename
    |    value
    |  }
    |}
    """.trimMargin())

    /**
     * Returned by name(); the string matches the mutation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "AddCartItemDownloadbleNoPopUp"
    }
  }
}
