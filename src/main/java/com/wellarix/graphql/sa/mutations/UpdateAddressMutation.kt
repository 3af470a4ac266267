/*
 * Sends a GraphQL mutation that updates one customer address, chosen by id, with a
 * CustomerAddressInput, and maps the reply into nested data classes. The constructor properties
 * become the request variables. The request body carries the minified query document, and the
 * parse overloads all end in one parser call that reads through the companion invoke functions,
 * going from Data to UpdateCustomerAddress to Fragments. The marshaller methods walk the same
 * chain in the other direction, from Data down to the fragment, to write a parsed result back out.
 */
package com.wellarix.graphql.sa.mutations

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.wellarix.graphql.ByteStringSources as SourceUtils
import com.wellarix.graphql.sa.fragment.CustomerAddressFragment
import com.wellarix.graphql.sa.type.CustomerAddressInput
import java.io.IOException
import okio.BufferedSource
import okio.ByteString
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer as RequestBodyComposer
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser as ResponseParser
import com.wellarix.graphql.*

data class UpdateAddressMutation(
    val addressId: Int,
    val input: CustomerAddressInput,
) : com.apollographql.apollo.api.Mutation<UpdateAddressMutation.Data, UpdateAddressMutation.Data, Operation.Variables> {
    // Returns the fixed companion constant, so every instance reports the same id no matter what
    // its addressId and input are.
    override fun operationId(): String = OPERATION_ID

    // Returns the text minified once in the companion, not minified again on each call.
    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    // Returns its argument unchanged, which is why Data appears as both the first and second type
    // argument of Mutation.
    override fun wrapData(data: Data?): Data? = data

    // Builds a new mapper on each call, and that mapper hands each reader to Data.invoke.
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Mapper()

    // The anonymous object reads addressId and input from this instance whenever it is asked.
    // @Transient keeps its backing field out of Java serialization of the data class.
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Builds a fresh LinkedHashMap on each call, so the keys come back in insertion order,
        // addressId before input.
        override fun valueMap(): MutableMap<String, Any> {
            val valueMap = LinkedHashMap<String, Any>()
            valueMap["addressId"] = addressId
            valueMap["input"] = input
            return valueMap
        }
        // The written names must match the $addressId and $input variables declared in
        // QUERY_DOCUMENT. The input object is written through its own marshaller.
        override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
            override fun marshal(writer: InputFieldWriter) {
                writer.writeInt("addressId", addressId)
                writer.writeObject("input", input.marshaller())
            }
        }
    }

    override fun variables(): Operation.Variables = variables

    // Passes this operation to the parser so that it can read the data through
    // responseFieldMapper.
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        ResponseParser.parse(source, this, scalarTypeAdapters)

    // Turns the bytes into a BufferedSource and then calls the overload above, so both input kinds
    // share one parsing path.
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(
            SourceUtils.toBufferedSource(byteString, "byteString", scalarTypeAdapters, "scalarTypeAdapters", byteString),
            scalarTypeAdapters
        )

    // Uses ScalarTypeAdapters.DEFAULT, so any custom scalar adapters are left out.
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    // Passes false for autoPersistQueries and true for withQueryDocument, so the request carries
    // the full document text rather than relying on a persisted id.
    @Throws(IOException::class)
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        RequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    @Throws(IOException::class)
    override fun composeRequestBody(): ByteString =
        RequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    // The only overload that lets the caller set both flags. The other two fix them at false and
    // true.
    @Throws(IOException::class)
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters,
    ): ByteString = RequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    // Holds the one root field of the reply. It is nullable because the field is declared optional
    // = true below.
    data class Data(
        val updateCustomerAddress: UpdateCustomerAddress?,
    ) : Operation.Data {
        // A null updateCustomerAddress passes a null marshaller.
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            (writer as ResponseWriter).K(RESPONSE_FIELDS[0], updateCustomerAddress?.marshaller())
        }

        companion object {
            /**
             * The field argument is named "id" but is bound to the variable "addressId". The
             * argument "input" is bound to the variable of the same name.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField(
                    type = ResponseField.Type.OBJECT,
                    responseName = "updateCustomerAddress",
                    fieldName = "updateCustomerAddress",
                    arguments = mapOf(
                        "id" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "addressId",
                        ),
                        "input" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "input",
                        ),
                    ),
                    optional = true,
                    conditions = listOf()
                )
            )
            /**
             * Builds the nested UpdateCustomerAddress only from the reader that readObject passes
             * to the lambda.
             */
            operator fun invoke(reader: ResponseReader): Data = reader.run {
                val updateCustomerAddress = readObject(RESPONSE_FIELDS[0]) { reader ->
                    UpdateCustomerAddress(reader)
                }
                Data(
                    updateCustomerAddress = updateCustomerAddress
                )
            }


            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper<Data> { reader -> invoke(reader) }
        }
    }

    // The "CustomerAddress" default applies only when the class is built by hand. invoke always
    // sets __typename from the reply.
    data class UpdateCustomerAddress(
        val __typename: String = "CustomerAddress",
        val fragments: Fragments,
    ) {
        /**
         * Writes __typename first and then the fragment's fields to the same writer, so both end
         * up in one flat object.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            (writer as ResponseWriter).L(__typename, RESPONSE_FIELDS[0])
            fragments.marshaller().marshal(writer)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField(
                    type = ResponseField.Type.STRING,
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = mapOf(),
                    optional = false,
                    conditions = listOf()
                ),
                ResponseField(
                    type = ResponseField.Type.STRING,
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = mapOf(),
                    optional = false,
                    conditions = listOf()
                )
            )
            /**
             * The !! throws a NullPointerException if __typename is missing, matching optional =
             * false. Fragments gets the same reader rather than a nested one, because the
             * fragment's fields sit at the same level as __typename.
             */
            operator fun invoke(reader: ResponseReader): UpdateCustomerAddress = reader.run {
                UpdateCustomerAddress(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments(reader)
                )
            }


            fun Mapper(): ResponseFieldMapper<UpdateCustomerAddress> = ResponseFieldMapper<UpdateCustomerAddress> { reader -> invoke(reader) }
        }

        /**
         * Wraps the one fragment spread, ...CustomerAddressFragment, that is selected on
         * updateCustomerAddress.
         */
        data class Fragments(
            val customerAddressFragment: CustomerAddressFragment,
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer -> (writer as ResponseWriter).H(customerAddressFragment.marshaller()) }

            companion object {
                /**
                 * A single FRAGMENT-typed entry keyed on __typename, which readFragment uses to
                 * read the spread.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField(
                        type = ResponseField.Type.FRAGMENT,
                        responseName = "__typename",
                        fieldName = "__typename",
                        arguments = mapOf(),
                        optional = false,
                        conditions = listOf()
                    )
                )
                /**
                 * The !! makes a null fragment result throw a NullPointerException instead of
                 * producing a Fragments with no address.
                 */
                operator fun invoke(reader: ResponseReader): Fragments = Fragments(
                    customerAddressFragment = reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
                        CustomerAddressFragment(reader)
                    }!!
                )


                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper<Fragments> { reader -> invoke(reader) }
            }
        }
    }

    companion object {
        const val OPERATION_ID: String = "22aef369f18138dfc1fafbf2fa1e0db5bb27c9a02d42df0ebcbeeb74d2f4a5e7"

        /**
         * Minified once when the companion is initialized. The fragment definition is part of the
         * same text because the mutation body spreads it by name.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            mutation UpdateAddress(${'$'}addressId: Int!, ${'$'}input: CustomerAddressInput!) {
              updateCustomerAddress(id: ${'$'}addressId, input: ${'$'}input) {
                __typename
                ...CustomerAddressFragment
              }
            }
            fragment CustomerAddressFragment on CustomerAddress {
              __typename
              city
              company
              country_code
              default_billing
              default_shipping
              fax
              firstname
              id
              lastname
              middlename
              postcode
              prefix
              district
              region {
                __typename
                region
                region_code
              }
              street
              suffix
              telephone
            }
            """.trimIndent()
        )

        /**
         * The name matches the mutation name in QUERY_DOCUMENT, UpdateAddress.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "UpdateAddress"
        }
    }
}
