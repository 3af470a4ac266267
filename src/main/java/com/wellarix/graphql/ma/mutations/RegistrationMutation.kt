/*
 * Builds the Registration GraphQL mutation, which sends one CustomerInput as the `input` variable
 * to `createCustomer` and turns the reply into nested data classes. On the way out, the variables
 * object writes `input`, and `composeRequestBody` combines it with the minified query document. On
 * the way back, `parse` hands the source to `SimpleOperationResponseParser`, which uses
 * `responseFieldMapper` to build `Data`; `Data` then reads `CreateCustomer`, which reads
 * `Customer`, which reads its `__typename` and then the `CustomerFragment`. Each class keeps a
 * `RESPONSE_FIELDS` array, and its reader and marshaller pick fields by index in that array, so
 * the indices must stay in step with the array order.
 */
package com.wellarix.graphql.ma.mutations

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.wellarix.graphql.newRecordOf
import com.wellarix.graphql.ma.fragment.CustomerFragment
import com.wellarix.graphql.ma.type.CustomerInput
import java.io.IOException
import okio.BufferedSource
import okio.ByteString
import com.wellarix.graphql.*

//@formatter:off
data class RegistrationMutation(
    val input: CustomerInput
) : Mutation<RegistrationMutation.Data, RegistrationMutation.Data, Operation.Variables> {

    // The constant id identifies the operation by value, separately from the query text in
    // `queryDocument`.
    override fun operationId(): String = OPERATION_ID
    override fun queryDocument(): String = QUERY_DOCUMENT
    override fun name(): OperationName = OPERATION_NAME
    // Response data and operation data are the same type here, so no conversion takes place.
    override fun wrapData(data: Data?): Data? = data
    override fun variables(): Operation.Variables = variables

    // The parser calls this mapper with the reader for the top-level response object, and
    // `Data.invoke` takes it from there.
    override fun responseFieldMapper(): ResponseFieldMapper<Data> =
        ResponseFieldMapper.invoke<Data> { Data(it) }

    // Delegates to the shared parser, which uses `responseFieldMapper` and the given adapters for
    // custom scalars.
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    // Passes the byte string and adapters to `newRecordOf`, then sends the result into another
    // `parse` overload with the same adapters.
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(newRecordOf(byteString, "byteString", scalarTypeAdapters, "scalarTypeAdapters", byteString), scalarTypeAdapters)

    // These convenience overloads fill in `ScalarTypeAdapters.DEFAULT` when the caller supplies no
    // adapters.
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    // Uses `autoPersistQueries` = false and `withQueryDocument` = true, so the body carries the
    // full query text rather than a persisted-query request.
    @Throws(IOException::class)
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    @Throws(IOException::class)
    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    // Lets the caller choose automatic persisted queries and whether to include the query
    // document, for example (true, false) to send only the operation id on a first try.
    @Throws(IOException::class)
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString =
        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    // Marked `@Transient` so Java serialization of the data class skips this anonymous object; the
    // value is built once per instance from `input`.
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // The map holds exactly one entry, keyed "input", which matches the `$input` variable
        // declared in the query document.
        override fun valueMap(): Map<String, Any> {
            val result = mutableMapOf<String, Any>()
            result["input"] = input
            return result
        }

        // Writes `input` as a nested object through the input type's own marshaller, so
        // field-level encoding stays with `CustomerInput`.
        override fun marshaller(): InputFieldMarshaller =
            InputFieldMarshaller.invoke { writer ->
                writer.writeObject("input", input.marshaller())
            }
    }


    // Holds the root of the reply; `createCustomer` is null when the server returns null for that
    // field, because the field is declared optional.
    data class Data(
        val createCustomer: CreateCustomer?
    ) : Operation.Data {
        /**
         * Writes null when `createCustomer` is null; otherwise it delegates to the child's
         * marshaller.
         */
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeObject(RESPONSE_FIELDS[0], createCustomer?.marshaller())
            }
        }

        companion object {
            /**
             * The arguments map points `createCustomer`'s `input` argument at the operation
             * variable of the same name instead of at a literal value.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField(
                    type = ResponseField.Type.OBJECT,
                    responseName = "createCustomer",
                    fieldName = "createCustomer",
                    arguments = mapOf("input" to mapOf("kind" to "Variable", "variableName" to "input")),
                    optional = true,
                    conditions = emptyList()
                )
            )

            /**
             * `readObject` calls the lambda only when the field is present, which keeps the null
             * case intact.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                    createCustomer = reader.readObject(RESPONSE_FIELDS[0]) { reader ->
                        CreateCustomer(
                            reader
                        )
                    }
                )
            }

            /**
             * Exposes `invoke` as a mapper so callers that expect a `ResponseFieldMapper` can
             * reuse it.
             */
            fun Mapper() = ResponseFieldMapper.invoke<Data> {
                invoke(it)
            }
        }
    }

    // The default `__typename` applies only when code constructs the class directly; `invoke`
    // always passes the value read from the response.
    data class CreateCustomer(
        val __typename: String = "CustomerOutput",
        val customer: Customer
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            // Writes the fields in the order of `RESPONSE_FIELDS`, typename first and then the
            // nested customer.
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeObject(RESPONSE_FIELDS[1], customer.marshaller())
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField(
                    type = ResponseField.Type.STRING,
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = emptyMap(),
                    optional = false,
                    conditions = emptyList()
                ),
                ResponseField(
                    type = ResponseField.Type.OBJECT,
                    responseName = "customer",
                    fieldName = "customer",
                    arguments = emptyMap(),
                    optional = false,
                    conditions = emptyList()
                )
            )

            /**
             * Both fields are non-optional, so `!!` throws a NullPointerException if the reply
             * lacks either of them rather than returning partial data.
             */
            operator fun invoke(reader: ResponseReader): CreateCustomer {
                return CreateCustomer(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    customer = reader.readObject(RESPONSE_FIELDS[1]) { reader ->
                        Customer(
                            reader
                        )
                    }!!
                )
            }

            fun Mapper() = ResponseFieldMapper.invoke<CreateCustomer> {
                invoke(it)
            }
        }
    }

    // Pairs the object's own typename with its fragment data, which is read from the same response
    // object.
    data class Customer(
        val __typename: String = "Customer",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // Writes the fragment's fields straight into this object's writer, without
                // nesting, so the output has the flat shape of the reply.
                fragments.marshaller().marshal(writer)
            }
        }

        /**
         * Groups every fragment spread on this selection; here that is only `CustomerFragment`.
         */
        data class Fragments(
            val customerFragment: CustomerFragment
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller.invoke { writer ->
                    writer.writeFragment(customerFragment.marshaller())
                }
            }

            companion object {
                /**
                 * The FRAGMENT entry is keyed on `__typename`, which the reader uses when it
                 * handles the spread.
                 */
                private val RESPONSE_FIELDS = arrayOf(
                    ResponseField(
                        type = ResponseField.Type.FRAGMENT,
                        responseName = "__typename",
                        fieldName = "__typename",
                        arguments = emptyMap(),
                        optional = false,
                        conditions = emptyList()
                    )
                )

                /**
                 * `!!` makes a missing fragment a hard failure, which matches the unconditional
                 * `...CustomerFragment` spread in the query.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                        customerFragment = reader.readFragment(RESPONSE_FIELDS[0]) { reader -> CustomerFragment(reader) }!!
                    )
                }

                fun Mapper() = ResponseFieldMapper.invoke<Fragments> {
                    invoke(it)
                }
            }
        }

        /**
         * Only index 0 is read and written; fragment data is read through `Fragments`' own field
         * table.
         */
        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField(
                    type = ResponseField.Type.STRING,
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = emptyMap(),
                    optional = false,
                    conditions = emptyList()
                ),
                ResponseField(
                    type = ResponseField.Type.STRING,
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = emptyMap(),
                    optional = false,
                    conditions = emptyList()
                )
            )

            /**
             * Reads the typename first and then passes the same reader to `Fragments`, so both
             * come from one JSON object.
             */
            operator fun invoke(reader: ResponseReader): Customer {
                return Customer(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments(reader)
                )
            }

            fun Mapper() = ResponseFieldMapper.invoke<Customer> {
                invoke(it)
            }
        }
    }

    companion object {
        /**
         * Matches the value that `operationId()` returns, which the request composer can send in
         * place of the full query text.
         */
        const val OPERATION_ID = "73cd99749761bb0e0941a0249c11148badfc03b5ac0ab7519e2884a81f28c744"
        /**
         * Minified once, when the companion object is first loaded; the text declares the mutation
         * along with both fragments it depends on, including the nested `CustomerAddressFragment`.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
        mutation Registration(${'$'}input: CustomerInput!) {
          createCustomer(input: ${'$'}input) {
            __typename
            customer {
              __typename
              ...CustomerFragment
            }
          }
        }
        fragment CustomerFragment on Customer {
          __typename
          id
          firstname
          lastname
          addresses {
            __typename
            ...CustomerAddressFragment
          }
          created_at
          default_billing
          default_shipping
          email
          is_subscribed
          customercompany
          subscribe_email
          subscribe_phone
          subscribe_text
          taxvat
          trade_phone
        }
        fragment CustomerAddressFragment on CustomerAddress {
          __typename
          id
          firstname
          lastname
          city
          company
          country_code
          postcode
          default_billing
          default_shipping
          region {
            __typename
            region
            region_code
          }
          street
          telephone
        }
        """.trimIndent()
        )

        /**
         * Returns "Registration", the name in the `mutation Registration` header of the query
         * document.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "Registration"
        }
    }
}
