/*
 * Describes one GraphQL mutation that sets a cart's billing address: it bundles the two input
 * values, the minified query text and the mappers that turn a response into typed objects. A
 * caller builds it with a cart id and a BillingAddressInput, and the variables object exposes
 * those values both as a map and through an input marshaller that writes them by name. Request
 * bodies come from passing this operation to the Apollo body composer. Responses are parsed
 * through the simple response parser, which uses responseFieldMapper to build Data, then
 * SetBillingAddressOnCart, then Cart. Each nested type keeps its own RESPONSE_FIELDS array, and
 * its reader and marshaller index that array by position.
 */
package com.wellarix.graphql.ma.mutations

import com.apollographql.apollo.api.ResponseField.CustomTypeField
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
import com.apollographql.apollo.api.internal.ResponseWriter
import com.wellarix.graphql.ByteStringSources as ParamChecks
import com.wellarix.graphql.ma.type.BillingAddressInput
import com.wellarix.graphql.ma.type.CustomType
import java.io.IOException
import com.apollographql.apollo.api.internal.InputFieldMarshaller as InputMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller as Marshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer as RequestBodyComposer
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser as ResponseParser
import com.wellarix.graphql.*

data class SetBillingAddressOnCartMutation (
    val cartId: String,
    val addresses: BillingAddressInput
) : Operation2<SetBillingAddressOnCartMutation.Data, SetBillingAddressOnCartMutation.Data, Variables> {
    // Transient keeps the anonymous Variables object, which captures this mutation's properties,
    // out of Java serialization. As a body property it also stays out of the data class's equals,
    // hashCode and copy.
    @Transient
    private val variables: Variables = object : Variables() {
        // The keys are the GraphQL variable names declared in QUERY_DOCUMENT ($cartId,
        // $addresses), not the server input field names cart_id and billing_address.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            put("cartId", cartId)
            put("addresses", addresses)
        }

        override fun marshaller(): InputMarshaller = InputMarshaller {
            writer ->
            writer.writeString("cartId", cartId)
            // The address is written as a nested object through the input type's own marshaller,
            // so BillingAddressInput decides how its fields are serialized.
            writer.writeObject("addresses", addresses.marshaller())
        }

    }

    // With default adapters, the automatic persisted-query flag is false and the full query
    // document is included.
    @Throws(IOException::class)
    override fun composeRequestBody(): ByteString = RequestBodyComposer.compose(this, false,
        true, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString
        = RequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    // The other two overloads call this same composer with fixed flags, while this one passes the
    // caller's flags straight through.
    @Throws(IOException::class)
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = RequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    override fun name(): OperationName = OPERATION_NAME

    override fun operationId(): String = OPERATION_ID

    // Forwards to the two-argument ByteString overload near the end of the class, using default
    // adapters.
    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response2<Data> = parse(byteString = byteString,
        scalarTypeAdapters = ScalarTypeAdapters.DEFAULT)

    // The BufferedSource overloads end in the simple response parser, which reads the response
    // through responseFieldMapper.
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response2<Data>
        = ResponseParser.parse(source, this, scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response2<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    override fun queryDocument(): String = QUERY_DOCUMENT

    // Builds Data the same way Data.Mapper() does; the parser calls it on the root response
    // reader.
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
        Data.invoke(responseReader)
    }

    override fun variables(): Variables = variables

    // Data is already the operation's result type, so it is returned unchanged.
    override fun wrapData(data: Data?): Data? = data

    data class Data(
        val setBillingAddressOnCart: SetBillingAddressOnCart?
    ) : OperationData {
        /**
         * A null setBillingAddressOnCart passes null to the writer, which the nullable field
         * allows.
         */
        override fun marshaller(): Marshaller = Marshaller { writer ->
            (writer as ResponseWriter).K(RESPONSE_FIELDS[0], setBillingAddressOnCart?.marshaller())
        }

        companion object {
            /**
             * The arguments map records that the server field's input object is built from the
             * variables cartId and addresses, as in the query document. The true flag marks the
             * field optional.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField(
                    FieldType.OBJECT,
                    "setBillingAddressOnCart",
                    "setBillingAddressOnCart",
                    mapOf(
                        "input" to mapOf(
                            "cart_id" to mapOf(
                                "kind" to "Variable",
                                "variableName" to "cartId"
                            ),
                            "billing_address" to mapOf(
                                "kind" to "Variable",
                                "variableName" to "addresses"
                            )
                        )
                    ),
                    true,
                    listOf()
                )
            )

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
                Data.invoke(responseReader)
            }

            /**
             * If the field is null in the response, readObject yields null, and Data accepts that.
             */
            operator fun invoke(reader: ResponseReader): Data = Data(
                setBillingAddressOnCart = reader.readObject<SetBillingAddressOnCart>(RESPONSE_FIELDS[0]) { reader ->
                    SetBillingAddressOnCart.invoke(reader)
                }
            )
        }
    }

    // Its __typename defaults to the output type name when built by hand, but parsing replaces it
    // with whatever the response carries.
    data class SetBillingAddressOnCart(
        val __typename: String = "SetBillingAddressOnCartOutput",
        val cart: Cart
    ) {
        fun marshaller(): Marshaller = Marshaller { writer ->
            val responseWriter = writer as ResponseWriter
            responseWriter.L(__typename, RESPONSE_FIELDS[0])
            responseWriter.K(RESPONSE_FIELDS[1], cart.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField(
                    FieldType.STRING,
                    "__typename",
                    "__typename",
                    mapOf(),
                    false,
                    listOf()
                ),
                ResponseField(
                    FieldType.OBJECT,
                    "cart",
                    "cart",
                    mapOf(),
                    false,
                    listOf()
                )
            )

            fun Mapper(): ResponseFieldMapper<SetBillingAddressOnCart> = ResponseFieldMapper { responseReader ->
                SetBillingAddressOnCart.invoke(responseReader)
            }

            /**
             * Both fields are non-optional, so !! turns a missing __typename or cart into a
             * NullPointerException during parsing instead of a partial object.
             */
            operator fun invoke(reader: ResponseReader): SetBillingAddressOnCart =
                SetBillingAddressOnCart(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    cart = reader.readObject<Cart>(RESPONSE_FIELDS[1]) { reader ->
                        Cart.invoke(reader)
                    }!!
                )
        }
    }

    // Holds only the id the query asks for, plus its type name.
    data class Cart(
        val __typename: String = "Cart",
        val id: String
    ) {
        fun marshaller(): Marshaller = Marshaller { writer ->
            val responseWriter = writer as ResponseWriter
            responseWriter.L(__typename, RESPONSE_FIELDS[0])
            RESPONSE_FIELDS[1] as CustomTypeField
            // The custom-typed id cannot be written, so marshalling a cart always fails here.
            throw NullPointerException()
        }

        companion object {
            /**
             * The order matters: index 0 is the type name and index 1 is the id, stored as a
             * CustomTypeField of CustomType.ID so it is read through the scalar adapters.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField(
                    FieldType.STRING,
                    "__typename",
                    "__typename",
                    mapOf(),
                    false,
                    listOf()
                ),
                CustomTypeField(
                    mapOf(),
                    false,
                    listOf(),
                    CustomType.ID)
            )

            fun Mapper(): ResponseFieldMapper<Cart> = ResponseFieldMapper { responseReader ->
                Cart.invoke(responseReader)
            }

            /**
             * The cast holds because index 1 is built as a CustomTypeField. The ID is converted to
             * a String by the matching scalar adapter, and !! rejects a null id.
             */
            operator fun invoke(reader: ResponseReader): Cart = Cart(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as CustomTypeField)!!
            )
        }
    }

    companion object {
        /**
         * This value is what operationId() returns.
         */
        const val OPERATION_ID: String =
                "b3a54778b8d09b2a7e709ce6f9cba3018beab7296c313bee307e33b202eaf244"

        /**
         * It is minified once, when the companion object loads. Each ${"$"} puts a literal dollar
         * sign into the raw string so the variable references are not read as Kotlin templates,
         * and trimMargin cuts each line up to its bar.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |mutation SetBillingAddressOnCart(${"$"}cartId: String!, ${"$"}addresses: BillingAddressInput!) {
        |  setBillingAddressOnCart(input: {cart_id: ${"$"}cartId, billing_address: ${"$"}addresses}) {
        |    __typename
        |    cart {
        |      __typename
        |      id
        |    }
        |  }
        |}
        """.trimMargin())

        /**
         * name() returns this object, so the operation's name matches the one declared in
         * QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "SetBillingAddressOnCart"
        }
    }

    // Hands ParamChecks.newRecordOf, called with both arguments, their names and the byte string
    // again, to the two-argument parse overload, along with the same adapters.
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response2<Data>
        = parse(ParamChecks.newRecordOf(byteString, "byteString",
        scalarTypeAdapters, "scalarTypeAdapters", byteString), scalarTypeAdapters)
}
