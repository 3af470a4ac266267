/*
 * Maps a product's GraphQL type name and optional vertuo cup size to and from an Apollo response.
 * Both directions index the shared RESPONSE_FIELDS array, so invoke reads and marshaller writes by
 * the same positions.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.ResponseField.Type as FieldType
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.ResponseWriter as c_2
import com.wellarix.graphql.*

data class VertuoFragment(
  val __typename: String = "ProductInterface",
  val vertuo_cup_size: String?
) {
  fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
      // writes each value under its response field
      (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
      (writer as c_2).L(vertuo_cup_size, RESPONSE_FIELDS[1])
    }
  }

  companion object {
    /**
     * Index 0 is declared non-nullable and index 1 nullable; reordering entries would swap values
     * in both reading and writing.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
      ResponseField(FieldType.STRING, "vertuo_cup_size", "vertuo_cup_size", emptyMap(), true, emptyList())
    )

    /**
     * trimMargin strips each line up to its "|" marker, leaving the indented fragment text.
     */
    val FRAGMENT_DEFINITION: String = """fragment VertuoFragment on ProductInterface {
  |  __typename
  |  vertuo_cup_size
  |}""".trimMargin()

    fun Mapper(): ResponseFieldMapper<VertuoFragment> = object : ResponseFieldMapper<VertuoFragment> {
      override fun map(responseReader: ResponseReader): VertuoFragment = invoke(responseReader)
    }

    /**
     * The !! throws if __typename is absent, while a missing cup size becomes null.
     */
    fun invoke(reader: ResponseReader): VertuoFragment = VertuoFragment(
      __typename = reader.readString(RESPONSE_FIELDS[0])!!,
      vertuo_cup_size = reader.readString(RESPONSE_FIELDS[1])
    )
  }
}
