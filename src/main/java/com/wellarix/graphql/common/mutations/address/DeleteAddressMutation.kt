/*
 * Sends a GraphQL mutation that deletes a customer address by its integer id, and reads the
 * server's reply as a nullable Boolean. Companion constants supply the operation name, id and
 * query text. The variables object feeds id into the request. responseFieldMapper and Data.Mapper
 * both end in Data.invoke, which reads the one declared response field. Composing and parsing are
 * handed to Apollo helpers, and the shorter overloads forward to the fuller ones with g0_2.c as
 * the adapters.
 */
package com.wellarix.graphql.common.mutations.address

import com.wellarix.graphql.newRecordOf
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
import com.apollographql.apollo.api.internal.ResponseFieldMapper as j_2
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

data class DeleteAddressMutation(val id: Int) : q_2<DeleteAddressMutation.Data, DeleteAddressMutation.Data, s_2> {
    companion object {
        /**
         * Returned by operationId; keep it as an opaque constant.
         */
        const val OPERATION_ID: String = "682e50524f5a892a83cf6b3e27940ee5fabedec3914673fd51a5b8aa76296041"

        /**
         * ${'$'} produces a literal dollar sign, so the query declares $id as a non-null Int; that
         * name must match the keys written in valueMap and the marshaller.
         */
        val QUERY_DOCUMENT: String = e_2.B("mutation DeleteAddress(${'$'}id: Int!) {\n" +
                "  deleteCustomerAddress(id: ${'$'}id)\n" +
        "}")

        val OPERATION_NAME: u_2 = object : u_2 {
            override fun name(): String {
                return "DeleteAddress"
            }
        }
    }

    // JVM-transient field outside the constructor, so equals, hashCode and copy ignore it; it
    // reads id from the enclosing mutation whenever asked.
    @Transient
    private val variables: s_2 = object : s_2() {

        // Returns a fresh map each call; for id 42 it holds id=42.
        override fun valueMap(): Map<String, Any?> {
            val result = mutableMapOf<String, Any?>()
            result["id"] = this@DeleteAddressMutation.id
            return result
        }

        // The key must stay equal to the $id variable name, or the server gets no value for $id.
        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller { writer ->
                writer.b("id", this@DeleteAddressMutation.id)
            }
        }
    }

    override fun name(): u_2 {
        return OPERATION_NAME
    }

    override fun operationId(): String {
        return OPERATION_ID
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }
    // Same route as Data.Mapper, ending in Data.invoke.
    override fun responseFieldMapper(): j_2<Data> {
        return object : j_2<Data> {
            override fun map(responseReader: n): Data {
                return Data.invoke(responseReader)
            }
        }
    }

    // The data type and the wrapped type are the same, so the value is returned as is.
    override fun wrapData(data: Data?): Data? {
        return data
    }

    override fun variables(): s_2 {
        return this.variables
    }

    // Defaults are autoPersistQueries false and withQueryDocument true, matching the
    // three-argument overload's order.
    override fun composeRequestBody(): m {
        return o_2.d(this, false, true, g0_2.c)
    }

    override fun composeRequestBody(scalarTypeAdapters: g0_2): m {
        return o_2.d(this, false, true, scalarTypeAdapters)
    }

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: g0_2): m {
        return o_2.d(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    // Single-argument parse calls supply g0_2.c and delegate to the two-argument forms.
    override fun parse(source: l_2): x_2<Data> {
        return this.parse(source, g0_2.c)
    }

    override fun parse(byteString: m): x_2<Data> {
        return this.parse(byteString, g0_2.c)
    }

    override fun parse(source: l_2, scalarTypeAdapters: g0_2): x_2<Data> {
        return i_2.X(source, this, scalarTypeAdapters)
    }

    // Hands the result of newRecordOf, made from the byte string and adapters, back to parse with
    // the same adapters.
    override fun parse(byteString: m, scalarTypeAdapters: g0_2): x_2<Data> {
        return this.parse(byteString.newRecordOf("byteString", scalarTypeAdapters, "scalarTypeAdapters", byteString), scalarTypeAdapters)
    }

    // For id 7 this yields DeleteAddressMutation(id=7).
    override fun toString(): String {
        return "DeleteAddressMutation(id="+id+")"
    }

    // The Boolean is nullable because RESPONSE_FIELDS declares the field optional.
    data class Data (
            val deleteCustomerAddress: Boolean?
            ): r_2 {
        override fun marshaller(): ResponseFieldMarshaller {
            // Writes the field through the concrete response writer
            return ResponseFieldMarshaller { writer -> (writer as com.apollographql.apollo.api.internal.ResponseWriter).L(this@Data.deleteCustomerAddress, RESPONSE_FIELDS[0]) }
        }

        companion object {
            /**
             * One entry, so index 0 is the only one read or written. The true marks it optional,
             * and the argument map ties the id argument to the operation variable id.
             */
            private val RESPONSE_FIELDS = arrayOf(
                b0_2(z_2.BOOLEAN, "deleteCustomerAddress", "deleteCustomerAddress", mapOf("id" to mapOf("kind" to "Variable", "variableName" to "id")), true, emptyList())
            )

            fun Mapper(): j_2<Data> {
                return object : j_2<Data> {
                    override fun map(responseReader: n): Data {
                        return invoke(responseReader)
                    }
                }
            }
            /**
             * Reads the field at index 0 and builds Data; both mapper paths arrive here.
             */
            operator fun invoke(reader: n): DeleteAddressMutation.Data {
                return DeleteAddressMutation.Data(
                        deleteCustomerAddress = reader.a(RESPONSE_FIELDS[0]))
            }
        }
    }
}
