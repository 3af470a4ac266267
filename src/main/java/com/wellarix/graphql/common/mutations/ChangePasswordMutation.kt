/*
 * Defines a GraphQL mutation that sends a current and a new password and reads back the changed
 * customer's typename and created_at value. The operation's id, minified query document and name
 * come from the companion object. Request bodies are built by the Apollo request body composer
 * from the variables object, which exposes both passwords as a map and writes them as string
 * inputs. Every parse path ends in the simple operation response parser, which uses Data.Mapper to
 * read the nullable changeCustomerPassword object field by field through ChangeCustomerPassword.
 * Both data classes also have marshallers that write their fields back out in the order of their
 * RESPONSE_FIELDS arrays.
 */
package com.wellarix.graphql.common.mutations

import okio.BufferedSource
import okio.ByteString
import com.apollographql.apollo.api.internal.ResponseWriter as c_2
import com.wellarix.graphql.ByteStringSources as SourceHelpers
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import java.io.IOException
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.ResponseField.Type as FieldType
import com.apollographql.apollo.api.Mutation as Operation2
import com.apollographql.apollo.api.Operation.Data as OperationData
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response as Response2
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.Operation.Variables
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser as ResponseParser
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer as RequestBodyComposer
import com.wellarix.graphql.*

data class ChangePasswordMutation(val password: String, val newPassword: String) : Operation2<ChangePasswordMutation.Data, ChangePasswordMutation.Data, Variables> {

    override fun operationId(): String {
        return OPERATION_ID
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    override fun variables(): Variables {
        return variables
    }

    // Data serves as both the raw and the wrapped data type in the Mutation type arguments, so
    // wrapping returns the same instance unchanged.
    override fun wrapData(data: Data?): Data? {
        return data
    }

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return Data.Mapper()
    }

    @Throws(IOException::class)
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        // The positional false and true fill the autoPersistQueries and withQueryDocument slots
        // seen in the three-argument overload, so this body carries the full query document.
        return RequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun composeRequestBody(): ByteString {
        // Same body as above, but with the default scalar adapters.
        return RequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
    }

    @Throws(IOException::class)
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        return RequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response2<Data> {
        // The bytes are turned into a buffered source by SourceHelpers and passed to the source
        // overload, so byte and source input share one parsing path.
        return parse(SourceHelpers.bufferOf(byteString, "byteString", scalarTypeAdapters, "scalarTypeAdapters", byteString), scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response2<Data> {
        return ResponseParser.parse(source, this, scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response2<Data> {
        // Falls back to the default scalar adapters and reuses the two-argument source parser.
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response2<Data> {
        // Default-adapter variant of the ByteString parse, which in turn reaches the source
        // parser.
        return parse(byteString, ScalarTypeAdapters.DEFAULT)
    }

    override fun toString(): String {
        return "ChangePasswordMutation(password=$password, newPassword=$newPassword)"
    }

    // The variables object reads the password and newPassword properties on each call, and its
    // keys match the $password and $newPassword variables declared in QUERY_DOCUMENT. The
    // transient flag leaves this field out of Java serialization of the mutation.
    @Transient
    private val variables: Variables = object : Variables() {

        override fun valueMap(): Map<String, Any> {
            // A fresh map is built on each call, so callers cannot change the values held by the
            // mutation.
            val result = mutableMapOf<String,Any>()
            result["password"] = password
            result["newPassword"] = newPassword

            return result;
        }

        override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
            override fun marshal(writer: InputFieldWriter) {
                // Both values are non-null Strings, matching the String! types declared for the
                // two variables.
                writer.writeString("password", password)
                writer.writeString("newPassword", newPassword)
            }
        }
    }

    // changeCustomerPassword is nullable because its response field is marked optional.
    data class Data(val changeCustomerPassword: ChangeCustomerPassword?) : OperationData {
        /**
         * The nested marshaller is null when changeCustomerPassword is null, so the object field
         * is written as absent.
         */
        override fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    // The writer handed in is always the concrete response writer.
                    (writer as c_2).K(RESPONSE_FIELDS[0], this@Data.changeCustomerPassword?.marshaller())
                }
            }
        }

        companion object {
            /**
             * The arguments map binds the server argument currentPassword to the variable password
             * and the argument newPassword to the variable newPassword. If the document or the
             * variable keys are renamed, this map must be changed to match.
             */
            private val RESPONSE_FIELDS = arrayOf(
              ResponseField(
                FieldType.OBJECT,
                "changeCustomerPassword",
                "changeCustomerPassword",
                mapOf<String, Any>(
                  "currentPassword" to mapOf<String, Any>(
                    "kind" to "Variable",
                    "variableName" to "password"
                  ),
                "newPassword" to mapOf<String, Any>(
                    "kind" to "Variable",
                    "variableName" to "newPassword"
                  )
              ),
                true,
                emptyList()
              )
            )

            /**
             * Wraps the invoke operator as a ResponseFieldMapper; responseFieldMapper() returns a
             * new one for each parse.
             */
            fun Mapper(): ResponseFieldMapper<Data> {
                return object : ResponseFieldMapper<Data> {
                    override fun map(reader: ResponseReader): Data {
                        return Data.invoke(reader)
                    }
                }
            }

            /**
             * readObject hands the lambda a reader for the nested object, and the cast lets a null
             * result become a null changeCustomerPassword.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(reader.readObject(
                    RESPONSE_FIELDS[0]
                ) { reader: ResponseReader ->
                    ChangeCustomerPassword.invoke(reader)
                } as ChangeCustomerPassword?)
            }
        }
    }

    // The "Customer" default applies only when the class is built directly, because parsing always
    // passes the value that was read.
    data class ChangeCustomerPassword(val __typename: String = "Customer", val created_at: String?) {

        override fun toString(): String {
            return "ChangeCustomerPassword(__typename=$__typename, created_at=$created_at)"
        }

        /**
         * Writes __typename and then created_at, using the same field order as RESPONSE_FIELDS.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    // The writer handed in is always the concrete response writer.
                    (writer as c_2).L(this@ChangeCustomerPassword.__typename, RESPONSE_FIELDS[0])
                    (writer as c_2).L(this@ChangeCustomerPassword.created_at, RESPONSE_FIELDS[1])
                }
            }
        }

        companion object {
            /**
             * __typename is required and created_at is optional, which matches the non-null and
             * nullable constructor parameters.
             */
            private val RESPONSE_FIELDS = arrayOf(
              ResponseField(
                FieldType.STRING,
                "__typename",
                "__typename",
                emptyMap(),
                false,
                emptyList()
              ),
              ResponseField(
                FieldType.STRING,
                "created_at",
                "created_at",
                emptyMap(),
                true,
                emptyList()
              )
            )

            fun Mapper(): ResponseFieldMapper<ChangeCustomerPassword> {
                return object : ResponseFieldMapper<ChangeCustomerPassword> {
                    override fun map(reader: ResponseReader): ChangeCustomerPassword {
                        return ChangeCustomerPassword.invoke(reader)
                    }
                }
            }

            /**
             * The !! throws a NullPointerException when a response lacks __typename, while a
             * missing created_at simply becomes null.
             */
            operator fun invoke(reader: ResponseReader): ChangeCustomerPassword {
                return ChangeCustomerPassword(
                  reader.readString(RESPONSE_FIELDS[0])!!,
                  reader.readString(RESPONSE_FIELDS[1])
                )
            }
        }

    }

    companion object {
        /**
         * Returned by operationId() when the composer or a caller asks for the operation's id.
         */
        const val OPERATION_ID = "96315dd1a0dc248e495904b48d157eb48bc97975c80e985638212e81a885c511"
        /**
         * The escaped dollar signs keep Kotlin from interpolating, so the document holds literal
         * $password and $newPassword. Minifying runs once, when the companion object is
         * initialized.
         */
        val QUERY_DOCUMENT = QueryDocumentMinifier.minify("mutation ChangePassword(\$password: String!, \$newPassword: String!) {\n" + "  changeCustomerPassword(currentPassword: \$password, newPassword: \$newPassword) {\n" + "    __typename\n" + "    created_at\n" + "  }\n" + "}")
        /**
         * The name ChangePassword matches the operation name written in QUERY_DOCUMENT.
         */
        val OPERATION_NAME = object : OperationName {
            override fun name(): String {
                return "ChangePassword"
            }
        }
    }
}
