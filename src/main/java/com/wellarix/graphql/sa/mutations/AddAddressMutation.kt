/*
 * Sends one CustomerAddressInput to the createCustomerAddress mutation and turns the reply into a
 * small tree: Data holds a nullable CreateCustomerAddress, which holds its __typename and a
 * Fragments wrapper around CustomerAddressFragment. On the way out, the request body composer
 * combines this operation's id, minified query document and variables. On the way back, the
 * response parser calls responseFieldMapper, and each level's companion invoke reads its own
 * RESPONSE_FIELDS from the shared reader, outermost first. The marshaller methods walk the same
 * tree in the same order to write it back out through a ResponseWriter.
 */
package com.wellarix.graphql.sa.mutations

import com.apollographql.apollo.api.internal.ResponseWriter
import com.wellarix.graphql.newRecordOf
import com.wellarix.graphql.sa.fragment.CustomerAddressFragment
import com.wellarix.graphql.sa.type.CustomerAddressInput
import okio.BufferedSource
import okio.ByteString
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer as RequestBodyComposer
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation.Data as OperationData
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.ResponseField.Type as FieldType
import com.apollographql.apollo.api.Operation.Variables
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser as ResponseParser
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.*

data class AddAddressMutation(
    val input: CustomerAddressInput
) : Mutation<AddAddressMutation.Data, AddAddressMutation.Data, Variables> {

    // Marked transient so Java serialization of this data class skips the anonymous object; it is
    // not a constructor property, so equals and hashCode depend only on input.
    @Transient
    private val variables: Variables = object : Variables() {
        // A LinkedHashMap keeps insertion order, and its single key matches the $input variable
        // declared in QUERY_DOCUMENT.
        override fun valueMap(): Map<String, Any?> = LinkedHashMap<String, Any?>().apply {
            this["input"] = this@AddAddressMutation.input
        }

        // The input object writes its own nested fields through its own marshaller, placed under
        // the same "input" name used in valueMap.
        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller {
                it.writeObject("input", input.marshaller())
            }
        }
    }

    // All three identifiers come from companion constants, so every instance reports the same id,
    // document and name whatever its input.
    override fun operationId(): String = OPERATION_ID
    override fun queryDocument(): String = QUERY_DOCUMENT
    override fun name(): OperationName = OPERATION_NAME
    // Parsing starts here at the response root: Data.invoke reads createCustomerAddress and
    // recurses into the nested types.
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper {
            responseReader -> Data(responseReader)
        }
    }

    override fun variables(): Variables = variables

    // Data serves as both the operation's data type and its wrapped type, so it is returned
    // unchanged, null included.
    override fun wrapData(data: Data?): Data? = data

    // Uses default scalar adapters, automatic persisted queries off, and the full query document
    // included in the body.
    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return RequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    }

    // Lets the caller choose whether to send persisted-query information and whether to include
    // the document text.
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return RequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    // Both BufferedSource overloads end in the simple response parser, which drives
    // responseFieldMapper.
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = ResponseParser.parse(source, this, scalarTypeAdapters)

    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(byteString.newRecordOf("byteString", scalarTypeAdapters, "scalarTypeAdapters", byteString), scalarTypeAdapters)


    // The "CustomerAddress" default applies only when the class is built directly; invoke always
    // passes the value read from the response.
    data class CreateCustomerAddress(
        val __typename: String = "CustomerAddress",
        val fragments: Fragments
    ) {

        data class Fragments(
            val customerAddressFragment: CustomerAddressFragment
        ) {

            /**
             * The cast throws ClassCastException if the writer passed in is not a ResponseWriter.
             */
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller {
                    val marshaller = customerAddressFragment.marshaller()
                    // The writer is the app's concrete response writer implementation
                    (it as ResponseWriter).H(marshaller)
                }
            }

            companion object {
                /**
                 * Holds one field descriptor, which readFragment uses to locate the fragment data.
                 */
                private val RESPONSE_FIELDS : Array<ResponseField> = arrayOf(
                    ResponseField(
                        FieldType.FRAGMENT,
                        "__typename",
                        "__typename",
                        mapOf(),
                        false,
                        listOf()
                    )
                )

                /**
                 * The !! turns a null fragment result into a NullPointerException, so parsing
                 * fails instead of storing a missing fragment.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                        reader.readFragment(RESPONSE_FIELDS[0]) { CustomerAddressFragment.invoke(it) }!!
                    )
                }

                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return ResponseFieldMapper {
                        Fragments(it)
                    }
                }
            }
        }

        // Writes __typename before the fragment fields, the same order in which invoke reads them.
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                val responseField = RESPONSE_FIELDS[0]
                (it as ResponseWriter).L(__typename, responseField)
                fragments.marshaller().marshal(it)
            }
        }

        companion object {
            /**
             * Of the two entries, only index 0 is used, by both invoke and marshaller.
             */
            private val RESPONSE_FIELDS : Array<ResponseField> = arrayOf(
                ResponseField(
                    FieldType.STRING,
                    "__typename",
                    "__typename",
                    mapOf(),
                    false,
                    listOf()
                ),
                ResponseField(
                    FieldType.STRING,
                    "__typename",
                    "__typename",
                    mapOf(),
                    false,
                    listOf()
                )
            )

            /**
             * Reads __typename first and then the fragment fields from the same reader; a null
             * __typename throws at the !!.
             */
            operator fun invoke(reader: ResponseReader): CreateCustomerAddress {
                return CreateCustomerAddress(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    Fragments.invoke(reader)
                )
            }

            fun Mapper(): ResponseFieldMapper<CreateCustomerAddress> {
                return ResponseFieldMapper {
                    CreateCustomerAddress(it)
                }
            }
        }
    }

    // Its single field is declared optional in RESPONSE_FIELDS, which is why createCustomerAddress
    // may be null.
    data class Data(
        val createCustomerAddress: CreateCustomerAddress?
    ) : OperationData {

        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                val responseField = RESPONSE_FIELDS[0]
                // When createCustomerAddress is null, a null marshaller is passed on in place of a
                // nested object.
                val createCustomerAddressMarshaller = createCustomerAddress?.marshaller()
                (it as ResponseWriter).K(responseField, createCustomerAddressMarshaller)
            }
        }

        companion object {
            /**
             * Describes the field's argument as a reference to the variable named "input", not a
             * literal value; the actual value comes from valueMap.
             */
            private val map: Map<String, Any> = mapOf(
                "input" to mapOf(
                    "kind" to "Variable",
                    "variableName" to "input"
                )
            )

            private val RESPONSE_FIELDS : Array<ResponseField> = arrayOf(
                ResponseField(
                    FieldType.OBJECT,
                    "createCustomerAddress",
                    "createCustomerAddress",
                    map ?: mapOf(),
                    true,
                    listOf()
                )
            )

            /**
             * readObject yields null when the response field is null, and Data then holds null
             * without failing.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                    reader.readObject<CreateCustomerAddress>(RESPONSE_FIELDS[0]) { CreateCustomerAddress.invoke(it) }
                )
            }

            fun Mapper(): ResponseFieldMapper<Data> {
                return ResponseFieldMapper {
                    Data(it)
                }
            }
        }
    }

    companion object {

        /**
         * A fixed identifier string returned by operationId() for every instance of this
         * operation.
         */
        const val OPERATION_ID: String = "77750531ddad61b6003741ed88f41bc42a6dfa58eebfb37e9f3f08bfba14cf3e"
        /**
         * Minified once when the companion is initialized; the fragment's field list defines what
         * the response for createCustomerAddress contains, and __typename is requested at each
         * level for the readers that need it.
         */
        val QUERY_DOCUMENT : String = QueryDocumentMinifier.minify(
            "mutation AddAddress(\$input: CustomerAddressInput!) {\n" +
                    "  createCustomerAddress(input: \$input) {\n" +
                    "    __typename\n" +
                    "    ...CustomerAddressFragment\n" +
                    "  }\n" +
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
                    "  postcode\n" +
                    "  prefix\n" +
                    "  district\n" +
                    "  region {\n" +
                    "    __typename\n" +
                    "    region\n" +
                    "    region_code\n" +
                    "  }\n" +
                    "  street\n" +
                    "  suffix\n" +
                    "  telephone\n" +
                    "}"
        )

        /**
         * Returns the same operation name that the document declares after the mutation keyword.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "AddAddress"
        }
    }
}
