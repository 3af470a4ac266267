/*
 * Describes a GraphQL mutation that sets a billing address on the cart named by `cartId` and asks
 * back only the cart's `__typename` and `id`. The companion holds the query text, its fixed
 * operation id and the operation name, and the `init` block builds the variables from the two
 * constructor properties. Request bodies are built by `RequestBodyComposer` from this object.
 * Every `parse` overload ends in `ResponseParser`, which calls `responseFieldMapper()`. That
 * starts a chain of companion `invoke` operators, Data then SetBillingAddressOnCart then Cart,
 * each reading its fields by index from its own `RESPONSE_FIELDS` array.
 */
package com.wellarix.graphql.ae.mutations

import com.apollographql.apollo.api.Mutation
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
import com.wellarix.graphql.ByteStringSources as AnalyticsUtils
import com.wellarix.graphql.ae.type.BillingAddressInput
import com.wellarix.graphql.ae.type.CustomType
import okio.BufferedSource
import okio.ByteString
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer as RequestBodyComposer
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser as ResponseParser
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.wellarix.graphql.*

data class SetBillingAddressOnCartMutation(
    val cartId: String,
    val addresses: BillingAddressInput
) : Mutation<SetBillingAddressOnCartMutation.Data, SetBillingAddressOnCartMutation.Data, Operation.Variables> {
    companion object {
        /**
         * A literal returned as-is by `operationId()`; editing `QUERY_DOCUMENT` does not change
         * it, so the two must be kept in step by hand.
         */
        const val OPERATION_ID =
            "b3a54778b8d09b2a7e709ce6f9cba3018beab7296c313bee307e33b202eaf244"
        /**
         * `${'$'}` yields a literal dollar sign, so `$cartId` reaches GraphQL instead of being
         * read as a Kotlin string template. `trimMargin()` strips everything up to each `|`, and
         * the result is then minified once, when the companion is first used.
         */
        val QUERY_DOCUMENT: String =
            QueryDocumentMinifier.minify(
            """
            |mutation SetBillingAddressOnCart(${'$'}cartId: String!, ${'$'}addresses: BillingAddressInput!) {
            |  setBillingAddressOnCart(input: {cart_id: ${'$'}cartId, billing_address: ${'$'}addresses}) {
            |    __typename
            |    cart {
            |      __typename
            |      id
            |    }
            |  }
            |}
            """.trimMargin()
        )
        /**
         * A single shared instance whose `name()` is the operation name written in the query text.
         */
        val OPERATION_NAME: OperationName = object :
            OperationName {
            override fun name(): String {
                return "SetBillingAddressOnCart"
            }
        }
    }
    // Declared in the class body rather than the constructor, so it takes no part in the data
    // class's `equals`, `hashCode` or `copy`; `copy` runs `init` again and rebuilds it from the
    // new values. `@Transient` keeps it out of Java serialization.
    @Transient
    private val variables: Operation.Variables
    override fun operationId(): String {
        return OPERATION_ID
    }
    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }
    override fun variables(): Operation.Variables {
        return variables
    }

    // The raw and wrapped data types are both `Data`, so the parsed value passes through
    // unchanged.
    override fun wrapData(data: Data?): Data? {
        return data
    }
    // The lambda's receiver is the root reader, and calling `Data(it)` here resolves to the
    // companion `invoke` operator.
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper {
            Data(
                it
            )
        }
    }
    override fun name(): OperationName {
        return OPERATION_NAME
    }

    // Uses the default scalar adapters, so the `CustomType.ID` field is read with whatever
    // `DEFAULT` maps it to.
    override fun parse(source: BufferedSource): Response<Data> {
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return ResponseParser.parse(source, this, scalarTypeAdapters)
    }

    override fun parse(byteString: ByteString): Response<Data> {
        return parse(byteString, ScalarTypeAdapters.DEFAULT)
    }

    // Turns the byte string into a source through `AnalyticsUtils.toBufferedSource` and then
    // parses it with the same adapters, so both paths share one parser.
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return parse(
            AnalyticsUtils.toBufferedSource(
                byteString,
                "byteString",
                scalarTypeAdapters,
                "scalarTypeAdapters",
                byteString
            ),
            scalarTypeAdapters
        )
    }

    // By the parameter order of the three-argument overload, `false, true` means no auto-persisted
    // queries and the full query document included.
    override fun composeRequestBody(): ByteString {
        return RequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
    }
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return RequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    }
    // Lets callers choose persisted-query mode, for example `true, false` to send only the
    // operation id and variables.
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        return RequestBodyComposer.compose(
            this,
            autoPersistQueries,
            withQueryDocument,
            scalarTypeAdapters
        )
    }
    // The `__typename` default is used only when constructing by hand; parsing always passes the
    // server's value.
    data class Cart(
        val __typename: String = "Cart",
        val id: String
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                (writer as ResponseWriter).L(
                    __typename,
                    RESPONSE_FIELDS.get(0)
                )
                RESPONSE_FIELDS.get(1) as ResponseField.CustomTypeField
                // Marshalling always stops with an exception at the custom-typed id field.
                throw NullPointerException()
            }
        }
        companion object {
            /**
             * Indexes are fixed: 0 is `__typename` and 1 is the `id` custom-type field. Reordering
             * this array breaks `invoke` and `marshaller`.
             */
            private val RESPONSE_FIELDS =
                arrayOf(
                    ResponseField(ResponseField.Type.STRING, "__typename", "__typename", emptyMap(), false, emptyList<ResponseField.Condition>()),

                    CustomTypeField(emptyMap<String, Any?>(), false, emptyList<ResponseField.Condition>(), CustomType.ID)
                )
            /**
             * Both reads end in `!!`, so a response that lacks `__typename` or `id` throws a
             * NullPointerException during parsing instead of producing a Cart.
             */
            operator fun invoke(responseReader: ResponseReader): Cart {
                return Cart(
                    responseReader.readString(
                        RESPONSE_FIELDS.get(
                            0
                        )
                    )!!,
                    responseReader.readCustomType<String>(
                        RESPONSE_FIELDS.get(1) as ResponseField.CustomTypeField
                    )!!
                )
            }

            /**
             * Gives callers a standalone mapper that does the same as calling `invoke` directly.
             */
            fun Mapper(): ResponseFieldMapper<Cart> {
                return ResponseFieldMapper {
                    Cart(
                        it
                    )
                }
            }
        }
    }

    // The property is nullable, which matches the `true` optional flag on its response field, so a
    // null mutation result still parses.
    data class Data(
        val setBillingAddressOnCart: SetBillingAddressOnCart?
    ) : Operation.Data {
        /**
         * When the result is null, `?.marshaller()` passes null in place of a child marshaller.
         */
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                (writer as ResponseWriter).K(
                    RESPONSE_FIELDS.get(
                        0
                    ), setBillingAddressOnCart?.marshaller()
                )
            }
        }
        companion object {
            /**
             * The arguments map mirrors the query's `input` object. Each entry with kind
             * `Variable` names an operation variable, so `cart_id` binds to `cartId` and
             * `billing_address` binds to `addresses`. These names must match the keys in
             * `valueMap()`.
             */
            private val RESPONSE_FIELDS =
                arrayOf(
                    ResponseField(
                        ResponseField.Type.OBJECT,
                        "setBillingAddressOnCart", "setBillingAddressOnCart",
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
                        ), true, emptyList<ResponseField.Condition>())
                )
            /**
             * `readObject` runs the lambda on a nested reader for the object and returns null when
             * the field is absent.
             */
            operator fun invoke(responseReader: ResponseReader): Data {
                return Data(
                    responseReader.readObject(
                        RESPONSE_FIELDS.get(
                            0
                        )
                    ) { reader: ResponseReader ->
                        SetBillingAddressOnCart.invoke(
                            reader
                        )
                    })
            }

            fun Mapper(): ResponseFieldMapper<Data> {
                return ResponseFieldMapper { responseReader ->
                    Data.invoke(
                        responseReader
                    )
                }
            }
        }
    }

    // `cart` is non-null here, unlike the optional root field, so a present result must carry a
    // cart.
    data class SetBillingAddressOnCart(
        val __typename: String = "SetBillingAddressOnCartOutput",
        val cart: Cart
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                (writer as ResponseWriter).L(
                    __typename,
                    RESPONSE_FIELDS.get(0)
                )
                (writer as ResponseWriter).K(
                    RESPONSE_FIELDS.get(
                        1
                    ), cart.marshaller()
                )
            }
        }
        companion object {
            /**
             * Index 0 is `__typename` and index 1 is `cart`, the order both `invoke` and
             * `marshaller` depend on.
             */
            private val RESPONSE_FIELDS =
                arrayOf(
                    ResponseField(ResponseField.Type.STRING, "__typename", "__typename", emptyMap(), false, emptyList<ResponseField.Condition>()),
                    ResponseField(ResponseField.Type.OBJECT, "cart", "cart", emptyMap(), false, emptyList<ResponseField.Condition>())
                )
            /**
             * The `!!` on `readObject` means a null `cart` throws during parsing, even though the
             * enclosing result itself may be null.
             */
            operator fun invoke(responseReader: ResponseReader): SetBillingAddressOnCart {
                return SetBillingAddressOnCart(
                    responseReader.readString(
                        RESPONSE_FIELDS.get(
                            0
                        )
                    )!!,
                    responseReader.readObject(
                        RESPONSE_FIELDS.get(
                            1
                        )
                    ) { reader: ResponseReader -> Cart.invoke(reader) }!!
                )
            }

            fun Mapper(): ResponseFieldMapper<SetBillingAddressOnCart> {
                return ResponseFieldMapper { responseReader ->
                    SetBillingAddressOnCart.invoke(
                        responseReader
                    )
                }
            }
        }
    }

    // Runs after the constructor properties are set, so both the map and the marshaller read the
    // final `cartId` and `addresses`.
    init {
        variables = object : Operation.Variables() {
            override fun valueMap(): Map<String, Any?> {
                // Builds a fresh map on every call, so changing the returned map does not affect
                // later calls.
                val result = mutableMapOf<String, Any?>()
                result.put("cartId", cartId)
                result.put("addresses", addresses)
                return result
            }

            override fun marshaller(): InputFieldMarshaller {
                return InputFieldMarshaller { writer: InputFieldWriter ->
                    writer.writeString("cartId", cartId)
                    // `addresses` is written as a nested object through `BillingAddressInput`'s
                    // own marshaller, which supplies its inner fields.
                    writer.writeObject("addresses", addresses.marshaller())
                }
            }
        }
    }
}
