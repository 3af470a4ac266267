/*
 * Describes one GraphQL mutation that updates a customer address, chosen by an integer id, with a
 * CustomerAddressInput, and turns the server's reply into typed objects. A request is built from
 * the fixed query document and operation id in the companion, plus the variables object, which
 * reads the two constructor values and writes them through the input marshaller. A reply takes the
 * reverse path: each parse overload ends in the simple response parser, which uses
 * responseFieldMapper to build Data, then UpdateCustomerAddress, then its Fragments holding a
 * CustomerAddressFragment. The nested marshallers walk that same tree back out to a response
 * writer.
 */
package com.wellarix.graphql.ma.mutations

import com.apollographql.apollo.api.ResponseField.Type as FieldType
import com.apollographql.apollo.api.Mutation as Operation2
import com.apollographql.apollo.api.Operation.Data as OperationData
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response as Response2
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.Operation.Variables
import okio.BufferedSource
import okio.ByteString
import com.apollographql.apollo.api.internal.ResponseWriter as c_2
import com.wellarix.graphql.ByteStringSources as SourceFactory
import com.wellarix.graphql.ma.fragment.CustomerAddressFragment
import com.wellarix.graphql.ma.type.CustomerAddressInput
import java.io.IOException
import kotlin.jvm.Transient
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer as RequestBodyComposer
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser as ResponseParser
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.wellarix.graphql.*

data class UpdateAddressMutation(
    val addressId: Int,
    val input: CustomerAddressInput
) : Operation2<UpdateAddressMutation.Data, UpdateAddressMutation.Data, Variables> {

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    // Returns the single object created with this instance, so repeated calls share it.
    override fun variables(): Variables = variables

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Mapper()

    // Marked transient so Java serialization of the operation skips this anonymous object. Its
    // valueMap and marshaller read addressId and input from the enclosing instance each time they
    // run.
    @Transient
    private val variables: Variables = object : Variables() {

        override fun valueMap(): Map<String, Any?> {
            // The keys must match the $addressId and $input names declared in QUERY_DOCUMENT and
            // referenced by the argument maps in Data.RESPONSE_FIELDS. A renamed key would leave
            // that variable unbound.
            return mapOf(
                "addressId" to addressId,
                "input" to input
            )
        }

        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.b("addressId", addressId)
            // The nested input object is written by its own marshaller, so CustomerAddressInput
            // defines its field layout, not this code.
            writer.l("input", input.marshaller())
        }
    }

    // Data serves as both the raw and the wrapped type parameter, so the parsed value passes
    // through unchanged, null included.
    override fun wrapData(data: Data?): Data? {
        return data
    }

    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response2<Data> {
        return ResponseParser.parse(source, this, scalarTypeAdapters)
    }

    // Wraps the bytes as a source through SourceFactory.sourceOf and reuses the source overload,
    // so both input forms share one parser.
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response2<Data> {
        return parse(
            SourceFactory.sourceOf(byteString, "byteString", scalarTypeAdapters, "scalarTypeAdapters", byteString),
            scalarTypeAdapters
        )
    }

    // The one-argument overloads supply the companion value ScalarTypeAdapters.c as the adapters.
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response2<Data> {
        return parse(source, ScalarTypeAdapters.c)
    }

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response2<Data> {
        return parse(byteString, ScalarTypeAdapters.c)
    }

    @Throws(IOException::class)
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        // Passes false for autoPersistQueries and true for withQueryDocument to the three-argument
        // form. So a request built this way asks for the query document to be included.
        return RequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun composeRequestBody(): ByteString {
        return RequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.c)
    }

    @Throws(IOException::class)
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        return RequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    // Root of the reply. updateCustomerAddress is nullable because its ResponseField is marked
    // optional, so a null result parses to Data(null) instead of failing.
    data class Data(
        val updateCustomerAddress: UpdateCustomerAddress?
    ) : OperationData {

        /**
         * Every marshaller here writes through the ResponseWriter it is given.
         */
        override fun marshaller() = ResponseFieldMarshaller { writer ->
            (writer as c_2).K(RESPONSE_FIELDS[0], updateCustomerAddress?.marshaller())
        }

        companion object {

            /**
             * The argument map binds the server field's id argument to the addressId variable and
             * its input argument to input, each as a Variable reference. This mirrors
             * updateCustomerAddress(id: $addressId, input: $input) in the document.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField(
                    FieldType.OBJECT,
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
                    emptyList()
                )
            )

            /**
             * Each call returns a new mapper that only delegates to invoke, so responseFieldMapper
             * and direct callers build Data the same way.
             */
            fun Mapper(): ResponseFieldMapper<Data> {
                return ResponseFieldMapper<Data> {
                    Data.invoke(it)
                }
            }

            /**
             * Reads field 0 and hands a nested reader to UpdateCustomerAddress.invoke to build the
             * inner object.
             */
            operator fun invoke(reader: ResponseReader) = Data(

                updateCustomerAddress = reader.g(RESPONSE_FIELDS[0]) { reader ->
                    UpdateCustomerAddress.invoke(
                        reader
                    )
                }
            )
        }
    }

    // The CustomerAddress default for __typename applies only when this is built in code. A parsed
    // instance takes whatever the reply holds.
    data class UpdateCustomerAddress(
        val __typename: String = "CustomerAddress",
        val fragments: Fragments
    ) {

        /**
         * Writes __typename first, then lets Fragments add the fragment's output to the same
         * writer. The outer typename and the fragment's fields therefore land at one level.
         */
        fun marshaller() = ResponseFieldMarshaller { writer ->
            (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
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
                ), ResponseField(
                    FieldType.STRING,
                    "__typename",
                    "__typename",
                    emptyMap(),
                    false,
                    emptyList()
                )
            )

            fun Mapper(): ResponseFieldMapper<UpdateCustomerAddress> {
                return ResponseFieldMapper<UpdateCustomerAddress> {
                    UpdateCustomerAddress.invoke(it)
                }
            }

            /**
             * __typename is required: the !! throws NullPointerException if the reply lacks it.
             * Fragments reads from the same reader, not a nested one, because the fragment's
             * fields are spread into this selection.
             */
            operator fun invoke(reader: ResponseReader) = UpdateCustomerAddress(
                __typename = reader.c(RESPONSE_FIELDS[0])!!,
                fragments = Fragments.invoke(reader)
            )
        }

        /**
         * Holds the named fragment spread on this selection. It is non-null because the spread's
         * type condition equals the field's type.
         */
        data class Fragments(
            val customerAddressFragment: CustomerAddressFragment
        ) {

            fun marshaller() = ResponseFieldMarshaller { writer ->
                (writer as c_2).H(customerAddressFragment.marshaller())
            }

            companion object {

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

                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return ResponseFieldMapper<Fragments> {
                        Fragments.invoke(it)
                    }
                }

                /**
                 * The !! turns a missing fragment result into a NullPointerException rather than a
                 * null field.
                 */
                operator fun invoke(reader: ResponseReader) = Fragments(

                    customerAddressFragment = reader.e(RESPONSE_FIELDS[0]) { reader ->
                        CustomerAddressFragment.invoke(reader)
                    }!!
                )
            }
        }
    }

    companion object {
        /**
         * Returned by operationId, alongside QUERY_DOCUMENT from queryDocument. Both describe the
         * same UpdateAddress operation.
         */
        const val OPERATION_ID: String =
            "16ce094f510a2ea06af790f5e5d93cfa371424854aa5fa431b513b789221911e"

        /**
         * The fragment definition follows the mutation because the selection spreads
         * ...CustomerAddressFragment, and a document that uses a fragment must define it. The text
         * is compacted once, when the companion initialises. The fragment's fields must agree with
         * what CustomerAddressFragment.invoke reads.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.compact("mutation UpdateAddress(\$addressId: Int!, \$input: CustomerAddressInput!) {\n" + "  updateCustomerAddress(id: \$addressId, input: \$input) {\n" + "    __typename\n" + "    ...CustomerAddressFragment\n" + "  }\n" + "}\n" + "fragment CustomerAddressFragment on CustomerAddress {\n" + "  __typename\n" + "  id\n" + "  firstname\n" + "  lastname\n" + "  city\n" + "  company\n" + "  country_code\n" + "  postcode\n" + "  default_billing\n" + "  default_shipping\n" + "  region {\n" + "    __typename\n" + "    region\n" + "    region_code\n" + "  }\n" + "  street\n" + "  telephone\n" + "}")

        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                // Must equal the operation name UpdateAddress declared in QUERY_DOCUMENT.
                return "UpdateAddress"
            }

        }
    }
}
