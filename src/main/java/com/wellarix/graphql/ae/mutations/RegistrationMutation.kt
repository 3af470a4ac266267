/*
 * Wraps one GraphQL mutation that sends a single CustomerInput variable and reads back the created
 * customer as nested data classes. The operation object gives Apollo its query text, name,
 * identifier and variables, and Apollo's request composer and simple response parser do the
 * network-format work. Parsing walks down through Data.Mapper, which builds Data, then
 * CreateCustomer, then Customer and its Fragments, each from its own RESPONSE_FIELDS table. Each
 * nested class also has a marshaller that writes fields back out by way of that same table. The
 * overloads of parse and composeRequestBody that take no adapters fall back to
 * ScalarTypeAdapters.DEFAULT.
 */
package com.wellarix.graphql.ae.mutations

import com.apollographql.apollo.api.internal.ResponseWriter as c_2
import com.wellarix.graphql.newRecordOf
import com.wellarix.graphql.ae.fragment.CustomerFragment
import com.wellarix.graphql.ae.type.CustomerInput
import java.io.IOException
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
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.InputFieldMarshaller as InputMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller as Marshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.wellarix.graphql.*

/*
 * 78e3f7a5b95bb3c31971e863533c983eb440fea7d14b2da1cfd67482d7a4d9b1
 */
data class RegistrationMutation(
  val input: CustomerInput
) : Operation2<RegistrationMutation.Data, RegistrationMutation.Data, Variables> {
  // Built once per instance and read from the enclosing input. @Transient keeps it out of Java
  // serialization, and as a non-constructor property it also plays no part in the data class's
  // equals and hashCode.
  @Transient
  private val variables: Variables = object : Variables() {
    // Exposes the one variable under the key "input", which must match $input in QUERY_DOCUMENT.
    // The value is the CustomerInput object itself, not a flattened map.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["input"] = this@RegistrationMutation.input
    }

    // The key "input" binds the value to $input, and the nested fields are written by
    // CustomerInput's own marshaller.
    override fun marshaller(): InputMarshaller = object : InputMarshaller {
      override fun marshal(writer: InputFieldWriter) {
        writer.writeObject("input", this@RegistrationMutation.input.marshaller())
      }
    }
  }

  // Returns the companion's text, which is minified once when the companion is initialized, not on
  // every call.
  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  // Returns the same literal as OPERATION_ID.
  override fun operationId(): String = "78e3f7a5b95bb3c31971e863533c983eb440fea7d14b2da1cfd67482d7a4d9b1"

  // Passes data through unchanged, because Data serves as both the data type and the wrapped type
  // in the Operation2 type arguments.
  override fun wrapData(data: Data?): Data? = data

  // A fresh stateless mapper on each call; it only forwards to Data's invoke.
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Mapper()

  override fun variables(): Variables = variables

  // Apollo's simple parser reads the JSON and uses this operation's responseFieldMapper to build
  // Data, with the given adapters handling custom scalars; an IOException from the source
  // propagates to the caller.
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response2<Data> =
      ResponseParser.parse(source, this, scalarTypeAdapters)

  // Converts the ByteString through newRecordOf, which also receives the adapters, then parses the
  // result with those adapters.
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response2<Data> =
      parse(newRecordOf(byteString, "byteString", scalarTypeAdapters, "scalarTypeAdapters", byteString),
          scalarTypeAdapters)

  // Same as the two-argument form, using the default adapters.
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response2<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  // Same as the two-argument form, using the default adapters.
  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response2<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  // The two flags decide whether the body carries the persisted-query extension and whether it
  // includes the full document text.
  @Throws(IOException::class)
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = RequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  // Fixed flags, false then true: no persisted-query extension, and the full query document is
  // always included.
  @Throws(IOException::class)
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      RequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  @Throws(IOException::class)
  override fun composeRequestBody(): ByteString =
      RequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  // createCustomer is nullable because its descriptor is marked optional.
  data class Data(
    val createCustomer: CreateCustomer?
  ) : OperationData {
    // When createCustomer is null, a null marshaller is passed alongside the field descriptor.
    override fun marshaller(): Marshaller = object: Marshaller {
      override fun marshal(writer: ResponseWriter) {
          (writer as c_2).K(RESPONSE_FIELDS[0], createCustomer?.marshaller())
      }
    }

    companion object {
      /**
       * Each call returns a new mapper that delegates to invoke.
       */
      fun Mapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): Data = Data(responseReader)
      }

      /**
       * The argument map points createCustomer's input argument at the variable named input, so
       * its value comes from variables() at request time. The true flag marks the field optional,
       * matching the nullable property.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField(FieldType.OBJECT, "createCustomer", "createCustomer", mapOf("input" to mapOf("kind" to "Variable", "variableName" to "input")), true, listOf(
        ))
      )

      /**
       * When the field is absent or null, readObject yields null and the result is
       * Data(createCustomer = null).
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
          createCustomer = reader.readObject(RESPONSE_FIELDS[0]) { reader ->
            CreateCustomer(reader)
          }
      )
    }
  }

  // The __typename default applies only when an instance is built in code; invoke always supplies
  // the value read from the response.
  data class CreateCustomer(
    val __typename: String = "CustomerOutput",
    val customer: Customer
  ) {
    /**
     * Writes __typename and then customer, in the order of RESPONSE_FIELDS.
     */
    fun marshaller(): Marshaller = object: Marshaller {
      override fun marshal(writer: ResponseWriter) {
          (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
          (writer as c_2).K(RESPONSE_FIELDS[1], customer.marshaller())
      }
    }

    companion object {
      fun Mapper(): ResponseFieldMapper<CreateCustomer> = object : ResponseFieldMapper<CreateCustomer> {
        override fun map(responseReader: ResponseReader): CreateCustomer = CreateCustomer(responseReader)
      }

      /**
       * Both entries are marked non-optional, matching the non-null properties.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, listOf(
        )),
        ResponseField(FieldType.OBJECT, "customer", "customer", emptyMap(), false, listOf(
        ))
      )

      /**
       * The !! operators make a null __typename or customer throw a NullPointerException during
       * parsing instead of yielding a partial object.
       */
      operator fun invoke(reader: ResponseReader): CreateCustomer = CreateCustomer(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          customer = reader.readObject(RESPONSE_FIELDS[1]) { reader ->
            Customer(reader)
          }!!
      )
    }
  }

  // Holds the customer's own __typename plus its spread fragments, which are read from the same
  // response object.
  data class Customer(
    val __typename: String = "Customer",
    val fragments: Fragments
  ) {
    fun marshaller(): Marshaller = object: Marshaller {
      override fun marshal(writer: ResponseWriter) {
          (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
          // Hands the same writer to the fragment marshaller, so the fragment's fields are written
          // for this object after __typename.
          fragments.marshaller().marshal(writer)
      }
    }

    companion object {
      fun Mapper(): ResponseFieldMapper<Customer> = object : ResponseFieldMapper<Customer> {
        override fun map(responseReader: ResponseReader): Customer = Customer(responseReader)
      }

      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, listOf(
        )),
        ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, listOf(
        ))
      )

      /**
       * Fragments is built from the same reader, so CustomerFragment reads its fields from the
       * same customer object that __typename came from.
       */
      operator fun invoke(reader: ResponseReader): Customer = Customer(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments(reader)
      )
    }

    /**
     * Groups the fragments spread into the customer selection; here that is only CustomerFragment.
     */
    data class Fragments(
      val customerFragment: CustomerFragment
    ) {
      fun marshaller(): Marshaller = object: Marshaller {
        override fun marshal(writer: ResponseWriter) {
            (writer as c_2).H(customerFragment.marshaller())
        }
      }

      companion object {
        fun Mapper(): ResponseFieldMapper<Fragments> = object : ResponseFieldMapper<Fragments> {
          override fun map(responseReader: ResponseReader): Fragments = Fragments(responseReader)
        }

        /**
         * A FRAGMENT-typed descriptor keyed on __typename, which readFragment is given to locate
         * the fragment.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField(FieldType.FRAGMENT, "__typename", "__typename", emptyMap(), false, listOf(
          ))
        )

        /**
         * A null fragment result throws through !!, so a parsed Customer always has a
         * CustomerFragment.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
            customerFragment = reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
              CustomerFragment(reader) }!!
        )
      }

    }
  }

  // These constants are shared by every instance of the mutation.
  companion object {
    /**
     * "Registration" matches the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "Registration"
    }

    /*
     * mutation Registration($input: CustomerInput!) {
     *   createCustomer(input: $input) {
     *     __typename
     *     customer {
     *       __typename
     *       ...CustomerFragment
     *     }
     *   }
     * }
     * fragment CustomerFragment on Customer {
     *   __typename
     *   id
     *   addresses {
     *     __typename
     *     ...CustomerAddressFragment
     *   }
     *   created_at
     *   date_of_birth
     *   default_billing
     *   default_shipping
     *   customercompany
     *   email
     *   firstname
     *   gender
     *   is_subscribed
     *   lastname
     *   middlename
     *   prefix
     *   trade_phone
     *   customer_telephone_prefix
     *   subscribe_email
     *   subscribe_phone
     *   subscribe_text
     *   suffix
     *   taxvat
     * }
     * fragment CustomerAddressFragment on CustomerAddress {
     *   __typename
     *   city
     *   company
     *   country_code
     *   default_billing
     *   default_shipping
     *   fax
     *   firstname
     *   id
     *   lastname
     *   middlename
     *   prefix
     *   region {
     *     __typename
     *     region
     *     region_code
     *   }
     *   street
     *   area
     *   house
     *   street_name
     *   landmark
     *   suffix
     *   telephone
     *   telephone_prefix
     * }
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("mutation Registration(\$input: CustomerInput!) {\n" +
        "  createCustomer(input: \$input) {\n" +
        "    __typename\n" +
        "    customer {\n" +
        "      __typename\n" +
        "      ...CustomerFragment\n" +
        "    }\n" +
        "  }\n" +
        "}\n" +
        "fragment CustomerFragment on Customer {\n" +
        "  __typename\n" +
        "  id\n" +
        "  addresses {\n" +
        "    __typename\n" +
        "    ...CustomerAddressFragment\n" +
        "  }\n" +
        "  created_at\n" +
        "  date_of_birth\n" +
        "  default_billing\n" +
        "  default_shipping\n" +
        "  customercompany\n" +
        "  email\n" +
        "  firstname\n" +
        "  gender\n" +
        "  is_subscribed\n" +
        "  lastname\n" +
        "  middlename\n" +
        "  prefix\n" +
        "  trade_phone\n" +
        "  customer_telephone_prefix\n" +
        "  subscribe_email\n" +
        "  subscribe_phone\n" +
        "  subscribe_text\n" +
        "  suffix\n" +
        "  taxvat\n" +
        "}\n" +
        "fragment CustomerAddressFragment on CustomerAddress {\n" +
        "  __typename\n" +
        "  city\n" +
        "  company\n" +
        "  country_code\n" +
        "  default_billing\n" +
        "  default_shipping\n" +
        "  fax\n" +
        "  firstname\n" +
        "  id\n" +
        "  lastname\n" +
        "  middlename\n" +
        "  prefix\n" +
        "  region {\n" +
        "    __typename\n" +
        "    region\n" +
        "    region_code\n" +
        "  }\n" +
        "  street\n" +
        "  area\n" +
        "  house\n" +
        "  street_name\n" +
        "  landmark\n" +
        "  suffix\n" +
        "  telephone\n" +
        "  telephone_prefix\n" +
        "}")
    /**
     * The same value that operationId() returns, exposed as a compile-time constant for code that
     * has no instance.
     */
    const val OPERATION_ID: String = "78e3f7a5b95bb3c31971e863533c983eb440fea7d14b2da1cfd67482d7a4d9b1"
  }
}
