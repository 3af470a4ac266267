/*
 * Defines a GraphQL query that fetches a cart's available payment methods by cart id, along with
 * the typed model its response is read into. The query object supplies the minified document, the
 * operation name and id, and a variables object carrying cartId. Request bodies are built by
 * OperationRequestBodyComposer, and responses are parsed by SimpleOperationResponseParser, which
 * hands each reader to responseFieldMapper. Reading descends Data to Cart to
 * Available_payment_method, each reading fields by index from its own RESPONSE_FIELDS array, and
 * each marshaller writes the same fields back in the same order.
 */
package com.wellarix.graphql.common.queries

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.wellarix.graphql.newRecordOf
import java.io.IOException
import okio.BufferedSource
import okio.ByteString
import com.wellarix.graphql.*

data class GetPaymentMethodsQuery(
  val cartId: String
) : Query<GetPaymentMethodsQuery.Data, GetPaymentMethodsQuery.Data, Operation.Variables> {
  // The object reads cartId from the enclosing instance, and @Transient keeps it out of Java
  // serialization of the data class. The key "cartId" in valueMap and in the marshaller must match
  // both the $cartId variable in QUERY_DOCUMENT and the variableName in Data's cart field
  // arguments, or the server receives no value for the required String! argument.
  @Transient
  private val variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any> {
      val result = mutableMapOf<String, Any>()
      result["cartId"] = cartId
      return result
    }

    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller {
        it.writeString("cartId", cartId)
      }
    }
  }

  override fun operationId(): String {
    return OPERATION_ID
  }

  override fun queryDocument(): String {
    return QUERY_DOCUMENT
  }

  override fun variables(): Operation.Variables {
    return variables
  }

  override fun name(): OperationName {
    return OPERATION_NAME
  }

  override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    // Builds the same mapper that Data.Mapper() returns, so the parser and any direct caller of
    // Data.Mapper() read responses identically.
    return ResponseFieldMapper { Data.invoke(it) }
  }

  // Data serves as both the raw and the wrapped data type in the Query type parameters, so no
  // conversion is needed.
  override fun wrapData(data: Data?): Data? {
    return data
  }

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  }

  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
    // Wraps the bytes into a readable source before parsing
    return parse(newRecordOf(byteString, "byteString", scalarTypeAdapters, "scalarTypeAdapters", byteString),
        scalarTypeAdapters)
  }

  // Both single-argument parse overloads fall back to ScalarTypeAdapters.DEFAULT, and the
  // ByteString route ends up in the BufferedSource overload.
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> {
    return parse(source, ScalarTypeAdapters.DEFAULT)
  }

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> {
    return parse(byteString, ScalarTypeAdapters.DEFAULT)
  }

  @Throws(IOException::class)
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
    // Passes false for autoPersistQueries and true for withQueryDocument, matching the parameter
    // order of the three-argument overload, so the full query text goes into the body.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  }

  @Throws(IOException::class)
  override fun composeRequestBody(): ByteString {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
  }

  @Throws(IOException::class)
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
  }

  data class Data(
    val cart: Cart?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller {
        // The cart is the only field. When cart is null, a null marshaller is written in place of
        // an object.
        val _field = Data.RESPONSE_FIELDS[0]
        it.writeObject(_field, cart?.marshaller())
      }
    }
    companion object {
      /**
       * The argument map binds cart's cart_id argument to the cartId variable rather than to a
       * literal. The true flag marks cart as nullable, so a missing cart is not an error.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("cart", "cart", mapOf(
          "cart_id" to mapOf(
            "kind" to "Variable",
            "variableName" to "cartId"
          )
        ), true, listOf())
      )
      /**
       * When the response has no cart object, readObject yields null and Data.cart ends up null.
       */
      operator fun invoke(reader: ResponseReader) : Data {
        return Data(
          reader.readObject(RESPONSE_FIELDS[0]) {
            Cart.invoke(it)
          }
        )
      }
      fun Mapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper { Data.invoke(it) }
      }
    }
  }

  data class Cart(
    val __typename: String = "Cart",
    val available_payment_methods: List<Available_payment_method?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        val _field = Cart.RESPONSE_FIELDS[0]
        writer.writeString(_field, __typename)
        val _field2 = Cart.RESPONSE_FIELDS[1]
        // The list itself may be null, in which case no items are written. Null entries inside the
        // list are written as null objects.
        writer.writeList(_field2, available_payment_methods) { listItems, listItemWriter ->
          listItems?.forEach { value -> listItemWriter.writeObject(value?.marshaller()) }
        }
      }
    }
    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, listOf()),
        ResponseField.forList("available_payment_methods", "available_payment_methods", null, true, listOf())
      )
      /**
       * A missing __typename makes the !! throw a NullPointerException during parsing. The payment
       * method list and each of its entries may be null.
       */
      operator fun invoke(reader: ResponseReader) : Cart {
        return Cart(
          reader.readString(RESPONSE_FIELDS[0])!!,
          reader.readList(RESPONSE_FIELDS[1]) { listItemReader ->
            listItemReader.readObject<Available_payment_method> {
              Available_payment_method.invoke(it)
            }
          }
        )
      }
      fun Mapper(): ResponseFieldMapper<Cart> {
        return ResponseFieldMapper { Cart.invoke(it) }
      }
    }
  }

  // The __typename default only matters when an instance is built by hand, because invoke always
  // passes the value it read.
  data class Available_payment_method(
    val __typename: String = "AvailablePaymentMethod",
    val code: String,
    val title: String
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        val _field = Available_payment_method.RESPONSE_FIELDS[0]
        writer.writeString(_field, __typename)
        val _field2 = Available_payment_method.RESPONSE_FIELDS[1]
        writer.writeString(_field2, code)
        val _field3 = Available_payment_method.RESPONSE_FIELDS[2]
        writer.writeString(_field3, title)
      }
    }
    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, listOf()),
        ResponseField.forString("code", "code", null, false, listOf()),
        ResponseField.forString("title", "title", null, false, listOf())
      )
      /**
       * All three fields are declared non-null, so a response lacking code or title makes the
       * matching !! throw while parsing.
       */
      operator fun invoke(reader: ResponseReader) : Available_payment_method {
        return Available_payment_method(
          reader.readString(RESPONSE_FIELDS[0])!!,
          reader.readString(RESPONSE_FIELDS[1])!!,
          reader.readString(RESPONSE_FIELDS[2])!!
        )
      }
      fun Mapper(): ResponseFieldMapper<Available_payment_method> {
        return ResponseFieldMapper { Available_payment_method.invoke(it) }
      }
    }
  }

  companion object {
    /**
     * Returned unchanged by operationId().
     */
    const val OPERATION_ID: String = "e1609b2a1025305e6ae68d9214999783f0d0767848b6bf807625d8a2d1c541cb"

    /**
     * Minified once, when the companion object initializes, and then shared by every
     * queryDocument() call.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        "query GetPaymentMethods(${'$'}cartId : String!) {\n" +
        "  cart(cart_id: ${'$'}cartId) {\n" +
        "    __typename\n" +
        "    available_payment_methods {\n" +
        "      __typename\n" +
        "      code\n" +
        "      title\n" +
        "    }\n" +
        "  }\n" +
        "}"
    )

    /**
     * This name is what name() reports for every instance, whatever cartId it holds.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String {
        return "GetPaymentMethods"
      }
    }
  }
}
