/*
 * Sends a GraphQL mutation that asks the server to email a password reset for one address, and
 * reads the reply as a nullable Boolean. The companion holds the operation name, id and query
 * text. The variables object puts the email into the request. responseFieldMapper and Data.Mapper
 * both route reader input to Data.invoke, which reads the single declared response field. Building
 * the request body and parsing are handed to Apollo helpers, and the shorter overloads forward to
 * the fuller ones with g0_2.c as the adapters.
 */
package com.wellarix.graphql.common.mutations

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

data class RecoveryPasswordMutation (val email: String) : q_2<RecoveryPasswordMutation.Data, RecoveryPasswordMutation.Data, s_2> {
    companion object {
        /**
         * Constant returned by operationId; treat it as an opaque value.
         */
        const val OPERATION_ID = "15c93c65861acaa26a77ffe451a62c352c5c39b7501af2b4347cefb843f4b2dc"

        /**
         * The ${'$'} escape yields a literal dollar sign, so the document declares the GraphQL
         * variable $email, whose name must match the key used in valueMap and in the marshaller.
         */
        val QUERY_DOCUMENT: String = e_2.B("mutation RecoveryPassword(${'$'}email: String!) {\n" +
                "  requestPasswordResetEmail(email: ${'$'}email)\n" +
        "}")

        val OPERATION_NAME: u_2 = object : u_2 {
            override fun name(): String {
                return "RecoveryPassword"
            }
        }
    }

    // Kotlin's @Transient makes the backing field JVM-transient, and as a body property it is left
    // out of equals, hashCode, copy and toString; it reads email from the enclosing instance on
    // each call instead of holding its own value.
    @Transient
    private val variables: s_2 = object : s_2() {

        // Builds a new map on every call, keyed by the same name as the $email variable in the
        // query document.
        override fun valueMap(): Map<String, Any?> {
            val result = mutableMapOf<String, Any?>()
            result["email"] = this@RecoveryPasswordMutation.email
            return result
        }

        // Renaming the query variable means changing this key and the one in valueMap together, or
        // the server gets no value for $email.
        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller { writer ->
                writer.a("email", this@RecoveryPasswordMutation.email)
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
    // Takes the same path as Data.Mapper, so both produce Data through Data.invoke.
    override fun responseFieldMapper(): j_2<Data> {
        return object : j_2<Data> {
            override fun map(responseReader: n): Data {
                return Data.invoke(responseReader)
            }
        }
    }

    // Data serves as both the data type and the wrapped type, so it is passed through unchanged.
    override fun wrapData(data: Data?): Data? {
        return data
    }

    override fun variables(): s_2 {
        return this.variables
    }

    // Both short overloads pass false for autoPersistQueries and true for withQueryDocument, in
    // the parameter order of the three-argument overload.
    override fun composeRequestBody(): m {
        return o_2.d(this, false, true, g0_2.c)
    }

    override fun composeRequestBody(scalarTypeAdapters: g0_2): m {
        return o_2.d(this, false, true, scalarTypeAdapters)
    }

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: g0_2): m {
        return o_2.d(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    // The one-argument parse overloads forward to the adapter-taking versions with g0_2.c.
    override fun parse(source: l_2): x_2<Data> {
        return this.parse(source, g0_2.c)
    }

    override fun parse(byteString: m): x_2<Data> {
        return this.parse(byteString, g0_2.c)
    }

    override fun parse(source: l_2, scalarTypeAdapters: g0_2): x_2<Data> {
        return i_2.X(source, this, scalarTypeAdapters)
    }

    // Passes the result of newRecordOf, built from the byte string and the adapters, back into
    // parse with the same adapters.
    override fun parse(byteString: m, scalarTypeAdapters: g0_2): x_2<Data> {
        return this.parse(byteString.newRecordOf("byteString", scalarTypeAdapters, "scalarTypeAdapters", byteString), scalarTypeAdapters)
    }

    // Overrides the data-class form; for email "x" it prints RecoveryPasswordMutation(email=x).
    override fun toString(): String {
        return "RecoveryPasswordMutation(email="+email+")"
    }

    // Nullable to match the field being declared optional in RESPONSE_FIELDS.
    data class Data (val requestPasswordResetEmail: Boolean?): r_2 {
        override fun marshaller(): ResponseFieldMarshaller {
            // Writes the field through the concrete response writer
            return ResponseFieldMarshaller { writer -> (writer as com.apollographql.apollo.api.internal.ResponseWriter).L(this@Data.requestPasswordResetEmail, RESPONSE_FIELDS[0]) }
        }

        companion object {
            /**
             * Has one entry, so index 0 used by marshaller and invoke is the only valid index. The
             * true flag marks the field optional, and the argument map binds the email argument to
             * the operation variable of that name rather than to a literal.
             */
            private val RESPONSE_FIELDS = arrayOf(
                b0_2(z_2.BOOLEAN, "requestPasswordResetEmail", "requestPasswordResetEmail", mapOf("email" to mapOf("kind" to "Variable", "variableName" to "email")), true, emptyList())
            )

            fun Mapper(): j_2<Data> {
                return object : j_2<Data> {
                    override fun map(responseReader: n): Data {
                        return invoke(responseReader)
                    }
                }
            }
            /**
             * Reads field 0 and wraps it in Data; both mappers end here.
             */
            operator fun invoke(reader: n): RecoveryPasswordMutation.Data {
                return RecoveryPasswordMutation.Data(reader.a(RESPONSE_FIELDS[0]))
            }
        }
    }
}
