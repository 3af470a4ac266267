/*
 * Defines a GraphQL mutation that adds one bundle product to a cart, and maps the server's reply
 * into typed Kotlin objects. A caller builds AddCartItemBundleMutation with a cart id, sku,
 * quantity and bundle options, and the variables object turns these into request variables. The
 * composeRequestBody overloads pass this operation, including those variables, to
 * OperationRequestBodyComposer to build the request bytes. On the way back, the parse overloads
 * hand the reply to SimpleOperationResponseParser, and responseFieldMapper builds Data, which
 * builds AddCartItem, which builds Cart and an optional Promo_popup. Each nested class keeps a
 * RESPONSE_FIELDS array that its invoke operator reads from and its marshaller writes to at the
 * same indices, so both directions share one field layout.
 */
package com.wellarix.graphql.common.mutations.cart

import com.wellarix.graphql.ByteStringSources as SourceHelpers
import com.wellarix.graphql.common.fragment.CartFragment
import com.wellarix.graphql.common.fragment.PromoPopUp
import com.wellarix.graphql.common.type.BundleOptionInput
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
import com.apollographql.apollo.api.internal.ResponseFieldMapper as j_2
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

data class AddCartItemBundleMutation(
  val cartId: String,
  val sku: String,
  val quantity: Double,
  val bundleOptions: List<BundleOptionInput?>
) : q_2<AddCartItemBundleMutation.Data, AddCartItemBundleMutation.Data, s_2> {

  // Kotlin's @Transient marks the backing field transient for JVM serialization. Because the
  // property is declared in the class body rather than the constructor, it is also left out of the
  // data class's equals, hashCode, toString and copy, so two mutations with equal arguments still
  // compare equal.
  @Transient
  private val variables: s_2 = object : s_2() {
    // Writes the four variables under the names the query document declares ($cartId, $sku,
    // $quantity, $bundleOptions). Renaming a key here without changing QUERY_DOCUMENT would leave
    // a declared variable without a value.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
      it.a("cartId", cartId)
      it.a("sku", sku)
      // quantity is a Double, matching the Float! type declared for $quantity, and it is written
      // through the double-specific method rather than a string one.
      it.writeDouble("quantity", quantity)
      // bundleOptions is written as a list: the lambda receives an item writer and emits entries
      // in the order of the constructor's list.
      it.f("bundleOptions") { listItemWriter ->
        bundleOptions.forEach {
          // A null element is passed on as null rather than skipped, so each element, null or not,
          // reaches the item writer exactly once and positions stay aligned with the input list.
          // Non-null elements supply their own BundleOptionInput marshaller.
          listItemWriter.a(it?.marshaller())
        }
      }
    }

    // linkedMapOf keeps insertion order, so the map always iterates cartId, sku, quantity,
    // bundleOptions, and a fresh map is built on every call. bundleOptions is stored as the raw
    // list, whereas the marshaller writes each option through its own marshaller.
    override fun valueMap(): Map<String, Any?> = linkedMapOf<String, Any?>().apply {
      put("cartId", cartId)
      put("sku", sku)
      put("quantity", quantity)
      put("bundleOptions", bundleOptions)
    }
  }

  // Returns the shared companion object rather than a new one, so every instance reports the same
  // name.
  override fun name(): u_2 = OPERATION_NAME

  override fun operationId(): String = OPERATION_ID

  // All instances share the same document text; only the variables differ between calls.
  override fun queryDocument(): String = QUERY_DOCUMENT

  // Inside the lambda, Data(it) resolves to Data.Companion.invoke(reader), not the constructor,
  // because the argument is a ResponseReader rather than an AddCartItem?. It builds the same
  // result as Data.Mapper().
  override fun responseFieldMapper(): j_2<Data> =
      j_2 { Data(it) }


  // Returns the single variables object created with this instance, so its marshaller and valueMap
  // always reflect the constructor arguments.
  override fun variables(): s_2 = variables

  // The operation's data type and wrapped type are both Data, so the parsed value is returned
  // unchanged, null included.
  override fun wrapData(data: Data?): Data? = data

  // Shortcut that supplies g0_2.c as the scalar adapters. The parse shortcuts below use the same
  // value.
  @Throws(IOException::class)
  override fun composeRequestBody(): m =
      composeRequestBody(g0_2.c)

  // Passes false for autoPersistQueries and true for withQueryDocument, in the positions the
  // three-argument overload uses for those flags.
  @Throws(IOException::class)
  override fun composeRequestBody(scalarTypeAdapters: g0_2): m =
      o_2.d(this, false, true, scalarTypeAdapters)

  // Lets the caller choose both flags. Every composeRequestBody overload ends in this same
  // composer call, with this operation as its first argument.
  @Throws(IOException::class)
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: g0_2
  ): m = o_2.d(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  // All parse overloads end here: the source, this operation and the scalar adapters go to
  // SimpleOperationResponseParser. Reading the source can fail with IOException, which this method
  // declares.
  @Throws(IOException::class)
  override fun parse(source: l_2, scalarTypeAdapters: g0_2): x_2<Data> =
      i_2.X(source, this, scalarTypeAdapters)

  // Wraps the raw bytes into a readable source before parsing.
  @Throws(IOException::class)
  override fun parse(byteString: m, scalarTypeAdapters: g0_2): x_2<Data> =
      parse(SourceHelpers.sourceOf(byteString, "byteString", scalarTypeAdapters, "scalarTypeAdapters", byteString),
          scalarTypeAdapters)

  // Same as the two-argument form, with g0_2.c supplied, matching the default used by
  // composeRequestBody().
  @Throws(IOException::class)
  override fun parse(source: l_2): x_2<Data> =
      parse(source, g0_2.c)

  // Same as the two-argument byte-string form, with g0_2.c supplied. That form then converts the
  // bytes and continues through the source-based overload.
  @Throws(IOException::class)
  override fun parse(byteString: m): x_2<Data> =
      parse(byteString, g0_2.c)

  // Root of the parsed reply. addCartItem is nullable to match the optional flag (true) on its
  // entry in RESPONSE_FIELDS.
  data class Data(val addCartItem: AddCartItem?) : r_2 {
    // The cast throws ClassCastException if the writer passed in is not a InputFieldMarshaller.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      (writer as com.apollographql.apollo.api.internal.ResponseWriter).K(RESPONSE_FIELDS[0], addCartItem?.marshaller())
    }

    companion object {
      /**
       * Declared without an initializer and assigned once in the init block below. The companion
       * is initialized before Mapper or invoke can run, so they never see the field unset.
       */
      private val RESPONSE_FIELDS: Array<b0_2>

      fun Mapper(): j_2<Data> = j_2 { Data(it) }

      /**
       * Reads the addCartItem object through RESPONSE_FIELDS[0] and builds AddCartItem from the
       * reader handed to the lambda. That lambda parameter shadows the outer reader.
       */
      operator fun invoke(reader: n): Data = Data(
          addCartItem = reader.g<AddCartItem>(RESPONSE_FIELDS[0]) { reader -> AddCartItem(reader) }
      )


      init {
        // Describes the one root field: response key addCartItem, server field
        // addBundleProductsToCart, and an arguments map that mirrors the input object in
        // QUERY_DOCUMENT. Each {kind: Variable, variableName: X} entry names a key of valueMap;
        // for example, cart_id names cartId and bundle_options names bundleOptions. cart_items
        // holds exactly one entry, so one mutation adds one item.
        RESPONSE_FIELDS = arrayOf(
            b0_2(
                z_2.OBJECT,
                "addCartItem",
                "addBundleProductsToCart",
                mapOf(
                    "input" to mapOf(
                        "cart_id" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "cartId"
                        ),
                        "cart_items" to listOf(
                            mapOf(
                                "data" to mapOf(
                                    "quantity" to mapOf(
                                        "kind" to "Variable",
                                        "variableName" to "quantity"
                                    ),
                                    "sku" to mapOf(
                                        "kind" to "Variable",
                                        "variableName" to "sku"
                                    )
                                ),
                                "bundle_options" to mapOf(
                                    "kind" to "Variable",
                                    "variableName" to "bundleOptions"
                                )
                            )
                        )
                    )
                ),
                true,
                emptyList()
            )
        )
      }
    }
  }

  // Holds the cart object from the reply: its __typename and the CartFragment read from the same
  // JSON object. The default __typename applies only when a Cart is built by hand, because invoke
  // always reads it from the response.
  data class Cart(
    val __typename: String = "Cart",
    val fragments: Fragments
  ) {
    /**
     * Writes __typename first and then lets the fragments write into the same writer, because the
     * fragment's fields sit on the cart object itself rather than under a nested key.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      (writer as com.apollographql.apollo.api.internal.ResponseWriter).L(__typename, RESPONSE_FIELDS[0])
      fragments.marshaller().marshal(writer)
    }

    /**
     * Groups the fragment models read from the cart object. CartFragment is non-null, so a Cart
     * cannot exist without it.
     */
    data class Fragments(
      val cartFragment: CartFragment
    ) {
      /**
       * Writing is entirely delegated to CartFragment's own marshaller, which is handed to the
       * writer.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        (writer as com.apollographql.apollo.api.internal.ResponseWriter).H(cartFragment.marshaller())
      }

      companion object {
        /**
         * A single FRAGMENT-typed entry keyed on __typename, which invoke passes to the reader to
         * obtain the fragment.
         */
        private val RESPONSE_FIELDS: Array<b0_2> = arrayOf(b0_2(
            z_2.FRAGMENT,
            "__typename",
            "__typename",
            emptyMap(),
            false,
            emptyList()
        ))

        fun Mapper(): j_2<Fragments> = j_2 { Fragments(it) }

        /**
         * The !! turns a null fragment result into a NullPointerException, so a cart without the
         * fragment fails to parse instead of yielding a Cart with no fragment.
         */
        operator fun invoke(reader: n) = Fragments(
            cartFragment = reader.e(RESPONSE_FIELDS[0]) { reader -> CartFragment(reader) }!!
        )
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<b0_2>

      fun Mapper(): j_2<Cart> = j_2 { Cart(it) }

      /**
       * Both reads use the same reader: __typename comes first, then Fragments(reader) reads the
       * fragment from that same object rather than from a child. A missing __typename throws
       * NullPointerException through !!.
       */
      operator fun invoke(reader: n) = Cart(
          __typename = reader.c(RESPONSE_FIELDS[0])!!,
          fragments = Fragments(reader)
      )


      /**
       * Assigned here after the declaration above. Only index 0 is read by invoke or written by
       * the marshaller.
       */
      init {
        RESPONSE_FIELDS = arrayOf(
            b0_2(
                z_2.STRING,
                "__typename",
                "__typename",
                emptyMap(),
                false,
                emptyList()
            ),
            b0_2(
                z_2.STRING,
                "__typename",
                "__typename",
                emptyMap(),
                false,
                emptyList()
            )
        )
      }
    }
  }

  // The mutation's payload: its __typename, a required cart and an optional promo_popup.
  data class AddCartItem(
    val __typename: String = "AddBundleProductsToCartOutput",
    val cart: Cart,
    val promo_popup: Promo_popup?
  ) {
    /**
     * Writes fields in RESPONSE_FIELDS order, index 0 to 2, the same indices invoke reads, so
     * reordering the array means changing both.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      (writer as com.apollographql.apollo.api.internal.ResponseWriter).L(__typename, RESPONSE_FIELDS[0])
      writer.K(RESPONSE_FIELDS[1], cart.marshaller())
      // When the reply had no popup, promo_popup is null, and a null marshaller is passed for
      // index 2, matching that field's optional flag.
      writer.K(RESPONSE_FIELDS[2], promo_popup?.marshaller())
    }

    companion object {
      /**
       * Only promo_popup is marked optional (true). __typename and cart are required, which is why
       * invoke applies !! to them but not to promo_popup.
       */
      private val RESPONSE_FIELDS: Array<b0_2> = arrayOf(
          b0_2(
              z_2.STRING,
              "__typename",
              "__typename",
              emptyMap(),
              false,
              emptyList()
          ),
          b0_2(
              z_2.OBJECT,
              "cart",
              "cart",
              emptyMap(),
              false,
              emptyList()
          ),
          b0_2(
              z_2.OBJECT,
              "promo_popup",
              "promo_popup",
              emptyMap(),
              true,
              emptyList()
          )
      )

      fun Mapper(): j_2<AddCartItem> = j_2 { AddCartItem(it) }

      /**
       * Each nested object is built from the reader given to its lambda. A missing cart throws
       * NullPointerException through !!, while a missing promo_popup leaves the property null.
       */
      operator fun invoke(reader: n) = AddCartItem(
          __typename = reader.c(RESPONSE_FIELDS[0])!!,
          cart = reader.g<Cart>(RESPONSE_FIELDS[1]) { reader -> Cart(reader) }!!,
          promo_popup = reader.g<Promo_popup>(RESPONSE_FIELDS[2]) { reader -> Promo_popup(reader) }
      )
    }
  }

  // Mirrors Cart for the popup object: a __typename plus the PromoPopUp fragment read from the
  // same JSON object.
  data class Promo_popup(
    val __typename: String = "PromoPopups",
    val fragments: Fragments
  ) {
    /**
     * Same order as Cart: __typename first, then the fragment's fields into the same writer.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      (writer as com.apollographql.apollo.api.internal.ResponseWriter).L(__typename, RESPONSE_FIELDS[0])
      fragments.marshaller().marshal(writer)
    }

    /**
     * PromoPopUp is non-null here, so a Promo_popup always carries its fragment.
     */
    data class Fragments(
      val promoPopUp: PromoPopUp
    ) {
      /**
       * Delegates writing to PromoPopUp's own marshaller.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        (writer as com.apollographql.apollo.api.internal.ResponseWriter).H(promoPopUp.marshaller())
      }

      companion object {
        /**
         * One FRAGMENT-typed entry keyed on __typename, used by invoke below.
         */
        private val RESPONSE_FIELDS: Array<b0_2> = arrayOf(b0_2(
            z_2.FRAGMENT,
            "__typename",
            "__typename",
            emptyMap(),
            false,
            emptyList()
        ))

        fun Mapper(): j_2<Fragments> = j_2 { Fragments(it) }

        /**
         * As with CartFragment, a null fragment result throws NullPointerException through !!.
         */
        operator fun invoke(reader: n) = Fragments(
            promoPopUp = reader.e(RESPONSE_FIELDS[0]) { reader -> PromoPopUp(reader) }!!
        )
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<b0_2>

      fun Mapper(): j_2<Promo_popup> = j_2 { Promo_popup(it) }

      /**
       * __typename and the fragment come from the same reader, so both describe one promo_popup
       * object. A missing __typename throws through !!.
       */
      operator fun invoke(reader: n) = Promo_popup(
          __typename = reader.c(RESPONSE_FIELDS[0])!!,
          fragments = Fragments(reader)
      )


      /**
       * Assigned here after the declaration. Only index 0 is used by invoke and by the marshaller.
       */
      init {
        RESPONSE_FIELDS = arrayOf(
            b0_2(
                z_2.STRING,
                "__typename",
                "__typename",
                emptyMap(),
                false,
                emptyList()
            ),
            b0_2(
                z_2.STRING,
                "__typename",
                "__typename",
                emptyMap(),
                false,
                emptyList()
            )
        )
      }
    }
  }

  // Holds the values every instance shares. They are built once, when the companion is first used.
  companion object {
    /**
     * The mutation text aliases addBundleProductsToCart as addCartItem, which is why Data's
     * RESPONSE_FIELDS pairs those two names. The declared types String!, Float! and
     * [BundleOptionInput]! line up with the constructor's String, Double and
     * List<BundleOptionInput?>: the list itself is non-null, but its elements may be null. The
     * fragment definitions follow the operation, so every spread used (CartFragment, PromoPopUp
     * and the fragments they spread in turn) is defined within this one text.
     */
    val QUERY_DOCUMENT: String = e_2.B(
        "mutation AddCartItemBundle(${'$'}cartId: String!, ${'$'}sku: String!, ${'$'}quantity: Float!, ${'$'}bundleOptions: [BundleOptionInput]!) {\n" +
            "  addCartItem: addBundleProductsToCart(input: {cart_id: \$cartId, cart_items: [{\n" +
            "                        data: {\n" +
            "                              quantity: \$quantity\n" +
            "                              sku: \$sku\n" +
            "                        }\n" +
            "                        bundle_options: \$bundleOptions\n" +
            "                    }]}) {\n" +
            "      __typename\n" +
            "      cart {\n" +
            "        __typename\n" +
            "        ...CartFragment\n" +
            "      }\n" +
            "      promo_popup {\n" +
            "        __typename\n" +
            "        ...PromoPopUp\n" +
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
            "}\n" +
            "fragment PromoPopUp on PromoPopups {\n" +
            "  __typename\n" +
            "  blocks {\n" +
            "    __typename\n" +
            "    block {\n" +
            "      __typename\n" +
            "      content\n" +
            "      identifier\n" +
            "      title\n" +
            "    }\n" +
            "    position\n" +
            "  }\n" +
            "}"
    )

    /**
     * Returned by operationId(). It does not depend on the variables, so every instance reports
     * the same value.
     */
    const val OPERATION_ID: String =
        "096dbb5cb267a6fe11b16b56b344fc6f7b8ad2163ff126e8a2220f063f49b80f"

    /**
     * An anonymous OperationName whose name() returns AddCartItemBundle, the same name the
     * mutation declares in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: u_2 = object : u_2 {
      override fun name(): String = "AddCartItemBundle"
    }
  }
}
