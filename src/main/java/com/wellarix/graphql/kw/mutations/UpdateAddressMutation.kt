/*
 * Builds the UpdateAddress GraphQL mutation for an Apollo client. An address id and a
 * CustomerAddressInput go in as variables, and the response is mapped into the nested types Data,
 * UpdateCustomerAddress, Fragments and CustomerAddressFragment. Request bodies are composed
 * through o_2.d and responses are parsed through i_2.X, with this operation passed in each time.
 * Overloads that take no adapters fall back to g0_2.c. Each nested type pairs a companion invoke,
 * used to read, with a marshaller, used to write back, over its own RESPONSE_FIELDS.
 */
package com.wellarix.graphql.kw.mutations

import com.wellarix.graphql.newRecordOf
import com.wellarix.graphql.kw.fragment.CustomerAddressFragment
import com.wellarix.graphql.kw.type.CustomerAddressInput
import java.io.IOException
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
import com.apollographql.apollo.api.internal.ResponseWriter
import com.wellarix.graphql.*

data class UpdateAddressMutation(val addressId: Int, val input: CustomerAddressInput) :
    q_2<UpdateAddressMutation.Data, UpdateAddressMutation.Data, s_2> {
  // Declared in the class body, so it is left out of the data class's equals, hashCode and copy;
  // only addressId and input count there. Transient keeps it out of Java serialization.
  @Transient
  private val variables: s_2 = object : s_2() {
    // The names written here must match $addressId and $input in QUERY_DOCUMENT, or the server
    // cannot bind the arguments.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.b("addressId", addressId)
      writer.l("input", input.marshaller())
    }

    // Builds a fresh map on every call, using the same keys as the marshaller. The input object is
    // stored as is, not marshalled.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      put("addressId", addressId)
      put("input", input)
    }
  }

  override fun name(): u_2 = OPERATION_NAME

  override fun operationId() = OPERATION_ID

  override fun queryDocument() = QUERY_DOCUMENT

  override fun responseFieldMapper(): j_2<Data> = Data.Mapper()

  override fun variables(): s_2 = variables

  // Data is both the raw and the wrapped type parameter, so the parsed value is returned
  // unchanged, including null.
  override fun wrapData(data: Data?): Data? = data

  // Passes false and true in the positions that the overload below names autoPersistQueries and
  // withQueryDocument.
  @Throws(IOException::class)
  override fun composeRequestBody(scalarTypeAdapters: g0_2): m =
      o_2.d(this, false, true, scalarTypeAdapters)

  @Throws(IOException::class)
  override fun composeRequestBody(): m =
      o_2.d(this, false, true, g0_2.c)

  @Throws(IOException::class)
  override fun parse(source: l_2,
      scalarTypeAdapters: g0_2): x_2<Data> =
      i_2.X(source, this, scalarTypeAdapters)

  // Forwards to the source overload above, with g0_2.c as the adapters.
  @Throws(IOException::class)
  override fun parse(source: l_2): x_2<Data> = parse(source,
      g0_2.c)

  @Throws(IOException::class)
  override fun parse(byteString: m, scalarTypeAdapters: g0_2): x_2<Data>
      =
      parse(newRecordOf(byteString, "byteString", scalarTypeAdapters, "scalarTypeAdapters",
      byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(byteString: m): x_2<Data> = parse(byteString,
      g0_2.c)

  @Throws(IOException::class)
  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: g0_2): m =
      o_2.d(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  // The root field is declared optional in RESPONSE_FIELDS, so updateCustomerAddress may be null.
  data class Data(val updateCustomerAddress: UpdateCustomerAddress?) : r_2 {
    override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        (writer as com.apollographql.apollo.api.internal.ResponseWriter).K(RESPONSE_FIELDS[0],
            updateCustomerAddress?.marshaller())
      }
    }

    companion object {
      /**
       * The arguments map the field's id argument to the addressId variable and its input argument
       * to the input variable. The optional flag is true.
       */
      private val RESPONSE_FIELDS: Array<b0_2> = arrayOf(
          b0_2(
          z_2.OBJECT,
          "updateCustomerAddress",
          "updateCustomerAddress",
          mapOf(
          "id" to mapOf(
          "kind" to "Variable",
          "variableName" to "addressId"
      ),
          "input" to mapOf(
          "kind" to "Variable",
          "variableName" to "input"
      )
      ),
          true,
          listOf()
      )
      )

      fun Mapper(): j_2<Data> = j_2 {
        Data(it)
      }

      /**
       * A null root object stays null. Otherwise a nested reader builds UpdateCustomerAddress.
       */
      operator fun invoke(reader: n): Data {
        val updateCustomerAddress = reader.g<UpdateCustomerAddress>(RESPONSE_FIELDS[0]) { reader ->
          UpdateCustomerAddress(reader)
        }
        return Data(updateCustomerAddress)
      }
    }
  }

  // The default matches the type condition of CustomerAddressFragment in QUERY_DOCUMENT.
  data class UpdateCustomerAddress(val __typename: String = "CustomerAddress",
      val fragments: Fragments) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        (writer as com.apollographql.apollo.api.internal.ResponseWriter).L(__typename, RESPONSE_FIELDS[0])
        // The fragment writes into the same writer, right after __typename, because its fields sit
        // at the same object level.
        fragments.marshaller().marshal(writer)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<b0_2> = arrayOf(
          b0_2(
          z_2.STRING,
          "__typename",
          "__typename",
          mapOf(),
          false,
          listOf()
      ),
          b0_2(
          z_2.STRING,
          "__typename",
          "__typename",
          mapOf(),
          false,
          listOf()
      ))

      fun Mapper(): j_2<UpdateCustomerAddress> = j_2 {
        UpdateCustomerAddress(it)
      }

      operator fun invoke(reader: n): UpdateCustomerAddress {
        // The field is non-optional, so a missing __typename throws a NullPointerException here.
        val __typename = reader.c(RESPONSE_FIELDS[0])!!
        // Fragments reads from this same reader rather than a nested one, because the fragment's
        // fields are spread inline.
        val fragments = Fragments(reader)
        return UpdateCustomerAddress(__typename, fragments)
      }
    }

    data class Fragments(val customerAddressFragment: CustomerAddressFragment) {
      fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          (writer as com.apollographql.apollo.api.internal.ResponseWriter).H(customerAddressFragment.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<b0_2> = arrayOf(
            b0_2(
            z_2.FRAGMENT,
            "__typename",
            "__typename",
            mapOf(),
            false,
            listOf()
        )
        )

        fun Mapper(): j_2<Fragments> = j_2 {
          Fragments(it)
        }

        operator fun invoke(reader: n): Fragments {
          // The double bang throws if the fragment reader yields null.
          val customerAddressFragment = reader.e<CustomerAddressFragment>(RESPONSE_FIELDS[0]) { reader ->
            CustomerAddressFragment(reader)
          }!!
          return Fragments(customerAddressFragment)
        }
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "57c1ef90cacc5eea006e0c93e9ff07100b2f67d5ed18af113d97b0ab32401cc3"

    /**
     * The fragment definition must travel in the same document as the operation that spreads it.
     * Its field list limits what CustomerAddressFragment can read. The text goes through e_2.B
     * once, when the companion is initialised.
     */
    val QUERY_DOCUMENT: String = e_2.B(
        "mutation UpdateAddress(\$addressId: Int!, \$input: CustomerAddressInput!) {\n" +
        "  updateCustomerAddress(id: \$addressId, input: \$input) {\n" + "    __typename\n" +
        "    ...CustomerAddressFragment\n" + "  }\n" + "}\n" + "fragment CustomerAddressFragment on CustomerAddress {\n" +
        "  __typename\n" + "  id\n" + "  firstname\n" + "  lastname\n" + "  city\n" +
        "  company\n" + "  country_code\n" + "  default_billing\n" + "  default_shipping\n" +
        "  fax\n" + "  middlename\n" + "  postcode\n" + "  prefix\n" + "  region {\n" +
        "    __typename\n" + "    region\n" + "    region_code\n" + "  }\n" + "  street\n" +
        "  suffix\n" + "  telephone\n" + "}"
    )

    /**
     * Returns the same name as the operation declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: u_2 = object : u_2 {
      override fun name(): String = "UpdateAddress"
    }
  }
}
