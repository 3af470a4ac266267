/*
 * Defines a GraphQL mutation that sends one cart id and reads back an optional object holding a
 * type name and a nullable redirect URL. The outer class supplies the operation id, the minified
 * query document and the operation name, and exposes the cart id as a variable, both as a map and
 * through a marshaller that writes it as a string. Responses go through the library parser, which
 * uses Data.Mapper to read the nullable requestCheckoutUrl object, whose own invoke reads its two
 * string fields. Request bodies come from the library composer, by default without automatic
 * persisted queries and with the query document included.
 */
package com.wellarix.graphql.common.mutations.cart

import com.apollographql.apollo.api.internal.ResponseWriter
import com.wellarix.graphql.newRecordOf
import java.io.IOException
import okio.BufferedSource
import okio.ByteString
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer as RequestBodyComposer
import com.apollographql.apollo.api.ResponseField.Type as FieldType
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation.Data as OperationData
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.Operation.Variables
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser as ResponseParser
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.*

data class RequestCheckoutUrlMutation(val cartId: String) : Mutation<RequestCheckoutUrlMutation.Data, RequestCheckoutUrlMutation.Data, Variables> {
    override fun operationId(): String = OPERATION_ID
    override fun queryDocument(): String = QUERY_DOCUMENT
    override fun name(): OperationName = OPERATION_NAME
    override fun variables(): Variables = variablesValue

    // Transient keeps this object out of Java serialization of the data class; the object reads
    // cartId on each call, so every valueMap call returns a fresh map.
    @Transient
    private val variablesValue = object : Variables() {

        override fun valueMap(): Map<String, Any?> {
            val mutableMap = mutableMapOf<String, Any?>()
            // The key must match the $cartId variable declared in QUERY_DOCUMENT.
            mutableMap["cartId"] = cartId
            return mutableMap
        }

        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer -> writer.writeString("cartId", cartId) }
    }

    // Data is returned unchanged, which is why Data is both the data and the wrapped type
    // parameter.
    override fun wrapData(data: Data?): Data? = data

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Mapper()

    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        ResponseParser.parse(source, this, scalarTypeAdapters)

    // Converts the byte string with newRecordOf and hands the result, with the same adapters, to
    // another parse overload.
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(newRecordOf(byteString, "byteString", scalarTypeAdapters, "scalarTypeAdapters", byteString), scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    // The false and true arguments take the autoPersistQueries and withQueryDocument positions, as
    // the three-argument overload below shows.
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

    companion object {
        const val OPERATION_ID = "0c1b1fa62aa5b55e02227544c917763e37b5ccfed4f6f5d24818b77a6e85962d"
        // The dollar sign is written as a template expression so the string keeps a literal
        // $cartId, and trimMargin strips the bar prefixes before minifying; the result is built
        // once, when the companion initializes.
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |mutation RequestCheckoutUrl(${"$"}cartId: String!) {
        |  requestCheckoutUrl(input: {cart_id: ${"$"}cartId}) {
        |    __typename
        |    redirect_url
        |  }
        |}
        """.trimMargin())


        val OPERATION_NAME: OperationName = object : OperationName {override fun name(): String = "RequestCheckoutUrl"
        }
    }

    data class Data(val requestCheckoutUrl: RequestCheckoutUrl?) : OperationData {

        /**
         * When requestCheckoutUrl is null, null is passed in place of a nested marshaller.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer -> (writer as ResponseWriter).K(RESPONSE_FIELDS[0], requestCheckoutUrl?.marshaller()) }

        companion object {

            /**
             * The input argument is a map whose cart_id refers to the cartId variable rather than
             * a literal value, and the true flag marks the field optional, so it may read as null.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField(FieldType.OBJECT, "requestCheckoutUrl", "requestCheckoutUrl", mapOf("input" to mapOf("cart_id" to mapOf("kind" to "Variable", "variableName" to "cartId"))), true, emptyList())
            )

            /**
             * A null field in the response leaves requestCheckoutUrl null rather than failing.
             */
            operator fun invoke(reader: ResponseReader): Data {
                val requestCheckoutUrl = reader.readObject<RequestCheckoutUrl>(RESPONSE_FIELDS[0]
                ) { reader -> RequestCheckoutUrl.invoke(reader) }
                return Data(requestCheckoutUrl)
            }

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader -> Data.invoke(reader) }

        }
    }

    // __typename defaults to the output type name, so an instance built by hand can omit it.
    data class RequestCheckoutUrl(val __typename: String = "RequestCheckoutUrlOutput", val redirect_url: String?)  {

        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            (writer as ResponseWriter).L(__typename, RESPONSE_FIELDS[0])
            (writer as ResponseWriter).L(redirect_url, RESPONSE_FIELDS[1])
        }

        companion object {

            /**
             * __typename is non-optional and redirect_url optional, matching the nullability of
             * the constructor parameters.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField(FieldType.STRING, "redirect_url", "redirect_url", emptyMap(), true, emptyList())
            )

            /**
             * The !! throws a NullPointerException if a response lacks __typename, while a missing
             * redirect_url simply becomes null.
             */
            operator fun invoke(reader: ResponseReader): RequestCheckoutUrl =
                RequestCheckoutUrl(reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readString(RESPONSE_FIELDS[1])
                )



            /**
             * Wraps invoke for callers that need a ResponseFieldMapper rather than the operator
             * form.
             */
            fun Mapper(): ResponseFieldMapper<RequestCheckoutUrl> = ResponseFieldMapper { reader -> RequestCheckoutUrl.invoke(reader) }

        }
    }
}
