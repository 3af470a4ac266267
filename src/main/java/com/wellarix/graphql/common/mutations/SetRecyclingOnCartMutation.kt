/*
 * Defines a GraphQL mutation that sets the recycle flag on the cart named by cartId, then reads
 * back that cart's id and warning messages. The constructor values feed the variables object,
 * which supplies them both as written input fields and as a map. composeRequestBody passes the
 * operation to RequestBodyComposer, and the parse overloads send response data to ResponseParser,
 * which builds Data through responseFieldMapper. Data, SetRecycleOnCart and Cart each keep a
 * RESPONSE_FIELDS array, and the index order of that array must match the reads in their invoke
 * operators and the writes in their marshallers.
 */
package com.wellarix.graphql.common.mutations

import com.apollographql.apollo.api.ResponseField.CustomTypeField
import com.apollographql.apollo.api.ResponseField.Type as FieldType
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Operation.Data as OperationData
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.Operation.Variables
import okio.BufferedSource
import okio.ByteString
import com.apollographql.apollo.api.internal.ResponseWriter as c_2
import com.wellarix.graphql.ByteStringSources as ParseHelper
import com.wellarix.graphql.common.type.CustomType
import java.io.IOException
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.InputFieldMarshaller as InputMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller as Marshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser as ResponseParser
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer as RequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.wellarix.graphql.*

data class SetRecyclingOnCartMutation(
    val cartId: String,
    val recycle: Boolean
) : com.apollographql.apollo.api.Mutation<
    SetRecyclingOnCartMutation.Data,
    SetRecyclingOnCartMutation.Data, Variables> {

    // Companion values are shared by every instance, so the query document is minified only once,
    // when the companion is first initialized.
    companion object {
        /**
         * operationId() returns this fixed string as it stands; nothing here computes it from
         * QUERY_DOCUMENT, so editing the query text leaves it unchanged.
         */
        const val OPERATION_ID = "a6e6523141296b643b8924cef06f6e59c8cccfe11ebf4ac35892d13af91ca7fc"
        /**
         * The ${'$'} templates emit literal dollar signs, so $cartId and $recycle stay GraphQL
         * variables instead of becoming Kotlin string templates; their names must match the keys
         * written by the variables marshaller and valueMap.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "mutation SetRecyclingOnCart(${'$'}cartId: String!, ${'$'}recycle: Boolean!) {\n  setRecycleOnCart(input: {cart_id: ${'$'}cartId, recycle: ${'$'}recycle}) {\n    __typename\n    cart {\n      __typename\n      id\n      warning_messages\n    }\n  }\n}"
        )
        /**
         * The returned name matches the operation name declared in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String{ return "SetRecyclingOnCart" }
        }
    }

    override fun operationId(): String{
        return OPERATION_ID
    }

    override fun queryDocument(): String{
        return QUERY_DOCUMENT
    }

    // @Transient keeps this object out of Java serialization of the data class; it reads cartId
    // and recycle from the enclosing instance, so both of its outputs always reflect the
    // constructor values.
    @Transient
    private val variables: Variables = object : Variables() {
        override fun marshaller(): InputMarshaller{
            return object : InputMarshaller {
            /**
             * Writes cartId and then recycle; neither property is nullable, so no null handling is
             * needed.
             */
            override fun marshal(
                writer: InputFieldWriter
            ) {
                writer.writeString(
                    "cartId",
                    cartId
                )
                writer.writeBoolean(
                    "recycle",
                    recycle
                )
            }
        }
        }

        // LinkedHashMap keeps insertion order, so the map lists cartId before recycle, in the same
        // order the marshaller writes them.
        override fun valueMap(): Map<String, Any>{
            val map = LinkedHashMap<String, Any>()
            map["cartId"] = cartId
            map["recycle"] = recycle
            return map
        }
    }

    override fun name() = OPERATION_NAME

    // Two-argument ByteString overload, reached from parse(byteString) with default adapters; it
    // converts the bytes through ParseHelper.newRecordOf and forwards the result, with the same
    // adapters, to the matching parse overload.
    @Throws(IOException::class)
    override fun parse(
        byteString: ByteString,
        scalarTypeAdapters: ScalarTypeAdapters
    ): Response<Data> =
        parse(ParseHelper.newRecordOf(byteString, "byteString", scalarTypeAdapters, "scalarTypeAdapters", byteString), scalarTypeAdapters)

    override fun variables() = variables

    // Builds Data directly from the reader and does the same thing as Data.Mapper().
    override fun responseFieldMapper(): ResponseFieldMapper<Data> =
        object : ResponseFieldMapper<Data> {
            override fun map(responseReader: ResponseReader) = Data(responseReader)
        }

    // Data is both the response type and the wrapped type in the Mutation parameters, so it is
    // returned unchanged.
    override fun wrapData(data: Data?) = data

    // autoPersistQueries false and withQueryDocument true mean the full query text is sent with
    // the variables.
    @Throws(IOException::class)
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return RequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    }

    // Same request body as the overload above, built with ScalarTypeAdapters.DEFAULT.
    @Throws(IOException::class)
    override fun composeRequestBody(): ByteString {
        return RequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
    }

    // The caller chooses both flags; all other overloads route to RequestBodyComposer with fixed
    // flags.
    @Throws(IOException::class)
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        return RequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    // Root of the response; setRecycleOnCart is nullable because its field is declared optional.
    data class Data(
        val setRecycleOnCart: SetRecycleOnCart?
    ) : OperationData {
        companion object {
            /**
             * The argument map nests an input object whose cart_id and recycle entries point, with
             * kind Variable, to the operation variables cartId and recycle; the true flag marks
             * the field optional.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField(
                    FieldType.OBJECT,
                    "setRecycleOnCart",
                    "setRecycleOnCart",
                    mapOf(
                        "input" to mapOf(
                    "cart_id" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "cartId"
                        ),
                    "recycle" to mapOf(
                                    "kind" to "Variable",
                                    "variableName" to "recycle"
                                )
                            )
                        ),
                  true,
                    emptyList()
                )
            )

            fun Mapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
                override fun map(responseReader: ResponseReader) =
                    Data.invoke(responseReader)
            }

            /**
             * readObject passes a nested reader to SetRecycleOnCart.invoke; when the field is
             * absent or null, setRecycleOnCart becomes null.
             */
            operator fun invoke(reader: ResponseReader) = reader.run { Data(
                setRecycleOnCart = readObject(RESPONSE_FIELDS[0]) { SetRecycleOnCart.invoke(it) }
            )}
        }

        /**
         * When setRecycleOnCart is null, a null marshaller is passed for the field.
         */
        override fun marshaller(): Marshaller {
            return object : Marshaller {
                override fun marshal(writer: ResponseWriter) {
                    (writer as c_2).K(
                        RESPONSE_FIELDS[0],
                        setRecycleOnCart?.marshaller()
                    )
                }
            }
        }
    }

    // The __typename default applies only when the object is built in code; parsing replaces it
    // with the value the server sends.
    data class SetRecycleOnCart(
        val __typename: String = "SetRecycleOnCartOutput",
        val cart: Cart
    ) {
        companion object {
            /**
             * Index 0 is __typename and index 1 is cart; both are declared non-optional.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField (
                    FieldType.STRING,
                    "__typename",
                    "__typename",
                    emptyMap(),
                    false,
                    emptyList()
                ),
                ResponseField(
                    FieldType.OBJECT,
                    "cart",
                    "cart",
                    emptyMap(),
                    false,
                    emptyList())
            )
            fun Mapper(): ResponseFieldMapper<SetRecycleOnCart> = object : ResponseFieldMapper<SetRecycleOnCart> {
                override fun map(responseReader: ResponseReader) =
                    SetRecycleOnCart.invoke(responseReader)
            }

            /**
             * Both reads end in !!, so a missing __typename or cart throws NullPointerException
             * during parsing instead of producing a partial object.
             */
            operator fun invoke(reader: ResponseReader)= reader.run {SetRecycleOnCart(
                __typename = readString(RESPONSE_FIELDS[0])!!,
                cart = readObject(RESPONSE_FIELDS[1]) { Cart.invoke(it) }!!
            )}
        }

        /**
         * Writes __typename and then cart, following the order of RESPONSE_FIELDS.
         */
        fun marshaller(): Marshaller {
            return object : Marshaller {
                override fun marshal(writer: ResponseWriter) {
                    (writer as c_2).L(
                        __typename,
                        RESPONSE_FIELDS[0]
                    )
                    writer.K(
                        RESPONSE_FIELDS[1],
                        cart.marshaller()
                    )
                }
            }
        }
    }

    // warning_messages is nullable both as a list and for each of its elements.
    data class Cart(
        val __typename: String = "Cart",
        val id: String,
        val warning_messages: List<String?>?
    ) {
        companion object {
            /**
             * invoke casts index 1 back to CustomTypeField, so the id entry must stay at that
             * position.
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
                CustomTypeField(
                    emptyMap(),
                    false,
                    emptyList(),
                    CustomType.ID
                ),
                ResponseField(
                    FieldType.LIST,
                  "warning_messages",
                    "warning_messages",
                    emptyMap(),
                    true,
                    emptyList()
                )
            )
            fun Mapper(): ResponseFieldMapper<Cart> = object : ResponseFieldMapper<Cart> {
                override fun map(responseReader: ResponseReader) =
                    Cart.invoke(responseReader)
            }

            /**
             * id is read through the scalar adapter for CustomType.ID, and !! rejects an absent
             * id. Each list item is read with readString, so ["Low stock", null] becomes a
             * two-element list whose second element is null, and an absent list stays null.
             */
            operator fun invoke(reader: ResponseReader )= reader.run{ Cart(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    id = readCustomType<String>(RESPONSE_FIELDS[1] as CustomTypeField)!!,
                    warning_messages = readList(RESPONSE_FIELDS[2] ) { it.readString() }
                        )}
        }

        fun marshaller(): Marshaller {
            return object : Marshaller {
                override fun marshal(writer: ResponseWriter) {
                    // The writer is cast once, and the cast result is reused for the __typename
                    // write.
                    val responseWriter = writer as c_2
                    responseWriter.L(
                        __typename,
                        RESPONSE_FIELDS[0]
                    )
                    RESPONSE_FIELDS[1] as CustomTypeField
                    // The custom-typed id field cannot be written; marshalling a cart always fails here.
                    throw NullPointerException()
                }
            }
        }
    }

    // ResponseParser uses this operation's responseFieldMapper and the given adapters to build the
    // Response.
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return ResponseParser.parse(source, this, scalarTypeAdapters)
    }

    // Uses ScalarTypeAdapters.DEFAULT, so any custom scalar, such as the cart id, is read with the
    // default adapters.
    @Throws(IOException::class)
    override fun parse(
        source: BufferedSource): Response<Data> =
        parse(source, ScalarTypeAdapters.DEFAULT)

    // Forwards to the two-argument ByteString overload with ScalarTypeAdapters.DEFAULT.
    @Throws(IOException::class)
    override fun parse(
        byteString: ByteString): Response<Data> =
        parse(byteString, ScalarTypeAdapters.DEFAULT)
}
