/*
 * Describes a GraphQL mutation named Registration that sends one CustomerInput variable and reads
 * back a createCustomer result holding a customer. Requests are built by handing the operation to
 * the Apollo request body composer, which takes the query text, operation name and variables from
 * the accessor methods here. Responses go through the Apollo response parser, which calls
 * responseFieldMapper; that mapper builds Data, which builds CreateCustomer, which builds Customer
 * and its Fragments, each reading from its own RESPONSE_FIELDS. Each nested class also has a
 * marshaller that writes its fields in the same order they are read.
 */
package com.wellarix.graphql.za.mutations

import com.wellarix.graphql.newRecordOf
import com.wellarix.graphql.za.fragment.CustomerFragment
import com.wellarix.graphql.za.type.CustomerInput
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
import com.apollographql.apollo.api.internal.InputFieldMarshaller as InputMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller as Marshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.*

data class RegistrationMutation(
  val input: CustomerInput
) : Operation2<RegistrationMutation.Data, RegistrationMutation.Data, Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  // The operation's data type and its wrapped type are both Data, so the value is passed through
  // unchanged.
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Variables = variables

  // A new mapper object is created on each call; it only forwards the reader to Data.invoke, the
  // same work as Data.Mapper().
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data>
      {
    override fun map(responseReader: ResponseReader): Data = Data.invoke(responseReader)
  }

  // The most general overload; the two below fix autoPersistQueries to false and withQueryDocument
  // to true, so they always send the full query text, and the last one also uses the default
  // scalar adapters.
  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString = RequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = autoPersistQueries,
      withQueryDocument = withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters
      )

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = RequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = scalarTypeAdapters
      )

  override fun composeRequestBody(): ByteString = RequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
      )

  // The bytes are passed through newRecordOf together with the adapters, and that result is handed
  // on to another parse overload with the same adapters.
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response2<Data>
      = parse(newRecordOf(byteString, "byteString", scalarTypeAdapters, "scalarTypeAdapters",
      byteString), scalarTypeAdapters)

  // The source-based overload is the one that actually parses, through the Apollo response parser
  // with this operation; the two overloads below only add ScalarTypeAdapters.DEFAULT.
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response2<Data>
      = ResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response2<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response2<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  // Marked transient so it is left out of Java serialization; it is derived entirely from input.
  @Transient
  private val variables: Variables = object : Variables() {
    // A LinkedHashMap keeps insertion order, so the single input entry is the only key, under the
    // same name as the $input variable in the query.
    override fun valueMap(): Map<String, Any?> = LinkedHashMap<String, Any?>().apply {
      this["input"] = this@RegistrationMutation.input
    }

    // Writes the input as a nested object by delegating to the CustomerInput's own marshaller,
    // under the key that the query declares.
    override fun marshaller(): InputMarshaller = InputMarshaller {
      it.writeObject("input", input.marshaller())
    }
  }

  data class Data(
    val createCustomer: CreateCustomer?
  ) : OperationData {
    /**
     * createCustomer is nullable, so a null result is written as a null object rather than
     * skipped.
     */
    override fun marshaller(): Marshaller = Marshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], createCustomer?.marshaller())
    }

    companion object {
      /**
       * The arguments map binds the field's input argument to the operation variable named input;
       * the true flag marks the field as optional, matching the nullable property.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField(
          FieldType.OBJECT,
          "createCustomer",
          "createCustomer",
          mapOf(
            "input" to mapOf(
              "kind" to "Variable", 
              "variableName" to "input"
            )),
          true,
          listOf()
        )
      )

      /**
       * readObject calls the lambda only for a present object, so a null createCustomer in the
       * response yields Data with a null value.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
        reader.readObject<CreateCustomer>(RESPONSE_FIELDS[0]) { reader ->
          CreateCustomer.invoke(reader)
        }
      )

      fun Mapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): Data = Data.invoke(responseReader)
      }
    }
  }

  data class CreateCustomer(
    val __typename: String = "CustomerOutput",
    val customer: Customer
  ) {
    fun marshaller(): Marshaller = Marshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], customer.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField(
          FieldType.STRING,
          "__typename",
          "__typename",
          emptyMap(),
          false,
          emptyList()
        ),
        ResponseField(
          FieldType.OBJECT,
          "customer",
          "customer",
          emptyMap(),
          false,
          emptyList()
        )
      )

      /**
       * Both reads use !!, so a response missing __typename or customer throws
       * NullPointerException instead of building a partial object.
       */
      operator fun invoke(reader: ResponseReader): CreateCustomer = CreateCustomer(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        customer = reader.readObject<Customer>(RESPONSE_FIELDS[1]) { reader ->
          Customer.invoke(reader)
        }!!
      )

      fun Mapper(): ResponseFieldMapper<CreateCustomer> = object :
          ResponseFieldMapper<CreateCustomer> {
        override fun map(responseReader: ResponseReader): CreateCustomer =
            CreateCustomer.invoke(responseReader)
      }
    }
  }

  data class Customer(
    val __typename: String = "Customer",
    val fragments: Fragments
  ) {
    /**
     * The fragment's fields are written into the same writer after __typename, so they appear flat
     * inside the customer object rather than nested under a separate key.
     */
    fun marshaller(): Marshaller = Marshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField(
          FieldType.STRING,
          "__typename",
          "__typename",
          emptyMap(),
          false,
          emptyList()
        ),
        ResponseField(
          FieldType.STRING,
          "__typename",
          "__typename",
          emptyMap(),
          false,
          emptyList()
        )
      )

      /**
       * Only index 0 is read here; Fragments.invoke reads from the same reader, so the customer
       * fields are shared between this object and its fragment.
       */
      operator fun invoke(reader: ResponseReader): Customer = Customer(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        fragments = Fragments.invoke(reader)
      )

      fun Mapper(): ResponseFieldMapper<Customer> = object : ResponseFieldMapper<Customer> {
        override fun map(responseReader: ResponseReader): Customer =
            Customer.invoke(responseReader)
      }
    }

    data class Fragments(
      val customerFragment: CustomerFragment
    ) {
      fun marshaller(): Marshaller = Marshaller { writer ->
        writer.writeFragment(customerFragment.marshaller())
      }

      companion object {
        /**
         * The single entry uses the FRAGMENT type under the __typename name, which is how the
         * reader is told to read the fragment's fields from the enclosing object.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField(
            FieldType.FRAGMENT,
            "__typename",
            "__typename",
            emptyMap(),
            false,
            emptyList()
          )
        )

        /**
         * The !! means a null from readFragment, for example when the fragment does not apply,
         * throws NullPointerException.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          customerFragment = reader.readFragment<CustomerFragment>(RESPONSE_FIELDS[0]) { reader ->
            CustomerFragment.invoke(reader)
          }!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = object : ResponseFieldMapper<Fragments> {
          override fun map(responseReader: ResponseReader): Fragments =
              Fragments.invoke(responseReader)
        }
      }
    }
  }

  companion object {
    /**
     * Returned unchanged by operationId().
     */
    const val OPERATION_ID: String =
        "6b7d7dac8f195d1f750fd2ee2da44e7b14183c66319d7909ba8c08ed0ee5c8e5"

    /**
     * trimMargin strips the leading pipe prefixes, then the minifier normalizes the whitespace, so
     * the text sent is a compact single form of this mutation plus both fragments it uses.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.normalize("""
    |mutation Registration(${'$'}input: CustomerInput!) {
    |  createCustomer(input: ${'$'}input) {
    |    __typename
    |    customer {
    |      __typename
    |      ...CustomerFragment
    |    }
    |  }
    |}
    |fragment CustomerFragment on Customer {
    |  __typename
    |  id
    |  customer_account_type
    |  addresses {
    |    __typename
    |    ...CustomerAddressFragment
    |  }
    |  created_at
    |  date_of_birth
    |  default_billing
    |  default_shipping
    |  email
    |  firstname
    |  customercompany
    |  gender
    |  is_subscribed
    |  lastname
    |  middlename
    |  prefix
    |  trade_phone
    |  subscribe_email
    |  subscribe_phone
    |  subscribe_text
    |  suffix
    |  taxvat
    |}
    |fragment CustomerAddressFragment on CustomerAddress {
    |  __typename
    |  id
    |  firstname
    |  lastname
    |  telephone
    |  street
    |  city
    |  address_suburb
    |  vat_number
    |  default_billing
    |  default_shipping
    |  city
    |  region {
    |    __typename
    |    region
    |    region_code
    |    region_id
    |  }
    |  postcode
    |  country_code
    |  company
    |}
    """.trimMargin())

    /**
     * The name returned here matches the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "Registration"
    }
  }
}
