/*
 * Builds a GraphQL mutation that sets a billing address on a cart, sends cartId and addresses as
 * variables, and maps the reply into nested Data, SetBillingAddressOnCart and Cart objects. On the
 * request side, Apollo's request body composer reads this operation's query document, name and
 * variables through the interface methods. On the response side, the parse overloads end in the
 * response parser, which calls responseFieldMapper to build Data from a ResponseReader; each
 * nested class then reads its own fields through its companion invoke. Each response class pairs a
 * RESPONSE_FIELDS array with a marshaller that writes the fields back by the same indexes.
 */
package com.wellarix.graphql.za.mutations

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
import com.wellarix.graphql.newRecordOf
import com.wellarix.graphql.za.type.BillingAddressInput
import com.wellarix.graphql.za.type.CustomType
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer as RequestBodyComposer
import java.io.IOException
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser as ResponseParser
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.wellarix.graphql.*

data class SetBillingAddressOnCartMutation(
    val cartId: String,
    val addresses: BillingAddressInput
) : Operation2<SetBillingAddressOnCartMutation.Data, SetBillingAddressOnCartMutation.Data, Variables> {
    // Returns the companion's fixed hash, so every instance of this operation reports the same id
    // whatever its variables.
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    // Data is both the raw and the wrapped type here, so the parsed value passes through
    // unchanged.
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Variables = variables
    override fun name(): OperationName = OPERATION_NAME

    // Built once per instance from the two constructor vals, and marked @Transient so Java
    // serialization of the operation skips this anonymous object.
    @Transient
    private val variables = object : Variables() {
        // The keys must match $cartId and $addresses in QUERY_DOCUMENT and the variable names
        // recorded in Data's RESPONSE_FIELDS.
        override fun valueMap(): Map<String, Any> = mapOf("cartId" to cartId,
				"addresses" to addresses)

        // Writes the same two values as valueMap, with addresses delegating to its own input
        // marshaller.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeString("cartId", cartId)
            writer.writeObject("addresses", addresses.marshaller())
        }
    }

    // Hands the parser the same Data builder that Data.Mapper() returns.
    override fun responseFieldMapper(): ResponseFieldMapper<Data> =
            ResponseFieldMapper { reader -> Data(reader) }

    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response2<Data> =
            parse(newRecordOf(byteString, "byteString", scalarTypeAdapters, "scalarTypeAdapters", byteString),
                    scalarTypeAdapters)

    // Every other parse path ends here; the parser drives responseFieldMapper over the JSON in
    // source.
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response2<Data> =
            ResponseParser.parse(source, this, scalarTypeAdapters)

    // Uses the default scalar adapters, so any custom adapters for the ID scalar are not applied
    // on this path.
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response2<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response2<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    // Passes autoPersistQueries false and withQueryDocument true, so the body carries the full
    // query text.
    @Throws(IOException::class)
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
            RequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    @Throws(IOException::class)
    override fun composeRequestBody(): ByteString =
            RequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    // Lets the caller pick the persisted-query and query-text flags that the shorter overloads
    // fix.
    @Throws(IOException::class)
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = RequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    companion object {
        const val OPERATION_ID: String =
                "b3a54778b8d09b2a7e709ce6f9cba3018beab7296c313bee307e33b202eaf244"

        // The backslash escapes keep Kotlin from treating $cartId and $addresses as string
        // templates; the minifier then collapses the whitespace.
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("mutation SetBillingAddressOnCart(\$cartId: String!, \$addresses: BillingAddressInput!) {\n" +
      "  setBillingAddressOnCart(input: {cart_id: \$cartId, billing_address: \$addresses}) {\n" +
      "    __typename\n" +
      "    cart {\n" +
      "      __typename\n" +
      "      id\n" +
      "    }\n" +
      "  }\n" +
      "}")

        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "SetBillingAddressOnCart"
        }
    }

    // The top-level field is nullable, matching the optional flag true in RESPONSE_FIELDS, so a
    // null result yields Data with a null property.
    data class Data(val setBillingAddressOnCart: SetBillingAddressOnCart?) : OperationData {
        override fun marshaller(): ResponseFieldMarshaller =
                ResponseFieldMarshaller { writer ->
                    writer.writeObject(RESPONSE_FIELDS[0], setBillingAddressOnCart?.marshaller())
                }

        companion object {
            /**
             * The arguments map mirrors the query's input object, pointing cart_id and
             * billing_address at variables by name, so renaming a variable means changing the
             * query, valueMap and this map together.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> =
                    arrayOf(ResponseField(FieldType.OBJECT, "setBillingAddressOnCart", "setBillingAddressOnCart", mapOf(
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
                      ), true, emptyList()))

            /**
             * readObject gives null when the response field is null and otherwise builds the
             * nested object from the sub-reader.
             */
            operator fun invoke(reader: ResponseReader): Data = Data(reader.readObject<SetBillingAddressOnCart>(RESPONSE_FIELDS[0]) { reader ->
                    SetBillingAddressOnCart(reader)
                })

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader -> Data(reader) }
        }
    }

    // The __typename default applies only when code constructs this class directly; reading a
    // response always supplies the value.
    data class SetBillingAddressOnCart(
        val __typename: String = "SetBillingAddressOnCartOutput",
        val cart: Cart
    ) {
        fun marshaller(): ResponseFieldMarshaller =
                ResponseFieldMarshaller { writer ->
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    writer.writeObject(RESPONSE_FIELDS[1], cart.marshaller())
                }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> =
                    arrayOf(ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false,
                            emptyList()), ResponseField(FieldType.OBJECT, "cart", "cart", emptyMap(), false,
                            emptyList()))

            /**
             * Index 0 is __typename and index 1 is cart; both are flagged non-optional, and the !!
             * throws NullPointerException if the server sends either as null.
             */
            operator fun invoke(reader: ResponseReader): SetBillingAddressOnCart =
                    SetBillingAddressOnCart(reader.readString(RESPONSE_FIELDS[0])!!, reader.readObject<Cart>(RESPONSE_FIELDS[1]) { reader -> Cart(reader) }!!)

            fun Mapper(): ResponseFieldMapper<SetBillingAddressOnCart> =
                    ResponseFieldMapper { reader -> SetBillingAddressOnCart(reader) }
        }
    }

    // The id is the GraphQL ID scalar, held here as a String.
    data class Cart(val __typename: String = "Cart", val id: String) {
        fun marshaller(): ResponseFieldMarshaller =
                ResponseFieldMarshaller { writer ->
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    writer.writeCustom(RESPONSE_FIELDS[1] as CustomTypeField, id)
                }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> =
                    arrayOf(ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false,
                            emptyList()), CustomTypeField(emptyMap(), false, emptyList(), CustomType.ID))

            /**
             * readCustomType converts the ID through the scalar adapters given to parse, and the
             * !! throws if the id or __typename is missing.
             */
            operator fun invoke(reader: ResponseReader): Cart =
                    Cart(reader.readString(RESPONSE_FIELDS[0])!!, reader.readCustomType<String>(RESPONSE_FIELDS[1] as CustomTypeField)!!)

            fun Mapper(): ResponseFieldMapper<Cart> = ResponseFieldMapper { reader -> Cart(reader) }
        }
    }
}
