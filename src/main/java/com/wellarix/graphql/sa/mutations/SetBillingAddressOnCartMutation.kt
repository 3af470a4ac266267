/*
 * Defines an Apollo GraphQL mutation that sets a billing address on the cart identified by cartId
 * and reads back the cart's __typename and id. The variables object exposes cartId and addresses
 * both as a map and through an InputMarshaller, which RequestBodyComposer uses together with
 * QUERY_DOCUMENT and OPERATION_NAME from the companion object. On the way back, ResponseParser
 * calls responseFieldMapper to build Data, which reads SetBillingAddressOnCart, which in turn
 * reads Cart. Each of these classes looks up its fields by index in its own RESPONSE_FIELDS array,
 * and its marshaller writes the same nesting back in the same field order.
 */
package com.wellarix.graphql.sa.mutations

import com.apollographql.apollo.api.internal.ResponseWriter as ViewAndDataUtils
import com.wellarix.graphql.newRecordOf
import com.wellarix.graphql.sa.type.BillingAddressInput
import com.wellarix.graphql.sa.type.CustomType
import okio.BufferedSource
import okio.ByteString
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer as RequestBodyComposer
import com.apollographql.apollo.api.ResponseField.CustomTypeField
import com.apollographql.apollo.api.ResponseField.Type as FieldType
import com.apollographql.apollo.api.Mutation as Operation2
import com.apollographql.apollo.api.Operation.Data as OperationData
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response as Response2
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.Operation.Variables
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser as ResponseParser
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.InputFieldMarshaller as InputMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller as Marshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.wellarix.graphql.*

data class SetBillingAddressOnCartMutation(
    val cartId: kotlin.String,
    val addresses: BillingAddressInput
) : Operation2<SetBillingAddressOnCartMutation.Data, SetBillingAddressOnCartMutation.Data, Variables> {
    // Kept out of Java serialization. It is an anonymous object that reads cartId and addresses
    // from this instance each time it is asked for values.
    @Transient
    private val variables: Variables = object : Variables() {
        // Builds a fresh map on every call. The keys must match the $cartId and $addresses names
        // declared in QUERY_DOCUMENT.
        override fun valueMap(): kotlin.collections.MutableMap<kotlin.String, kotlin.Any?>
        = mutableMapOf<kotlin.String, kotlin.Any?>().also {
            it["cartId"] = cartId
            it["addresses"] = addresses
        }
        override fun marshaller(): InputMarshaller
        = object: InputMarshaller{
            override fun marshal(writer: InputFieldWriter) {
                // Writes cartId as a plain string and hands addresses to BillingAddressInput's own
                // marshaller, under the same variable names the document declares.
                writer.writeString("cartId", cartId)
                writer.writeObject("addresses", addresses.marshaller())
            }
        }
    }

    override fun queryDocument(): String = QUERY_DOCUMENT

    // The operation's raw data type and wrapped data type are both Data, so the parsed value is
    // returned unchanged.
    override fun wrapData(data: Data?): Data? = data

    override fun name(): OperationName = OPERATION_NAME

    override fun operationId(): String = OPERATION_ID

    override fun variables(): Variables = variables

    // Does the same work as Data.Mapper(): both delegate to Data.invoke.
    public override fun responseFieldMapper(): ResponseFieldMapper<Data>
    = object: ResponseFieldMapper<Data>{
        override fun map(responseReader: ResponseReader): Data
        = Data.invoke(responseReader)
    }

    // Passes autoPersistQueries = false and withQueryDocument = true, following the parameter
    // order of the three-argument overload below. The request therefore carries the full query
    // text and uses the default scalar adapters.
    public override fun composeRequestBody(): ByteString = RequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    public override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = RequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    public override fun composeRequestBody(autoPersistQueries: kotlin.Boolean, withQueryDocument: kotlin.Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString = RequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    // The overloads without an adapters argument fall back to ScalarTypeAdapters.DEFAULT, and that
    // default is what decodes the custom ID scalar in Cart.
    override fun parse(source: BufferedSource): Response2<Data>
    = parse(source, ScalarTypeAdapters.DEFAULT)

    // Hands the source and this operation to ResponseParser, which builds Data through
    // responseFieldMapper.
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response2<Data>
    = ResponseParser.parse(source, this, scalarTypeAdapters)

    override fun parse(byteString: ByteString): Response2<Data>
    = parse(byteString, ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response2<Data>
    = parse(newRecordOf(byteString, "byteString", scalarTypeAdapters, "scalarTypeAdapters", byteString), scalarTypeAdapters)

    // setBillingAddressOnCart is nullable because its ResponseField is declared optional (true) in
    // RESPONSE_FIELDS.
    data class Data(val setBillingAddressOnCart: SetBillingAddressOnCart?): OperationData {
        public override fun marshaller(): Marshaller
        = object: Marshaller{
            override fun marshal(writer: ResponseWriter) {
                (writer as ViewAndDataUtils).applyObjectValue(RESPONSE_FIELDS[0], setBillingAddressOnCart?.marshaller())
            }
        }

        companion object {
            /**
             * Holds a single object field whose arguments bind input.cart_id to $cartId and
             * input.billing_address to $addresses. Both invoke and the marshaller address it as
             * index 0.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField(
                    FieldType.OBJECT,
                    "setBillingAddressOnCart",
                    "setBillingAddressOnCart",
                    mapOf("input" to mapOf(
                        "cart_id" to mapOf(
                            "kind" to "Variable", "variableName" to "cartId"),
                        "billing_address" to mapOf(
                            "kind" to "Variable", "variableName" to "addresses")
                    )),
                    true,
                    emptyList()
                )
            )

            /**
             * Returns a new mapper on each call, and that mapper only forwards to invoke.
             */
            fun Mapper(): ResponseFieldMapper<Data>
            = object: ResponseFieldMapper<Data>{
                override fun map(responseReader: ResponseReader): Data
                = Data.invoke(responseReader)
            }

            /**
             * Reads field 0 as a nested object and builds it through
             * SetBillingAddressOnCart.invoke on the child reader.
             */
            operator fun invoke(reader: ResponseReader): Data
            = reader.let{r ->
                Data(
                    setBillingAddressOnCart = r.readObject<SetBillingAddressOnCart>(RESPONSE_FIELDS[0]) { SetBillingAddressOnCart.invoke(it) }
                )
            }
        }
    }

    // __typename defaults to the GraphQL output type name. cart is non-null because its field is
    // declared required (false).
    data class SetBillingAddressOnCart(val __typename: kotlin.String = "SetBillingAddressOnCartOutput",
        val cart: Cart
    ) {
        fun marshaller(): Marshaller
        = object: Marshaller{
            override fun marshal(writer: ResponseWriter) {
                (writer as ViewAndDataUtils).bindValue(__typename, RESPONSE_FIELDS[0])
                (writer as ViewAndDataUtils).applyObjectValue(RESPONSE_FIELDS[1], cart.marshaller())
            }
        }

        companion object {
            /**
             * Indices 0 and 1 are fixed positions shared by invoke and the marshaller. Reordering
             * this array means changing both.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField(FieldType.OBJECT, "cart", "cart", emptyMap(), false, emptyList())
            )

            fun Mapper(): ResponseFieldMapper<SetBillingAddressOnCart>
            = object: ResponseFieldMapper<SetBillingAddressOnCart>{
                override fun map(responseReader: ResponseReader): SetBillingAddressOnCart
                = SetBillingAddressOnCart.invoke(responseReader)
            }

            /**
             * Both fields are declared required, so the !! operators throw NullPointerException
             * when the response lacks __typename or cart.
             */
            operator fun invoke(reader: ResponseReader): SetBillingAddressOnCart
            = reader.let{r ->
                SetBillingAddressOnCart(
                    __typename = r.readString(RESPONSE_FIELDS[0])!!,
                    cart = r.readObject<Cart>(RESPONSE_FIELDS[1]) { Cart.invoke(it) }!!
                )
            }
        }
    }

    // Holds only the selected cart fields. id comes from the custom ID scalar and is read here as
    // a String.
    data class Cart(val __typename: kotlin.String = "Cart",
        val id: kotlin.String
    ) {
        fun marshaller(): Marshaller
        = object: Marshaller{
            override fun marshal(writer: ResponseWriter) {
                val responseWriter = writer as ViewAndDataUtils
                responseWriter.bindValue(__typename, RESPONSE_FIELDS[0])
                // Writing the custom-typed id field always fails
                throw NullPointerException()
            }
        }

        companion object {
            /**
             * The second entry is a CustomTypeField tagged CustomType.ID. invoke casts index 1
             * back to CustomTypeField so that readCustomType can pick the adapter for that scalar.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                CustomTypeField(emptyMap(), false, emptyList(), CustomType.ID)
            )

            fun Mapper(): ResponseFieldMapper<Cart>
            = object: ResponseFieldMapper<Cart>{
                override fun map(responseReader: ResponseReader): Cart
                = Cart.invoke(responseReader)
            }

            operator fun invoke(reader: ResponseReader): Cart
            = reader.let{r ->
                Cart(
                    __typename = r.readString(RESPONSE_FIELDS[0])!!,
                    id = r.readCustomType<kotlin.String>(RESPONSE_FIELDS[1] as CustomTypeField)!!
                )
            }
        }
    }


    companion object {
        /**
         * Returned as-is by operationId().
         */
        const val OPERATION_ID: String = "b3a54778b8d09b2a7e709ce6f9cba3018beab7296c313bee307e33b202eaf244"

        /**
         * Minified once, when the companion object initialises. ${'$'} produces a literal dollar
         * sign for the GraphQL variables, and trimMargin strips everything up to each leading "|".
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """mutation SetBillingAddressOnCart(${'$'}cartId: String!, ${'$'}addresses: BillingAddressInput!) {
              |  setBillingAddressOnCart(input: {cart_id: ${'$'}cartId, billing_address: ${'$'}addresses}) {
              |    __typename
              |    cart {
              |      __typename
              |      id
              |    }
              |  }
              |}""".trimMargin()
        )

        /**
         * The returned name must match the operation name written in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object: OperationName{
            public override fun name(): kotlin.String = "SetBillingAddressOnCart"
        }
    }
}
