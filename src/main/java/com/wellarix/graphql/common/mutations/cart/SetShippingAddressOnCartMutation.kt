/*
 * Describes one GraphQL mutation that sets shipping addresses on a cart and turns its reply into
 * typed objects. An instance holds the two variables, exposes them through a variables object, and
 * shares a fixed document, id and name from the companion. Parsing of a ByteString funnels into
 * the BufferedSource overload, and every request-body overload funnels into one composer call. The
 * reply is read as nested Data, then SetShippingAddressesOnCart, then Cart. Each level keeps a
 * RESPONSE_FIELDS array whose index order must match the reads in its invoke and the writes in its
 * marshaller.
 */
package com.wellarix.graphql.common.mutations.cart

import com.apollographql.apollo.api.internal.ResponseWriter
import com.wellarix.graphql.ByteStringSources as RequestHelpersKt
import com.wellarix.graphql.common.type.CustomType
import com.wellarix.graphql.common.type.ShippingAddressInput
import java.io.IOException
import okio.BufferedSource
import okio.ByteString
import kotlin.jvm.Transient
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer as RequestBodyComposer
import com.apollographql.apollo.api.ResponseField.CustomTypeField
import com.apollographql.apollo.api.ResponseField.Type as FieldType
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Operation.Data as OperationData
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.Operation.Variables
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser as ResponseParser
import com.apollographql.apollo.api.internal.InputFieldMarshaller as InputMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller as Marshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.*

data class SetShippingAddressOnCartMutation(
    val cartId: String,
    val addresses: List<ShippingAddressInput?>
) : com.apollographql.apollo.api.Mutation<SetShippingAddressOnCartMutation.Data, SetShippingAddressOnCartMutation.Data, Variables> {

    // Every instance returns the same companion constant, whatever cartId and addresses it
    // carries.
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    // Data is declared as both the response data and the wrapped data type, so the argument is
    // returned as is, null included.
    override fun wrapData(data: Data?): Data? = data

    // Builds Data by the same Data.invoke path that Data.Mapper() uses, so both mappers read the
    // reply identically.
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper {
            Data.invoke(it)
        }
    }

    // Declared in the class body rather than the constructor, so it stays out of the data class's
    // equals, hashCode and toString. The anonymous object reads cartId and addresses from this
    // instance, and both are vals.
    @Transient
    private val variables: Variables = object : Variables() {
                override fun marshaller(): InputMarshaller {
                    return InputMarshaller {
                        it.a("cartId", cartId)
                        // A null entry is handed to the list writer as null rather than skipped,
                        // so [addr, null] still writes two items.
                        it.f("addresses") { listItemWriter ->
                            addresses.forEach {
                               listItemWriter.a(it?.marshaller())
                            }
                        }
                    }
                }

                // Holds the raw values, with the addresses list left unmarshalled. The keys match
                // the $cartId and $addresses names declared in QUERY_DOCUMENT.
                override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
                    put("cartId", cartId)
                    put("addresses", addresses)
                }
            }

    override fun variables(): Variables = variables

    // The ByteString goes through RequestHelpersKt.sourceOf into the BufferedSource overload, so
    // the parsing logic sits in one place.
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(
            RequestHelpersKt.sourceOf(byteString, "byteString", scalarTypeAdapters, "scalarTypeAdapters", byteString),
            scalarTypeAdapters
        )

    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        ResponseParser.X(source, this, scalarTypeAdapters)

    // This overload and the ByteString one below both forward ScalarTypeAdapters.c, so each gives
    // the same result as the two-argument form called with that value.
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.c)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.c)

    // This overload and the no-argument one both fix autoPersistQueries to false and
    // withQueryDocument to true. Only the three-argument form lets a caller choose those flags.
    @Throws(IOException::class)
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        RequestBodyComposer.d(this, false, true, scalarTypeAdapters)

    @Throws(IOException::class)
    override fun composeRequestBody(): ByteString = RequestBodyComposer.d(this, false, true, ScalarTypeAdapters.c)

    @Throws(IOException::class)
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = RequestBodyComposer.d(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    data class Data(
        val setShippingAddressesOnCart: SetShippingAddressesOnCart?
    ) : OperationData {
        companion object {
            /**
             * The argument map builds the input object from variable references: cart_id comes
             * from cartId and shipping_addresses from addresses, mirroring QUERY_DOCUMENT. The
             * optional flag is true, matching the nullable property.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField(FieldType.OBJECT, "setShippingAddressesOnCart", "setShippingAddressesOnCart", mapOf("input" to mapOf("cart_id" to mapOf("kind" to "Variable", "variableName" to "cartId"), "shipping_addresses" to mapOf("kind" to "Variable", "variableName" to "addresses"))), true, emptyList())
            )

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
                Data.invoke(it)
            }

            operator fun invoke(reader: ResponseReader): Data = reader.run {
                Data(
                    setShippingAddressesOnCart = this.g(RESPONSE_FIELDS[0]) {
                        SetShippingAddressesOnCart.invoke(it)
                    }
                )
            }
        }

        // When setShippingAddressesOnCart is null, a null marshaller is passed for the field.
        override fun marshaller(): Marshaller =
            Marshaller { writer ->
                (writer as ResponseWriter).K(
                    RESPONSE_FIELDS[0],
                    setShippingAddressesOnCart?.marshaller()
                )
            }
    }

    // __typename defaults to the GraphQL output type name, so callers building one by hand only
    // need to supply cart.
    data class SetShippingAddressesOnCart(
        val __typename: String = "SetShippingAddressesOnCartOutput", val cart: Cart
    ) {
        companion object {
            /**
             * Index 0 is __typename and index 1 is cart; invoke and marshaller both rely on this
             * order. Both fields are marked non-optional.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField(FieldType.OBJECT, "cart", "cart", emptyMap(), false, emptyList())
            )

            fun Mapper(): ResponseFieldMapper<SetShippingAddressesOnCart> = ResponseFieldMapper {
                SetShippingAddressesOnCart.invoke(it)
            }

            operator fun invoke(reader: ResponseReader): SetShippingAddressesOnCart =
                reader.run {
                    // The !! assertions throw NullPointerException when the reply lacks __typename
                    // or cart, in line with their non-optional flags.
                    SetShippingAddressesOnCart(
                        this.c(RESPONSE_FIELDS[0])!!,
                        this.g(RESPONSE_FIELDS[1]) {
                            Cart.invoke(it)
                        }!!
                    )
                }
        }

        fun marshaller(): Marshaller =
            Marshaller { writer ->
                (writer as ResponseWriter).L(__typename, RESPONSE_FIELDS[0])
                (writer as ResponseWriter).K(RESPONSE_FIELDS[1], cart.marshaller())
            }
    }

    // Holds the cart's __typename and its id, read as a String.
    data class Cart(
        val __typename: String = "Cart", val id: String
    ) {
        companion object {
            /**
             * The id entry is a CustomTypeField bound to CustomType.ID, and invoke casts it back
             * to CustomTypeField to read it as a String.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                CustomTypeField(emptyMap(), false, emptyList(), CustomType.ID)
            )

            fun Mapper(): ResponseFieldMapper<Cart> = ResponseFieldMapper {
                Cart.invoke(it)
            }

            operator fun invoke(reader: ResponseReader): Cart = reader.run {
                Cart(this.c(RESPONSE_FIELDS[0])!!, this.d<String>(RESPONSE_FIELDS[1] as CustomTypeField)!!)
            }
        }

        fun marshaller(): Marshaller =
            Marshaller { writer ->
                val responseWriter = writer as ResponseWriter
                responseWriter.L(__typename, RESPONSE_FIELDS[0])
                RESPONSE_FIELDS[1] as CustomTypeField
                // The id field is never written; marshalling a Cart always throws here.
                throw NullPointerException()
            }
    }

    companion object {
        const val OPERATION_ID: String =
            "dbfba5fde63fd383c1d3033097be99bee0c8b500c7391eeadb29b9018ba2a634"

        /**
         * The $ escapes stop Kotlin from treating $cartId and $addresses as string templates. The
         * multi-line text is passed through QueryDocumentMinifier.B once, when the companion
         * initialises.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.B(
            "mutation SetShippingAddressOnCart(\$cartId: String!, \$addresses: [ShippingAddressInput]!) {\n" +
            "  setShippingAddressesOnCart(input: {cart_id: \$cartId, shipping_addresses: \$addresses}) {\n" +
            "    __typename\n" +
            "    cart {\n" +
            "      __typename\n" +
            "      id\n" +
            "    }\n" +
            "  }\n" +
            "}"
        )
        /**
         * One shared object whose name matches the mutation name in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "SetShippingAddressOnCart"
        }
    }
}
