/*
 * Defines the GraphQL query that fetches a cart's shipping addresses and the shipping methods
 * offered for each, using the Apollo runtime. The outer class carries the single cartId variable,
 * the query text, the operation name and id, and request-body and parse overloads that all funnel
 * into one composer call or one parser call. The response is read top-down: Data builds Cart, Cart
 * builds each Shipping_address, each address builds its Available_shipping_method entries, and
 * each method builds three money objects. Every nested class keeps a RESPONSE_FIELDS array whose
 * indices are shared by its invoke reader and its marshaller writer, so both must follow the same
 * order.
 */
package com.wellarix.graphql.common.queries

import com.apollographql.apollo.api.ResponseField.Type as FieldType
import com.apollographql.apollo.api.Operation.Data as OperationData
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.Operation.Variables
import okio.BufferedSource
import okio.ByteString
import com.apollographql.apollo.api.internal.ResponseWriter as c_2
import com.wellarix.graphql.ByteStringSources as Helpers
import com.wellarix.graphql.common.type.CurrencyEnum
import java.io.IOException
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer as RequestBodyComposer
import com.wellarix.graphql.ResponseFieldFactory
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser as ResponseParser
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter as ListItemWriterAdapter
import com.wellarix.graphql.*

data class GetDeliveryMethodsQuery(val cartId: String) :
    Query<GetDeliveryMethodsQuery.Data, GetDeliveryMethodsQuery.Data, Variables> {

    // Kept out of the data-class constructor, so it takes no part in equals, hashCode or copy;
    // @Transient marks the backing field transient for Java serialization, and the anonymous
    // object holds a reference to the enclosing query.
    @Transient
    private val variables: Variables = object : Variables() {
        // Writes the one variable under the name "cartId", which must match the $cartId declared
        // in QUERY_DOCUMENT; cartId is a non-null String, in line with the String! type there.
        override fun marshaller(): InputFieldMarshaller {
            val thiz = this@GetDeliveryMethodsQuery
            return object : InputFieldMarshaller {
                override fun marshal(writer: InputFieldWriter) {
                    writer.writeString("cartId", thiz.cartId)
                }
            }
        }

        // Builds a new map on every call holding the single "cartId" entry, so callers may change
        // the result without touching the query.
        override fun valueMap(): Map<String, Any> {
            val valueMap = mutableMapOf<String, Any>()
            valueMap["cartId"] = cartId
            return valueMap
        }
    }

    companion object {
        /**
         * Returned unchanged by operationId().
         */
        const val OPERATION_ID = "7c4885e30e4c3deeb5fdffc44789eec73bb9ce463db652856aebd5603366c18d"

        /**
         * The ${'$'} pieces produce a literal dollar sign, since a bare $ would start a Kotlin
         * string template; trimMargin removes each leading "|" margin before the library
         * normalizes the text. Every selection set asks for __typename, and the field lists here
         * must stay in step with the RESPONSE_FIELDS arrays of the nested classes.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.normalizeQuery("""
        |query GetDeliveryMethods(${'$'}cartId : String!) {
        |  cart(cart_id: ${'$'}cartId) {
        |    __typename
        |    shipping_addresses {
        |      __typename
        |      postcode
        |      telephone
        |      city
        |      firstname
        |      lastname
        |      street
        |      available_shipping_methods {
        |        __typename
        |        amount {
        |          __typename
        |          currency
        |          value
        |        }
        |        available
        |        carrier_code
        |        carrier_title
        |        error_message
        |        method_code
        |        method_title
        |        price_excl_tax {
        |          __typename
        |          currency
        |          value
        |        }
        |        price_incl_tax {
        |          __typename
        |          currency
        |          value
        |        }
        |      }
        |    }
        |  }
        |}
        """.trimMargin())

        /**
         * Must match the operation name written in QUERY_DOCUMENT, "GetDeliveryMethods".
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "GetDeliveryMethods"
        }
    }

    // Positional flags as in the three-argument overload below: autoPersistQueries false and
    // withQueryDocument true, so the body carries the full query text.
    @Throws(IOException::class)
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        RequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    // Returns the shared companion instance, so every query object reports the same name.
    override fun name(): OperationName = OPERATION_NAME

    override fun operationId(): String = OPERATION_ID

    // Turns the bytes into a source through Helpers and then hands off to the BufferedSource
    // overload, which does the real parsing.
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Helpers.sourceOf(byteString, "byteString", scalarTypeAdapters, "scalarTypeAdapters", byteString),
            scalarTypeAdapters)

    // Returns the normalized text computed once in the companion, not the raw multi-line literal.
    override fun queryDocument(): String = QUERY_DOCUMENT

    // Creates a new mapper on each call that builds Data the same way as Data.Mapper().
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): Data = Data.invoke(responseReader)
    }

    // Exposes the property built at construction, so every call returns the same object.
    override fun variables(): Variables = variables

    // Data is both the raw and the wrapped type, so the value is returned as is, null included.
    override fun wrapData(data: Data?): Data? = data

    // Same body as the one-argument overload but with the library's default scalar adapters.
    @Throws(IOException::class)
    override fun composeRequestBody(): ByteString =
        RequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    // The other composeRequestBody overloads all end in this same composer call with fixed flags.
    @Throws(IOException::class)
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = RequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    // Hands the source and this operation to the library parser, the one place where the parse
    // overloads meet.
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        ResponseParser.parse(source, this, scalarTypeAdapters)

    // Falls back to the default scalar adapters.
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    // Goes through the ByteString overload with default adapters, so it also reaches the parser
    // via Helpers.
    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * An object containing the results of the query
     */
    data class Data(
        val cart: Cart?
    ) : OperationData {

        // cart is nullable, so when it is absent a null marshaller is passed for the field instead
        // of calling into Cart.
        override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                (writer as c_2).K(RESPONSE_FIELDS[0], cart?.marshaller())
            }
        }

        companion object {
            /**
             * The arguments map ties cart_id to the variable named cartId, mirroring cart(cart_id:
             * $cartId) in the query text; the true flag marks cart as nullable.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField(FieldType.OBJECT, "cart", "cart", mapOf(
                    "cart_id" to
                        mapOf(
                            "kind" to "Variable",
                            "variableName" to "cartId"
                        )
                ), true, emptyList())
            )

            /**
             * Produces a mapper that delegates to invoke below, for callers that want a
             * ResponseFieldMapper rather than the operator.
             */
            fun Mapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
                override fun map(responseReader: ResponseReader): Data = Data.invoke(responseReader)
            }

            /**
             * A null cart in the response gives Data(null) rather than an error, because the
             * lambda only runs when the object is present.
             */
            operator fun invoke(reader: ResponseReader): Data {
                val cart = reader.readObject<Cart>(RESPONSE_FIELDS[0]) { r ->
                    Cart.invoke(r)
                }
                return Data(cart)
            }
        }
    }

    // The default "Cart" only applies when the constructor is called without it; invoke always
    // passes the value read from the response.
    data class Cart(
        val __typename: String = "Cart",
        val shipping_addresses: List<Shipping_address>
    ) {

        /**
         * Writes __typename first and then the address list; inside the list lambda a null item
         * passes a null marshaller, and a null list writes no items.
         */
        fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                val responseWriter = writer as c_2
                responseWriter.L(__typename, RESPONSE_FIELDS[0])
                responseWriter.J(RESPONSE_FIELDS[1], shipping_addresses,
                    { value: List<Shipping_address?>?, listItemWriter: ListItemWriter ->
                        if (value != null) {
                            for (item in value) {
                                (listItemWriter as ListItemWriterAdapter).writeObject(item?.marshaller())
                            }
                        }
                    }
                )
            }
        }

        companion object {
            /**
             * Index 0 is __typename and index 1 is shipping_addresses; invoke and the marshaller
             * pick fields by these positions.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField(FieldType.LIST, "shipping_addresses", "shipping_addresses", emptyMap(), false,
                    emptyList())
            )

            fun Mapper(): ResponseFieldMapper<Cart> = object : ResponseFieldMapper<Cart> {
                override fun map(responseReader: ResponseReader): Cart = Cart.invoke(responseReader)
            }

            /**
             * Both fields are required: a missing __typename or list throws NullPointerException
             * through !!, and so does any null element, since map { it!! } checks each one. For a
             * list read as [address, null], the second element throws and no Cart is built.
             */
            operator fun invoke(reader: ResponseReader): Cart {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val shipping_addresses = reader.readList<Shipping_address>(RESPONSE_FIELDS[1]) { reader ->
                    reader.readObject<Shipping_address> { r ->
                        Shipping_address.invoke(r)
                    }
                }!!.map { it!! }
                return Cart(__typename, shipping_addresses)
            }
        }
    }

    // Only postcode and available_shipping_methods may be null; every other field must be present
    // to build an address.
    data class Shipping_address(
        val __typename: String = "ShippingCartAddress",
        val postcode: String?,
        val telephone: String,
        val city: String,
        val firstname: String,
        val lastname: String,
        val street: List<String>,
        val available_shipping_methods: List<Available_shipping_method>?
    ) {

        /**
         * Writes the eight fields in RESPONSE_FIELDS order, index 0 to 7, with each value paired
         * with the field at the same index.
         */
        fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                val responseWriter = writer as c_2
                responseWriter.L(__typename, RESPONSE_FIELDS[0])
                responseWriter.L(postcode, RESPONSE_FIELDS[1])
                responseWriter.L(telephone, RESPONSE_FIELDS[2])
                responseWriter.L(city, RESPONSE_FIELDS[3])
                responseWriter.L(firstname, RESPONSE_FIELDS[4])
                responseWriter.L(lastname, RESPONSE_FIELDS[5])
                // street holds plain strings, so each item is written as a string, not as an
                // object.
                responseWriter.J(RESPONSE_FIELDS[6], street,
                    { value: List<String?>?, listItemWriter: ListItemWriter ->
                        if (value != null) {
                            for (item in value) {
                                (listItemWriter as ListItemWriterAdapter).writeString(item)
                            }
                        }
                    }
                )
                // available_shipping_methods may be null; the lambda's null check then skips the
                // loop, and a null item inside the list passes a null marshaller.
                responseWriter.J(RESPONSE_FIELDS[7], available_shipping_methods,
                    { value: List<Available_shipping_method?>?, listItemWriter: ListItemWriter ->
                        if (value != null) {
                            for (item in value) {
                                (listItemWriter as ListItemWriterAdapter).writeObject(item?.marshaller())
                            }
                        }
                    }
                )
            }
        }

        companion object {
            /**
             * The boolean argument is true only for postcode and available_shipping_methods, the
             * two properties typed nullable in this class.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseFieldFactory.forString("__typename", "__typename", false),
                ResponseFieldFactory.forString("postcode", "postcode", true),
                ResponseFieldFactory.forString("telephone", "telephone", false),
                ResponseFieldFactory.forString("city", "city", false),
                ResponseFieldFactory.forString("firstname", "firstname", false),
                ResponseFieldFactory.forString("lastname", "lastname", false),
                ResponseFieldFactory.forList("street", "street", false),
                ResponseFieldFactory.forList("available_shipping_methods", "available_shipping_methods", true)
            )

            fun Mapper(): ResponseFieldMapper<Shipping_address> = object : ResponseFieldMapper<Shipping_address> {
                override fun map(responseReader: ResponseReader): Shipping_address =
                    Shipping_address.invoke(responseReader)
            }

            /**
             * Required strings are forced with !!, so a missing telephone, city, firstname,
             * lastname or __typename throws NullPointerException, while a missing postcode just
             * stays null.
             */
            operator fun invoke(reader: ResponseReader): Shipping_address {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val postcode = reader.readString(RESPONSE_FIELDS[1])
                val telephone = reader.readString(RESPONSE_FIELDS[2])!!
                val city = reader.readString(RESPONSE_FIELDS[3])!!
                val firstname = reader.readString(RESPONSE_FIELDS[4])!!
                val lastname = reader.readString(RESPONSE_FIELDS[5])!!
                // Both the list and every street line must be non-null: [line1, line2] passes,
                // [line1, null] throws on the second element.
                val street = reader.readList<String>(RESPONSE_FIELDS[6]) { it.readString() }!!.map { it!! }
                // A missing list stays null through ?.map, but a present list that holds a null
                // method still throws in map { it!! }.
                val available_shipping_methods = reader.readList<Available_shipping_method>(RESPONSE_FIELDS[7]) { reader ->
                    reader.readObject<Available_shipping_method> { r ->
                        Available_shipping_method.invoke(r)
                    }
                }?.map { it!! }
                return Shipping_address(__typename, postcode, telephone, city, firstname, lastname, street, available_shipping_methods)
            }
        }
    }

    // amount, available, both carrier fields and both price objects are required; error_message,
    // method_code and method_title may be null.
    data class Available_shipping_method(
        val __typename: String = "AvailableShippingMethod",
        val amount: Amount,
        val available: Boolean,
        val carrier_code: String,
        val carrier_title: String,
        val error_message: String?,
        val method_code: String?,
        val method_title: String?,
        val price_excl_tax: Price_excl_tax,
        val price_incl_tax: Price_incl_tax
    ) {

        /**
         * amount and the two prices are non-null, so their marshallers are called directly without
         * a null check; indices 0 to 9 match RESPONSE_FIELDS.
         */
        fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                val responseWriter = writer as c_2
                responseWriter.L(__typename, RESPONSE_FIELDS[0])
                responseWriter.K(RESPONSE_FIELDS[1], amount.marshaller())
                responseWriter.L(available, RESPONSE_FIELDS[2])
                responseWriter.L(carrier_code, RESPONSE_FIELDS[3])
                responseWriter.L(carrier_title, RESPONSE_FIELDS[4])
                responseWriter.L(error_message, RESPONSE_FIELDS[5])
                responseWriter.L(method_code, RESPONSE_FIELDS[6])
                responseWriter.L(method_title, RESPONSE_FIELDS[7])
                responseWriter.K(RESPONSE_FIELDS[8], price_excl_tax.marshaller())
                responseWriter.K(RESPONSE_FIELDS[9], price_incl_tax.marshaller())
            }
        }

        companion object {
            /**
             * The boolean is true only for error_message, method_code and method_title, matching
             * the nullable properties above.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseFieldFactory.forString("__typename", "__typename", false),
                ResponseFieldFactory.forObject("amount", "amount", false),
                ResponseFieldFactory.forBoolean("available", "available", false),
                ResponseFieldFactory.forString("carrier_code", "carrier_code", false),
                ResponseFieldFactory.forString("carrier_title", "carrier_title", false),
                ResponseFieldFactory.forString("error_message", "error_message", true),
                ResponseFieldFactory.forString("method_code", "method_code", true),
                ResponseFieldFactory.forString("method_title", "method_title", true),
                ResponseFieldFactory.forObject("price_excl_tax", "price_excl_tax", false),
                ResponseFieldFactory.forObject("price_incl_tax", "price_incl_tax", false)
            )

            fun Mapper(): ResponseFieldMapper<Available_shipping_method> =
                object : ResponseFieldMapper<Available_shipping_method> {
                    override fun map(responseReader: ResponseReader): Available_shipping_method =
                        Available_shipping_method.invoke(responseReader)
                }

            /**
             * readBoolean returns a nullable value, so available is forced with !! to fit the
             * non-null Boolean property; the three object fields are forced the same way after
             * their nested readers run.
             */
            operator fun invoke(reader: ResponseReader): Available_shipping_method {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val amount = reader.readObject<Amount>(RESPONSE_FIELDS[1]) { r ->
                    Amount.invoke(r)
                }!!
                val available = reader.readBoolean(RESPONSE_FIELDS[2])!!
                val carrier_code = reader.readString(RESPONSE_FIELDS[3])!!
                val carrier_title = reader.readString(RESPONSE_FIELDS[4])!!
                val error_message = reader.readString(RESPONSE_FIELDS[5])
                val method_code = reader.readString(RESPONSE_FIELDS[6])
                val method_title = reader.readString(RESPONSE_FIELDS[7])
                val price_excl_tax = reader.readObject<Price_excl_tax>(RESPONSE_FIELDS[8]) { r ->
                    Price_excl_tax.invoke(r)
                }!!
                val price_incl_tax = reader.readObject<Price_incl_tax>(RESPONSE_FIELDS[9]) { r ->
                    Price_incl_tax.invoke(r)
                }!!
                return Available_shipping_method(__typename, amount, available, carrier_code, carrier_title, error_message, method_code, method_title, price_excl_tax, price_incl_tax)
            }
        }
    }

    // Amount, Price_excl_tax and Price_incl_tax share one layout and the same default __typename
    // "Money", but they are separate types, so a change to one does not carry over to the others.
    data class Amount(
        val __typename: String = "Money",
        val currency: CurrencyEnum?,
        val value: Double?
    ) {

        /**
         * currency is sent as its rawValue string, or null when no currency is set; the value
         * field goes through its own writer call with the field placed first.
         */
        fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                val responseWriter = writer as c_2
                responseWriter.L(__typename, RESPONSE_FIELDS[0])
                responseWriter.L(currency?.rawValue, RESPONSE_FIELDS[1])
                responseWriter.G(RESPONSE_FIELDS[2], value)
            }
        }

        companion object {
            /**
             * currency is declared as an ENUM field yet read back with readString, and the enum
             * conversion is done by hand in invoke.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField(FieldType.ENUM, "currency", "currency", emptyMap(), true, emptyList()),
                ResponseField(FieldType.DOUBLE, "value", "value", emptyMap(), true, emptyList())
            )

            fun Mapper(): ResponseFieldMapper<Amount> = object : ResponseFieldMapper<Amount> {
                override fun map(responseReader: ResponseReader): Amount = Amount.invoke(responseReader)
            }

            /**
             * Only __typename is required; when currency is absent the let block is skipped, so
             * safeValueOf is never called on null.
             */
            operator fun invoke(reader: ResponseReader): Amount {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val currency = reader.readString(RESPONSE_FIELDS[1])?.let {
                    CurrencyEnum.safeValueOf(it)
                }
                // A missing value stays null rather than turning into zero.
                val value = reader.readDouble(RESPONSE_FIELDS[2])
                return Amount(__typename, currency, value)
            }
        }
    }

    // Same shape as Amount, filled from the price_excl_tax selection of each shipping method.
    data class Price_excl_tax(
        val __typename: String = "Money",
        val currency: CurrencyEnum?,
        val value: Double?
    ) {

        /**
         * Mirrors Amount's marshaller: __typename, then currency as rawValue, then value, in field
         * order.
         */
        fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                val responseWriter = writer as c_2
                responseWriter.L(__typename, RESPONSE_FIELDS[0])
                responseWriter.L(currency?.rawValue, RESPONSE_FIELDS[1])
                responseWriter.G(RESPONSE_FIELDS[2], value)
            }
        }

        companion object {
            /**
             * Same three fields and nullability as in Amount; index 1 is the ENUM currency field,
             * index 2 the DOUBLE value.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField(FieldType.ENUM, "currency", "currency", emptyMap(), true, emptyList()),
                ResponseField(FieldType.DOUBLE, "value", "value", emptyMap(), true, emptyList())
            )

            /**
             * Delegates to invoke so the reading rules live in one place for this type.
             */
            fun Mapper(): ResponseFieldMapper<Price_excl_tax> = object : ResponseFieldMapper<Price_excl_tax> {
                override fun map(responseReader: ResponseReader): Price_excl_tax =
                    Price_excl_tax.invoke(responseReader)
            }

            /**
             * Throws only when __typename is missing; a null currency or value leaves that
             * property null.
             */
            operator fun invoke(reader: ResponseReader): Price_excl_tax {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val currency = reader.readString(RESPONSE_FIELDS[1])?.let {
                    CurrencyEnum.safeValueOf(it)
                }
                val value = reader.readDouble(RESPONSE_FIELDS[2])
                return Price_excl_tax(__typename, currency, value)
            }
        }
    }

    // Same shape as Amount, filled from the price_incl_tax selection of each shipping method.
    data class Price_incl_tax(
        val __typename: String = "Money",
        val currency: CurrencyEnum?,
        val value: Double?
    ) {

        /**
         * Writes the fields in the same order and form as the other two money classes.
         */
        fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                val responseWriter = writer as c_2
                responseWriter.L(__typename, RESPONSE_FIELDS[0])
                responseWriter.L(currency?.rawValue, RESPONSE_FIELDS[1])
                responseWriter.G(RESPONSE_FIELDS[2], value)
            }
        }

        companion object {
            /**
             * Field order must stay __typename, currency, value, because invoke and the marshaller
             * address them by index.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField(FieldType.ENUM, "currency", "currency", emptyMap(), true, emptyList()),
                ResponseField(FieldType.DOUBLE, "value", "value", emptyMap(), true, emptyList())
            )

            /**
             * Returns a fresh mapper on each call that builds this type through invoke.
             */
            fun Mapper(): ResponseFieldMapper<Price_incl_tax> = object : ResponseFieldMapper<Price_incl_tax> {
                override fun map(responseReader: ResponseReader): Price_incl_tax =
                    Price_incl_tax.invoke(responseReader)
            }

            /**
             * Like the other money readers: a currency string, when present, goes through
             * CurrencyEnum.safeValueOf, and value is kept as read, null included.
             */
            operator fun invoke(reader: ResponseReader): Price_incl_tax {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val currency = reader.readString(RESPONSE_FIELDS[1])?.let {
                    CurrencyEnum.safeValueOf(it)
                }
                val value = reader.readDouble(RESPONSE_FIELDS[2])
                return Price_incl_tax(__typename, currency, value)
            }
        }
    }
}
