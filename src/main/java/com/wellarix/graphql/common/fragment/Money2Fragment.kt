/*
 * Holds a nullable money value with its type name and maps it to and from Apollo responses.
 * invoke, reached directly or through Mapper(), reads the fields by index from RESPONSE_FIELDS,
 * and marshaller() writes them back using the same indexes. The array order, FRAGMENT_DEFINITION
 * and both methods must therefore stay in step.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseWriter as c_2
import com.apollographql.apollo.api.ResponseField.Type as FieldType
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller as Marshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.wellarix.graphql.*

data class Money2Fragment (
  val __typename: String = "Money",
  val value: Double?
) {
  fun marshaller(): Marshaller {
    return object : Marshaller {
      override fun marshal(writer: ResponseWriter) {
        // Fields are written through the concrete response writer implementation
        (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
        writer.G(RESPONSE_FIELDS[1], value)
      }
    }
  }

  companion object {
    val FRAGMENT_DEFINITION: String = "fragment Money2Fragment on Money {\n" +
            "  __typename\n" +
            "  value\n" +
            "}"


    /**
     * value is marked optional, so its property is Double?, while __typename is required.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
      ResponseField(FieldType.DOUBLE, "value", "value", emptyMap(), true, emptyList())
      )

    fun Mapper(): ResponseFieldMapper<Money2Fragment> {
      return object : ResponseFieldMapper<Money2Fragment> {
        override fun map(responseReader: ResponseReader): Money2Fragment {
          return Money2Fragment.invoke(responseReader)
        }
      }
    }

    /**
     * Only __typename is forced with !!, so an absent or null value is kept as null; for example,
     * a response with typename Money and a null value gives Money2Fragment("Money", null).
     */
    operator fun invoke(reader: ResponseReader): Money2Fragment {
      return Money2Fragment (
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          value = reader.readDouble(RESPONSE_FIELDS[1])
          )
    }
  }
}
