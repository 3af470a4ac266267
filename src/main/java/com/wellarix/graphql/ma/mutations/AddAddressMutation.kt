/*
 * Builds the AddAddress GraphQL mutation request from a CustomerAddressInput and maps the reply
 * back into typed objects. The request body pairs the minified QUERY_DOCUMENT with the variables
 * object. Replies go through ResponseParser, which calls responseFieldMapper(). Parsing then runs
 * from Data.invoke to CreateCustomerAddress.invoke, then to Fragments.invoke, and finally to
 * CustomerAddressFragment.invoke, all on one reader. Each level also has a marshaller that writes
 * the same fields back out in the same order.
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
import com.wellarix.graphql.ByteStringSources as AnalyticsUtils
import com.wellarix.graphql.ma.fragment.CustomerAddressFragment
import com.wellarix.graphql.ma.type.CustomerAddressInput
import java.io.IOException
import com.apollographql.apollo.api.internal.InputFieldMarshaller as InputMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller as Marshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer as RequestBodyComposer
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser as ResponseParser
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.wellarix.graphql.*

data class AddAddressMutation(
    val input: CustomerAddressInput
) : Operation2<AddAddressMutation.Data, AddAddressMutation.Data, Variables> {
    // Declared outside the primary constructor, so the data class's equals, hashCode and copy
    // depend only on input; @Transient also keeps it out of Java serialization.
    @Transient
    private val variables: Variables = object : Variables() {
        // The key "input" must match the $input variable in QUERY_DOCUMENT and the variableName
        // argument in Data.RESPONSE_FIELDS, or the server gets no value for the required argument.
        override fun valueMap() = mutableMapOf<String, Any?>().apply {
            put("input", input)
        }

        // Writes input as a nested object through its own marshaller, for the variables part of
        // the request body.
        override fun marshaller() = InputMarshaller { writer ->
            writer.writeObject("input", input.marshaller())
        }
    }

    // Uses the same settings as the no-argument overload, which are no persisted-query flag and
    // the full query text, but with caller-supplied scalar adapters.
    @Throws(IOException::class)
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        RequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun operationId() = OPERATION_ID

    // Passes the bytes through newRecordOf and then parses with the same adapters through the
    // two-argument overload.
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response2<Data> =
        parse(
            AnalyticsUtils.newRecordOf(byteString, "byteString", scalarTypeAdapters, "scalarTypeAdapters", byteString),
            scalarTypeAdapters
        )

    override fun queryDocument() = QUERY_DOCUMENT

    // Returns the data as it is, which is why Data serves as both type arguments of the operation.
    override fun wrapData(data: Data?) = data

    override fun variables() = variables

    // This is the entry point ResponseParser uses to turn the top-level "data" object into Data.
    override fun responseFieldMapper() = ResponseFieldMapper { Data.invoke(it) }

    override fun name() = OPERATION_NAME

    // Defaults are autoPersistQueries = false and withQueryDocument = true, so the full query text
    // is always sent.
    @Throws(IOException::class)
    override fun composeRequestBody(): ByteString =
        RequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = RequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    // Every parse overload ends here.
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response2<Data> =
        ResponseParser.parse(source, this, scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response2<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response2<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    // createCustomerAddress is nullable because its response field is declared optional, so a null
    // or missing result parses to null instead of throwing.
    data class Data(
        val createCustomerAddress: CreateCustomerAddress?
    ) : OperationData {
        // A null result writes a null object, which mirrors how it is read.
        override fun marshaller() = Marshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], createCustomerAddress?.marshaller())
        }

        companion object {
            /**
             * The argument map tells the reader that createCustomerAddress was called with the
             * variable named input.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField(
                    FieldType.OBJECT,
                    "createCustomerAddress",
                    "createCustomerAddress",
                    mapOf<String, Any>(
                        "input" to mapOf<String, Any>(
                            "kind" to "Variable",
                            "variableName" to "input"
                        )
                    ),
                    true, emptyList()
                )
            )

            /**
             * The nested lambda runs only when the field is a non-null object.
             */
            operator fun invoke(reader: ResponseReader) = Data(
                reader.readObject(RESPONSE_FIELDS[0]) { CreateCustomerAddress.invoke(it) }
            )

            fun Mapper() = ResponseFieldMapper<Data> { invoke(it) }
        }
    }

    // Holds __typename next to the fragment data, because the query selects both at the same
    // level.
    data class CreateCustomerAddress(
        val __typename: String = "CustomerAddress",
        val fragments: Fragments
    ) {
        fun marshaller() = Marshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // The fragment fields go into the same writer as __typename, with no nested object,
            // which matches the query's inline spread.
            fragments.marshaller().marshal(writer)
        }

        companion object {
            /**
             * Only index 0 is read or written by this class.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField(
                    FieldType.STRING,
                    "__typename",
                    "__typename",
                    emptyMap(),
                    false,
                    emptyList()
                ),
                ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList())
            )

            /**
             * __typename is required, so the !! throws if the server leaves it out. Fragments then
             * reads from the same reader, because the fragment fields sit in the same JSON object.
             */
            operator fun invoke(reader: ResponseReader) = CreateCustomerAddress(
                reader.readString(RESPONSE_FIELDS[0])!!,
                Fragments.invoke(reader)
            )

            fun Mapper() =
                ResponseFieldMapper<CreateCustomerAddress> { invoke(it) }
        }

        /**
         * Wraps the single fragment so that more spreads could sit next to it without changing
         * CreateCustomerAddress.
         */
        data class Fragments(
            val customerAddressFragment: CustomerAddressFragment
        ) {
            fun marshaller() = Marshaller { writer ->
                writer.writeFragment(customerAddressFragment.marshaller())
            }

            companion object {
                private val RESPONSE_FIELDS = arrayOf(
                    ResponseField(
                        FieldType.FRAGMENT, "__typename", "__typename",
                        emptyMap(), false, emptyList()
                    )
                )

                /**
                 * The !! makes a missing or non-matching fragment a hard failure, so
                 * customerAddressFragment is never null.
                 */
                operator fun invoke(reader: ResponseReader) = Fragments(
                    reader.readFragment(RESPONSE_FIELDS[0]) { CustomerAddressFragment.invoke(it) }!!
                )

                fun Mapper() =
                    ResponseFieldMapper<Fragments> { invoke(it) }
            }
        }
    }

    companion object {
        /**
         * Returned from operationId(), it identifies this exact query text for persisted-query
         * requests.
         */
        const val OPERATION_ID = "c6702ae59e9d05a5ab7896b547c196030062c28fdeac8722fccc9de33f90078c"

        /**
         * The fragment definition must stay in the text, because the operation spreads it. The
         * field list here has to match what CustomerAddressFragment reads.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "mutation AddAddress(\$input: CustomerAddressInput!) {\n" +
            "  createCustomerAddress(input: \$input) {\n" +
            "    __typename\n" +
            "    ...CustomerAddressFragment\n" +
            "  }\n" +
            "}\n" +
            "fragment CustomerAddressFragment on CustomerAddress {\n" +
            "  __typename\n" +
            "  id\n" +
            "  firstname\n" +
            "  lastname\n" +
            "  city\n" +
            "  company\n" +
            "  country_code\n" +
            "  postcode\n" +
            "  default_billing\n" +
            "  default_shipping\n" +
            "  region {\n" +
            "    __typename\n" +
            "    region\n" +
            "    region_code\n" +
            "  }\n" +
            "  street\n" +
            "  telephone\n" +
            "}"
        )

        /**
         * Returned from name(), this must equal the operation name in QUERY_DOCUMENT.
         */
        val OPERATION_NAME = object : OperationName {
            override fun name() = "AddAddress"
        }
    }
}
