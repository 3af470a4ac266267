/*
 * Defines a GraphQL query without variables that fetches one store configuration object, together
 * with the code that turns a response into Kotlin objects and writes it back out. Every parse
 * overload ends in i_2.X with this query and a set of scalar adapters, and responseFieldMapper
 * builds Data. Data then builds the nested StoreConfig through its companion invoke. Data and
 * StoreConfig each keep a RESPONSE_FIELDS array whose indexes are shared by their reader and their
 * marshaller, so the two must change together. Request bodies come from o_2.d with this query.
 */
package com.wellarix.graphql.common.queries

import com.apollographql.apollo.api.internal.ResponseWriter as c_2
import com.wellarix.graphql.ByteStringSources as ParameterChecks
import java.io.IOException
import okio.BufferedSource as l_2
import okio.ByteString as m
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer as o_2
import com.apollographql.apollo.api.ResponseField as b0_2
import com.apollographql.apollo.api.ScalarTypeAdapters as g0_2
import com.apollographql.apollo.api.Operation.Data as r_2
import com.apollographql.apollo.api.Operation.Variables as s_2
import com.wellarix.graphql.EmptyVariables as t_2
import com.apollographql.apollo.api.OperationName as u_2
import com.apollographql.apollo.api.Query as v
import com.apollographql.apollo.api.Response as x_2
import com.apollographql.apollo.api.ResponseField.Type as z_2
import com.apollographql.apollo.api.internal.QueryDocumentMinifier as e_2
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser as i_2
import com.apollographql.apollo.api.internal.ResponseFieldMapper as j_2
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader as n
import com.apollographql.apollo.api.internal.ResponseWriter as p_2
import com.wellarix.graphql.*

class GetStoreConfigQuery : v<GetStoreConfigQuery.Data, GetStoreConfigQuery.Data, s_2> {

    // Data is both the raw and the wrapped data type, because wrapData returns its argument
    // unchanged; storeConfig is null when the response holds no such object.
    data class Data(val storeConfig: StoreConfig?) : r_2 {

        override fun marshaller(): ResponseFieldMarshaller =
            object : ResponseFieldMarshaller {
                override fun marshal(writer: p_2) {
                    (writer as c_2).K(RESPONSE_FIELDS[0], storeConfig?.marshaller())
                }
            }

        companion object {

            /**
             * One OBJECT field whose response name and field name are both storeConfig, with no
             * arguments and no conditions; true marks it nullable, matching the StoreConfig?
             * property.
             */
            private val RESPONSE_FIELDS: Array<b0_2> =
                arrayOf(
                    b0_2(z_2.OBJECT, "storeConfig", "storeConfig", emptyMap(), true, emptyList())
                )

            fun Mapper(): j_2<Data> =
                object : j_2<Data> {
                    override fun map(responseReader: n): Data = invoke(responseReader)
                }

            /**
             * The lambda gets the nested reader for index 0 and hands it to StoreConfig's
             * companion invoke.
             */
            operator fun invoke(reader: n): Data =
                with(RESPONSE_FIELDS[0]) {
                    Data(
                        reader.g(this) {
                            StoreConfig(it)
                        }
                    )
                }
        }
    }

    // __typename defaults to "StoreConfig", but invoke always passes the value read from the
    // response instead; every other property may be null.
    data class StoreConfig(
        val __typename: String = "StoreConfig",
        val code: String?,
        val base_currency_code: String?,
        val locale: String?,
        val checkout_cities: String?,
        val guest_checkout: Boolean?
    ) {

        fun marshaller(): ResponseFieldMarshaller =
            object : ResponseFieldMarshaller {
                override fun marshal(writer: p_2) {
                    (writer as c_2).apply {
                        // Each property is paired with the RESPONSE_FIELDS entry at the same
                        // index, so reordering either list pairs values with the wrong field
                        // names.
                        L(__typename, RESPONSE_FIELDS[0])
                        L(code, RESPONSE_FIELDS[1])
                        L(base_currency_code, RESPONSE_FIELDS[2])
                        L(locale, RESPONSE_FIELDS[3])
                        L(checkout_cities, RESPONSE_FIELDS[4])
                        L(guest_checkout, RESPONSE_FIELDS[5])
                    }
                }
            }

        companion object {

            /**
             * The order here fixes the indexes that both the marshaller and invoke use. __typename
             * is the only entry built with false as the last argument, and it matches the only
             * non-null property.
             */
            private val RESPONSE_FIELDS: Array<b0_2> =
                arrayOf(
                    com.wellarix.graphql.ResponseFieldFactory.n("__typename", "__typename", false),
                    com.wellarix.graphql.ResponseFieldFactory.n("code", "code", true),
                    com.wellarix.graphql.ResponseFieldFactory.n("base_currency_code", "base_currency_code", true),
                    com.wellarix.graphql.ResponseFieldFactory.n("locale", "locale", true),
                    com.wellarix.graphql.ResponseFieldFactory.n("checkout_cities", "checkout_cities", true),
                    com.wellarix.graphql.ResponseFieldFactory.f("guest_checkout", "guest_checkout", true)
                )

            fun Mapper(): j_2<StoreConfig> =
                object : j_2<StoreConfig> {
                    override fun map(responseReader: n): StoreConfig = invoke(responseReader)
                }

            operator fun invoke(reader: n): StoreConfig =
                with(RESPONSE_FIELDS) {
                    // The !! on index 0 throws NullPointerException when __typename is absent.
                    // Indexes 1 to 4 go through the same call as __typename, while guest_checkout
                    // at index 5 uses a different call, matching its Boolean type and the f
                    // factory entry.
                    StoreConfig(
                        reader.c(this[0])!!,
                        reader.c(this[1]),
                        reader.c(this[2]),
                        reader.c(this[3]),
                        reader.c(this[4]),
                        reader.a(this[5])
                    )
                }
        }
    }

    override fun name(): u_2 = OPERATION_NAME

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    // The query text declares no variables, so the shared t_2.a_2 is returned.
    override fun variables(): s_2 = t_2.a_2

    override fun responseFieldMapper(): j_2<Data> =
        object : j_2<Data> {
            // Builds Data the same way as Data.Mapper(), through the companion invoke operator.
            override fun map(responseReader: n): Data = Data(responseReader)
        }

    override fun wrapData(data: Data?): Data? = data

    @Throws(IOException::class)
    override fun composeRequestBody(): m = o_2.d(this, false, true, g0_2.c)

    @Throws(IOException::class)
    override fun composeRequestBody(scalarTypeAdapters: g0_2): m = o_2.d(this, false, true, scalarTypeAdapters)

    @Throws(IOException::class)
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: g0_2): m = o_2.d(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(byteString: m): x_2<Data> = parse(byteString, g0_2.c)

    @Throws(IOException::class)
    override fun parse(byteString: m, scalarTypeAdapters: g0_2): x_2<Data> = parse(ParameterChecks.checkedSourceOf(byteString, "byteString", scalarTypeAdapters, "scalarTypeAdapters", byteString), scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(source: l_2): x_2<Data> = parse(source, g0_2.c)

    // All other parse overloads end here, with g0_2.c filled in when no adapters are given.
    @Throws(IOException::class)
    override fun parse(source: l_2, scalarTypeAdapters: g0_2): x_2<Data> = i_2.X(source, this, scalarTypeAdapters)

    companion object {

        const val OPERATION_ID = "26b92087792b45787af669901a8f9f7396c6de9b0f2089e1d067e289da0aa202"

        // The query asks for the same six StoreConfig fields, in the same order, that
        // StoreConfig.RESPONSE_FIELDS declares, so the text and that array should change together.
        val QUERY_DOCUMENT = e_2.B("query GetStoreConfig {\n  storeConfig {\n    __typename\n    code\n    base_currency_code\n    locale\n    checkout_cities\n    guest_checkout\n  }\n}")

        val OPERATION_NAME: u_2 = object : u_2 {
            // Returned by name() as the operation name, matching the name in QUERY_DOCUMENT.
            override fun name(): String = "GetStoreConfig"
        }
    }
}
