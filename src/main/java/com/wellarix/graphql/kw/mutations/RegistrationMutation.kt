/*
 * Defines the Apollo GraphQL mutation that registers a customer from a `CustomerInput`, together
 * with its query text, name, id and typed result. The input goes out as the single `input`
 * variable through `variables`, and the `composeRequestBody` overloads pass this operation to the
 * request body composer. Every `parse` overload ends in `ResponseParser.parse`, which builds
 * results through `responseFieldMapper`: `Data` reads `CreateCustomer`, which reads `Customer`,
 * which reads `Fragments` and finally `CustomerFragment`. Each `marshaller` writes the same tree
 * back out in the same order. The query document and operation name are built once in the
 * companion object and shared by all instances.
 */
package com.wellarix.graphql.kw.mutations

import com.wellarix.graphql.ByteStringSources as AnalyticsUtils
import com.wellarix.graphql.kw.fragment.CustomerFragment
import com.wellarix.graphql.kw.type.CustomerInput
import java.io.IOException
import okio.BufferedSource
import okio.ByteString
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer as RequestBodyComposer
import com.apollographql.apollo.api.Mutation as Operation2
import com.apollographql.apollo.api.Operation.Data as OperationData
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response as Response2
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.ResponseField.Type as FieldType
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

    // `@Transient` keeps this anonymous `Variables` object out of the Java serialized form of the
    // data class. It reads `input` from the enclosing instance whenever it is called.
    @Transient
    private val variables: Variables = object : Variables() {
        // Writes the input as a nested object under the key "input", which matches `$input` in the
        // query document. `CustomerInput`'s own marshaller writes the fields inside it.
        override fun marshaller(): InputMarshaller {
            return InputMarshaller { writer ->
                writer.writeObject("input", this@RegistrationMutation.input.marshaller())
            }
        }

        // `LinkedHashMap` keeps insertion order. The map has one entry, and it holds the
        // `CustomerInput` object itself rather than its marshalled fields.
        override fun valueMap(): Map<String, Any?> {
            val valueMap = LinkedHashMap<String, Any?>()
            valueMap["input"] = this@RegistrationMutation.input
            return valueMap
        }
    }

    // Returns the minified string that the companion object computes once, not a fresh copy for
    // each call.
    override fun queryDocument() = QUERY_DOCUMENT


    // `Data(it)` passes a `ResponseReader`, so Kotlin resolves it to the companion's `invoke`
    // operator rather than the constructor that takes `CreateCustomer?`.
    override fun responseFieldMapper() = ResponseFieldMapper<Data> {
        Data(it)
    }


    // Uses the defaults: no automatic persisted queries, the query document included, and the
    // default scalar adapters.
    @Throws(IOException::class)
    override fun composeRequestBody(): ByteString {
        return RequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
    }


    // Uses the same flags as the default overload, but with caller-supplied scalar adapters.
    @Throws(IOException::class)
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return RequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    }


    // Passes both flags and the adapters to the composer unchanged.
    @Throws(IOException::class)
    override fun composeRequestBody(
            autoPersistQueries: Boolean,
            withQueryDocument: Boolean,
            scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        return RequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }


    // All the other `parse` overloads end here, with this operation supplying the field mapper
    // that the parser uses.
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response2<Data> {
        return ResponseParser.parse(source, this, scalarTypeAdapters)
    }


    // Turns the bytes into a `BufferedSource` via `AnalyticsUtils.bufferOf`, then passes it and
    // the same adapters to the source overload.
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response2<Data> {
        return parse(AnalyticsUtils.bufferOf(byteString, "byteString", scalarTypeAdapters,
                "scalarTypeAdapters", byteString), scalarTypeAdapters)
    }


    // Uses `ScalarTypeAdapters.DEFAULT`.
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response2<Data> {
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }


    // Uses default adapters and goes through the `ByteString` overload and then the source
    // overload.
    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response2<Data> {
        return parse(byteString, ScalarTypeAdapters.DEFAULT)
    }


    // This literal repeats `OPERATION_ID` in the companion object, so editing one without the
    // other makes them disagree.
    override fun operationId(): String {
        return "24cab6ecd2b4b46ed4e6b6554ca6ad34047e536d56bc0a3f0a17b0cff0bfaf87"
    }


    override fun name(): OperationName = OPERATION_NAME


    override fun variables(): Variables {
        return variables
    }


    // The response data and the wrapped data are the same type here, so the value passes through
    // unchanged, null included.
    override fun wrapData(data: Data?): Data? = data

    // Root of the parsed response. `createCustomer` is nullable because its response field is
    // marked optional.
    data class Data(
            val createCustomer: CreateCustomer?
    ) : OperationData {
        companion object {
            /**
             * Declares `createCustomer` with its `input` argument bound to the operation variable
             * named "input". The `true` flag makes the field optional.
             */
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField(FieldType.OBJECT,
                            "createCustomer",
                            "createCustomer",
                            mapOf(
                                    "input" to mapOf(
                                            "kind" to "Variable",
                                            "variableName" to "input"
                                    )
                            ),
                            true,
                            emptyList()
                    )
            )

            fun Mapper(): ResponseFieldMapper<Data> {
                return ResponseFieldMapper { reader -> invoke(reader) }
            }

            /**
             * Reads `createCustomer` as a nested object and builds it with `CreateCustomer.invoke`
             * on the nested reader. A null value stays null.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                        createCustomer = reader.readObject<CreateCustomer>(RESPONSE_FIELDS[0])
                        { reader -> CreateCustomer.invoke(reader) }
                )
            }
        }


        /**
         * Writes null for the object when `createCustomer` is null.
         */
        override fun marshaller(): Marshaller {
            return Marshaller { writer ->
                writer.writeObject(RESPONSE_FIELDS[0], createCustomer?.marshaller())
            }
        }
    }

    // Payload of the mutation. Both fields are required, and `__typename` defaults to
    // "CustomerOutput" only when the object is built in code.
    data class CreateCustomer(
            val __typename: String = "CustomerOutput",
            val customer: Customer
    ) {
        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                    ResponseField(FieldType.OBJECT,
                            "customer",
                            "customer",
                            emptyMap(),
                            false,
                            emptyList()
                    )
            )

            fun Mapper(): ResponseFieldMapper<CreateCustomer> {
                return ResponseFieldMapper { reader -> invoke(reader) }
            }

            /**
             * The `!!` operators make parsing throw `NullPointerException` if `__typename` or
             * `customer` is missing or null.
             */
            operator fun invoke(reader: ResponseReader): CreateCustomer {
                return CreateCustomer(
                        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                        customer = reader.readObject<Customer>(RESPONSE_FIELDS[1])
                        { reader -> Customer.invoke(reader) }!!
                )
            }
        }


        fun marshaller(): Marshaller {
            return Marshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // The nested customer is written with its own marshaller, the mirror of how it is
                // read.
                writer.writeObject(RESPONSE_FIELDS[1], customer.marshaller())
            }
        }
    }

    // The registered customer. Its data fields come through `fragments` rather than direct
    // properties.
    data class Customer(
            val __typename: String = "Customer",
            val fragments: Fragments
    ) {
        companion object {
            /**
             * Only index 0 is read and written by this class.
             */
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                    ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList())
            )

            fun Mapper(): ResponseFieldMapper<Customer> {
                return ResponseFieldMapper { reader -> invoke(reader) }
            }

            /**
             * `Fragments.invoke` gets the same reader, not a nested one, because fragment fields
             * sit on the customer object itself.
             */
            operator fun invoke(reader: ResponseReader): Customer {
                return Customer(
                        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                        fragments = Fragments.invoke(reader)
                )
            }
        }


        fun marshaller(): Marshaller {
            return Marshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // Fragment fields are written into the same writer, so they land flat beside
                // `__typename`.
                fragments.marshaller().marshal(writer)
            }
        }

        data class Fragments(
                val customerFragment: CustomerFragment
        ) {
            companion object {
                /**
                 * A FRAGMENT field keyed on `__typename`, which the reader uses to resolve
                 * `CustomerFragment`.
                 */
                private val RESPONSE_FIELDS = arrayOf(
                        ResponseField(FieldType.FRAGMENT, "__typename", "__typename", emptyMap(), false, emptyList())
                )

                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return ResponseFieldMapper { reader -> invoke(reader) }
                }

                /**
                 * `readFragment` hands back null when the fragment does not apply, and `!!` turns
                 * that into an exception, so a customer without the fragment cannot be parsed.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(customerFragment = reader.readFragment<CustomerFragment>(RESPONSE_FIELDS[0])
                    { reader -> CustomerFragment.invoke(reader) }!!)
                }
            }


            fun marshaller(): Marshaller {
                return Marshaller { writer ->
                    writer.writeFragment(customerFragment.marshaller())
                }
            }
        }
    }

    companion object {
        const val OPERATION_ID: String = "24cab6ecd2b4b46ed4e6b6554ca6ad34047e536d56bc0a3f0a17b0cff0bfaf87"

        /**
         * `${'$'}` emits a literal dollar sign, because a bare `$input` would be a Kotlin string
         * template. `trimMargin` removes everything up to each `|` before minification.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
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
        |  addresses {
        |    __typename
        |    ...CustomerAddressFragment
        |  }
        |  created_at
        |  default_billing
        |  default_shipping
        |  email
        |  firstname
        |  is_subscribed
        |  lastname
        |  customercompany
        |  subscribe_email
        |  subscribe_phone
        |  subscribe_text
        |  taxvat
        |  trade_phone
        |}
        |fragment CustomerAddressFragment on CustomerAddress {
        |  __typename
        |  id
        |  firstname
        |  lastname
        |  city
        |  company
        |  country_code
        |  default_billing
        |  default_shipping
        |  fax
        |  middlename
        |  postcode
        |  prefix
        |  region {
        |    __typename
        |    region
        |    region_code
        |  }
        |  street
        |  suffix
        |  telephone
        |}
        """.trimMargin())

        /**
         * The name "Registration" matches the `mutation Registration` declaration in
         * `QUERY_DOCUMENT`.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "Registration"
        }
    }
}
