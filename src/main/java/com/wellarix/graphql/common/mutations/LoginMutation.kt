/*
 * Defines the GraphQL mutation "Login", which sends an email and password to generateCustomerToken
 * and reads back a nullable token. The operation gives its query text, ID and name through the
 * overridden accessors. Its variables are exposed twice, as a map and as a marshaller, and both
 * must name the same two fields. Request bodies and parsing are passed to library helpers, and the
 * overloads without adapters use g0_2.c. Data and GenerateCustomerToken each keep a
 * RESPONSE_FIELDS array whose index order must match both their invoke and marshaller code.
 */
package com.wellarix.graphql.common.mutations

import com.wellarix.graphql.ByteStringSources as ByteStringBuffers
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

data class LoginMutation(
        val email: String,
        val password: String) : q_2<LoginMutation.Data, LoginMutation.Data, s_2> {

  override fun queryDocument(): String {
    return QUERY_DOCUMENT
  }

  override fun operationId(): String {
    return OPERATION_ID
  }

  override fun variables(): s_2 {
    return variables
  }

  override fun name(): u_2 {
    return OPERATION_NAME
  }

  // Builds a new mapper on each call that creates Data through Data.invoke, the same as
  // Data.Mapper().
  override fun responseFieldMapper(): j_2<Data> {
    return object : j_2<Data> {
      override fun map(responseReader: n): Data = Data.invoke(responseReader)
    }
  }

  @Throws(IOException::class)
  override fun composeRequestBody(): m {
    // With no options given, autoPersistQueries is false and withQueryDocument is true, and the
    // adapters come from g0_2.c.
    return o_2.d(this, false, true, g0_2.c)
  }

  @Throws(IOException::class)
  override fun composeRequestBody(scalarTypeAdapters: g0_2): m {
    return o_2.d(this, false, true, scalarTypeAdapters)
  }

  @Throws(IOException::class)
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: g0_2
  ): m {
    return o_2.d(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
  }

  @Throws(IOException::class)
  override fun parse(source: l_2): x_2<Data> {
    // Every parse overload that takes fewer arguments ends up here through the two-argument source
    // overload.
    return parse(source, g0_2.c)
  }

  @Throws(IOException::class)
  override fun parse(source: l_2, scalarTypeAdapters: g0_2): x_2<Data> {
    return i_2.X(source, this, scalarTypeAdapters)
  }

  // Declared in the class body, so it is left out of the data class's equals, hashCode and
  // toString. @Transient also keeps it out of Java serialization. It reads email and password from
  // the enclosing instance each time.
  @Transient
  private val variables: s_2 = object : s_2() {
    // The keys must match $email and $password in QUERY_DOCUMENT, and a new map is built on every
    // call.
    override fun valueMap(): Map<String, Any> {
      val result = mutableMapOf<String, Any>()
      result["email"] = email
      result["password"] = password
      return result
    }

    override fun marshaller(): InputFieldMarshaller {
      return object : InputFieldMarshaller {
        /**
         * Writes the same two fields as valueMap, in the same order. Both values are non-null
         * String by type.
         */
        override fun marshal(writer: InputFieldWriter) {
          writer.a("email", email)
          writer.a("password", password)
        }
      }
    }
  }

  @Throws(IOException::class)
  override fun parse(byteString: m): x_2<Data> {
    return parse(byteString, g0_2.c)
  }

  @Throws(IOException::class)
  override fun parse(byteString: m, scalarTypeAdapters: g0_2): x_2<Data> {
    // The buffer made from byteString is passed to the BufferedSource overload with the same
    // adapters.
    return parse(ByteStringBuffers.checkedBuffer(byteString, "byteString", scalarTypeAdapters,
        "scalarTypeAdapters", byteString), scalarTypeAdapters)
  }

  // Data serves as both the operation's data type and its wrapped type, so wrapping returns the
  // value as is, including null.
  override fun wrapData(data: Data?): Data? {
    return data
  }

  // generateCustomerToken is nullable because its RESPONSE_FIELDS entry is declared optional.
  data class Data(val generateCustomerToken: GenerateCustomerToken?) : r_2 {

    override fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          (writer as com.apollographql.apollo.api.internal.ResponseWriter).K(RESPONSE_FIELDS[0], generateCustomerToken?.marshaller())
        }
      }
    }

    companion object {
      /**
       * The arguments map links each field argument to the operation variable of the same name, so
       * the values come from variables() and not from literals.
       */
      private val RESPONSE_FIELDS: Array<b0_2> = arrayOf(
      b0_2(z_2.OBJECT, "generateCustomerToken", "generateCustomerToken", mapOf<String, Any>(
        "email" to mapOf<String, Any>(
          "kind" to "Variable",
          "variableName" to "email"
        ), 
        "password" to mapOf<String, Any>(
          "kind" to "Variable",
          "variableName" to "password"
        )
      ), true, emptyList())
      )

      fun Mapper(): j_2<Data> {
        return object : j_2<Data> {
          override fun map(responseReader: n): Data = Data.invoke(responseReader)
        }
      }

      operator fun invoke(reader: n): Data {
        // The lambda's own reader parameter hides the outer reader, and
        // GenerateCustomerToken.invoke builds the nested object from it.
        val generateCustomerToken = reader.g<GenerateCustomerToken>(RESPONSE_FIELDS[0]) { reader ->
          GenerateCustomerToken.invoke(reader)
        }
        return Data(generateCustomerToken)
      }
    }
  }

  // __typename defaults to "CustomerToken" only when built directly. Parsed objects take the value
  // found in the response.
  data class GenerateCustomerToken(
    val __typename: String = "CustomerToken",
    val token: String?) {

    fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          (writer as com.apollographql.apollo.api.internal.ResponseWriter).L(__typename, RESPONSE_FIELDS[0])
          (writer as com.apollographql.apollo.api.internal.ResponseWriter).L(token, RESPONSE_FIELDS[1])
        }
      }
    }

    companion object {
      /**
       * Index 0 is non-optional (false) and index 1 is optional (true), which matches the !! on
       * __typename and the nullable token in invoke.
       */
      private val RESPONSE_FIELDS: Array<b0_2> = arrayOf(
      b0_2(z_2.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
      b0_2(z_2.STRING, "token", "token", emptyMap(), true, emptyList())
      )

      fun Mapper(): j_2<GenerateCustomerToken> {
        return object : j_2<GenerateCustomerToken> {
          override fun map(responseReader: n): GenerateCustomerToken = GenerateCustomerToken.invoke(responseReader)
        }
      }

      operator fun invoke(reader: n): GenerateCustomerToken {
        // !! throws NullPointerException if the reader yields null for __typename. A null token is
        // accepted.
        val __typename = reader.c(RESPONSE_FIELDS[0])!!
        val token = reader.c(RESPONSE_FIELDS[1])
        return GenerateCustomerToken(__typename, token)
      }
    }
  }

  companion object {
    const val OPERATION_ID: String = "dc908ffccced220172a7d5cb94e545848bfd55449b81a085ea438e864b761c70"

    /**
     * ${'$'} produces a literal dollar sign, so the GraphQL variable markers are not treated as
     * Kotlin templates. trimMargin removes everything up to each '|'.
     */
    val QUERY_DOCUMENT: String = e_2.B("""
    |mutation Login(${'$'}email: String!, ${'$'}password: String!) {
    |  generateCustomerToken(email: ${'$'}email, password: ${'$'}password) {
    |    __typename
    |    token
    |  }
    |}
    """.trimMargin())

    /**
     * The name "Login" matches the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: u_2 = object : u_2 {override fun name() = "Login"}
  }
}
