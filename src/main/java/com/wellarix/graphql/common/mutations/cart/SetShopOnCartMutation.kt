/*
 * Defines the SetShopOnCart GraphQL mutation, which sends a cart id and a shop string and reads
 * back the result's typename plus the cart's typename and id. Request-body and parse overloads
 * fill in default scalar adapters and delegate to the Apollo helpers. Variables are exposed both
 * as a map and as a field marshaller under the same two names. Parsed responses go from
 * responseFieldMapper into Data.invoke, then SetShopOnCart.invoke, then Cart.invoke. Each nested
 * class reads its fields by index from its own RESPONSE_FIELDS array, so the array order and the
 * reads must stay in step.
 */
package com.wellarix.graphql.common.mutations.cart

import com.wellarix.graphql.ByteStringSources as AnalyticsUtils
import com.wellarix.graphql.common.type.CustomType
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
import com.apollographql.apollo.api.ResponseField.CustomTypeField as y_2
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

@Suppress("NAME_SHADOWING", "PackageDirectoryMismatch")
data class SetShopOnCartMutation(val cartId: String, val shop: String) :
    q_2<SetShopOnCartMutation.Data, SetShopOnCartMutation.Data, s_2> {
  // The no-argument form passes autoPersistQueries false and withQueryDocument true, so the full
  // query text goes in the body.
  override fun composeRequestBody(): m = o_2.d(this, false, true, g0_2.c)

  override fun composeRequestBody(scalarTypeAdapters: g0_2): m =
      o_2.d(this, false, true, scalarTypeAdapters)

  // Only this overload lets the caller choose whether to auto-persist and whether to include the
  // query document.
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: g0_2
  ): m = o_2.d(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  override fun parse(byteString: m):
      x_2<SetShopOnCartMutation.Data> = parse(byteString, g0_2.c)

  // Wraps the bytes with AnalyticsUtils.newRecordOf and re-enters the source-based parse, so every
  // parse overload ends in the same parser call.
  override fun parse(byteString: m, scalarTypeAdapters: g0_2):
      x_2<SetShopOnCartMutation.Data> = parse(AnalyticsUtils.newRecordOf(byteString, "byteString",
      scalarTypeAdapters, "scalarTypeAdapters", byteString), scalarTypeAdapters)

  override fun parse(source: l_2):
      x_2<SetShopOnCartMutation.Data> = parse(source, g0_2.c)

  // Receives this operation, so the parser can reach responseFieldMapper and build Data.
  override fun parse(source: l_2, scalarTypeAdapters: g0_2):
      x_2<SetShopOnCartMutation.Data> = i_2.X(source, this,
      scalarTypeAdapters)

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): u_2 = OPERATION_NAME

  // Returns the data unchanged, because the raw and wrapped data types are both Data.
  override fun wrapData(data: SetShopOnCartMutation.Data?): SetShopOnCartMutation.Data? = data

  // Declared in the class body, so it is not part of the data class's equals, hashCode or copy;
  // @Transient keeps it out of Java serialization.
  @Transient
  private val variables: s_2 = object : s_2() {
    // The keys must match the $cartId and $shop names in QUERY_DOCUMENT. For cartId "c1" and shop
    // "s1" the map is {cartId=c1, shop=s1}.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["cartId"] = cartId
      result["shop"] = shop
      return result
    }

    // Writes the same two values as valueMap, in the same order, for the request JSON.
    override fun marshaller(): InputFieldMarshaller {
      return object : InputFieldMarshaller {
        override fun marshal(writer: InputFieldWriter) {
          writer.a("cartId", cartId)
          writer.a("shop", shop)
        }
      }
    }
  }

  // Returns the single instance built at construction, which reads cartId and shop live from this
  // mutation.
  override fun variables(): s_2 = variables

  override fun responseFieldMapper(): j_2<SetShopOnCartMutation.Data> =
      object : j_2<SetShopOnCartMutation.Data> {
        override fun map(responseReader: n): SetShopOnCartMutation.Data = Data.invoke(responseReader)
      }

  // setShopOnCart is nullable and its field is flagged optional, so a null result is kept as null
  // rather than failing.
  data class Data(
    val setShopOnCart: SetShopOnCart?
  ) : r_2 {
    /**
     * Writes the nested object, or null when setShopOnCart is null.
     */
    override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        (writer as com.apollographql.apollo.api.internal.ResponseWriter).K(RESPONSE_FIELDS[0], setShopOnCart?.marshaller())
      }
    }

    companion object {
      /**
       * The arguments map records that the server argument cart_id takes its value from the cartId
       * variable and shop from shop. Together with valueMap, this sends input {cart_id: c1, shop:
       * s1} for the example values.
       */
      private val RESPONSE_FIELDS: Array<b0_2> = arrayOf(
        b0_2(
          z_2.OBJECT,
          "setShopOnCart",
          "setShopOnCart",
          mapOf("input" to mapOf("cart_id" to mapOf("kind" to "Variable", "variableName" to "cartId"), "shop" to mapOf("kind" to "Variable", "variableName" to "shop"))),
          true,
          emptyList()
        )
      )

      /**
       * Reads the nested object and parses it with SetShopOnCart.invoke only when it is present.
       */
      fun invoke(reader: n): SetShopOnCartMutation.Data {
        return SetShopOnCartMutation.Data(
          setShopOnCart = reader.g(RESPONSE_FIELDS[0]) { reader -> SetShopOnCart.invoke(reader) }
        )
      }

      fun Mapper(): j_2<SetShopOnCartMutation.Data> =
          object : j_2<SetShopOnCartMutation.Data> {
            override fun map(responseReader: n): SetShopOnCartMutation.Data = Data.invoke(responseReader)
          }
    }
  }

  // The default __typename applies only to objects built by hand; parsing always takes the value
  // from the response.
  data class SetShopOnCart(
    val __typename: String = "SetShopOnCartOutput",
    val cart: Cart
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        (writer as com.apollographql.apollo.api.internal.ResponseWriter).L(__typename, RESPONSE_FIELDS[0])
        (writer as com.apollographql.apollo.api.internal.ResponseWriter).K(RESPONSE_FIELDS[1], cart.marshaller())
      }
    }

    companion object {
      /**
       * Index 0 is read as __typename and index 1 as cart in invoke and marshaller, so reordering
       * this array swaps them.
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
        )
      )

      /**
       * Both fields are non-optional, and the !! casts throw NullPointerException if the response
       * omits either one.
       */
      fun invoke(reader: n): SetShopOnCartMutation.SetShopOnCart =
          SetShopOnCart(
          __typename = reader.c(RESPONSE_FIELDS[0])!!,
          cart = reader.g(RESPONSE_FIELDS[1]) { reader -> Cart.invoke(reader) }!!
      )

      fun Mapper(): j_2<SetShopOnCartMutation.SetShopOnCart> =
          object : j_2<SetShopOnCartMutation.SetShopOnCart> {
            override fun map(responseReader: n): SetShopOnCartMutation.SetShopOnCart =
                SetShopOnCart.invoke(responseReader)
          }
    }
  }

  // The id is a custom ID scalar, read through the scalar adapters rather than as a plain string
  // field.
  data class Cart(
    val __typename: String = "Cart",
    val id: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        (writer as com.apollographql.apollo.api.internal.ResponseWriter).L(__typename, RESPONSE_FIELDS[0])
        RESPONSE_FIELDS[1] as y_2
        // The custom ID field cannot be written by this writer, so marshalling always fails here.
        throw NullPointerException()
      }
    }

    companion object {
      /**
       * Index 1 must stay a CustomTypeField, because invoke and marshaller cast it to that type.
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
        CustomTypeField(
          emptyMap(),
          false,
          emptyList(),
          CustomType.ID
        )
      )

      /**
       * Fails with NullPointerException if the response lacks __typename or id.
       */
      fun invoke(reader: n): SetShopOnCartMutation.Cart = Cart(
          __typename = reader.c(RESPONSE_FIELDS[0])!!,
          id = reader.d<String>(RESPONSE_FIELDS[1] as y_2)!!
      )

      fun Mapper(): j_2<SetShopOnCartMutation.Cart> =
          object : j_2<SetShopOnCartMutation.Cart> {
            override fun map(responseReader: n): SetShopOnCartMutation.Cart = Cart.invoke(responseReader)
          }
    }
  }

  companion object {
    /**
     * Returned by operationId(); it is kept as fixed text separate from the query document.
     */
    const val OPERATION_ID: String =
        "b35a854f2311dfd5e69e4dd4816d672c4ba6390a4206e31bcaaf123a9b665563"

    /**
     * In the raw string, ${'$'} yields a literal dollar sign for each GraphQL variable, and
     * trimMargin strips everything up to and including each leading | before the text is
     * processed.
     */
    val QUERY_DOCUMENT: String = e_2.B(
      """
      |mutation SetShopOnCart(${'$'}cartId : String!, ${'$'}shop: String!) {
      |  setShopOnCart(input: {cart_id: ${'$'}cartId, shop: ${'$'}shop}) {
      |    __typename
      |    cart {
      |      __typename
      |      id
      |    }
      |  }
      |}
      """.trimMargin()
    )

    /**
     * Its name must match the operation name written in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: u_2 = object : u_2 {
      override fun name(): String = "SetShopOnCart"
    }
  }
}
