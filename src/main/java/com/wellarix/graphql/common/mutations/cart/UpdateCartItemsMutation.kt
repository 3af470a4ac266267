package com.wellarix.graphql.common.mutations.cart

import com.wellarix.graphql.ByteStringSources as AnalyticsUtils
import com.wellarix.graphql.common.fragment.CartFragment
import com.wellarix.graphql.common.fragment.PromoPopUp
import java.io.IOException
import okio.BufferedSource as l_2
import okio.ByteString as m
import kotlin.jvm.Transient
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
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.ResponseFieldMapper as j_2
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader as n
import com.apollographql.apollo.api.internal.ResponseWriter
import com.wellarix.graphql.*

/**
 * Each call changes exactly one cart line. The document wraps itemId and quantity in a one-element
 * cart_items list.
 */
data class UpdateCartItemsMutation(
  val cartId: String,
  val itemId: Int,
  val quantity: Double
) : q_2<UpdateCartItemsMutation.Data, UpdateCartItemsMutation.Data, s_2> {
  /**
   * Kept out of the constructor, so it takes no part in the data-class equals, hashCode or copy,
   * and is marked transient so JVM serialization skips it.
   */
  @Transient
  private val variables: s_2 = object : s_2() {
    // The keys must equal the $-variable names declared in QUERY_DOCUMENT. A renamed key leaves
    // the matching variable unset.
    override fun valueMap(): Map<String, Any> = mapOf(
        "cartId" to cartId,
        "itemId" to itemId,
        "quantity" to quantity
    )

    // Writes the same three values as valueMap(), in the order cartId, itemId, quantity.
    override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
      override fun marshal(writer: InputFieldWriter) {
        writer.a("cartId", cartId)
        writer.b("itemId", itemId)
        writer.writeDouble("quantity", quantity)
      }
    }
  }

  /**
   * Data serves as both the raw and the wrapped type, so no conversion happens here.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Returns the one instance built with this object, so its values always reflect the constructor
   * arguments.
   */
  override fun variables(): s_2 = variables

  override fun name(): u_2 = OPERATION_NAME


  companion object {
    /**
     * Returned by operationId() next to QUERY_DOCUMENT. Edit the two as a pair so the identifier
     * keeps describing the document sent.
     */
    const val OPERATION_ID: String =
        "bd2f5d57c6468aa7e5c7ab50786d182fb6a8ef74c39073b234664517874e1870"

    /**
     * Every fragment spread, including the ones nested inside CartFragment, has a matching
     * definition in this string. GraphQL rejects a document that uses an undefined fragment or
     * defines an unused one, so add and remove definitions together with their spreads.
     */
    val QUERY_DOCUMENT: String = e_2.B("mutation UpdateCartItems(\$cartId: String!, "
        + "\$itemId: Int!, \$quantity: Float!) {\n"
        + "  updateCartItems(input: {cart_id: \$cartId, cart_items: [{\n"
        + "                        cart_item_id: \$itemId\n"
        + "                        quantity: \$quantity\n"
        + "                    }]}) {\n"
        + "      __typename\n"
        + "      cart {\n"
        + "        __typename\n"
        + "        ...CartFragment\n"
        + "      }\n"
        + "      promo_popup {\n"
        + "        __typename\n"
        + "        ...PromoPopUp\n"
        + "      }\n"
        + "    }\n"
        + "  }\n"
        + "fragment CartFragment on Cart {\n"
        + "  __typename\n"
        + "  warning_messages\n"
        + "  applied_coupons {\n"
        + "    code\n"
        + "    __typename\n"
        + "  }\n"
        + "  available_payment_methods {\n"
        + "    __typename\n"
        + "    code\n"
        + "    title\n"
        + "  }\n"
        + "  billing_address {\n"
        + "    __typename\n"
        + "    ...BillingAddressFragment\n"
        + "  }\n"
        + "  shipping_addresses {\n"
        + "    __typename\n"
        + "    ...ShippingAddressFragment\n"
        + "  }\n"
        + "  email\n"
        + "  id\n"
        + "  is_virtual\n"
        + "  items {\n"
        + "    __typename\n"
        + "    ...CartItemFragment\n"
        + "  }\n"
        + "  prices {\n"
        + "    __typename\n"
        + "    ...CartPricesFragment\n"
        + "  }\n"
        + "  selected_payment_method {\n"
        + "    __typename\n"
        + "    code\n"
        + "    purchase_order_number\n"
        + "    title\n"
        + "  }\n"
        + "  total_quantity\n"
        + "}\n"
        + "fragment BillingAddressFragment on CartAddressInterface {\n"
        + "  __typename\n"
        + "  city\n"
        + "  company\n"
        + "  country {\n"
        + "    __typename\n"
        + "    code\n"
        + "    label\n"
        + "  }\n"
        + "  firstname\n"
        + "  lastname\n"
        + "  postcode\n"
        + "  region {\n"
        + "    __typename\n"
        + "    code\n"
        + "    label\n"
        + "  }\n"
        + "  street\n"
        + "  telephone\n"
        + "}\n"
        + "fragment ShippingAddressFragment on ShippingCartAddress {\n"
        + "  __typename\n"
        + "  city\n"
        + "  company\n"
        + "  country {\n"
        + "    __typename\n"
        + "    code\n"
        + "    label\n"
        + "  }\n"
        + "  firstname\n"
        + "  lastname\n"
        + "  postcode\n"
        + "  region {\n"
        + "    __typename\n"
        + "    code\n"
        + "    label\n"
        + "  }\n"
        + "  street\n"
        + "  telephone\n"
        + "  available_shipping_methods {\n"
        + "    __typename\n"
        + "    amount {\n"
        + "      __typename\n"
        + "      value\n"
        + "    }\n"
        + "    available\n"
        + "    carrier_code\n"
        + "    carrier_title\n"
        + "    error_message\n"
        + "    method_code\n"
        + "    method_title\n"
        + "    price_excl_tax {\n"
        + "      __typename\n"
        + "      value\n"
        + "    }\n"
        + "    price_incl_tax {\n"
        + "      __typename\n"
        + "      value\n"
        + "    }\n"
        + "  }\n"
        + "  cart_items_v2 {\n"
        + "    __typename\n"
        + "    ...CartItemFragment\n"
        + "  }\n"
        + "  customer_notes\n"
        + "  selected_shipping_method {\n"
        + "    __typename\n"
        + "    amount {\n"
        + "      __typename\n"
        + "      value\n"
        + "    }\n"
        + "  }\n"
        + "}\n"
        + "fragment CartItemFragment on CartItemInterface {\n"
        + "  __typename\n"
        + "  id\n"
        + "  prices {\n"
        + "    __typename\n"
        + "    ...CartItemPricesFragment\n"
        + "  }\n"
        + "  ... on BundleCartItem {\n"
        + "    bundle_options {\n"
        + "      __typename\n"
        + "      id\n"
        + "      label\n"
        + "      type\n"
        + "      values {\n"
        + "        __typename\n"
        + "        id\n"
        + "        label\n"
        + "      }\n"
        + "    }\n"
        + "  }\n"
        + "  product {\n"
        + "    __typename\n"
        + "    id\n"
        + "    image {\n"
        + "      __typename\n"
        + "      url\n"
        + "      label\n"
        + "    }\n"
        + "    name\n"
        + "    sku\n"
        + "    small_image {\n"
        + "      __typename\n"
        + "      url\n"
        + "      label\n"
        + "    }\n"
        + "    is_in_wishlist\n"
        + "    ... on ConfigurableProduct {\n"
        + "      variants {\n"
        + "        __typename\n"
        + "        product {\n"
        + "          __typename\n"
        + "          id\n"
        + "          sku\n"
        + "          name\n"
        + "          small_image {\n"
        + "            __typename\n"
        + "            url\n"
        + "          }\n"
        + "        }\n"
        + "        attributes {\n"
        + "          __typename\n"
        + "          label\n"
        + "          code\n"
        + "          value_index\n"
        + "        }\n"
        + "      }\n"
        + "    }\n"
        + "  }\n"
        + "  quantity\n"
        + "  ... on ConfigurableCartItem {\n"
        + "    configurable_options {\n"
        + "      __typename\n"
        + "      id\n"
        + "      option_label\n"
        + "      value_id\n"
        + "      value_label\n"
        + "    }\n"
        + "  }\n"
        + "}\n"
        + "fragment CartItemPricesFragment on CartItemPrices {\n"
        + "  __typename\n"
        + "  discounts {\n"
        + "    __typename\n"
        + "    ...DiscountFragment\n"
        + "  }\n"
        + "  price {\n"
        + "    __typename\n"
        + "    value\n"
        + "  }\n"
        + "  row_total {\n"
        + "    __typename\n"
        + "    value\n"
        + "  }\n"
        + "  row_total_including_tax {\n"
        + "    __typename\n"
        + "    value\n"
        + "  }\n"
        + "  total_item_discount {\n"
        + "    __typename\n"
        + "    value\n"
        + "  }\n"
        + "}\n"
        + "fragment DiscountFragment on Discount {\n"
        + "  __typename\n"
        + "  amount {\n"
        + "    __typename\n"
        + "    value\n"
        + "  }\n"
        + "  label\n"
        + "}\n"
        + "fragment CartPricesFragment on CartPrices {\n"
        + "  __typename\n"
        + "  applied_taxes {\n"
        + "    __typename\n"
        + "    amount {\n"
        + "      __typename\n"
        + "      value\n"
        + "    }\n"
        + "    label\n"
        + "  }\n"
        + "  discounts {\n"
        + "    __typename\n"
        + "    ...DiscountFragment\n"
        + "  }\n"
        + "  grand_total {\n"
        + "    __typename\n"
        + "    value\n"
        + "  }\n"
        + "  subtotal_excluding_tax {\n"
        + "    __typename\n"
        + "    value\n"
        + "  }\n"
        + "  subtotal_including_tax {\n"
        + "    __typename\n"
        + "    value\n"
        + "  }\n"
        + "}\n"
        + "fragment PromoPopUp on PromoPopups {\n"
        + "  __typename\n"
        + "  blocks {\n"
        + "    __typename\n"
        + "    block {\n"
        + "      __typename\n"
        + "      content\n"
        + "      identifier\n"
        + "      title\n"
        + "    }\n"
        + "    position\n"
        + "  }\n"
        + "}")

    val OPERATION_NAME: u_2 = object : u_2 {
      override fun name(): String {
        return "UpdateCartItems"
      }
    }
  }

  /**
   * updateCartItems is nullable, matching the optional flag set on its response field below.
   */
  data class Data(val updateCartItems: UpdateCartItems?) : r_2 {
    override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        (writer as com.apollographql.apollo.api.internal.ResponseWriter).K(RESPONSE_FIELDS[0], updateCartItems?.marshaller())
      }
    }

    companion object {
      /**
       * The argument map mirrors the input object in QUERY_DOCUMENT. Each "Variable" entry names
       * the key used in valueMap(), so all three places must change together.
       */
      private val RESPONSE_FIELDS = arrayOf(b0_2(z_2.OBJECT, "updateCartItems",
          "updateCartItems", mapOf(
          "input" to mapOf(
          "cart_id" to mapOf(
          "kind" to "Variable", "variableName" to "cartId"), "cart_items" to listOf(
          mapOf("cart_item_id" to mapOf(
          "kind" to "Variable", "variableName" to "itemId"), "quantity" to mapOf(
          "kind" to "Variable", "variableName" to "quantity"))))), true, emptyList()))

      fun invoke(reader: n): Data {
        return Data(reader.g(UpdateCartItemsMutation.Data.RESPONSE_FIELDS[0]) { reader ->
                UpdateCartItems.invoke(reader)
            })
      }

      fun Mapper(): j_2<Data> = object : j_2<Data> {
        override fun map(responseReader: n): Data = invoke(responseReader)
      }
    }
  }

  /**
   * The default __typename only applies when an instance is built by hand. invoke() always passes
   * the value read from the response.
   */
  data class UpdateCartItems(
    val __typename: String = "UpdateCartItemsOutput",
    val cart: Cart,
    val promo_popup: Promo_popup?
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        val responseWriter = writer as com.apollographql.apollo.api.internal.ResponseWriter
        responseWriter.L(__typename, UpdateCartItemsMutation.UpdateCartItems.RESPONSE_FIELDS[0])
        responseWriter.K(UpdateCartItemsMutation.UpdateCartItems.RESPONSE_FIELDS[1],
            cart.marshaller())
        responseWriter.K(UpdateCartItemsMutation.UpdateCartItems.RESPONSE_FIELDS[2],
            promo_popup?.marshaller())
      }
    }

    companion object {
      /**
       * The index order (0 __typename, 1 cart, 2 promo_popup) is relied on by both marshaller()
       * and invoke(). Only promo_popup is flagged as optional.
       */
      private val RESPONSE_FIELDS = arrayOf(b0_2(z_2.STRING, "__typename", "__typename",
          mapOf(), false,
          emptyList()), b0_2(z_2.OBJECT, "cart", "cart", mapOf(), false,
          emptyList()), b0_2(z_2.OBJECT, "promo_popup", "promo_popup", mapOf(), true,
          emptyList()))

      /**
       * The !! on cart throws NullPointerException when the response has no cart, while a missing
       * promo_popup yields null.
       */
      fun invoke(reader: n): UpdateCartItems {
        return UpdateCartItems(
            reader.c(UpdateCartItemsMutation.UpdateCartItems.RESPONSE_FIELDS[0])!!,
            reader.g(UpdateCartItemsMutation.UpdateCartItems.RESPONSE_FIELDS[1]) { reader ->
                Cart.invoke(reader)
            }!!,
            reader.g(UpdateCartItemsMutation.UpdateCartItems.RESPONSE_FIELDS[2]) { reader ->
                Promo_popup.invoke(reader)
            })
      }

      fun Mapper(): j_2<UpdateCartItems> = object : j_2<UpdateCartItems> {
        override fun map(responseReader: n): UpdateCartItems = invoke(responseReader)
      }
    }
  }

  data class Cart(
    val __typename: String = "Cart",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        (writer as com.apollographql.apollo.api.internal.ResponseWriter).L(__typename,
            UpdateCartItemsMutation.Cart.RESPONSE_FIELDS[0])
        // Written into the same writer, not under a child key, matching how invoke() reads the
        // fragment fields flat.
        fragments.marshaller().marshal(writer)
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(b0_2(z_2.STRING, "__typename", "__typename",
          mapOf(), false,
          emptyList()), b0_2(z_2.STRING, "__typename", "__typename", mapOf(), false,
          emptyList()))

      /**
       * The fragment fields are read from the same reader as __typename rather than from a nested
       * object. The Cart fields and the CartFragment fields sit side by side in one JSON object.
       */
      fun invoke(reader: n): Cart {
        return Cart(
            reader.c(UpdateCartItemsMutation.Cart.RESPONSE_FIELDS[0])!!,
            Fragments.invoke(reader))
      }

      fun Mapper(): j_2<Cart> = object : j_2<Cart> {
        override fun map(responseReader: n): Cart = invoke(responseReader)
      }
    }

    data class Fragments(val cartFragment: CartFragment) {
      fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          (writer as com.apollographql.apollo.api.internal.ResponseWriter).H(cartFragment.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(b0_2(z_2.FRAGMENT, "__typename", "__typename",
            mapOf(), false,
            emptyList()))

        /**
         * The !! makes a null fragment result fail with NullPointerException instead of producing
         * a Fragments without cartFragment.
         */
        fun invoke(reader: n): Fragments {
          return Fragments(reader.e(UpdateCartItemsMutation.Cart.Fragments.RESPONSE_FIELDS[0]) { reader ->
                CartFragment.invoke(reader)
            }!!)
        }

        fun Mapper(): j_2<Fragments> = object : j_2<Fragments> {
          override fun map(responseReader: n): Fragments = invoke(responseReader)
        }
      }
    }
  }

  data class Promo_popup(
    val __typename: String = "PromoPopups",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        (writer as com.apollographql.apollo.api.internal.ResponseWriter).L(__typename,
            UpdateCartItemsMutation.Promo_popup.RESPONSE_FIELDS[0])
        fragments.marshaller().marshal(writer)
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(b0_2(z_2.STRING, "__typename", "__typename",
          mapOf(), false,
          emptyList()), b0_2(z_2.STRING, "__typename", "__typename", mapOf(), false,
          emptyList()))

      fun invoke(reader: n): Promo_popup {
        return Promo_popup(reader.c(UpdateCartItemsMutation.Promo_popup.RESPONSE_FIELDS[0])!!,
            Fragments.invoke(reader))
      }

      fun Mapper(): j_2<Promo_popup> = object : j_2<Promo_popup> {
        override fun map(responseReader: n): Promo_popup = invoke(responseReader)
      }
    }

    data class Fragments(val promoPopUp: PromoPopUp) {
      fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          (writer as com.apollographql.apollo.api.internal.ResponseWriter).H(promoPopUp.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(b0_2(z_2.FRAGMENT, "__typename", "__typename",
            mapOf(), false,
            emptyList()))

        /**
         * The !! makes a null fragment result fail with NullPointerException, even though
         * promo_popup itself may be absent.
         */
        fun invoke(reader: n): Fragments {
          return Fragments(reader.e(UpdateCartItemsMutation.Promo_popup.Fragments.RESPONSE_FIELDS[0]) { reader ->
                PromoPopUp.invoke(reader)
            }!!)
        }

        fun Mapper(): j_2<Fragments> = object : j_2<Fragments> {
          override fun map(responseReader: n): Fragments = invoke(responseReader)
        }
      }
    }
  }

  @Throws(IOException::class)
  override fun composeRequestBody(): m = composeRequestBody(g0_2.c)

  @Throws(IOException::class)
  override fun composeRequestBody(scalarTypeAdapters: g0_2): m =
      composeRequestBody(false, true, scalarTypeAdapters)

  @Throws(IOException::class)
  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: g0_2): m =
      o_2.d(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * Both single-argument parse overloads use the default g0_2.c adapters.
   */
  @Throws(IOException::class)
  override fun parse(source: l_2): x_2<Data> = parse(source, g0_2.c)

  @Throws(IOException::class)
  override fun parse(byteString: m): x_2<Data> = parse(byteString, g0_2.c)

  // wraps the byte string into a readable source before parsing
  @Throws(IOException::class)
  override fun parse(byteString: m, scalarTypeAdapters: g0_2): x_2<Data> =
      parse(AnalyticsUtils.checkedSource(byteString, "byteString", scalarTypeAdapters,
          "scalarTypeAdapters", byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: l_2, scalarTypeAdapters: g0_2): x_2<Data> =
      i_2.X(source, this, scalarTypeAdapters)

  /**
   * Builds a new mapper on every call. Each mapper delegates to Data.invoke.
   */
  override fun responseFieldMapper(): j_2<Data> = Data.Companion.Mapper()
}
