/*
 * Defines a GraphQL mutation that adds one item, given a cart id, sku and quantity, to a cart
 * through the addVirtualProductsToCart field, then reads back the updated cart. The outer data
 * class holds the three inputs and exposes them twice: as marshalled input fields and as a
 * name-to-value map. Both use the variable names declared in the query text. Request bodies and
 * parsing are handed to Apollo helper classes, and each overload without adapters falls back to
 * the shared default instance. Parsed responses follow a fixed nesting, Data to AddCartItem to
 * Cart to Fragments to CartFragment, with each level built by its companion's invoke from a reader
 * and written back by its own marshaller.
 */
package com.wellarix.graphql.common.mutations.cart

import com.wellarix.graphql.ByteStringSources as AnalyticsUtils
import com.wellarix.graphql.common.fragment.CartFragment
import okio.BufferedSource as l_2
import okio.ByteString as m
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer as o_2
import com.apollographql.apollo.api.ResponseField as b0_2
import com.apollographql.apollo.api.ScalarTypeAdapters as g0_2
import com.apollographql.apollo.api.Mutation as q_2
import com.apollographql.apollo.api.Operation.Data as r_2
import com.apollographql.apollo.api.Operation.Variables as s_2
import com.apollographql.apollo.api.OperationName as u_2
import com.apollographql.apollo.api.Response as x_2
import com.apollographql.apollo.api.ResponseField.Type as z_2
import com.apollographql.apollo.api.internal.QueryDocumentMinifier as e_2
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser as i_2
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper as j_2
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

data class AddCartItemVirtualNoPopUpMutation(
  val cartId: String,
  val sku: String,
  val quantity: Double
) : q_2<AddCartItemVirtualNoPopUpMutation.Data, AddCartItemVirtualNoPopUpMutation.Data,
    s_2> {
  // @Transient keeps this anonymous object out of Java serialization of the mutation; it is built
  // from the constructor values on every normally created instance.
  @Transient
  private val variables: s_2 = object : s_2() {
    // Writes each variable under the exact name the query declares ($cartId, $sku, $quantity), so
    // these keys must stay in step with QUERY_DOCUMENT and with valueMap; quantity goes through
    // writeDouble because the query types it Float!, while the two strings use a.
    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller.invoke {
        writer ->
        writer.a("cartId", cartId)
        writer.a("sku", sku)
        writer.writeDouble("quantity", quantity)
      }
    }

    // Builds a fresh map on each call, so callers can change the result without touching the
    // mutation; for cartId "c1", sku "S" and quantity 2.0 it yields {cartId=c1, sku=S,
    // quantity=2.0}, in insertion order since mutableMapOf keeps it.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["cartId"] = cartId
      result["sku"] = sku
      result["quantity"] = quantity
      return result
    }
  }

  override fun name(): u_2 = OPERATION_NAME

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  // The operation uses Data as both its data type and its wrapped type, so wrapping is the
  // identity and a null stays null.
  override fun wrapData(data: Data?): Data? = data

  // Each call returns a new mapper that reads the top-level response through Data.invoke.
  override fun responseFieldMapper(): j_2<Data> = Data.Mapper()

  override fun variables(): s_2 = variables

  // The default body uses no persisted-query mode, includes the query text and uses the shared
  // adapter instance g0_2.c; all three overloads end in the same o_2.d call with this operation.
  override fun composeRequestBody(): m = composeRequestBody(false, true, g0_2.c)

  override fun composeRequestBody(scalarTypeAdapters: g0_2): m = o_2.d(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: g0_2
  ): m {
    return o_2.d(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
  }

  // Without explicit adapters, parsing uses the same default instance as composeRequestBody, so
  // requests and responses use one set of scalar adapters.
  override fun parse(source: l_2): x_2<Data> = parse(source, g0_2.c)

  override fun parse(source: l_2, scalarTypeAdapters: g0_2): x_2<Data> =
      i_2.X(source, this, scalarTypeAdapters)

  override fun parse(byteString: m): x_2<Data> = parse(byteString, g0_2.c)

  // The ByteString overload does not read the bytes itself: it passes them and the adapters to
  // AnalyticsUtils.newRecordOf and then parses that result with the same adapters.
  override fun parse(byteString: m, scalarTypeAdapters: g0_2): x_2<Data> =
      parse(AnalyticsUtils.newRecordOf(byteString, "byteString", scalarTypeAdapters, "scalarTypeAdapters",
          byteString), scalarTypeAdapters)

  // Data accepts a null addCartItem, unlike the nested levels below, whose required values are
  // forced with !!.
  data class Data(
    val addCartItem: AddCartItem?
  ) : r_2 {
    // A null addCartItem is written as a null marshaller for the field; the writer must be a
    // ResponseWriter, or the cast throws ClassCastException.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
          writer ->
        (writer as com.apollographql.apollo.api.internal.ResponseWriter).K(RESPONSE_FIELDS[0], addCartItem?.marshaller())
    }

    // The single entry pairs the response name addCartItem with the schema field
    // addVirtualProductsToCart, the same alias the query text uses. For cartId "c1", sku "S" and
    // quantity 2.0, the argument map stands for input {cart_id: "c1", cart_items: [{data:
    // {quantity: 2.0, sku: "S"}}]}, which is one cart item per call.
    companion object {
      // Field arguments bind the mutation variables into the cart input
      private val RESPONSE_FIELDS = arrayOf(
        b0_2(z_2.OBJECT, "addCartItem", "addVirtualProductsToCart",
            mapOf(
                "input" to mapOf(
                    "cart_id" to mapOf(
                        "kind" to "Variable", 
                        "variableName" to "cartId"), 
                    "cart_items" to listOf(mapOf(
                        "data" to mapOf(
                            "quantity" to mapOf(
                                "kind" to "Variable", 
                                "variableName" to "quantity"), 
                            "sku" to mapOf(
                                "kind" to "Variable", 
                                "variableName" to "sku")))))), true, listOf())
      )

      /**
       * Mapper and invoke are two entry points to the same parse; the mapper form is the one
       * responseFieldMapper hands out.
       */
      fun Mapper(): j_2<Data> = j_2.invoke {
        reader -> Data.invoke(reader)
      }

      /**
       * Reads the addCartItem field and builds the nested object with AddCartItem.invoke on the
       * sub-reader r.
       */
      operator fun invoke(reader: n): Data {
        return Data(reader.g(RESPONSE_FIELDS[0]){ r -> AddCartItem.invoke(r) })
      }
    }
  }

  // __typename defaults to AddVirtualProductsToCartOutput, but invoke always passes the value read
  // from the response, so the default applies only when code constructs this class directly.
  data class AddCartItem(
    val __typename: String = "AddVirtualProductsToCartOutput",
    val cart: Cart
  ) {
    /**
     * Writes __typename before cart, in the order of RESPONSE_FIELDS; the writer cast follows the
     * same ClassCastException rule as in Data.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
          writer ->
        (writer as com.apollographql.apollo.api.internal.ResponseWriter).L(__typename, RESPONSE_FIELDS[0])
        writer.K(RESPONSE_FIELDS[1], cart.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        b0_2(z_2.STRING, "__typename", "__typename", mapOf(), false,
            listOf()),
        b0_2(z_2.OBJECT, "cart", "cart", mapOf(), false, listOf())
      )

      fun Mapper(): j_2<AddCartItem> = j_2.invoke {
        reader -> AddCartItem.invoke(reader)
      }

      /**
       * Both fields are required: !! turns a null typename or a null cart from the reader into a
       * NullPointerException, so a response missing either fails here instead of producing a
       * partial object.
       */
      operator fun invoke(reader: n): AddCartItem {
        return AddCartItem(reader.c(RESPONSE_FIELDS[0])!!, reader.g(RESPONSE_FIELDS[1]){ r -> Cart.invoke(r) }!!)
      }
    }
  }

  // The cart's contents are not held here but in fragments.cartFragment; this class keeps only the
  // typename beside it.
  data class Cart(
    val __typename: String = "Cart",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
          writer ->
        (writer as com.apollographql.apollo.api.internal.ResponseWriter).L(__typename, RESPONSE_FIELDS[0])
        // The fragment marshaller runs directly against this writer instead of being attached
        // under a field, so no key is added for it at this level.
        fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        b0_2(z_2.STRING, "__typename", "__typename", mapOf(), false,
            listOf()),
        b0_2(z_2.STRING, "__typename", "__typename", mapOf(), false,
            listOf())
      )

      fun Mapper(): j_2<Cart> = j_2.invoke {
        reader -> Cart.invoke(reader)
      }

      /**
       * Fragments.invoke reads from the same reader rather than a sub-reader, because the query
       * spreads ...CartFragment straight onto the cart object.
       */
      operator fun invoke(reader: n): Cart {
        return Cart(reader.c(RESPONSE_FIELDS[0])!!, Fragments.invoke(reader))
      }
    }

    /**
     * Holds the parsed CartFragment; the spread is declared as a FRAGMENT-typed entry under the
     * __typename key.
     */
    data class Fragments(
      val cartFragment: CartFragment
    ) {
      override fun toString(): String = "Fragments(cartFragment=$cartFragment)"

      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
          writer ->
        (writer as com.apollographql.apollo.api.internal.ResponseWriter).H(cartFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
          b0_2(z_2.FRAGMENT, "__typename", "__typename", mapOf(),
              false, listOf())
        )

        fun Mapper(): j_2<Fragments> = j_2.invoke {
          reader -> Fragments.invoke(reader)
        }

        /**
         * The !! makes a null fragment read throw, so every parsed Cart carries a CartFragment.
         */
        operator fun invoke(reader: n): Fragments {
          return Fragments(reader.e(RESPONSE_FIELDS[0]){ r -> CartFragment.invoke(r) }!!)
        }
      }
    }
  }

  // Shared by all instances: name(), operationId() and queryDocument() return these same objects
  // whatever the variables are.
  companion object {
    val OPERATION_NAME: u_2 = object : u_2 {
      override fun name() = "AddCartItemVirtualNoPopUp"
    }

    const val OPERATION_ID: String = "49b003c8814b148d46e74b46fefe1f0e818dbe926f175ea7b434a4b601ef5daa"

    /**
     * The text declares cartId and sku as String! and quantity as Float!, which is why quantity is
     * a Double here; the \$ escapes keep Kotlin from treating $cartId as a string template. The
     * aliases addCartItem and cart and the spread CartFragment must match the RESPONSE_FIELDS
     * entries, and every fragment spread in the text is defined within this same string. The text
     * is passed through e_2.B once, when the companion is initialized.
     */
    val QUERY_DOCUMENT: String = e_2.B("mutation AddCartItemVirtualNoPopUp(\$cartId: String!, \$sku: String!, \$quantity: Float!) {\n" +
        "  addCartItem: addVirtualProductsToCart(input: {cart_id: \$cartId, cart_items: [{\n" +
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
  }
}
