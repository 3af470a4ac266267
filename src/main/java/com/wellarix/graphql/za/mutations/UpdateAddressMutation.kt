/*
 * UpdateAddressMutation packages a GraphQL mutation that updates one customer address, chosen by
 * an integer id, with a CustomerAddressInput, for the Apollo runtime. The two constructor values
 * feed a variables object, which exposes them both as a name-keyed map and as a field marshaller.
 * Request-body composition and byte-level parsing are handed to imported Apollo internals. The
 * response is read top-down, Data then UpdateCustomerAddress then Fragments then
 * CustomerAddressFragment, each through a companion invoke driven by its RESPONSE_FIELDS. Each
 * level's marshaller writes it back in that same nesting.
 */
package com.wellarix.graphql.za.mutations

import com.wellarix.graphql.newRecordOf
import com.wellarix.graphql.za.fragment.CustomerAddressFragment
import com.wellarix.graphql.za.type.CustomerAddressInput
import java.io.IOException
import okio.BufferedSource as l_2
import okio.ByteString as m
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer as o_2
import com.apollographql.apollo.api.ResponseField as b0_2
import com.apollographql.apollo.api.ScalarTypeAdapters as g0_2
import com.apollographql.apollo.api.Mutation as q_2
import com.apollographql.apollo.api.Operation.Data as r_2
import com.apollographql.apollo.api.Operation.Variables as s_2
import com.apollographql.apollo.api.OperationName as u_2
import com.apollographql.apollo.api.Response as x_2
import com.apollographql.apollo.api.ResponseField.Type as z_2
import com.apollographql.apollo.api.internal.QueryDocumentMinifier as e_2
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser as i_2
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.ResponseFieldMapper as j_2
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader as n
import com.apollographql.apollo.api.internal.ResponseWriter
import com.wellarix.graphql.*

data class UpdateAddressMutation(
    val addressId: Int,
    val input: CustomerAddressInput,
) : q_2<UpdateAddressMutation.Data, UpdateAddressMutation.Data, s_2> {

    // A data class builds equals, hashCode and copy from primary-constructor properties only, so
    // this field never takes part in equality. Its methods read addressId and input from the
    // enclosing instance each time they are called.
    @Transient
    private val variables: s_2 = object : s_2() {
        // The keys must match the $addressId and $input variable names in QUERY_DOCUMENT and the
        // variableName entries in Data.RESPONSE_FIELDS.
        override fun valueMap(): Map<String, Any?> =
            mapOf(
                "addressId" to addressId,
                "input" to input
            )

        override fun marshaller(): InputFieldMarshaller =
            object : InputFieldMarshaller {
                override fun marshal(writer: InputFieldWriter) {
                    writer.b("addressId", addressId)
                    // The input contributes its own marshaller, so the CustomerAddressInput class
                    // decides how its nested fields are written.
                    writer.l("input", input.marshaller())
                }
            }
    }

    // The flags are fixed to false and true, in the positions that the three-argument overload
    // below fills with autoPersistQueries and withQueryDocument. Only the scalar adapters come
    // from the caller.
    @Throws(IOException::class)
    override fun composeRequestBody(scalarTypeAdapters: g0_2): m =
        o_2.d(this, false, true, scalarTypeAdapters)

    override fun name(): u_2 =
        OPERATION_NAME

    override fun operationId(): String =
        OPERATION_ID

    // The ByteString overload without adapters forwards here. This overload passes its arguments
    // through newRecordOf and then hands the result to a further parse overload.
    @Throws(IOException::class)
    override fun parse(byteString: m, scalarTypeAdapters: g0_2): x_2<Data> =
        parse(
            newRecordOf(byteString, "byteString", scalarTypeAdapters, "scalarTypeAdapters", byteString),
            scalarTypeAdapters
        )

    override fun queryDocument(): String =
        QUERY_DOCUMENT

    // Data(responseReader) resolves to Data's companion operator invoke, because no Data
    // constructor takes a reader.
    override fun responseFieldMapper(): j_2<Data> =
        object : j_2<Data> {
            override fun map(responseReader: n): Data =
                Data(responseReader)
        }

    override fun variables(): s_2 =
        variables

    // Identity, because this operation uses Data as both its data type and its wrapped type.
    override fun wrapData(data: Data?): Data? =
        data

    @Throws(IOException::class)
    override fun composeRequestBody(): m =
        o_2.d(this, false, true, g0_2.c)

    @Throws(IOException::class)
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: g0_2,
    ): m =
        o_2.d(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    // The BufferedSource overload without adapters forwards here, supplying the default adapters
    // g0_2.c.
    @Throws(IOException::class)
    override fun parse(source: l_2, scalarTypeAdapters: g0_2): x_2<Data> =
        i_2.X(source, this, scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(source: l_2): x_2<Data> =
        parse(source, g0_2.c)

    @Throws(IOException::class)
    override fun parse(byteString: m): x_2<Data> =
        parse(byteString, g0_2.c)

    // updateCustomerAddress is nullable. This matches the true passed as the optional flag of its
    // ResponseField.
    data class Data(
        val updateCustomerAddress: UpdateCustomerAddress?,
    ) : r_2 {

        override fun marshaller(): ResponseFieldMarshaller =
            object : ResponseFieldMarshaller {
                // When updateCustomerAddress is null, a null marshaller is written for the field
                // instead of throwing.
                override fun marshal(writer: ResponseWriter) {
                    (writer as com.apollographql.apollo.api.internal.ResponseWriter).K(
                        RESPONSE_FIELDS[0],
                        updateCustomerAddress?.marshaller()
                    )
                }
            }

        companion object {
            /**
             * The argument map binds the id and input arguments to the addressId and input
             * variables. This mirrors updateCustomerAddress(id: $addressId, input: $input) in the
             * query text.
             */
            private val RESPONSE_FIELDS: Array<b0_2> = arrayOf(
                b0_2(
                    z_2.OBJECT,
                    "updateCustomerAddress",
                    "updateCustomerAddress",
                    mapOf(
                        "id" to mapOf("kind" to "Variable", "variableName" to "addressId"),
                        "input" to mapOf("kind" to "Variable", "variableName" to "input")
                    ),
                    true,
                    emptyList()
                )
            )

            /**
             * The lambda receives a reader scoped to the nested object, so UpdateCustomerAddress
             * reads its own fields relative to that object.
             */
            operator fun invoke(reader: n): Data =
                Data(
                    reader.g<UpdateCustomerAddress>(
                        RESPONSE_FIELDS[0]
                    ) { objectReader -> UpdateCustomerAddress(objectReader) }
                )

            /**
             * Produces the same result as responseFieldMapper, for callers that need a mapper for
             * Data on its own.
             */
            fun Mapper(): j_2<Data> =
                object : j_2<Data> {
                    override fun map(responseReader: n): Data =
                        invoke(responseReader)
                }
        }
    }

    // __typename defaults to "CustomerAddress" only when an instance is built directly. Parsed
    // instances take whatever value the response holds.
    data class UpdateCustomerAddress(
        val __typename: String = "CustomerAddress",
        val fragments: Fragments,
    ) {

        fun marshaller(): ResponseFieldMarshaller =
            object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    (writer as com.apollographql.apollo.api.internal.ResponseWriter).L(
                        __typename,
                        RESPONSE_FIELDS[0]
                    )
                    // The fragment's fields go into the same writer right after __typename, so
                    // they sit at the same level as __typename and not under a child object.
                    fragments.marshaller().marshal(writer)
                }
            }

        companion object {
            private val RESPONSE_FIELDS: Array<b0_2> = arrayOf(
                b0_2(
                    z_2.STRING,
                    "__typename",
                    "__typename",
                    emptyMap(),
                    false,
                    emptyList()
                ),
                b0_2(
                    z_2.STRING,
                    "__typename",
                    "__typename",
                    emptyMap(),
                    false,
                    emptyList()
                )
            )

            /**
             * The !! throws a NullPointerException if the response lacks __typename. Fragments is
             * built from the same reader, so the fragment's fields are read from the current
             * object.
             */
            operator fun invoke(reader: n): UpdateCustomerAddress =
                UpdateCustomerAddress(
                    reader.c(RESPONSE_FIELDS[0])!!,
                    Fragments(reader)
                )

            fun Mapper(): j_2<UpdateCustomerAddress> =
                object : j_2<UpdateCustomerAddress> {
                    override fun map(responseReader: n): UpdateCustomerAddress =
                        invoke(responseReader)
                }
        }

        /**
         * Holds the parsed CustomerAddressFragment spread. It is non-null, so a response without
         * it fails in invoke instead of yielding an empty value.
         */
        data class Fragments(
            val customerAddressFragment: CustomerAddressFragment,
        ) {

            fun marshaller(): ResponseFieldMarshaller =
                object : ResponseFieldMarshaller {
                    // The whole fragment is written by its own marshaller, so the field layout is
                    // defined in CustomerAddressFragment alone.
                    override fun marshal(writer: ResponseWriter) {
                        (writer as com.apollographql.apollo.api.internal.ResponseWriter).H(customerAddressFragment.marshaller())
                    }
                }

            companion object {
                /**
                 * The single FRAGMENT-typed entry is keyed on __typename and has no arguments.
                 */
                private val RESPONSE_FIELDS: Array<b0_2> =
                    arrayOf(
                        b0_2(
                            z_2.FRAGMENT,
                            "__typename",
                            "__typename",
                            emptyMap<String, Any>(),
                            false,
                            emptyList()
                        )
                    )

                /**
                 * The !! turns a null fragment result into a NullPointerException, which enforces
                 * the non-null customerAddressFragment property.
                 */
                operator fun invoke(reader: n): Fragments = Fragments(
                    reader.e(
                        RESPONSE_FIELDS[0]
                    ) { fragmentReader -> CustomerAddressFragment(fragmentReader) }!!
                )

                fun Mapper(): j_2<Fragments> =
                    object : j_2<Fragments> {
                        override fun map(responseReader: n): Fragments =
                            invoke(responseReader)
                    }
            }
        }
    }

    companion object {
        /**
         * Returned unchanged by operationId().
         */
        const val OPERATION_ID: String =
            "6ea08f855037662b3c6fd97c16c53187544b3610e700757551b42309b019b90d"

        /**
         * The variable names here must stay in line with valueMap and Data.RESPONSE_FIELDS. The
         * fields selected in CustomerAddressFragment must also cover what CustomerAddressFragment
         * reads when parsing.
         */
        val QUERY_DOCUMENT: String =
            e_2.B(
                "mutation UpdateAddress(\$addressId: Int!, \$input: CustomerAddressInput!) {\n" +
                        "  updateCustomerAddress(id: \$addressId, input: \$input) {\n" +
                        "    __typename\n" +
                        "    ...CustomerAddressFragment\n" +
                        "  }\n" +
                        "}\n" +
                        "fragment CustomerAddressFragment on CustomerAddress {\n" +
                        "  __typename\n" +
                        "  id\n" +
                        "  firstname\n" +
                        "  lastname\n" +
                        "  telephone\n" +
                        "  street\n" +
                        "  city\n" +
                        "  address_suburb\n" +
                        "  vat_number\n" +
                        "  default_billing\n" +
                        "  default_shipping\n" +
                        "  city\n" +
                        "  region {\n" +
                        "    __typename\n" +
                        "    region\n" +
                        "    region_code\n" +
                        "    region_id\n" +
                        "  }\n" +
                        "  postcode\n" +
                        "  country_code\n" +
                        "  company\n" +
                        "}"
            )

        /**
         * The returned name matches the operation name declared at the start of QUERY_DOCUMENT.
         */
        val OPERATION_NAME: u_2 = object : u_2 {
            override fun name(): String =
                "UpdateAddress"
        }
    }
}
