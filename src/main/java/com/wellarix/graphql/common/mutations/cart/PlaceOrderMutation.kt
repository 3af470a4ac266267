/*
 * Places an order for a cart through a GraphQL mutation and turns the server's reply into typed
 * Kotlin objects. The cart id is the operation's only variable, and the query document passes it
 * to placeOrder as cart_id. Replies are read top-down: responseFieldMapper calls Data.invoke,
 * which calls PlaceOrder.invoke, which calls Order.invoke, and each reads its fields by index from
 * its own RESPONSE_FIELDS array. Each marshaller writes the same fields back in that same index
 * order. Every parse and composeRequestBody overload forwards to a fuller overload, filling in
 * ScalarTypeAdapters.DEFAULT where the caller gives no adapters.
 */
package com.wellarix.graphql.common.mutations.cart

import com.apollographql.apollo.api.internal.ResponseWriter as c_2
import com.wellarix.graphql.newRecordOf
import com.apollographql.apollo.api.ResponseField.Type as FieldType
import com.apollographql.apollo.api.Mutation as Operation2
import com.apollographql.apollo.api.Operation.Data as OperationData
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response as Response2
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.Operation.Variables
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.InputFieldMarshaller as InputMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import okio.BufferedSource
import okio.ByteString
import java.io.IOException
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer as RequestBodyComposer
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser as ResponseParser
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.wellarix.graphql.*

data class PlaceOrderMutation(val cartId: String) :
    Operation2<PlaceOrderMutation.Data, PlaceOrderMutation.Data, Variables> {

    // Built once per instance and marked @Transient so Java serialization skips it. Both members
    // read cartId from the enclosing instance, so the key "cartId" must match $cartId in
    // QUERY_DOCUMENT and the variableName in Data's field arguments.
    @Transient
    private val variables: Variables =
        object : Variables() {
            // Holds a single entry; for example, PlaceOrderMutation("abc") yields {"cartId" =
            // "abc"}.
            override fun valueMap(): Map<String, Any> =
                mutableMapOf(
                    "cartId" to cartId
                )

            override fun marshaller(): InputMarshaller =
                object : InputMarshaller {
                    override fun marshal(writer: InputFieldWriter) {
                        // Written as a string to match the String! type declared in the document;
                        // cartId is a non-null Kotlin String, so no null check is needed.
                        writer.writeString("cartId", cartId)
                    }
                }
        }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    override fun variables(): Variables = variables

    // Does the same work as Data.Mapper(): it hands the root reader to Data.invoke.
    override fun responseFieldMapper(): ResponseFieldMapper<Data> =
        object : ResponseFieldMapper<Data> {
            override fun map(responseReader: ResponseReader): Data = Data.invoke(
                responseReader
            )
        }

    // Returns the value unchanged because the operation's data type and its wrapped type are both
    // Data; null stays null.
    override fun wrapData(data: Data?): Data? = data

    // Passes autoPersistQueries = false and withQueryDocument = true, so the body carries the full
    // query text rather than relying on the persisted hash.
    @Throws(IOException::class)
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        RequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    @Throws(IOException::class)
    override fun composeRequestBody(): ByteString =
        RequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    // Passes the caller's flags to the composer unchanged; the two shorter overloads fix them at
    // false and true.
    @Throws(IOException::class)
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString =
        RequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    // All other parse overloads end here, and ResponseParser uses this operation's
    // responseFieldMapper to build Data.
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response2<Data> =
        ResponseParser.parse(source, this, scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response2<Data> =
        parse(source, ScalarTypeAdapters.DEFAULT)

    // Passes the byte string and adapters through newRecordOf and hands the result, with the same
    // adapters, to the BufferedSource overload.
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response2<Data> =
        parse(
            newRecordOf(byteString, "byteString", scalarTypeAdapters, "scalarTypeAdapters", byteString),
            scalarTypeAdapters
        )

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response2<Data> =
        parse(byteString, ScalarTypeAdapters.DEFAULT)

    // placeOrder is nullable because its ResponseField is declared optional; a null reply field
    // leaves it null.
    data class Data(val placeOrder: PlaceOrder?) : OperationData {

        override fun marshaller(): ResponseFieldMarshaller =
            object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    // Object and string writes are only reachable on the writer's implementation class.
                    (writer as c_2).K(RESPONSE_FIELDS[0], placeOrder?.marshaller())
                }
            }

        companion object {
            /**
             * One field, read and written at index 0. Its arguments bind input.cart_id to the
             * variable named cartId, mirroring the query document.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField(
                    FieldType.OBJECT,
                    "placeOrder",
                    "placeOrder",
                    mapOf(
                        "input" to mapOf(
                            "cart_id" to mapOf(
                                "kind" to "Variable",
                                "variableName" to "cartId"
                            )
                        )
                    ),
                    true,
                    emptyList()
                )
            )

            fun Mapper(): ResponseFieldMapper<Data> =
                object : ResponseFieldMapper<Data> {
                    override fun map(responseReader: ResponseReader): Data = Data.invoke(
                        responseReader
                    )
                }

            /**
             * readObject passes a nested reader to the lambda, and that reader shadows the outer
             * one. When the server returns null for placeOrder, the lambda is skipped and
             * Data.placeOrder is null.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                    placeOrder = reader.readObject(RESPONSE_FIELDS[0]) { reader ->
                        PlaceOrder.invoke(reader)
                    }
                )
            }
        }
    }

    // The __typename default applies only when the class is built by hand; invoke always passes
    // the value the server sent.
    data class PlaceOrder(
        val `__typename`: String = "PlaceOrderOutput",
        val order: Order
    ) {

        /**
         * Writes __typename at index 0 and then the nested order at index 1, in the same order
         * invoke reads them.
         */
        fun marshaller(): ResponseFieldMarshaller =
            object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    (writer as c_2).L(`__typename`, RESPONSE_FIELDS[0])
                    (writer as c_2).K(RESPONSE_FIELDS[1], order.marshaller())
                }
            }

        companion object {
            /**
             * Both fields are declared non-optional, which matches the !! on each read in invoke.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField(
                    FieldType.STRING,
                    "__typename",
                    "__typename",
                    emptyMap(),
                    false,
                    emptyList()
                ),
                ResponseField(
                    FieldType.OBJECT,
                    "order",
                    "order",
                    emptyMap(),
                    false,
                    emptyList()
                )
            )

            fun Mapper(): ResponseFieldMapper<PlaceOrder> =
                object : ResponseFieldMapper<PlaceOrder> {
                    override fun map(responseReader: ResponseReader): PlaceOrder = PlaceOrder.invoke(
                        responseReader
                    )
                }

            /**
             * Each !! throws NullPointerException when the server omits __typename or order, so
             * such a reply fails to parse instead of producing a partial PlaceOrder.
             */
            operator fun invoke(reader: ResponseReader): PlaceOrder {
                return PlaceOrder(
                    `__typename` = reader.readString(RESPONSE_FIELDS[0])!!,
                    order = reader.readObject(RESPONSE_FIELDS[1]) { reader ->
                        Order.invoke(reader)
                    }!!
                )
            }
        }
    }

    // Of the three fields, only redirect_url may be null; order_number is required.
    data class Order(
        val `__typename`: String = "Order",
        val order_number: String,
        val redirect_url: String?
    ) {

        fun marshaller(): ResponseFieldMarshaller =
            object : ResponseFieldMarshaller {
                // Writes the three fields at indexes 0 to 2, the order in which invoke reads them.
                override fun marshal(writer: ResponseWriter) {
                    (writer as c_2).L(`__typename`, RESPONSE_FIELDS[0])
                    (writer as c_2).L(order_number, RESPONSE_FIELDS[1])
                    (writer as c_2).L(redirect_url, RESPONSE_FIELDS[2])
                }
            }

        companion object {
            /**
             * Only the third entry, redirect_url, is marked optional; the first two are required
             * and are read with !!.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField(
                    FieldType.STRING,
                    "__typename",
                    "__typename",
                    emptyMap(),
                    false,
                    emptyList()
                ),
                ResponseField(
                    FieldType.STRING,
                    "order_number",
                    "order_number",
                    emptyMap(),
                    false,
                    emptyList()
                ),
                ResponseField(
                    FieldType.STRING,
                    "redirect_url",
                    "redirect_url",
                    emptyMap(),
                    true,
                    emptyList()
                )
            )

            fun Mapper(): ResponseFieldMapper<Order> =
                object : ResponseFieldMapper<Order> {
                    override fun map(responseReader: ResponseReader): Order = Order.invoke(
                        responseReader
                    )
                }

            /**
             * redirect_url is read without !!, so a null comes through as null. For example,
             * {"__typename":"Order","order_number":"100","redirect_url":null} becomes
             * Order("Order", "100", null).
             */
            operator fun invoke(reader: ResponseReader): Order {
                return Order(
                    `__typename` = reader.readString(RESPONSE_FIELDS[0])!!,
                    order_number = reader.readString(RESPONSE_FIELDS[1])!!,
                    redirect_url = reader.readString(RESPONSE_FIELDS[2])
                )
            }
        }
    }

    companion object {
        const val OPERATION_ID = "20744cb11d7423dc3baad09de3352fef6539f446f4fb27b5c5767f2fd8f15be7"

        /**
         * Returns "PlaceOrder", which matches the operation name in QUERY_DOCUMENT.
         */
        val OPERATION_NAME = object : OperationName {
            override fun name(): String = "PlaceOrder"
        }

        /**
         * Minified once when the class loads. ${'$'} is needed because a Kotlin raw string would
         * otherwise try to interpolate $cartId as a Kotlin variable.
         */
        val QUERY_DOCUMENT = QueryDocumentMinifier.minifyQuery(
            """mutation PlaceOrder(${'$'}cartId: String!) {
  placeOrder(input: {cart_id: ${'$'}cartId}) {
    __typename
    order {
      __typename
      order_number
      redirect_url
    }
  }
}"""
        )

    }
}
