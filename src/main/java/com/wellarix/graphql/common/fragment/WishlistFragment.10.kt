/*
 * Converts a GraphQL Wishlist fragment between an Apollo response and a Kotlin value, in both
 * directions. The companion's invoke reads each field into a WishlistFragment, and marshaller
 * writes the fields back out. Both look fields up in the same RESPONSE_FIELDS array by index, so
 * each property's index must match its position in that array. The nested Category, Category1,
 * Category2 and Category3 classes follow the same read and write pattern over a four-field array
 * of their own. FRAGMENT_DEFINITION holds the query text that these fields mirror.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseWriter
import com.wellarix.graphql.common.type.CustomType
import com.wellarix.graphql.ResponseFieldFactory
import com.apollographql.apollo.api.ResponseField.CustomTypeField
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller as Marshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.*

data class WishlistFragment(
  val __typename: String = "Wishlist",
  val id: String?,
  val items_v2: List<Items_v2?>?,
  val items_count: Int?,
  val sharing_code: String?,
  val `updated_at`: String?
) {

  // Each write pairs a property with the RESPONSE_FIELDS entry at the same index; reordering that
  // array without changing these indices would write values under the wrong field names.
  fun marshaller(): Marshaller = Marshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    // The id entry is built as a custom ID type, so it is cast to CustomTypeField to be written as
    // a custom scalar rather than a plain string.
    writer.writeCustom(RESPONSE_FIELDS[1] as CustomTypeField, id)
    // A null list entry is passed on as a null object instead of being skipped, so the list keeps
    // its length and the positions of its items.
    writer.writeList(RESPONSE_FIELDS[2], items_v2) { value, listItemWriter ->
      listItemWriter.writeObject(value?.marshaller())
    }
    writer.writeInt(RESPONSE_FIELDS[3], items_count)
    writer.writeString(RESPONSE_FIELDS[4], sharing_code)
    writer.writeString(RESPONSE_FIELDS[5], `updated_at`)
  }

  // Holds a category's typename, id, name and level; Category1, Category2 and Category3 repeat
  // this shape and code, each with its own private field array.
  data class Category(
    val __typename: String = "CategoryInterface",
    val id: Int?,
    val name: String?,
    val level: Int?
  ) {

    fun marshaller(): Marshaller = Marshaller { writer ->
      (writer as ResponseWriter).L(__typename, RESPONSE_FIELDS[0])
      writer.I(RESPONSE_FIELDS[1], id)
      writer.L(name, RESPONSE_FIELDS[2])
      writer.I(RESPONSE_FIELDS[3], level)
    }

    companion object {
      /**
       * Only __typename is declared non-nullable, which matches the !! on its read in invoke.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseFieldFactory.forString("__typename", "__typename", false),
        ResponseFieldFactory.forInt("id", "id", true),
        ResponseFieldFactory.forString("name", "name", true),
        ResponseFieldFactory.forInt("level", "level", true)
      )

      /**
       * Wraps invoke so that Category can be passed wherever a ResponseFieldMapper is expected.
       */
      fun Mapper(): ResponseFieldMapper<Category> = ResponseFieldMapper { invoke(it) }

      /**
       * Reads fields in array order; the !! throws NullPointerException if __typename comes back
       * null, while id, name and level may each be null.
       */
      fun invoke(reader: ResponseReader): Category = Category(
          reader.readString(RESPONSE_FIELDS[0])!!,
          reader.readInt(RESPONSE_FIELDS[1]),
          reader.readString(RESPONSE_FIELDS[2]),
          reader.readInt(RESPONSE_FIELDS[3])
      )
    }
  }

  data class Category1(
    val __typename: String = "CategoryInterface",
    val id: Int?,
    val name: String?,
    val level: Int?
  ) {

    fun marshaller(): Marshaller = Marshaller { writer ->
      (writer as ResponseWriter).L(__typename, RESPONSE_FIELDS[0])
      writer.I(RESPONSE_FIELDS[1], id)
      writer.L(name, RESPONSE_FIELDS[2])
      writer.I(RESPONSE_FIELDS[3], level)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseFieldFactory.forString("__typename", "__typename", false),
        ResponseFieldFactory.forInt("id", "id", true),
        ResponseFieldFactory.forString("name", "name", true),
        ResponseFieldFactory.forInt("level", "level", true)
      )

      fun Mapper(): ResponseFieldMapper<Category1> = ResponseFieldMapper { invoke(it) }

      fun invoke(reader: ResponseReader): Category1 = Category1(
          reader.readString(RESPONSE_FIELDS[0])!!,
          reader.readInt(RESPONSE_FIELDS[1]),
          reader.readString(RESPONSE_FIELDS[2]),
          reader.readInt(RESPONSE_FIELDS[3])
      )
    }
  }

  data class Category2(
    val __typename: String = "CategoryInterface",
    val id: Int?,
    val name: String?,
    val level: Int?
  ) {

    fun marshaller(): Marshaller = Marshaller { writer ->
      (writer as ResponseWriter).L(__typename, RESPONSE_FIELDS[0])
      writer.I(RESPONSE_FIELDS[1], id)
      writer.L(name, RESPONSE_FIELDS[2])
      writer.I(RESPONSE_FIELDS[3], level)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseFieldFactory.forString("__typename", "__typename", false),
        ResponseFieldFactory.forInt("id", "id", true),
        ResponseFieldFactory.forString("name", "name", true),
        ResponseFieldFactory.forInt("level", "level", true)
      )

      fun Mapper(): ResponseFieldMapper<Category2> = ResponseFieldMapper { invoke(it) }

      fun invoke(reader: ResponseReader): Category2 = Category2(
          reader.readString(RESPONSE_FIELDS[0])!!,
          reader.readInt(RESPONSE_FIELDS[1]),
          reader.readString(RESPONSE_FIELDS[2]),
          reader.readInt(RESPONSE_FIELDS[3])
      )
    }
  }

  data class Category3(
    val __typename: String = "CategoryInterface",
    val id: Int?,
    val name: String?,
    val level: Int?
  ) {

    fun marshaller(): Marshaller = Marshaller { writer ->
      (writer as ResponseWriter).L(__typename, RESPONSE_FIELDS[0])
      writer.I(RESPONSE_FIELDS[1], id)
      writer.L(name, RESPONSE_FIELDS[2])
      writer.I(RESPONSE_FIELDS[3], level)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseFieldFactory.forString("__typename", "__typename", false),
        ResponseFieldFactory.forInt("id", "id", true),
        ResponseFieldFactory.forString("name", "name", true),
        ResponseFieldFactory.forInt("level", "level", true)
      )

      fun Mapper(): ResponseFieldMapper<Category3> = ResponseFieldMapper { invoke(it) }

      fun invoke(reader: ResponseReader): Category3 = Category3(
          reader.readString(RESPONSE_FIELDS[0])!!,
          reader.readInt(RESPONSE_FIELDS[1]),
          reader.readString(RESPONSE_FIELDS[2]),
          reader.readInt(RESPONSE_FIELDS[3])
      )
    }
  }

  companion object {
    /**
     * This order is shared by invoke and marshaller: 0 __typename, 1 id, 2 items_v2, 3
     * items_count, 4 sharing_code, 5 updated_at; every field except __typename is nullable.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseFieldFactory.forString("__typename", "__typename", false),
      ResponseFieldFactory.forCustomType(true, CustomType.`ID`),
      ResponseFieldFactory.forList("items_v2", "items_v2", true),
      ResponseFieldFactory.forInt("items_count", "items_count", true),
      ResponseFieldFactory.forString("sharing_code", "sharing_code", true),
      ResponseFieldFactory.forString("updated_at", "updated_at", true)
    )

    /**
     * Inside items_v2 the text selects only __typename.
     */
    val FRAGMENT_DEFINITION: String =
        "fragment WishlistFragment on Wishlist { __typename id items_v2 { __typename } items_count sharing_code updated_at }"

    /**
     * Gives callers a ResponseFieldMapper that delegates to invoke.
     */
    fun Mapper(): ResponseFieldMapper<WishlistFragment> = ResponseFieldMapper { invoke(it) }

    /**
     * Builds the fragment by position; the custom-type read is cast to String?, so a non-String
     * value from the ID adapter throws ClassCastException. Each list element is built by
     * Items_v2.invoke from its own nested reader, which shadows the outer reader inside the
     * lambda.
     */
    fun invoke(reader: ResponseReader): WishlistFragment = WishlistFragment(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readCustomType(RESPONSE_FIELDS[1] as CustomTypeField) as String?,
        reader.readList(RESPONSE_FIELDS[2]) { reader -> Items_v2.invoke(reader) },
        reader.readInt(RESPONSE_FIELDS[3]),
        reader.readString(RESPONSE_FIELDS[4]),
        reader.readString(RESPONSE_FIELDS[5])
    )
  }
}
