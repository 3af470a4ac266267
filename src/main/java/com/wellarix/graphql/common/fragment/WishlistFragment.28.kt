/*
 * Converts a wishlist GraphQL fragment between Apollo's ResponseReader/ResponseWriter and an
 * immutable Kotlin data class, together with several small image and swatch types that follow the
 * same pattern. Each class keeps a private RESPONSE_FIELDS array in its companion, and both its
 * reader (invoke) and its marshaller address fields only by position in that array, so the array
 * order is the contract that reading and writing share. Reading goes from Mapper() to
 * invoke(reader), which pulls each field by index and calls the constructor. Writing returns a
 * Marshaller lambda that replays the same indices against a writer. Fields flagged as non-optional
 * are forced with !!, so a response that lacks them throws instead of producing a partial object.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseWriter
import com.wellarix.graphql.common.type.CustomType
import com.wellarix.graphql.ResponseFieldFactory
import com.apollographql.apollo.api.ResponseField.Type as FieldType
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller as Marshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.*

data class WishlistFragment(
  val __typename: String = "Wishlist",
  /**
   * An ID that uniquely identifies the wishlist
   */
  val id: Any,
  /**
   * An array of items in the wishlist
   */
  val items_v2: List<Items_v2?>?,
  /**
   * The number of items in the wish list.
   */
  val items_count: Int?,
  val sharing_code: String?,
  /**
   * The time of the last modification to the wish list
   */
  val updated_at: String?
) {
  // Nothing is written when this is called; the returned lambda writes indices 0 to 5 in order
  // only when Apollo runs it with a writer.
  fun marshaller(): Marshaller {
    return Marshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The cast succeeds only if the factory entry at index 1 is a CustomTypeField; otherwise it
      // throws ClassCastException when the marshaller runs.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      // A null items_v2 skips the forEach, so no elements are written. A null element passes null
      // to writeObject through value?.marshaller().
      writer.writeList(RESPONSE_FIELDS[2], items_v2) { value, listItemWriter -> value?.forEach { value ->
              listItemWriter.writeObject(value?.marshaller())
          } }
      // items_count, sharing_code and updated_at are nullable, so null values are passed straight
      // to the writer.
      writer.writeInt(RESPONSE_FIELDS[3], items_count)
      writer.writeString(RESPONSE_FIELDS[4], sharing_code)
      writer.writeString(RESPONSE_FIELDS[5], updated_at)
    }
  }

  // trimMargin removes the indentation and the "|" before the second line and drops the trailing
  // blank line. The output therefore spans two lines, for example
  // "WishlistFragment(__typename=Wishlist, id=7, items_v2=null," followed by " items_count=0,
  // ...".
  override fun toString(): String = """WishlistFragment(__typename=$__typename, id=$id, items_v2=$items_v2,
      | items_count=$items_count, sharing_code=$sharing_code, updated_at=$updated_at)
      """.trimMargin()

  // The default __typename only applies when the class is constructed by hand. invoke always
  // passes the value it reads from the response.
  data class Swatch_data(
    val __typename: String = "SwatchDataInterface",
    val value: String?
  ) {
    fun marshaller(): Marshaller {
      return Marshaller { writer ->
        (writer as ResponseWriter).L(__typename, RESPONSE_FIELDS[0])
        (writer as ResponseWriter).L(value, RESPONSE_FIELDS[1])
      }
    }

    override fun toString(): String = """Swatch_data(__typename=$__typename, value=$value)"""

    companion object {
      /**
       * The fifth constructor argument marks a field as optional. __typename is false, which
       * matches the !! in invoke, and value is true, so a missing value becomes null.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
        ResponseField(FieldType.STRING, "value", "value", emptyMap(), true, emptyList())
      )

      operator fun invoke(reader: ResponseReader): Swatch_data {
        // Throws NullPointerException if the response has no __typename.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val value = reader.readString(RESPONSE_FIELDS[1])
        return Swatch_data(
          __typename = __typename,
          value = value
        )
      }

      /**
       * Wraps invoke so that Apollo can build a Swatch_data from whatever reader it supplies.
       */
      @Suppress("UNCHECKED_CAST")
      fun Mapper(): ResponseFieldMapper<Swatch_data> = ResponseFieldMapper { reader -> invoke(reader) }
    }
  }

  // Carries only url. Its __typename default is "ProductImage", the same as the three image
  // classes below.
  data class Small_image3(
    val __typename: String = "ProductImage",
    /**
     * The URL of the product image
     */
    val url: String?
  ) {
    fun marshaller(): Marshaller {
      return Marshaller { writer ->
        (writer as ResponseWriter).L(__typename, RESPONSE_FIELDS[0])
        (writer as ResponseWriter).L(url, RESPONSE_FIELDS[1])
      }
    }

    override fun toString(): String = """Small_image3(__typename=$__typename, url=$url)"""

    companion object {
      /**
       * Index 0 must stay __typename and index 1 url, because both invoke and marshaller read them
       * by position.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
        ResponseField(FieldType.STRING, "url", "url", emptyMap(), true, emptyList())
      )

      operator fun invoke(reader: ResponseReader): Small_image3 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val url = reader.readString(RESPONSE_FIELDS[1])
        return Small_image3(
          __typename = __typename,
          url = url
        )
      }

      @Suppress("UNCHECKED_CAST")
      fun Mapper(): ResponseFieldMapper<Small_image3> = ResponseFieldMapper { reader -> invoke(reader) }
    }
  }

  // Has the same fields and layout as Thumbnail and Thumbnail1. Because data-class equality also
  // checks the class, instances of these types never compare equal to each other, even when their
  // values match.
  data class Small_image4(
    val __typename: String = "ProductImage",
    /**
     * The URL of the product image
     */
    val url: String?,
    /**
     * The label of the product image
     */
    val label: String?
  ) {
    fun marshaller(): Marshaller {
      return Marshaller { writer ->
        (writer as ResponseWriter).L(__typename, RESPONSE_FIELDS[0])
        (writer as ResponseWriter).L(url, RESPONSE_FIELDS[1])
        (writer as ResponseWriter).L(label, RESPONSE_FIELDS[2])
      }
    }

    override fun toString(): String = """Small_image4(__typename=$__typename, url=$url, label=$label)"""

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
        ResponseField(FieldType.STRING, "url", "url", emptyMap(), true, emptyList()),
        ResponseField(FieldType.STRING, "label", "label", emptyMap(), true, emptyList())
      )

      /**
       * url and label may each be null, but a missing __typename throws.
       */
      operator fun invoke(reader: ResponseReader): Small_image4 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val url = reader.readString(RESPONSE_FIELDS[1])
        val label = reader.readString(RESPONSE_FIELDS[2])
        return Small_image4(
          __typename = __typename,
          url = url,
          label = label
        )
      }

      @Suppress("UNCHECKED_CAST")
      fun Mapper(): ResponseFieldMapper<Small_image4> = ResponseFieldMapper { reader -> invoke(reader) }
    }
  }

  // Reads and writes __typename, url and label by index, the same way Small_image4 does.
  data class Thumbnail(
    val __typename: String = "ProductImage",
    /**
     * The URL of the product image
     */
    val url: String?,
    /**
     * The label of the product image
     */
    val label: String?
  ) {
    fun marshaller(): Marshaller {
      return Marshaller { writer ->
        (writer as ResponseWriter).L(__typename, RESPONSE_FIELDS[0])
        (writer as ResponseWriter).L(url, RESPONSE_FIELDS[1])
        (writer as ResponseWriter).L(label, RESPONSE_FIELDS[2])
      }
    }

    override fun toString(): String = """Thumbnail(__typename=$__typename, url=$url, label=$label)"""

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
        ResponseField(FieldType.STRING, "url", "url", emptyMap(), true, emptyList()),
        ResponseField(FieldType.STRING, "label", "label", emptyMap(), true, emptyList())
      )

      operator fun invoke(reader: ResponseReader): Thumbnail {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val url = reader.readString(RESPONSE_FIELDS[1])
        val label = reader.readString(RESPONSE_FIELDS[2])
        return Thumbnail(
          __typename = __typename,
          url = url,
          label = label
        )
      }

      @Suppress("UNCHECKED_CAST")
      fun Mapper(): ResponseFieldMapper<Thumbnail> = ResponseFieldMapper { reader -> invoke(reader) }
    }
  }

  // Identical in shape to Thumbnail. It is kept as a distinct type, so values cannot be swapped
  // between the two without converting them.
  data class Thumbnail1(
    val __typename: String = "ProductImage",
    /**
     * The URL of the product image
     */
    val url: String?,
    /**
     * The label of the product image
     */
    val label: String?
  ) {
    fun marshaller(): Marshaller {
      return Marshaller { writer ->
        (writer as ResponseWriter).L(__typename, RESPONSE_FIELDS[0])
        (writer as ResponseWriter).L(url, RESPONSE_FIELDS[1])
        (writer as ResponseWriter).L(label, RESPONSE_FIELDS[2])
      }
    }

    override fun toString(): String = """Thumbnail1(__typename=$__typename, url=$url, label=$label)"""

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
        ResponseField(FieldType.STRING, "url", "url", emptyMap(), true, emptyList()),
        ResponseField(FieldType.STRING, "label", "label", emptyMap(), true, emptyList())
      )

      operator fun invoke(reader: ResponseReader): Thumbnail1 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val url = reader.readString(RESPONSE_FIELDS[1])
        val label = reader.readString(RESPONSE_FIELDS[2])
        return Thumbnail1(
          __typename = __typename,
          url = url,
          label = label
        )
      }

      @Suppress("UNCHECKED_CAST")
      fun Mapper(): ResponseFieldMapper<Thumbnail1> = ResponseFieldMapper { reader -> invoke(reader) }
    }
  }

  companion object {
    /**
     * Positions 0 to 5 must match the order used in both invoke and marshaller. Inserting or
     * reordering an entry without changing both would pair values with the wrong fields.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseFieldFactory.forString("__typename", "__typename", false),
      ResponseFieldFactory.forCustomType(true, CustomType.ID),
      ResponseFieldFactory.forList("items_v2", "items_v2", true),
      ResponseFieldFactory.forInt("items_count", "items_count", true),
      ResponseFieldFactory.forString("sharing_code", "sharing_code", true),
      ResponseFieldFactory.forString("updated_at", "updated_at", true)
    )

    /**
     * Reads the fields in index order and builds the fragment. Only __typename and id are forced
     * non-null.
     */
    operator fun invoke(reader: ResponseReader): WishlistFragment {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      // The !! throws if the response has no id, even though the field type declares id as Any
      // with no nullability.
      val id = reader.readCustomType<Any>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      // When readList yields null, the safe call skips map and items_v2 stays null. Otherwise each
      // element is read as an object through Items_v2(reader), and an element the reader returns
      // as null stays null in the list.
      val items_v2 = reader.readList(RESPONSE_FIELDS[2]) ?.map(object : ResponseReader.ListReader<Items_v2> {
        override fun read(reader: ResponseReader.ListItemReader): Items_v2? {
          return reader.readObject<Items_v2> { reader ->
            Items_v2(reader)
          }
        }
      })
      // Each of these three may be null, and they are passed through unchanged.
      val items_count = reader.readInt(RESPONSE_FIELDS[3])
      val sharing_code = reader.readString(RESPONSE_FIELDS[4])
      val updated_at = reader.readString(RESPONSE_FIELDS[5])
      return WishlistFragment(
        __typename = __typename,
        id = id,
        items_v2 = items_v2,
        items_count = items_count,
        sharing_code = sharing_code,
        updated_at = updated_at
      )
    }

    /**
     * This is the entry point that Apollo uses to turn a response reader into a WishlistFragment.
     * It delegates everything to invoke.
     */
    @Suppress("UNCHECKED_CAST")
    fun Mapper(): ResponseFieldMapper<WishlistFragment> = ResponseFieldMapper { reader -> invoke(reader) }
  }
}
