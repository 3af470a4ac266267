/*
 * Models a wishlist GraphQL result as nested Kotlin types that are built from an Apollo
 * ResponseReader and written back through a ResponseWriter. Each nested type keeps a private
 * companion RESPONSE_FIELDS table, and its invoke reads entries by index while its marshaller
 * writes the same indexes in the same order. Similar3 reads its own __typename and then hands the
 * same reader to Fragments, which reads an embedded ProductShortFragment; marshalling follows that
 * order, typename first and then the fragment. Small_image, Small_image1 and Small_image2 are
 * three records of the same shape, each with a required typename and an optional url and label.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseWriter as c_2
import com.wellarix.graphql.common.type.CustomType
import com.wellarix.graphql.ResponseFieldFactory
import com.apollographql.apollo.api.ResponseField.Type as FieldType
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller as Marshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.wellarix.graphql.*

class WishlistFragment(
  val __typename: String = "Wishlist"
) {
  // Product entry holding its GraphQL typename plus a product fragment read from the same response
  // object, not from a nested field.
  data class Similar3(
    val __typename: String = "ProductInterface",
    val fragments: Fragments
  ) {
    /**
     * Wraps the product fragment so the reader and writer can treat fragment data as one unit
     * separate from the typename.
     */
    data class Fragments(
      val productShortFragment: ProductShortFragment
    ) {
      /**
       * Writing hands the fragment's own marshaller to the writer, so the fragment's fields are
       * written by ProductShortFragment and not here.
       */
      fun marshaller(): Marshaller {
        return object : Marshaller {
          override fun marshal(writer: ResponseWriter) {
            (writer as c_2).H(productShortFragment.marshaller())
          }
        }
      }

      companion object {
        /**
         * A single FRAGMENT-typed entry; readFragment uses it to locate the fragment data in the
         * current object.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField(FieldType.FRAGMENT, "__typename", "__typename", emptyMap(), false, emptyList())
        )

        /**
         * Adapts invoke to the ResponseFieldMapper interface so callers that expect a mapper can
         * build Fragments.
         */
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }

        operator fun invoke(reader: ResponseReader): Fragments {
          // The !! makes a null fragment result throw a NullPointerException, so a Fragments value
          // always holds a product fragment.
          val productShortFragment =
              reader.readFragment(RESPONSE_FIELDS[0]){ reader -> ProductShortFragment(reader) }!!
          return Fragments(
            productShortFragment = productShortFragment
          )
        }
      }
    }

    fun marshaller(): Marshaller {
      return object : Marshaller {
        override fun marshal(writer: ResponseWriter) {
          (writer as c_2).L(this@Similar3.__typename, RESPONSE_FIELDS[0])
          // Runs after the typename is written, matching the order in which invoke reads the
          // typename before building Fragments.
          this@Similar3.fragments.marshaller().marshal(writer)
        }
      }
    }

    companion object {
      /**
       * Only index 0 is read or written by the code below.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
        ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList())
      )

      fun Mapper(): ResponseFieldMapper<Similar3> = ResponseFieldMapper { invoke(it) }

      operator fun invoke(reader: ResponseReader): Similar3 {
        // __typename is non-nullable here; a null from the reader throws instead of falling back
        // to the "ProductInterface" default, which applies only when the class is constructed
        // directly.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Fragments is built from the same reader, not from a child reader, so fragment fields sit
        // alongside __typename in one response object.
        val fragments = Fragments(reader)
        return Similar3(
          __typename = __typename,
          fragments = fragments
        )
      }
    }
  }

  // Image record whose typename is required and whose url and label may be null.
  data class Small_image(
    val __typename: String = "ProductImage",
    val url: String?,
    val label: String?
  ) {
    fun marshaller(): Marshaller {
      return object : Marshaller {
        override fun marshal(writer: ResponseWriter) {
          (writer as c_2).L(this@Small_image.__typename, RESPONSE_FIELDS[0])
          writer.L(this@Small_image.url, RESPONSE_FIELDS[1])
          writer.L(this@Small_image.label, RESPONSE_FIELDS[2])
        }
      }
    }

    /**
     * Lists all three properties, printing null for absent url or label.
     */
    override fun toString(): String = "Small_image(__typename=$__typename, url=$url, label=$label)"

    /**
     * Two images are equal only when the typename, url and label all match, and two null urls or
     * two null labels count as equal.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Small_image) return false
      val rhs = other
      return this.__typename == rhs.__typename &&
          this.url == rhs.url &&
          this.label == rhs.label
    }

    /**
     * Combines the three hashes with multiplier 31, using 0 for null, so the result agrees with
     * equals; for example, with typename hash h, a null url and a label hash k the result is
     * (h*31+0)*31+k, and Int overflow wraps silently.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = (result * 31) + (url?.hashCode() ?: 0)
      result = (result * 31) + (label?.hashCode() ?: 0)
      return result
    }

    companion object {
      /**
       * The fifth constructor argument is false for __typename and true for url and label,
       * matching which values invoke forces non-null.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
        ResponseField(FieldType.STRING, "url", "url", emptyMap(), true, emptyList()),
        ResponseField(FieldType.STRING, "label", "label", emptyMap(), true, emptyList())
      )

      fun Mapper(): ResponseFieldMapper<Small_image> = ResponseFieldMapper { invoke(it) }

      operator fun invoke(reader: ResponseReader): Small_image {
        // Reading throws if __typename comes back null, while url and label below keep any null
        // they get.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val url = reader.readString(RESPONSE_FIELDS[1])
        val label = reader.readString(RESPONSE_FIELDS[2])
        return Small_image(
          __typename = __typename,
          url = url,
          label = label
        )
      }
    }
  }

  // Same shape and behaviour as Small_image, kept as a separate type so it is not equal to a
  // Small_image with the same values.
  data class Small_image1(
    val __typename: String = "ProductImage",
    val url: String?,
    val label: String?
  ) {
    fun marshaller(): Marshaller {
      return object : Marshaller {
        override fun marshal(writer: ResponseWriter) {
          (writer as c_2).L(this@Small_image1.__typename, RESPONSE_FIELDS[0])
          writer.L(this@Small_image1.url, RESPONSE_FIELDS[1])
          writer.L(this@Small_image1.label, RESPONSE_FIELDS[2])
        }
      }
    }

    override fun toString(): String = "Small_image1(__typename=$__typename, url=$url, label=$label)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Small_image1) return false
      val rhs = other
      return this.__typename == rhs.__typename &&
          this.url == rhs.url &&
          this.label == rhs.label
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = (result * 31) + (url?.hashCode() ?: 0)
      result = (result * 31) + (label?.hashCode() ?: 0)
      return result
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
        ResponseField(FieldType.STRING, "url", "url", emptyMap(), true, emptyList()),
        ResponseField(FieldType.STRING, "label", "label", emptyMap(), true, emptyList())
      )

      fun Mapper(): ResponseFieldMapper<Small_image1> = ResponseFieldMapper { invoke(it) }

      operator fun invoke(reader: ResponseReader): Small_image1 {
        // As in Small_image, only the typename is forced non-null.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val url = reader.readString(RESPONSE_FIELDS[1])
        val label = reader.readString(RESPONSE_FIELDS[2])
        return Small_image1(
          __typename = __typename,
          url = url,
          label = label
        )
      }
    }
  }

  // A third copy of the image record, again a distinct type for equals and toString.
  data class Small_image2(
    val __typename: String = "ProductImage",
    val url: String?,
    val label: String?
  ) {
    fun marshaller(): Marshaller {
      return object : Marshaller {
        override fun marshal(writer: ResponseWriter) {
          (writer as c_2).L(this@Small_image2.__typename, RESPONSE_FIELDS[0])
          writer.L(this@Small_image2.url, RESPONSE_FIELDS[1])
          writer.L(this@Small_image2.label, RESPONSE_FIELDS[2])
        }
      }
    }

    override fun toString(): String = "Small_image2(__typename=$__typename, url=$url, label=$label)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      // A Small_image or Small_image1 with the same values is never equal to this type, because of
      // the type check.
      if (other !is Small_image2) return false
      val rhs = other
      return this.__typename == rhs.__typename &&
          this.url == rhs.url &&
          this.label == rhs.label
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = (result * 31) + (url?.hashCode() ?: 0)
      result = (result * 31) + (label?.hashCode() ?: 0)
      return result
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
        ResponseField(FieldType.STRING, "url", "url", emptyMap(), true, emptyList()),
        ResponseField(FieldType.STRING, "label", "label", emptyMap(), true, emptyList())
      )

      fun Mapper(): ResponseFieldMapper<Small_image2> = ResponseFieldMapper { invoke(it) }

      operator fun invoke(reader: ResponseReader): Small_image2 {
        // As in the other image records, a missing typename throws and missing url or label become
        // null.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val url = reader.readString(RESPONSE_FIELDS[1])
        val label = reader.readString(RESPONSE_FIELDS[2])
        return Small_image2(
          __typename = __typename,
          url = url,
          label = label
        )
      }
    }
  }

  companion object {
    /**
     * Field table for the wishlist itself: a required string typename, an ID-typed custom field, a
     * list items_v2, an int items_count and string sharing_code and updated_at, with the last four
     * built with a third argument of true.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseFieldFactory.forString("__typename", "__typename", false),
      ResponseFieldFactory.forCustomType(true, CustomType.ID),
      ResponseFieldFactory.forList("items_v2", "items_v2", true),
      ResponseFieldFactory.forInt("items_count", "items_count", true),
      ResponseFieldFactory.forString("sharing_code", "sharing_code", true),
      ResponseFieldFactory.forString("updated_at", "updated_at", true)
    )
  }
}
