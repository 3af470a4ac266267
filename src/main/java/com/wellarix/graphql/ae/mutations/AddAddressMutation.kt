/*
 * Describes the GraphQL mutation AddAddress, which sends one CustomerAddressInput as the variable
 * "input" to createCustomerAddress and reads back the created address. The outer class supplies
 * the operation id, query text, name and variables, and builds request bodies. Its parse overloads
 * all end in parse(source, scalarTypeAdapters). Response mapping goes from Data.invoke to
 * CreateCustomerAddress.invoke to Fragments.invoke, which builds a CustomerAddressFragment from
 * the same reader. Each nested class has a marshaller that writes its fields back in that order.
 */
package com.wellarix.graphql.ae.mutations

import com.wellarix.graphql.ByteStringSources
import com.wellarix.graphql.ae.fragment.CustomerAddressFragment
import com.wellarix.graphql.ae.type.CustomerAddressInput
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

data class AddAddressMutation(
    val input: CustomerAddressInput
) : q_2<AddAddressMutation.Data, AddAddressMutation.Data, s_2> {
    // Returns the fixed OPERATION_ID constant from the companion, so equal mutations always report
    // the same id whatever their input.
    override fun operationId(): String = OPERATION_ID
    override fun queryDocument(): String = QUERY_DOCUMENT
    override fun name(): u_2 = OPERATION_NAME

    // @Transient marks the backing field transient, so Java serialization skips this anonymous
    // object and only the input property is kept.
    @Transient
    private val variables: s_2 = object : s_2() {
        // The key "input" must match the $input variable declared in QUERY_DOCUMENT. The map is
        // rebuilt on each call, so it reflects the current input.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            this["input"] = this@AddAddressMutation.input
        }

        // Delegates the variable's encoding to the input object's own marshaller, under the same
        // "input" name as valueMap.
        override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
            override fun marshal(writer: InputFieldWriter) {
                writer.l("input", input.marshaller())
            }
        }
    }

    override fun variables(): s_2 = variables

    // Each call returns a new mapper that defers to Data.invoke.
    override fun responseFieldMapper(): j_2<Data> = object : j_2<Data> {
        override fun map(responseReader: n): Data = Data.invoke(responseReader)
    }

    // Returns data unchanged, because the operation's data type and wrapped type are both Data.
    override fun wrapData(data: Data?): Data? = data

    @Throws(IOException::class)
    override fun parse(source: l_2, scalarTypeAdapters: g0_2): x_2<Data> =
        i_2.X(source, this, scalarTypeAdapters)

    // The byte-string overload first turns byteString into a source with
    // ByteStringSources.checkedSource, then uses the source overload with the same adapters.
    @Throws(IOException::class)
    override fun parse(byteString: m, scalarTypeAdapters: g0_2): x_2<Data> =
        parse(
            ByteStringSources.checkedSource(byteString, "byteString", scalarTypeAdapters, "scalarTypeAdapters", byteString),
            scalarTypeAdapters
        )

    // The one-argument overloads pass g0_2.c as the adapters.
    @Throws(IOException::class)
    override fun parse(source: l_2): x_2<Data> = parse(source, g0_2.c)

    @Throws(IOException::class)
    override fun parse(byteString: m): x_2<Data> = parse(byteString, g0_2.c)

    @Throws(IOException::class)
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: g0_2
    ): m = o_2.d(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    // Defaults are autoPersistQueries = false and withQueryDocument = true. For example,
    // composeRequestBody() equals composeRequestBody(false, true, g0_2.c).
    @Throws(IOException::class)
    override fun composeRequestBody(scalarTypeAdapters: g0_2): m = o_2.d(this, false, true, scalarTypeAdapters)

    @Throws(IOException::class)
    override fun composeRequestBody(): m = o_2.d(this, false, true, g0_2.c)

    // createCustomerAddress is nullable, matching the optional flag true on its response field
    // below.
    data class Data(
        val createCustomerAddress: CreateCustomerAddress?
    ) : r_2 {
        // The safe call passes null to the writer when createCustomerAddress is null.
        override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                (writer as com.apollographql.apollo.api.internal.ResponseWriter).K(RESPONSE_FIELDS[0], createCustomerAddress?.marshaller())
            }
        }

        companion object {
            /**
             * The argument map binds the field's input argument to the operation variable named
             * "input", not to a literal value.
             */
            private val RESPONSE_FIELDS: Array<b0_2> = arrayOf(
                b0_2(z_2.OBJECT, "createCustomerAddress", "createCustomerAddress", mapOf(
                    "input" to mapOf(
                        "kind" to "Variable",
                        "variableName" to "input"
                    )
                ), true, emptyList())
            )

            fun Mapper(): j_2<Data> = object : j_2<Data> {
                override fun map(responseReader: n): Data = Data.invoke(responseReader)
            }

            /**
             * The lambda builds CreateCustomerAddress from the reader handed to it for the nested
             * object.
             */
            operator fun invoke(reader: n): Data = Data(
                createCustomerAddress = reader.g(RESPONSE_FIELDS[0]) { reader ->
                    CreateCustomerAddress.invoke(reader)
                }
            )
        }
    }

    // __typename defaults to "CustomerAddress", but invoke always sets it from the response.
    data class CreateCustomerAddress(
        val __typename: String = "CustomerAddress",
        val fragments: Fragments
    ) {
        /**
         * Writes __typename first and then the fragment fields into the same writer, so the
         * fragment's fields sit beside __typename, not beneath it.
         */
        fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                (writer as com.apollographql.apollo.api.internal.ResponseWriter).L(__typename, RESPONSE_FIELDS[0])
                fragments.marshaller().marshal(writer)
            }
        }

        data class Fragments(
            val customerAddressFragment: CustomerAddressFragment
        ) {
            fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    (writer as com.apollographql.apollo.api.internal.ResponseWriter).H(customerAddressFragment.marshaller())
                }
            }

            companion object {
                /**
                 * The single FRAGMENT entry is keyed on __typename.
                 */
                private val RESPONSE_FIELDS: Array<b0_2> = arrayOf(
                    b0_2(z_2.FRAGMENT, "__typename", "__typename", emptyMap(), false, emptyList())
                )

                fun Mapper(): j_2<Fragments> = object : j_2<Fragments> {
                    override fun map(responseReader: n): Fragments = Fragments.invoke(responseReader)
                }

                /**
                 * The !! throws a NullPointerException if the reader yields no
                 * CustomerAddressFragment, so a parsed Fragments always holds one.
                 */
                operator fun invoke(reader: n): Fragments = Fragments(
                    customerAddressFragment = reader.e(RESPONSE_FIELDS[0]) { reader ->
                        CustomerAddressFragment.invoke(reader)
                    }!!
                )
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<b0_2> = arrayOf(
                b0_2(z_2.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                b0_2(z_2.STRING, "__typename", "__typename", emptyMap(), false, emptyList())
            )

            fun Mapper(): j_2<CreateCustomerAddress> = object : j_2<CreateCustomerAddress> {
                override fun map(responseReader: n): CreateCustomerAddress = CreateCustomerAddress.invoke(responseReader)
            }

            /**
             * __typename is required, and !! throws if it is absent. Fragments is read from this
             * same reader, not from a nested object.
             */
            operator fun invoke(reader: n): CreateCustomerAddress = CreateCustomerAddress(
                __typename = reader.c(RESPONSE_FIELDS[0])!!,
                fragments = Fragments.invoke(reader)
            )
        }
    }

    companion object {
        /**
         * This value is what operationId() reports.
         */
        const val OPERATION_ID: String = "6356553260456dd28aa762bdb2c081e46c0fc0139e6ddfc3b911bac17de07c94"
        /**
         * The text declares $input as a non-null CustomerAddressInput and spreads
         * CustomerAddressFragment, whose definition is appended so the document can be sent on its
         * own. e_2.B is applied once, when the companion is initialized.
         */
        val QUERY_DOCUMENT: String = e_2.B("mutation AddAddress(\$input: CustomerAddressInput!) {\n  createCustomerAddress(input: \$input) {\n    __typename\n    ...CustomerAddressFragment\n  }\n}\nfragment CustomerAddressFragment on CustomerAddress {\n  __typename\n  city\n  company\n  country_code\n  default_billing\n  default_shipping\n  fax\n  firstname\n  id\n  lastname\n  middlename\n  prefix\n  region {\n    __typename\n    region\n    region_code\n  }\n  street\n  area\n  house\n  street_name\n  landmark\n  suffix\n  telephone\n  telephone_prefix\n}")
        /**
         * "AddAddress" matches the operation name written in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: u_2 = object : u_2 {
            override fun name(): String = "AddAddress"
        }
    }
}
