/*
 * Defines a GraphQL mutation that sends one customer address input and reads back the created
 * address through a shared fragment. The operation takes its fixed name, id and minified query
 * text from the companion object, and wraps the constructor's input in a Variables object that
 * serves both the value map and input marshalling. Responses flow from a ResponseReader into Data,
 * then CreateCustomerAddress, then Fragments, each built by its companion invoke from positional
 * ResponseField entries. The marshaller methods walk the same nesting in the opposite direction.
 */
package com.wellarix.graphql.kw.mutations

import com.apollographql.apollo.api.internal.ResponseWriter
import com.wellarix.graphql.newRecordOf
import com.wellarix.graphql.kw.fragment.CustomerAddressFragment
import com.wellarix.graphql.kw.type.CustomerAddressInput
import okio.BufferedSource
import okio.ByteString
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
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import kotlin.collections.LinkedHashMap
import com.wellarix.graphql.*

data class AddAddressMutation(
                 val input : CustomerAddressInput
) : Operation2<AddAddressMutation.Data, AddAddressMutation.Data, Variables> {


  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  // Passes false for autoPersistQueries and true for withQueryDocument, so the body carries the
  // full query text; the no-argument overload below does the same with the default scalar
  // adapters.
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      RequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
      RequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString = RequestBodyComposer.compose(this,
      autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  // Each call returns a new mapper that delegates to Data.invoke, the entry point for reading the
  // whole response tree.
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader) = Data.invoke(responseReader)
  }

  // Data is already the result type, so it is returned unchanged, null included.
  override fun wrapData(r: Data?): Data? = r

  override fun variables(): Variables = variables

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response2<Data> = parse(newRecordOf(byteString, "byteString", scalarTypeAdapters,
      "scalarTypeAdapters", byteString), scalarTypeAdapters)

  // The library parser drives reading and uses this operation's responseFieldMapper to build Data.
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response2<Data> = ResponseParser.parse(source, this, scalarTypeAdapters)

  // Both single-argument parse overloads fall back to ScalarTypeAdapters.DEFAULT.
  override fun parse(source: BufferedSource): Response2<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response2<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  // Derived from input and kept out of Java serialization; as a body property it also plays no
  // part in the data class's equals or hashCode, which use only input.
  @Transient
  private val variables: Variables = object : Variables() {
    // A LinkedHashMap keeps insertion order; with one entry the map always holds only the key
    // "input".
    override fun valueMap(): Map<String, Any> = LinkedHashMap<String, Any>().apply {
      put("input", input)
    }

    override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
      override fun marshal(writer: InputFieldWriter) {
        // The key "input" must match the $input variable declared in QUERY_DOCUMENT; the nested
        // fields are written by CustomerAddressInput's own marshaller.
        writer.writeObject("input", input.marshaller())
      }
    }
  }

  companion object {
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name() = "AddAddress"
    }

    const val OPERATION_ID = "f0b080e6e96b4243f476c531be042683c913cf7d304eb36f3144ab87032f2878"

    /**
     * The ${'$'} escape yields a literal dollar sign so Kotlin does not read $input as a string
     * template; trimMargin removes everything up to each | before minifying, and the fragment
     * definition sits in the same string because the mutation spreads it.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
        |mutation AddAddress(${'$'}input: CustomerAddressInput!) {
        |  createCustomerAddress(input: ${'$'}input) {
        |    __typename
        |    ...CustomerAddressFragment
        |  }
        |}
        |fragment CustomerAddressFragment on CustomerAddress {
        |  __typename
        |  id
        |  firstname
        |  lastname
        |  city
        |  company
        |  country_code
        |  default_billing
        |  default_shipping
        |  fax
        |  middlename
        |  postcode
        |  prefix
        |  region {
        |    __typename
        |    region
        |    region_code
        |  }
        |  street
        |  suffix
        |  telephone
        |}
        """.trimMargin()
    )
  }

  // createCustomerAddress is nullable to match the optional flag (true) on its ResponseField.
  data class Data(val createCustomerAddress: CreateCustomerAddress?) : OperationData {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      (writer as ResponseWriter).K(RESPONSE_FIELDS[0], createCustomerAddress?.marshaller())
    }

    companion object {
      /**
       * The arguments map tells the reader that the field's input argument comes from the
       * operation variable named input.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField(FieldType.OBJECT, "createCustomerAddress", "createCustomerAddress", mapOf<String, Any>(
      "input" to mapOf(
        "kind" to "Variable",
        "variableName" to "input"
        )
      
      ), true, emptyList()))

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader -> Data.invoke(responseReader) }

      /**
       * readObject hands a nested reader to the lambda, which builds CreateCustomerAddress from
       * it.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(createCustomerAddress=reader.readObject<CreateCustomerAddress>(RESPONSE_FIELDS[0]){ r -> CreateCustomerAddress.invoke(r) })
    }
  }

  data class CreateCustomerAddress(
    val __typename: String = "CustomerAddress",
    val fragments: Fragments
  ) {
    /**
     * Writes __typename and then the fragment's fields into the same writer, in the same order
     * they are read.
     */
    fun marshaller() = ResponseFieldMarshaller { writer ->
      (writer as ResponseWriter).L(__typename, RESPONSE_FIELDS[0])
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()), ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()))

      fun Mapper(): ResponseFieldMapper<CreateCustomerAddress> = ResponseFieldMapper { responseReader -> CreateCustomerAddress.invoke(responseReader) }

      /**
       * __typename is forced non-null with !!, so a response without it throws a
       * NullPointerException; the fragment is then read from the same reader, not a nested one.
       */
      operator fun invoke(reader: ResponseReader): CreateCustomerAddress = CreateCustomerAddress(
            __typename=reader.readString(RESPONSE_FIELDS[0])!!, 
            fragments=Fragments.invoke(reader)
            )
    }

    /**
     * Holds the fragment data that shares the address object's level in the response.
     */
    data class Fragments(
      val customerAddressFragment: CustomerAddressFragment
    ) {
      fun marshaller() = ResponseFieldMarshaller { writer ->
        val customerAddressFragment = customerAddressFragment.marshaller()
        (writer as ResponseWriter).H(customerAddressFragment)
      }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(ResponseField(FieldType.FRAGMENT, "__typename", "__typename", emptyMap(), false, emptyList()))

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { responseReader -> Fragments.invoke(responseReader) }

        /**
         * The fragment result is also forced with !!, so a null fragment fails here rather than
         * leaving an empty Fragments.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(customerAddressFragment=reader.readFragment<CustomerAddressFragment>(RESPONSE_FIELDS[0]) { r -> CustomerAddressFragment.invoke(r) }!!)
      }
    }
  }
}
