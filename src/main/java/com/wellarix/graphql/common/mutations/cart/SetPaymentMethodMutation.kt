/*
 * Builds a GraphQL mutation that sets a cart's payment method by code, optionally with a purchase
 * order number, and decodes the updated cart that comes back. An instance holds the three inputs,
 * and its Variables object writes them out under the names the query document declares.
 * composeRequestBody hands the operation to the request composer, which combines those variables
 * with the minified document or with the operation id. parse hands the response bytes to the
 * library parser, which uses responseFieldMapper to read Data, then SetPaymentMethodOnCart, then
 * Cart, whose cart fields are read through Fragments and CartFragment. The marshaller methods walk
 * the same tree to write a decoded result back out.
 */
package com.wellarix.graphql.common.mutations.cart

import com.wellarix.graphql.ByteStringSources as Helpers
import com.wellarix.graphql.common.fragment.CartFragment
import java.io.IOException
import okio.BufferedSource
import okio.ByteString
import kotlin.jvm.Transient
import com.apollographql.apollo.api.ResponseField.Type as FieldType
import com.apollographql.apollo.api.Mutation as Operation2
import com.apollographql.apollo.api.Operation.Data as OperationData
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Input as OptionalInput
import com.apollographql.apollo.api.Response as Response2
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.Operation.Variables
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer as RequestBodyComposer
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser as ResponseParser
import com.apollographql.apollo.api.internal.InputFieldMarshaller as InputMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller as Marshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.*

data class SetPaymentMethodMutation(
  val cartId: String,
  val code: String,
  val orderNumber: OptionalInput<String> = OptionalInput(null, false)
) : Operation2<SetPaymentMethodMutation.Data, SetPaymentMethodMutation.Data, Variables> {
  // Created once per instance, so variables() returns the same object on every call; it reads the
  // instance's properties each time it marshals, and since data class properties are vals the
  // output never changes. @Transient keeps this anonymous object out of Java serialization of the
  // operation.
  @Transient private val variablesValue: Variables = object : Variables() {
    override fun marshaller(): InputMarshaller = InputMarshaller {
      // Writes each variable under the name declared in the query document ($cartId, $code,
      // $orderNumber); renaming one here without changing the document and the argument map in
      // Data.RESPONSE_FIELDS would leave that variable unresolved on the server.
      writer -> 
          writer.writeValue("cartId", this@SetPaymentMethodMutation.cartId)
          writer.writeValue("code", this@SetPaymentMethodMutation.code)
          // An Input that is not defined is left out entirely, so the server sees no orderNumber
          // variable. A defined Input with a null value is still written, as an explicit null.
          // With the default OptionalInput(null, false), only cartId and code are written.
          if (this@SetPaymentMethodMutation.orderNumber.defined) {
            writer.writeValue("orderNumber", this@SetPaymentMethodMutation.orderNumber.value)
          }
      }
    
    // Builds the same variables as a map, using the same rule for orderNumber; this map and the
    // marshaller above must list the same keys. Example: cartId "c1", code "checkmo" and an
    // undefined orderNumber give a two-entry map {cartId=c1, code=checkmo}.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["cartId"] = this@SetPaymentMethodMutation.cartId
      result["code"] = this@SetPaymentMethodMutation.code
      if (this@SetPaymentMethodMutation.orderNumber.defined) {
        result["orderNumber"] = this@SetPaymentMethodMutation.orderNumber.value
      }
      return result
    }

  }

  // name, operationId and queryDocument all return fixed values from the companion object, so
  // every instance of this mutation reports the same identity and document whatever its inputs.
  override fun name(): OperationName = OPERATION_NAME

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Variables = variablesValue

  // Data serves as both the raw and the wrapped result type in the Mutation type parameters, so
  // the parsed data is returned unchanged.
  override fun wrapData(data: Data?): Data? = data

  // The library parser calls this mapper to build the root Data object from a ResponseReader
  // positioned on the response's data field.
  override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    return ResponseFieldMapper { responseReader -> Data.invoke(responseReader) }
  }

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response2<Data> {
    // Passes this operation to the parser so it can use responseFieldMapper and the given scalar
    // adapters when reading the response.
    return ResponseParser.parse(source, this, scalarTypeAdapters)
  }

  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response2<Data> {
    // the helper checks both arguments and wraps the bytes in a readable source
    return parse(Helpers.bufferOf(byteString, "byteString", scalarTypeAdapters, "scalarTypeAdapters",
        byteString), scalarTypeAdapters)
  }

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response2<Data> {
    // Same as the two-argument overload, using the library's default scalar adapters; the
    // ByteString overload below does the same.
    return parse(source, ScalarTypeAdapters.DEFAULT)
  }

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response2<Data> {
    return parse(byteString, ScalarTypeAdapters.DEFAULT)
  }

  @Throws(IOException::class)
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
    // Passes false for autoPersistQueries and true for withQueryDocument, the argument order the
    // three-argument overload below shows, so the body carries the full query document rather than
    // only the operation id.
    return RequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  }

  @Throws(IOException::class)
  override fun composeRequestBody(): ByteString {
    return RequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
  }

  @Throws(IOException::class)
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString {
    // Lets the caller choose between sending the document, the persisted id, or both; the other
    // two overloads fix these flags.
    return RequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
  }

  // Root of the decoded response. setPaymentMethodOnCart is nullable because its ResponseField is
  // declared optional, so a null result from the server gives a Data with a null field rather than
  // an exception.
  data class Data(
    val setPaymentMethodOnCart: SetPaymentMethodOnCart?
  ) : OperationData {
    /**
     * Writes a null object when setPaymentMethodOnCart is null, since the safe call then passes no
     * marshaller.
     */
    override fun marshaller(): Marshaller {
      return Marshaller { writer -> 
           writer.writeObject(RESPONSE_FIELDS[0], this@Data.setPaymentMethodOnCart?.marshaller())
         }
    }

    companion object {
      /**
       * The argument map mirrors the mutation's input object: each leaf has kind "Variable" and
       * the variableName it is bound to, and these names match the keys written by the Variables
       * marshaller and valueMap.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField(FieldType.OBJECT, "setPaymentMethodOnCart", "setPaymentMethodOnCart",
            mapOf<String, Any>(
                "input" to mapOf<String, Any>(
                    "cart_id" to mapOf<String, Any>(
                        "kind" to "Variable", 
                        "variableName" to "cartId"
                      ), 
                    "payment_method" to mapOf<String, Any>(
                        "code" to mapOf<String, Any>(
                            "kind" to "Variable", 
                            "variableName" to "code"
                          ), 
                        "purchase_order_number" to mapOf<String, Any>(
                            "kind" to "Variable", 
                            "variableName" to "orderNumber"
                          )
                      )
                  )
              ), true, emptyList())
        )

      /**
       * readObject gives null when the field is null and calls the nested reader only when the
       * field holds an object.
       */
      operator fun invoke(reader: ResponseReader): Data {
        return Data(
          setPaymentMethodOnCart = reader.readObject<SetPaymentMethodOnCart>(RESPONSE_FIELDS[0]) { reader ->
            SetPaymentMethodOnCart.invoke(reader)
          }
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper { responseReader ->
          Data.invoke(responseReader)
        }
      }
    }
  }

  // __typename defaults to the GraphQL type name, so callers building this by hand need to supply
  // only the cart.
  data class SetPaymentMethodOnCart(
    val __typename: String = "SetPaymentMethodOnCartOutput",
    val cart: Cart
  ) {
    /**
     * Writes fields in the same order and with the same ResponseField entries that invoke reads
     * them with.
     */
    fun marshaller(): Marshaller = Marshaller {
      writer -> 
          writer.writeString(RESPONSE_FIELDS[0],
          this.__typename)
          writer.writeObject(RESPONSE_FIELDS[1], this.cart.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
        ResponseField(FieldType.OBJECT, "cart", "cart", emptyMap(), false, emptyList())
        )

      operator fun invoke(reader: ResponseReader): SetPaymentMethodOnCart {
        // Both fields are declared non-optional, and the !! operators throw a NullPointerException
        // if the reader returns null for either one, so a response missing the cart fails to parse
        // instead of yielding a partial result.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val cart = reader.readObject<Cart>(RESPONSE_FIELDS[1]) { reader ->
          Cart.invoke(reader)
        }!!
        return SetPaymentMethodOnCart(
              __typename = __typename,
              cart = cart
            )
      }

      fun Mapper(): ResponseFieldMapper<SetPaymentMethodOnCart> {
        return ResponseFieldMapper { responseReader ->
          SetPaymentMethodOnCart.invoke(responseReader)
        }
      }
    }
  }

  data class Cart(
    val __typename: String = "Cart",
    val fragments: Fragments
  ) {
    /**
     * After the typename, the fragment marshaller writes into the same writer, so the CartFragment
     * fields sit alongside __typename in the cart object rather than under a nested key.
     */
    fun marshaller(): Marshaller = Marshaller {
      writer -> 
          writer.writeString(RESPONSE_FIELDS[0],
          this.__typename)
          this.fragments.marshaller().marshal(writer)
    }

    /**
     * Groups the named fragments spread into the cart selection; the only fragment here is
     * CartFragment.
     */
    data class Fragments(
      val cartFragment: CartFragment
    ) {
      fun marshaller(): Marshaller = Marshaller {
        writer -> 
            val `$cartFragment` = this@Fragments.cartFragment.marshaller()
            // writeFragment passes the fragment's own marshaller to the writer, and that
            // marshaller writes the cart fields.
            writer.writeFragment(`$cartFragment`)
      }

      companion object {
        /**
         * A single FRAGMENT-typed field keyed on __typename; readFragment uses it to read the
         * CartFragment fields from the cart object.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField(FieldType.FRAGMENT, "__typename", "__typename", emptyMap(), false, emptyList())
          )

        /**
         * The !! throws if readFragment returns null, so a cart whose fields cannot be read as
         * CartFragment fails the whole parse.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          return Fragments(
            cartFragment = reader.readFragment<CartFragment>(RESPONSE_FIELDS[0]) { reader ->
              CartFragment.invoke(reader)
            }!!
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper { responseReader ->
            Fragments.invoke(responseReader)
          }
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
        ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList())
        )

      operator fun invoke(reader: ResponseReader): Cart {
        // Only the first ResponseField entry is read here, and the marshaller writes the same
        // entry.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Reads the fragments from the same reader rather than a nested object, matching the
        // inline ...CartFragment spread in the query.
        val fragments = Fragments.invoke(reader)
        return Cart(
              __typename = __typename,
              fragments = fragments
            )
      }

      fun Mapper(): ResponseFieldMapper<Cart> {
        return ResponseFieldMapper { responseReader ->
          Cart.invoke(responseReader)
        }
      }
    }
  }

  companion object {
    /**
     * Fixed identifier returned by operationId(); the request composer can send it in place of, or
     * alongside, the document when persisted queries are enabled.
     */
    const val OPERATION_ID: String =
        "5f8460c06b6eade5d2f44f03085641450ff671860e46c061878b386d0edab726"

    /**
     * Minified once, when the companion object is initialized. The \$ escapes keep the GraphQL
     * variable names as literal text instead of Kotlin string templates. The document includes
     * every fragment the mutation spreads, directly or through CartFragment, so the server can
     * resolve each spread from this one string.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        "mutation SetPaymentMethod(\$cartId: String!, \$code: String!, \$orderNumber: String) {\n"
        + "  setPaymentMethodOnCart(input: {cart_id: \$cartId, payment_method: {code: \$code, purchase_order_number: \$orderNumber}}) {\n"
        + "    __typename\n"
        + "    cart {\n"
        + "      __typename\n"
        + "      ...CartFragment\n"
        + "    }\n"
        + "  }\n"
        + "}\n"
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
        + "}")

    /**
     * The name returned here matches the operation name "SetPaymentMethod" declared at the top of
     * QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "SetPaymentMethod"
    }
  }
}
