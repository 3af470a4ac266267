/*
 * Defines one GraphQL mutation for the Apollo runtime: it sends a cart id and a billing address,
 * then reads back the resulting cart's id. The outer class holds the two inputs and exposes them
 * through a Variables object. It also supplies the query text, operation id and name that request
 * composition and parsing use. Responses are read top-down: Data reads setBillingAddressOnCart,
 * which reads cart, which reads a typename and an ID scalar. Each marshaller writes the same
 * fields back in the same order. Every nested class keeps its own RESPONSE_FIELDS array and reads
 * and writes by index, so each array's order must match its invoke and marshaller.
 */
package com.wellarix.graphql.kw.mutations

import com.wellarix.graphql.newRecordOf
import com.wellarix.graphql.kw.type.BillingAddressInput
import com.wellarix.graphql.kw.type.CustomType
import java.io.IOException
import okio.BufferedSource
import okio.ByteString
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer as o_2
import com.apollographql.apollo.api.ResponseField.CustomTypeField
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.Operation.Variables
import com.apollographql.apollo.api.Mutation as q_2
import com.apollographql.apollo.api.Operation.Data as r_2
import com.apollographql.apollo.api.Response as x_2
import com.apollographql.apollo.api.ResponseField.Type as z_2
import com.apollographql.apollo.api.internal.QueryDocumentMinifier as e_2
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser as i_2
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.wellarix.graphql.*

data class SetBillingAddressOnCartMutation(
    val cartId: String,
    val addresses: BillingAddressInput
) : q_2<SetBillingAddressOnCartMutation.Data, SetBillingAddressOnCartMutation.Data, Variables> {

    // Held once per class, because the query text never changes; per-instance values reach the
    // server only through variables().
    companion object {
        /**
         * The ${'$'} escapes produce literal dollar signs for the GraphQL variable names instead
         * of Kotlin string templates. trimIndent strips the shared indentation before the text
         * reaches e_2.B.
         */
        val QUERY_DOCUMENT: String = e_2.B(
            """
                mutation SetBillingAddressOnCart(${'$'}cartId: String!, ${'$'}addresses: BillingAddressInput!) {
                  setBillingAddressOnCart(input: {cart_id: ${'$'}cartId, billing_address: ${'$'}addresses}) {
                    __typename
                    cart {
                      __typename
                      id
                    }
                  }
                }
                """.trimIndent()
        )

        /**
         * Returned as is by operationId().
         */
        const val OPERATION_ID: String = "b3a54778b8d09b2a7e709ce6f9cba3018beab7296c313bee307e33b202eaf244"
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name() = "SetBillingAddressOnCart"
        }
    }

    // JVM transient, so this field is skipped by Java serialization. It reads the constructor
    // properties, so it always reflects this instance's cartId and addresses.
    @Transient
    private val variables: Variables = object : Variables() {
        // Writes cartId as a plain string. It delegates addresses to BillingAddressInput's own
        // marshaller, so the nested address fields are written by that type, not here.
        override fun marshaller(): InputFieldMarshaller {
            return object : InputFieldMarshaller {
                override fun marshal(writer: InputFieldWriter) {
                    // These keys must match the variable names declared in QUERY_DOCUMENT, or the
                    // server sees unbound variables.
                    writer.writeString("cartId", cartId)
                    writer.writeObject("addresses", addresses.marshaller())
                }
            }
        }

        // Builds a new map on each call, using the same keys as the marshaller. addresses is
        // stored as the object itself, not flattened.
        override fun valueMap(): Map<String, Any?> {
            val valueMap: MutableMap<String, Any?> = mutableMapOf()
            valueMap["cartId"] = cartId
            valueMap["addresses"] = addresses
            return valueMap
        }
    }

    override fun operationId() = OPERATION_ID

    override fun queryDocument() = QUERY_DOCUMENT

    // The parsed and wrapped data types are the same, so the value, including null, passes through
    // unchanged.
    override fun wrapData(data: Data?) = data

    override fun variables() = variables

    // Creates a new mapper on each call, which starts the nested read at Data.invoke.
    override fun responseFieldMapper() = object : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): Data {
            return Data(responseReader)
        }
    }

    override fun name() = OPERATION_NAME

    // The BufferedSource overload without adapters forwards here with ScalarTypeAdapters.DEFAULT.
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): x_2<Data> =
        i_2.X(source, this, scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): x_2<Data> =
        parse(
            newRecordOf(byteString, "byteString", scalarTypeAdapters, "scalarTypeAdapters", byteString),
            scalarTypeAdapters
        )

    // The cart ID custom scalar is then converted with the default adapters.
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): x_2<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): x_2<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    // Lets the caller choose both flags; the two shorter overloads below fix autoPersistQueries to
    // false and withQueryDocument to true.
    @Throws(IOException::class)
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = o_2.d(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    @Throws(IOException::class)
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        o_2.d(this, false, true, scalarTypeAdapters)

    // Same as the overload above, with ScalarTypeAdapters.DEFAULT.
    @Throws(IOException::class)
    override fun composeRequestBody(): ByteString = o_2.d(this, false, true, ScalarTypeAdapters.DEFAULT)

    // Response root. setBillingAddressOnCart is nullable because its field is declared optional
    // (true), so a null result yields Data(null) rather than an exception.
    data class Data(
        val setBillingAddressOnCart: SetBillingAddressOnCart?
    ) : r_2 {
        override fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    // The safe call hands null to writeObject when the result is absent, mirroring
                    // the nullable read.
                    writer.writeObject(RESPONSE_FIELDS[0], setBillingAddressOnCart?.marshaller())
                }
            }
        }

        companion object {
            /**
             * The arguments map mirrors the query's input clause: cart_id comes from variable
             * cartId and billing_address from variable addresses.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField(
                    z_2.OBJECT, "setBillingAddressOnCart", "setBillingAddressOnCart",
                    mapOf(
                        "input" to mapOf(
                            "cart_id" to mapOf("kind" to "Variable", "variableName" to "cartId"),
                            "billing_address" to mapOf("kind" to "Variable", "variableName" to "addresses")
                        )
                    ),
                    true, listOf()
                )
            )

            /**
             * The lambda's reader shadows the outer one and reads only inside the nested object.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                    reader.readObject(RESPONSE_FIELDS[0]) { reader ->
                        SetBillingAddressOnCart(reader)
                    }
                )
            }

            fun Mapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
                override fun map(responseReader: ResponseReader): Data = Data(responseReader)
            }
        }
    }

    // The default __typename only applies when the object is built directly in code. invoke always
    // passes the value it reads.
    data class SetBillingAddressOnCart(
        val __typename: String = "SetBillingAddressOnCartOutput",
        val cart: Cart
    ) {
        fun marshaller() =
            object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(RESPONSE_FIELDS[0], this@SetBillingAddressOnCart.__typename)
                    writer.writeObject(RESPONSE_FIELDS[1], this@SetBillingAddressOnCart.cart.marshaller())
                }
            }

        companion object {
            /**
             * Index 0 is __typename and index 1 is cart. invoke and marshaller both depend on this
             * order.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField(z_2.STRING, "__typename", "__typename", mapOf(), false, listOf()),
                ResponseField(z_2.OBJECT, "cart", "cart", mapOf(), false, listOf())
            )

            /**
             * Both fields are forced with !!, so a response missing __typename or cart throws
             * NullPointerException instead of giving a partial object.
             */
            operator fun invoke(reader: ResponseReader) =
                SetBillingAddressOnCart(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readObject(RESPONSE_FIELDS[1]) { reader ->
                        Cart(reader)
                    }!!
                )

            fun Mapper(): ResponseFieldMapper<SetBillingAddressOnCart> = object : ResponseFieldMapper<SetBillingAddressOnCart> {
                override fun map(responseReader: ResponseReader): SetBillingAddressOnCart =
                    SetBillingAddressOnCart(responseReader)
            }
        }
    }

    // Innermost level of the response; it holds only the cart's typename and id.
    data class Cart(
        val __typename: String = "Cart",
        val id: String
    ) {
        fun marshaller() =
            object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(RESPONSE_FIELDS[0], this@Cart.__typename)
                    // The cast holds because index 1 is built as a CustomTypeField below, while
                    // the array itself is typed ResponseField.
                    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Cart.id)
                }
            }

        companion object {
            /**
             * CustomType.ID makes the id pass through whichever scalar adapters were given to
             * parse or composeRequestBody.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField(z_2.STRING, "__typename", "__typename", mapOf(), false, listOf()),
                CustomTypeField(mapOf(), false, listOf(), CustomType.ID)
            )

            /**
             * A null id or typename fails the !! and throws rather than creating a Cart.
             */
            operator fun invoke(reader: ResponseReader) =
                Cart(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readCustomType(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
                )

            /**
             * Creates a new mapper on each call that reads a Cart through invoke, for use outside
             * the nested reads above.
             */
            fun Mapper(): ResponseFieldMapper<Cart> = object : ResponseFieldMapper<Cart> {
                override fun map(responseReader: ResponseReader): Cart = Cart(responseReader)
            }
        }
    }
}
