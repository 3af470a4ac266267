/*
 * Converts a GraphQL CategoryInterface fragment between response data and a Kotlin data class, in
 * both directions. Reading goes through the companion's invoke, which reads each field by its
 * RESPONSE_FIELDS entry and builds an instance. Mapper wraps invoke as a ResponseFieldMapper. The
 * marshaller writes the fields back using the same RESPONSE_FIELDS indexes, so each index must
 * name the same field in both directions.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseWriter as c_2
import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter as ListItemWriterAdapter
import com.wellarix.graphql.ResponseFieldFactory
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller as Marshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.wellarix.graphql.*

data class CategoryInterfaceFragment(
  val __typename: String = "CategoryInterface",
  val automatic_sorting: String?,
  val available_sort_by: List<String?>?,
  val created_at: String?,
  val default_sort_by: String?,
  val id: Int?,
  val image: String?,
  val name: String?
) {
  // Returns a fresh marshaller bound to this instance; it pairs each of the eight properties with
  // the RESPONSE_FIELDS entry at the index invoke reads it from.
  fun marshaller(): Marshaller = object : Marshaller {
    override fun marshal(writer: ResponseWriter) {
      // c_2 is ResponseWriter under an import alias, so this cast succeeds for any writer passed
      // in.
      writer as c_2
      writer.L(this@CategoryInterfaceFragment.__typename, RESPONSE_FIELDS[0])

      writer.L(this@CategoryInterfaceFragment.automatic_sorting, RESPONSE_FIELDS[1])

      // The callback receives available_sort_by: a null list writes no items, and each element,
      // null ones included, is passed to writeString.
      writer.J(RESPONSE_FIELDS[2], this@CategoryInterfaceFragment.available_sort_by) {
              value, listItemWriter ->
            value?.forEach { value_ ->
              listItemWriter as ListItemWriterAdapter
              listItemWriter.writeString(value_)
            }
          }
      writer.L(this@CategoryInterfaceFragment.created_at, RESPONSE_FIELDS[3])

      writer.L(this@CategoryInterfaceFragment.default_sort_by, RESPONSE_FIELDS[4])

      writer.I(RESPONSE_FIELDS[5], this@CategoryInterfaceFragment.id)

      writer.L(this@CategoryInterfaceFragment.image, RESPONSE_FIELDS[6])

      writer.L(this@CategoryInterfaceFragment.name, RESPONSE_FIELDS[7])

    }
  }

  companion object {
    /**
     * Selects the same eight fields, in the same order, as RESPONSE_FIELDS.
     */
    val FRAGMENT_DEFINITION: String = """fragment CategoryInterfaceFragment on CategoryInterface {
  __typename
  automatic_sorting
  available_sort_by
  created_at
  default_sort_by
  id
  image
  name
}"""

    /**
     * The third argument marks a field optional; only __typename is false, matching the one
     * non-null constructor property.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseFieldFactory.forString("__typename", "__typename", false),
      ResponseFieldFactory.forString("automatic_sorting", "automatic_sorting", true),
      ResponseFieldFactory.forList("available_sort_by", "available_sort_by", true),
      ResponseFieldFactory.forString("created_at", "created_at", true),
      ResponseFieldFactory.forString("default_sort_by", "default_sort_by", true),
      ResponseFieldFactory.forInt("id", "id", true),
      ResponseFieldFactory.forString("image", "image", true),
      ResponseFieldFactory.forString("name", "name", true)
    )

    operator fun invoke(reader: ResponseReader): CategoryInterfaceFragment = reader.run {
      // The !! throws if the response has no __typename, so the constructor's default
      // "CategoryInterface" is never used on this path.
      val __typename = readString(RESPONSE_FIELDS[0])!!
      val automatic_sorting = readString(RESPONSE_FIELDS[1])
      // Each item is read as a nullable string, matching List<String?>.
      val available_sort_by = readList(RESPONSE_FIELDS[2]) { reader -> reader.readString() }
      val created_at = readString(RESPONSE_FIELDS[3])
      val default_sort_by = readString(RESPONSE_FIELDS[4])
      val id = readInt(RESPONSE_FIELDS[5])
      val image = readString(RESPONSE_FIELDS[6])
      val name = readString(RESPONSE_FIELDS[7])
      CategoryInterfaceFragment(
        __typename = __typename,
        automatic_sorting = automatic_sorting,
        available_sort_by = available_sort_by,
        created_at = created_at,
        default_sort_by = default_sort_by,
        id = id,
        image = image,
        name = name
      )
    }

    /**
     * Lets callers hand over a ResponseReader and get a CategoryInterfaceFragment through invoke.
     */
    fun Mapper(): ResponseFieldMapper<CategoryInterfaceFragment> = ResponseFieldMapper {
        responseReader -> CategoryInterfaceFragment(responseReader)
    }
  }
}
