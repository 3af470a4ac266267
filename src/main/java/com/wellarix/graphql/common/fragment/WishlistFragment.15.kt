/*
 * Converts a wishlist GraphQL response into immutable Kotlin data classes and writes those objects
 * back out. Each class keeps a private RESPONSE_FIELDS array. Its companion invoke reads the
 * fields by index from a ResponseReader, and its marshaller() writes them back at the same
 * indices. Nested objects are read by passing the child reader to the child type's invoke inside
 * readObject or readList, and written by handing the child's marshaller to writeObject. Fields
 * declared non-optional are enforced with !! after reading.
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
  val id: String?,
  val items_v2: Items_v2?,
  val items_count: Int?,
  val sharing_code: String?,
  val updated_at: String?
) {
  // The positions in RESPONSE_FIELDS are shared by invoke and marshaller, so reordering or
  // inserting an entry here means changing every index in both methods.
  companion object {
    /**
     * Entry 1 comes from forCustomType(true, CustomType.ID) with no explicit names. Both invoke
     * and marshaller cast it to ResponseField.CustomTypeField, so if the factory returned any
     * other subtype, reading and writing would throw ClassCastException.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseFieldFactory.forString("__typename", "__typename", false),
      ResponseFieldFactory.forCustomType(true, CustomType.ID),
      ResponseFieldFactory.forObject("items_v2", "items_v2", true),
      ResponseFieldFactory.forInt("items_count", "items_count", true),
      ResponseFieldFactory.forString("sharing_code", "sharing_code", true),
      ResponseFieldFactory.forString("updated_at", "updated_at", true)
    )

    /**
     * Reads the six fields in array order, then builds the fragment. Every field except __typename
     * stays nullable and is passed through unchanged.
     */
    operator fun invoke(reader: ResponseReader): WishlistFragment = reader.run {
      val __typename = readString(RESPONSE_FIELDS[0])
      val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
      // The nested reader for the items_v2 object goes to Items_v2.invoke, which builds the child
      // from its own field array.
      val items_v2 = readObject<Items_v2>(RESPONSE_FIELDS[2]) { reader ->
        Items_v2.invoke(reader)
      }
      val items_count = readInt(RESPONSE_FIELDS[3])
      val sharing_code = readString(RESPONSE_FIELDS[4])
      val updated_at = readString(RESPONSE_FIELDS[5])
      // __typename is declared non-optional, so a null from the reader fails here with
      // NullPointerException instead of producing a fragment without a type name.
      WishlistFragment(
        __typename = __typename!!,
        id = id,
        items_v2 = items_v2,
        items_count = items_count,
        sharing_code = sharing_code,
        updated_at = updated_at
      )
    }
  }

  // Returns a lambda that captures this instance, so the property values are written only when the
  // writer runs the marshaller. When items_v2 is null, the safe call hands null to writeObject.
  fun marshaller(): Marshaller {
    return Marshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeCustomType(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeObject(RESPONSE_FIELDS[2], items_v2?.marshaller())
      writer.writeInt(RESPONSE_FIELDS[3], items_count)
      writer.writeString(RESPONSE_FIELDS[4], sharing_code)
      writer.writeString(RESPONSE_FIELDS[5], updated_at)
    }
  }

  // Holds the wishlist's item list. Both the list and each of its elements may be null.
  data class Items_v2(
    val items: List<Item?>?
  ) {
    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forList("items", "items", null, true, null )
      )

      /**
       * Each list element gets its own item reader. readObject on that reader delegates to
       * Item.invoke, so a list of two objects yields two Item instances in response order.
       */
      operator fun invoke(reader: ResponseReader): Items_v2 = reader.run {
        val items = readList<Item>(RESPONSE_FIELDS[0]) { reader ->
          reader.readObject<Item>{ reader ->
            Item.invoke(reader)
          }
        }
        Items_v2(
          items = items
        )
      }
    }

    fun marshaller(): Marshaller {
      // If items is null, the forEach is skipped and the item writer receives nothing. A null
      // element passes a null marshaller to writeObject, so the element's slot is kept.
      return Marshaller { writer ->
        writer.writeList(RESPONSE_FIELDS[0], items) { value, listItemWriter ->
          value?.forEach { value ->
            listItemWriter.writeObject(value?.marshaller())
          }
        }
      }
    }

    /**
     * One wishlist entry: a required __typename plus an optional product, which is read through
     * Product's invoke and written through its marshaller.
     */
    data class Item(
      val __typename: String = "WishlistItem",
      val product: Product?
    ) {
      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null ),
          ResponseField.forObject("product", "product", null, true, null )
        )

        operator fun invoke(reader: ResponseReader): Item = reader.run {
          val __typename = readString(RESPONSE_FIELDS[0])
          val product = readObject<Product>(RESPONSE_FIELDS[1]) { reader ->
            Product.invoke(reader)
          }
          // The !! on __typename matches its optional=false declaration.
          Item(
            __typename = __typename!!,
            product = product
          )
        }
      }

      fun marshaller(): Marshaller {
        return Marshaller { writer ->
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          writer.writeObject(RESPONSE_FIELDS[1], product?.marshaller())
        }
      }
    }

    /**
     * An image with required __typename and optional url and label, read and written in the order
     * of its three-entry field array.
     */
    data class Small_image1(
      val __typename: String = "ProductImage",
      val url: String?,
      val label: String?
    ) {
      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null ),
          ResponseField.forString("url", "url", null, true, null ),
          ResponseField.forString("label", "label", null, true, null )
        )

        operator fun invoke(reader: ResponseReader): Small_image1 = reader.run {
          val __typename = readString(RESPONSE_FIELDS[0])
          val url = readString(RESPONSE_FIELDS[1])
          val label = readString(RESPONSE_FIELDS[2])
          Small_image1(
            __typename = __typename!!,
            url = url,
            label = label
          )
        }
      }

      fun marshaller(): Marshaller {
        return Marshaller { writer ->
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          writer.writeString(RESPONSE_FIELDS[1], url)
          writer.writeString(RESPONSE_FIELDS[2], label)
        }
      }
    }

    /**
     * A price range holding only an optional maximum_price.
     */
    data class Price_range3(
      val __typename: String = "PriceRange",
      val maximum_price: Maximum_price3?
    ) {
      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null ),
          ResponseField.forObject("maximum_price", "maximum_price", null, true, null )
        )

        operator fun invoke(reader: ResponseReader): Price_range3 = reader.run {
          val __typename = readString(RESPONSE_FIELDS[0])
          val maximum_price = readObject<Maximum_price3>(RESPONSE_FIELDS[1]) { reader ->
            Maximum_price3.invoke(reader)
          }
          Price_range3(
            __typename = __typename!!,
            maximum_price = maximum_price
          )
        }
      }

      fun marshaller(): Marshaller {
        return Marshaller { writer ->
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          writer.writeObject(RESPONSE_FIELDS[1], maximum_price?.marshaller())
        }
      }

      /**
       * final_price is declared non-optional and read with !!, so the property type is non-null.
       * That is why marshaller calls final_price.marshaller() without a safe call. The
       * Final_price7 type resolves to the class declared directly in WishlistFragment.
       */
      data class Maximum_price3(
        val __typename: String = "ProductPrice",
        val final_price: Final_price7
      ) {
        companion object {
          private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null ),
            ResponseField.forObject("final_price", "final_price", null, false, null )
          )

          operator fun invoke(reader: ResponseReader): Maximum_price3 = reader.run {
            val __typename = readString(RESPONSE_FIELDS[0])
            val final_price = readObject<Final_price7>(RESPONSE_FIELDS[1]) { reader ->
              Final_price7.invoke(reader)
            }
            // A missing final_price throws NullPointerException here, even though the enclosing
            // maximum_price is itself optional.
            Maximum_price3(
              __typename = __typename!!,
              final_price = final_price!!
            )
          }
        }

        fun marshaller(): Marshaller {
          return Marshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeObject(RESPONSE_FIELDS[1], final_price.marshaller())
          }
        }
      }
    }
  }

  // Money value with a required __typename and an optional Double. Its fields are built with the
  // ResponseField constructor directly, with no arguments and no conditions.
  data class Final_price7(
    val __typename: String = "Money",
    val value: Double?
  ) {
    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
        ResponseField(FieldType.DOUBLE, "value", "value", emptyMap(), true, emptyList())
      )

      /**
       * Wraps invoke in a ResponseFieldMapper for callers that expect the mapper interface rather
       * than the operator.
       */
      fun Mapper(): ResponseFieldMapper<Final_price7> = ResponseFieldMapper { reader ->
        invoke(reader)
      }

      operator fun invoke(reader: ResponseReader): Final_price7 = reader.run {
        // Here !! is applied immediately after the read, so a null __typename fails before value
        // is read.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val value = readDouble(RESPONSE_FIELDS[1])
        Final_price7(
          __typename = __typename,
          value = value
        )
      }
    }

    /**
     * This marshaller only works with a writer that is a ResponseWriter instance. Any other Marshaller writer
     * makes the cast throw ClassCastException.
     */
    fun marshaller(): Marshaller {
      // After the first cast, Kotlin smart-casts writer, so the next call uses the ResponseWriter
      // type without casting again. L receives the value before the field, while G receives the
      // field before the value.
      return Marshaller { writer ->
        // Writes go through the concrete writer implementation.
        (writer as ResponseWriter).L(__typename, RESPONSE_FIELDS[0])
        writer.G(RESPONSE_FIELDS[1], value)
      }
    }
  }

  // The same three-field shape as Small_image1. Image, Image1, Image2 and Image3 each keep their
  // own field array, so changing one leaves the others untouched.
  data class Image(
    val __typename: String = "ProductImage",
    val url: String?,
    val label: String?
  ) {
    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
        ResponseField(FieldType.STRING, "url", "url", emptyMap(), true, emptyList()),
        ResponseField(FieldType.STRING, "label", "label", emptyMap(), true, emptyList())
      )

      /**
       * Returns a new mapper on each call. Each one delegates to invoke.
       */
      fun Mapper(): ResponseFieldMapper<Image> = ResponseFieldMapper { reader ->
        invoke(reader)
      }

      operator fun invoke(reader: ResponseReader): Image = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val url = readString(RESPONSE_FIELDS[1])
        val label = readString(RESPONSE_FIELDS[2])
        Image(
          __typename = __typename,
          url = url,
          label = label
        )
      }
    }

    /**
     * Every write here goes through L with the value first, so url and label are passed as
     * possibly null Strings.
     */
    fun marshaller(): Marshaller {
      return Marshaller { writer ->
        // Writes go through the concrete writer implementation.
        (writer as ResponseWriter).L(__typename, RESPONSE_FIELDS[0])
        writer.L(url, RESPONSE_FIELDS[1])
        writer.L(label, RESPONSE_FIELDS[2])
      }
    }
  }

  // Identical in fields and behavior to Image. It reads __typename with !! and casts the writer in
  // marshaller.
  data class Image1(
    val __typename: String = "ProductImage",
    val url: String?,
    val label: String?
  ) {
    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
        ResponseField(FieldType.STRING, "url", "url", emptyMap(), true, emptyList()),
        ResponseField(FieldType.STRING, "label", "label", emptyMap(), true, emptyList())
      )

      fun Mapper(): ResponseFieldMapper<Image1> = ResponseFieldMapper { reader ->
        invoke(reader)
      }

      operator fun invoke(reader: ResponseReader): Image1 = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val url = readString(RESPONSE_FIELDS[1])
        val label = readString(RESPONSE_FIELDS[2])
        Image1(
          __typename = __typename,
          url = url,
          label = label
        )
      }
    }

    /**
     * The single cast at the first write covers the url and label writes that follow through smart
     * casting.
     */
    fun marshaller(): Marshaller {
      return Marshaller { writer ->
        // Writes go through the concrete writer implementation.
        (writer as ResponseWriter).L(__typename, RESPONSE_FIELDS[0])
        writer.L(url, RESPONSE_FIELDS[1])
        writer.L(label, RESPONSE_FIELDS[2])
      }
    }
  }

  // Same structure as Image and Image1. A null __typename from the reader throws
  // NullPointerException in invoke.
  data class Image2(
    val __typename: String = "ProductImage",
    val url: String?,
    val label: String?
  ) {
    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
        ResponseField(FieldType.STRING, "url", "url", emptyMap(), true, emptyList()),
        ResponseField(FieldType.STRING, "label", "label", emptyMap(), true, emptyList())
      )

      fun Mapper(): ResponseFieldMapper<Image2> = ResponseFieldMapper { reader ->
        invoke(reader)
      }

      operator fun invoke(reader: ResponseReader): Image2 = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val url = readString(RESPONSE_FIELDS[1])
        val label = readString(RESPONSE_FIELDS[2])
        Image2(
          __typename = __typename,
          url = url,
          label = label
        )
      }
    }

    /**
     * As in the other image types, a writer that is not a ResponseWriter fails at the first cast,
     * before anything is written.
     */
    fun marshaller(): Marshaller {
      return Marshaller { writer ->
        // Writes go through the concrete writer implementation.
        (writer as ResponseWriter).L(__typename, RESPONSE_FIELDS[0])
        writer.L(url, RESPONSE_FIELDS[1])
        writer.L(label, RESPONSE_FIELDS[2])
      }
    }
  }

  // Same fields and behavior as Image2, including the required __typename.
  data class Image3(
    val __typename: String = "ProductImage",
    val url: String?,
    val label: String?
  ) {
    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
        ResponseField(FieldType.STRING, "url", "url", emptyMap(), true, emptyList()),
        ResponseField(FieldType.STRING, "label", "label", emptyMap(), true, emptyList())
      )

      fun Mapper(): ResponseFieldMapper<Image3> = ResponseFieldMapper { reader ->
        invoke(reader)
      }

      operator fun invoke(reader: ResponseReader): Image3 = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val url = readString(RESPONSE_FIELDS[1])
        val label = readString(RESPONSE_FIELDS[2])
        Image3(
          __typename = __typename,
          url = url,
          label = label
        )
      }
    }

    /**
     * Writes __typename, url and label in the order of the field array, matching the read order in
     * invoke.
     */
    fun marshaller(): Marshaller {
      return Marshaller { writer ->
        // Writes go through the concrete writer implementation.
        (writer as ResponseWriter).L(__typename, RESPONSE_FIELDS[0])
        writer.L(url, RESPONSE_FIELDS[1])
        writer.L(label, RESPONSE_FIELDS[2])
      }
    }
  }
}
