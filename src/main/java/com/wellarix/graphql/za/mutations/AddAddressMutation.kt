/*
 * Defines a GraphQL mutation that creates a customer address from one CustomerAddressInput and
 * maps the server's reply into typed Kotlin objects. The input leaves through the Variables
 * object, which writes it into the request and also exposes it as a map. The request-body composer
 * builds bodies from this operation, its query document and those variables. Replies enter through
 * parse, which hands the stream to the response parser. That parser uses responseFieldMapper to
 * build Data, which reads an optional CreateCustomerAddress, which reads its typename and a
 * CustomerAddressFragment; the marshallers walk the same chain to write the objects back out.
 */
package com.wellarix.graphql.za.mutations

import com.wellarix.graphql.newRecordOf
import com.wellarix.graphql.za.fragment.CustomerAddressFragment
import com.wellarix.graphql.za.type.CustomerAddressInput
import com.apollographql.apollo.api.ResponseField.Type as FieldType
import com.apollographql.apollo.api.Mutation as Operation2
import com.apollographql.apollo.api.Operation.Data as OperationData
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response as Response2
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.Operation.Variables
import com.apollographql.apollo.api.internal.InputFieldMarshaller as InputMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller as Marshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import okio.BufferedSource
import okio.ByteString
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser as ResponseParser
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer as RequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.wellarix.graphql.*

data class AddAddressMutation(
    val input: CustomerAddressInput
) : Operation2<AddAddressMutation.Data, AddAddressMutation.Data, Variables> {

    // Built once per instance around the constructor's input; @Transient keeps it out of JVM
    // serialization of the data class.
    @Transient
    private val variables: Variables = object : Variables() {
        // The key "input" must match both the $input variable in QUERY_DOCUMENT and the
        // variableName in Data's argument map; renaming only one of them leaves the argument
        // unbound.
        override fun marshaller(): InputMarshaller = InputMarshaller { writer ->
            writer.writeObject("input", input.marshaller())
        }

        // Returns a fresh single-entry map on each call, holding the input object itself rather
        // than its marshalled form.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().also { map ->
            map["input"] = input
        }
    }

    // Calls the composer directly with the defaults used below: no automatic persisted queries,
    // and the full query document included.
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = RequestBodyComposer.compose(this,
            false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString = composeRequestBody(false, true, ScalarTypeAdapters.DEFAULT)

    // The shorter overloads fix autoPersistQueries to false and withQueryDocument to true; only
    // this overload lets the caller choose them.
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
            scalarTypeAdapters: ScalarTypeAdapters): ByteString = RequestBodyComposer.compose(this,
            autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    // The BufferedSource overload without adapters ends here with ScalarTypeAdapters.DEFAULT.
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
            Response2<Data> = ResponseParser.parse(source, this, scalarTypeAdapters)

    override fun parse(source: BufferedSource): Response2<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString): Response2<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    // Passes byteString and the adapters through newRecordOf, then re-enters parse with that
    // result and the same adapters.
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
            Response2<Data> = byteString.newRecordOf(
            "byteString",
            scalarTypeAdapters,
            "scalarTypeAdapters",
            byteString
        ).let { parse(it, scalarTypeAdapters) }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    // The parser starts reading the reply through this mapper, so Data.invoke is the root of all
    // response reading.
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
        Data.invoke(responseReader)
    }

    override fun variables(): Variables = variables

    // Data is both the raw and the wrapped type, so no conversion is needed.
    override fun wrapData(data: Data?): Data? = data

    // The default __typename applies only when an instance is built by hand; instances read from a
    // reply take the typename from the reader.
    data class CreateCustomerAddress(
        val __typename: String = "CustomerAddress",
        val fragments: Fragments
    ) {
        /**
         * The typename and the fragment's fields go to the same writer, so the fragment fields sit
         * at the same level as __typename.
         */
        fun marshaller(): Marshaller = Marshaller { writer ->
            writer.bindValue(__typename, RESPONSE_FIELDS[0])
            fragments.marshaller().marshal(writer)
        }

        data class Fragments(val customerAddressFragment: CustomerAddressFragment) {
            fun marshaller(): Marshaller = Marshaller { writer ->
                writer.onValueChanged(customerAddressFragment.marshaller())
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField(FieldType.FRAGMENT, "__typename", "__typename", mapOf(), false,
                            listOf())
                )

                /**
                 * Reads the fragment through a FRAGMENT field on __typename; the !! throws
                 * NullPointerException if the reader returns no fragment.
                 */
                operator fun invoke(reader: ResponseReader): Fragments = reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
                    CustomerAddressFragment.invoke(reader)
                }!!.let { customerAddressFragment ->
                    Fragments(customerAddressFragment)
                }

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { responseReader ->
                    invoke(responseReader)
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField(FieldType.STRING, "__typename", "__typename", mapOf(), false,
                        listOf()),
                ResponseField(FieldType.STRING, "__typename", "__typename", mapOf(), false,
                        listOf())
            )

            /**
             * The typename is required, so a null value throws at the !!. The fragment is read
             * from the same reader, so its fields come from this same object.
             */
            operator fun invoke(reader: ResponseReader): CreateCustomerAddress =
                    CreateCustomerAddress(reader.readString(RESPONSE_FIELDS[0])!!,
                    Fragments.invoke(reader))

            fun Mapper(): ResponseFieldMapper<CreateCustomerAddress> = ResponseFieldMapper { responseReader ->
                invoke(responseReader)
            }
        }
    }

    // createCustomerAddress is nullable, so a null field in the reply yields Data(null) instead of
    // a failure.
    data class Data(
        val createCustomerAddress: CreateCustomerAddress?
    ) : OperationData {

        /**
         * Passes null when there is no address, so the field is written as absent.
         */
        override fun marshaller(): Marshaller = Marshaller { writer ->
            writer.applyObjectValue(RESPONSE_FIELDS[0], createCustomerAddress?.marshaller())
        }

        companion object {
            /**
             * The argument refers to the operation variable by name and does not hold the input
             * value itself.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField(FieldType.OBJECT, "createCustomerAddress", "createCustomerAddress",
                        mapOf("input" to mapOf("kind" to "Variable", "variableName" to "input")),
                        true, listOf())
            )

            /**
             * readObject gives null for a null field, and let then wraps that null in Data.
             */
            operator fun invoke(reader: ResponseReader): Data = reader.readObject(RESPONSE_FIELDS[0]) { reader ->
                CreateCustomerAddress.invoke(reader)
            }.let { createCustomerAddress ->
                Data(createCustomerAddress)
            }

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
                invoke(responseReader)
            }
        }
    }

    companion object {
        /**
         * Returned unchanged by operationId().
         */
        const val OPERATION_ID: String =
                "748fa1b380dd860f70d2f0f3db875782a5255f975b0a9585cd7db64258188195"

        /**
         * Minified once when the companion is initialised. The fragment definition is sent with
         * the mutation because the selection set spreads ...CustomerAddressFragment.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("mutation AddAddress(\$input: CustomerAddressInput!) {\n" +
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
                "  telephone\n" +
                "  street\n" +
                "  city\n" +
                "  address_suburb\n" +
                "  vat_number\n" +
                "  default_billing\n" +
                "  default_shipping\n" +
                "  city\n" +
                "  region {\n" +
                "    __typename\n" +
                "    region\n" +
                "    region_code\n" +
                "    region_id\n" +
                "  }\n" +
                "  postcode\n" +
                "  country_code\n" +
                "  company\n" +
                "}")

        /**
         * "AddAddress" matches the name declared in QUERY_DOCUMENT's mutation header.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "AddAddress"
        }
    }
}
