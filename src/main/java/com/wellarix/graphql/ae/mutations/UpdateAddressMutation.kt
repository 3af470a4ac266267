/*
 * Describes the UpdateAddress GraphQL mutation for the Apollo client: it holds an address id and a
 * CustomerAddressInput, exposes them as request variables, and supplies the query document,
 * operation id and name used to compose a request body. Responses flow through responseFieldMapper
 * into Data, whose companion reads the updateCustomerAddress object, which reads its __typename
 * and then the CustomerAddressFragment fields from the same reader. Each nested type also has a
 * marshaller that writes the parsed values back in the order they were read. The nested types keep
 * their field descriptors in private RESPONSE_FIELDS arrays addressed by position.
 */
package com.wellarix.graphql.ae.mutations

import com.apollographql.apollo.api.ResponseField.Type as FieldType
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Operation.Data as OperationData
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.Operation.Variables
import okio.BufferedSource
import okio.ByteString
import com.apollographql.apollo.api.internal.ResponseWriter as c_2
import com.wellarix.graphql.newRecordOf
import com.wellarix.graphql.ae.fragment.CustomerAddressFragment
import com.wellarix.graphql.ae.type.CustomerAddressInput
import java.io.IOException
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser as ResponseParser
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer as RequestBodyComposer
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.wellarix.graphql.*

data class UpdateAddressMutation(
    val addressId: Int,
    val input: CustomerAddressInput
) : com.apollographql.apollo.api.Mutation<UpdateAddressMutation.Data, UpdateAddressMutation.Data, com.apollographql.apollo.api.Operation.Variables> {
    // Marked @Transient so this field is left out of Java serialization. The object reads
    // addressId and input from this instance on each call, so it reflects the constructor values.
    @Transient
    private val variables: Variables = object : Variables() {
        // These keys match the $addressId and $input variables declared in QUERY_DOCUMENT and
        // named in the argument map of Data's RESPONSE_FIELDS, so renaming one side alone breaks
        // the binding.
        override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>(
                "addressId" to addressId,
                "input" to input
            )

        // Writes addressId as an Int and hands the input to its own marshaller, so the nested
        // input fields are serialized by CustomerAddressInput.
        override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
            override fun marshal(writer: InputFieldWriter) {
                writer.writeInt("addressId", addressId)
                writer.writeObject("input", input.marshaller())
            }
        }
    }

    // A fixed string from the companion that does not depend on the variables.
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    // Returns data unchanged because this mutation uses Data both for the parsed data and for the
    // wrapped result.
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    // Builds Data through the companion invoke, the same path that Data.Mapper() takes.
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
            override fun map(responseReader: ResponseReader): Data = Data(responseReader)
        }

    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
            ResponseParser.parse(source, this, scalarTypeAdapters)

    // Passes the value returned by newRecordOf to another parse overload, along with the same
    // adapters.
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
            parse(newRecordOf(byteString, "byteString", scalarTypeAdapters, "scalarTypeAdapters", byteString),
                scalarTypeAdapters)

    // The overloads without adapters fall back to ScalarTypeAdapters.DEFAULT.
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    // The two shorter overloads pass false for autoPersistQueries and true for withQueryDocument,
    // as the full overload below names them, so the request carries the whole query document.
    @Throws(IOException::class)
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
            RequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    @Throws(IOException::class)
    override fun composeRequestBody(): ByteString =
            RequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = RequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

        data class Data(
            val updateCustomerAddress: UpdateCustomerAddress?
        ) : OperationData {
            override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
                    override fun marshal(writer: ResponseWriter) {
                        // The writes go through the writer's concrete implementation.
                        (writer as c_2).K(RESPONSE_FIELDS[0], this@Data.updateCustomerAddress?.marshaller())
                    }
                }

            companion object {
                /**
                 * Descriptor for the single root field, an object whose arguments map id and input
                 * to the variables addressId and input. This mirrors updateCustomerAddress(id:
                 * $addressId, input: $input). The true flag goes with the nullable
                 * updateCustomerAddress property.
                 */
                private val RESPONSE_FIELDS = arrayOf<ResponseField>(ResponseField(FieldType.OBJECT,
                    "updateCustomerAddress",
                    "updateCustomerAddress",
                    mapOf<String, Any>(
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
                    emptyList()))

                /**
                 * The lambda builds UpdateCustomerAddress from the reader passed to it. When
                 * readObject returns null, the result is Data(null).
                 */
                operator fun invoke(reader: ResponseReader): Data {
                    val updateCustomerAddress = reader.readObject(RESPONSE_FIELDS[0]) { r -> UpdateCustomerAddress(r) }
                    return Data(updateCustomerAddress)
                }

                fun Mapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
                        override fun map(responseReader: ResponseReader): Data = Data(responseReader)
                    }
            }
        }

        // The default __typename "CustomerAddress" matches the type condition of
        // CustomerAddressFragment.
        data class UpdateCustomerAddress(
            val __typename: String = "CustomerAddress",
            val fragments: Fragments
        ) {
            /**
             * Writes __typename first and then the fragment's fields through the same writer, so
             * the fragment fields sit beside __typename rather than under a key of their own. This
             * mirrors invoke, which reads both from one reader.
             */
            fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
                    override fun marshal(writer: ResponseWriter) {
                        (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
                        fragments.marshaller().marshal(writer)
                    }
                }

            companion object {
                /**
                 * Both entries describe the same non-optional __typename string field, and this
                 * class reads and writes index 0.
                 */
                private val RESPONSE_FIELDS = arrayOf<ResponseField>(ResponseField(FieldType.STRING, "__typename",
                    "__typename", emptyMap(), false, emptyList()
                    ),
                    ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()))

                operator fun invoke(reader: ResponseReader): UpdateCustomerAddress {
                    // The !! turns a null __typename into a NullPointerException, so an object
                    // that lacks it fails to parse.
                    val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                    // Fragments is read from this same reader rather than a nested one because the
                    // fragment's fields arrive inline in the updateCustomerAddress object.
                    val fragments = Fragments(reader)
                    return UpdateCustomerAddress(__typename, fragments)
                }

                fun Mapper(): ResponseFieldMapper<UpdateCustomerAddress> =
                        object : ResponseFieldMapper<UpdateCustomerAddress> {
                        override fun map(responseReader: ResponseReader): UpdateCustomerAddress =
                                UpdateCustomerAddress(responseReader)
                    }
            }

                data class Fragments(
                    val customerAddressFragment: CustomerAddressFragment
                ) {
                    /**
                     * Delegates all writing to the fragment's own marshaller, which matches how
                     * invoke hands the reader to CustomerAddressFragment.
                     */
                    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
                            override fun marshal(writer: ResponseWriter) {
                                (writer as c_2).H(customerAddressFragment.marshaller())
                            }
                        }

                    companion object {
                        /**
                         * A FRAGMENT-typed descriptor named __typename that serves only as the
                         * argument to readFragment below.
                         */
                        private val RESPONSE_FIELDS = arrayOf<ResponseField>(ResponseField(FieldType.FRAGMENT,
                            "__typename", "__typename", emptyMap(), false,
                            emptyList()
                            ))

                        /**
                         * If readFragment yields null, the !! throws, so every parsed Fragments
                         * holds a CustomerAddressFragment.
                         */
                        operator fun invoke(reader: ResponseReader): Fragments = Fragments(reader.readFragment(RESPONSE_FIELDS[0]) { r ->
                                CustomerAddressFragment(r)
                            }!!)

                        fun Mapper(): ResponseFieldMapper<Fragments> = object : ResponseFieldMapper<Fragments> {
                                override fun map(responseReader: ResponseReader): Fragments = Fragments(responseReader)
                            }
                    }
                }
        }

    companion object {
        const val OPERATION_ID: String =
                "412166ca7f50082b8f4301b5faedf24203183c9401550ae92b1d17bc06f96502"

        /**
         * In this raw string, ${'$'} produces a literal $ because raw strings still interpolate,
         * and trimMargin removes the leading | margin before the text is minified. The fragment
         * definition travels in the same document because the mutation spreads it.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |mutation UpdateAddress(${'$'}addressId: Int!, ${'$'}input: CustomerAddressInput!) {
        |  updateCustomerAddress(id: ${'$'}addressId, input: ${'$'}input) {
        |    __typename
        |    ...CustomerAddressFragment
        |  }
        |}
        |fragment CustomerAddressFragment on CustomerAddress {
        |  __typename
        |  city
        |  company
        |  country_code
        |  default_billing
        |  default_shipping
        |  fax
        |  firstname
        |  id
        |  lastname
        |  middlename
        |  prefix
        |  region {
        |    __typename
        |    region
        |    region_code
        |  }
        |  street
        |  area
        |  house
        |  street_name
        |  landmark
        |  suffix
        |  telephone
        |  telephone_prefix
        |}
        """.trimMargin())

        /**
         * Returned by name(), and it matches the operation name declared in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
                override fun name(): String = "UpdateAddress"
            }
    }
}
