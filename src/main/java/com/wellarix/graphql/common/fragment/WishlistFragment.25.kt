/*
 * Models a wishlist GraphQL fragment and its nested price and text-description objects as
 * immutable Kotlin data classes, converting each nested object between an Apollo ResponseReader or
 * ResponseWriter and Kotlin values. Each nested class keeps a private two-entry RESPONSE_FIELDS
 * array in its companion. Its invoke reads entries 0 then 1 into a new instance, its Mapper wraps
 * invoke for Apollo, and its marshaller writes the same two entries back in that order. The three
 * price classes share one shape and the three description classes share another, so a change to
 * one usually has to be repeated in its siblings.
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

// GraphQL wishlist fragment with its nested response types for the regular prices
// and the short descriptions, each with a marshaller and a mapper.
data class WishlistFragment(
  val __typename: String,
  val id: String,
  val items_v2: Items_v2?,
  val items_count: Int?,
  val sharing_code: String?,
  val updated_at: String?
) {
  // Holds descriptors for the fragment's own properties; unlike the nested types, this companion
  // defines no reader, mapper or writer.
  companion object {
    /**
     * Entries follow the constructor's property order, so keep the two aligned when adding or
     * removing a property.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseFieldFactory.forString("__typename", "__typename", false),
      ResponseFieldFactory.forCustomType(true, CustomType.ID),
      ResponseFieldFactory.forObject("items_v2", "items_v2", true),
      ResponseFieldFactory.forInt("items_count", "items_count", true),
      ResponseFieldFactory.forString("sharing_code", "sharing_code", true),
      ResponseFieldFactory.forString("updated_at", "updated_at", true)
    )
  }

  // Price object with a nullable amount. The "Money" default for __typename applies only to direct
  // construction, because invoke always passes the value it read.
  data class Regular_price1(
    val __typename: String = "Money",
    val value: Double?
  ) {
    companion object {
      /**
       * Index 0 is the non-optional __typename string and index 1 the optional double. Both invoke
       * and marshaller address entries by these indices, so reordering the array changes what is
       * read and written.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField(
          FieldType.STRING,
          "__typename",
          "__typename",
          emptyMap(),
          false,
          emptyList()
        ),
        ResponseField(
          FieldType.DOUBLE,
          "value",
          "value",
          emptyMap(),
          true,
          emptyList()
        )
      )

      /**
       * Builds an instance from the reader's current object. For example, a reader yielding
       * "Money" and no amount gives Regular_price1("Money", null).
       */
      fun invoke(reader: ResponseReader): Regular_price1 {
        // The !! turns a missing __typename into a NullPointerException, consistent with its
        // non-optional descriptor.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // A missing amount stays null; it is not replaced by zero.
        val value = reader.readDouble(RESPONSE_FIELDS[1])
        return Regular_price1(
          __typename = __typename,
          value = value
        )
      }

      /**
       * Each call creates a new, stateless mapper that only delegates to invoke.
       */
      fun Mapper(): ResponseFieldMapper<Regular_price1> = object : ResponseFieldMapper<Regular_price1> {
        override fun map(reader: ResponseReader): Regular_price1 = Regular_price1.invoke(reader)
      }
    }

    /**
     * The writer must be a ResponseWriter, or the cast throws ClassCastException. Fields are written in the
     * same order they are read.
     */
    fun marshaller(): Marshaller = Marshaller { writer ->
      (writer as ResponseWriter).L(__typename, RESPONSE_FIELDS[0])
      (writer as ResponseWriter).G(RESPONSE_FIELDS[1], value)
    }
  }

  // Same field table and behaviour as Regular_price1; only the returned type differs.
  data class Regular_price2(
    val __typename: String = "Money",
    val value: Double?
  ) {
    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField(
          FieldType.STRING,
          "__typename",
          "__typename",
          emptyMap(),
          false,
          emptyList()
        ),
        ResponseField(
          FieldType.DOUBLE,
          "value",
          "value",
          emptyMap(),
          true,
          emptyList()
        )
      )

      fun invoke(reader: ResponseReader): Regular_price2 {
        // Throws NullPointerException when __typename is absent.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Null is kept as null for an absent amount.
        val value = reader.readDouble(RESPONSE_FIELDS[1])
        return Regular_price2(
          __typename = __typename,
          value = value
        )
      }

      /**
       * A fresh delegating mapper is returned on every call.
       */
      fun Mapper(): ResponseFieldMapper<Regular_price2> = object : ResponseFieldMapper<Regular_price2> {
        override fun map(reader: ResponseReader): Regular_price2 = Regular_price2.invoke(reader)
      }
    }

    /**
     * Writes index 0 before index 1, mirroring the read order. A writer that is not a
     * ResponseWriter makes the cast throw ClassCastException.
     */
    fun marshaller(): Marshaller = Marshaller { writer ->
      (writer as ResponseWriter).L(__typename, RESPONSE_FIELDS[0])
      (writer as ResponseWriter).G(RESPONSE_FIELDS[1], value)
    }
  }

  // Third instance of the price shape; its reading and writing match Regular_price1.
  data class Regular_price3(
    val __typename: String = "Money",
    val value: Double?
  ) {
    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField(
          FieldType.STRING,
          "__typename",
          "__typename",
          emptyMap(),
          false,
          emptyList()
        ),
        ResponseField(
          FieldType.DOUBLE,
          "value",
          "value",
          emptyMap(),
          true,
          emptyList()
        )
      )

      fun invoke(reader: ResponseReader): Regular_price3 {
        // A missing __typename fails here with NullPointerException.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // An absent amount yields null.
        val value = reader.readDouble(RESPONSE_FIELDS[1])
        return Regular_price3(
          __typename = __typename,
          value = value
        )
      }

      fun Mapper(): ResponseFieldMapper<Regular_price3> = object : ResponseFieldMapper<Regular_price3> {
        override fun map(reader: ResponseReader): Regular_price3 = Regular_price3.invoke(reader)
      }
    }

    /**
     * Field order and the ResponseWriter cast requirement are the same as in the other price
     * classes.
     */
    fun marshaller(): Marshaller = Marshaller { writer ->
      (writer as ResponseWriter).L(__typename, RESPONSE_FIELDS[0])
      (writer as ResponseWriter).G(RESPONSE_FIELDS[1], value)
    }
  }

  // Text value whose html is non-null. The "ComplexTextValue" default for __typename is used only
  // when constructing directly.
  data class Short_description(
    val __typename: String = "ComplexTextValue",
    val html: String
  ) {
    companion object {
      /**
       * Both entries are non-optional strings, which is why invoke forces both reads to be
       * non-null.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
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
          "html",
          "html",
          emptyMap(),
          false,
          emptyList()
        )
      )

      /**
       * Reads __typename and html in index order into a new instance. For example,
       * "ComplexTextValue" and "<p>x</p>" give Short_description("ComplexTextValue", "<p>x</p>").
       */
      fun invoke(reader: ResponseReader): Short_description {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // A missing html throws NullPointerException, so an empty string appears only when the
        // response itself contains one.
        val html = reader.readString(RESPONSE_FIELDS[1])!!
        return Short_description(
          __typename = __typename,
          html = html
        )
      }

      /**
       * Returns a new mapper per call that forwards to invoke.
       */
      fun Mapper(): ResponseFieldMapper<Short_description> = object : ResponseFieldMapper<Short_description> {
        override fun map(reader: ResponseReader): Short_description = Short_description.invoke(reader)
      }
    }

    /**
     * The writer must be a ResponseWriter, or the cast throws ClassCastException.
     */
    fun marshaller(): Marshaller = Marshaller { writer ->
      (writer as ResponseWriter).L(__typename, RESPONSE_FIELDS[0])
      (writer as ResponseWriter).L(html, RESPONSE_FIELDS[1])
    }
  }

  // Same shape as Short_description, with identical reading, mapping and writing.
  data class Short_description1(
    val __typename: String = "ComplexTextValue",
    val html: String
  ) {
    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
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
          "html",
          "html",
          emptyMap(),
          false,
          emptyList()
        )
      )

      fun invoke(reader: ResponseReader): Short_description1 {
        // Absence of either string field fails at its !! with NullPointerException.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val html = reader.readString(RESPONSE_FIELDS[1])!!
        return Short_description1(
          __typename = __typename,
          html = html
        )
      }

      /**
       * Each call yields a stateless mapper delegating to invoke.
       */
      fun Mapper(): ResponseFieldMapper<Short_description1> = object : ResponseFieldMapper<Short_description1> {
        override fun map(reader: ResponseReader): Short_description1 =
            Short_description1.invoke(reader)
      }
    }

    /**
     * Writes both strings in the order they are read; it requires a ResponseWriter or the cast
     * fails.
     */
    fun marshaller(): Marshaller = Marshaller { writer ->
      (writer as ResponseWriter).L(__typename, RESPONSE_FIELDS[0])
      (writer as ResponseWriter).L(html, RESPONSE_FIELDS[1])
    }
  }

  // Third instance of the description shape, behaving like Short_description.
  data class Short_description2(
    val __typename: String = "ComplexTextValue",
    val html: String
  ) {
    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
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
          "html",
          "html",
          emptyMap(),
          false,
          emptyList()
        )
      )

      fun invoke(reader: ResponseReader): Short_description2 {
        // Both reads are forced non-null, matching the non-optional descriptors.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val html = reader.readString(RESPONSE_FIELDS[1])!!
        return Short_description2(
          __typename = __typename,
          html = html
        )
      }

      /**
       * Builds a new forwarding mapper on each call.
       */
      fun Mapper(): ResponseFieldMapper<Short_description2> = object : ResponseFieldMapper<Short_description2> {
        override fun map(reader: ResponseReader): Short_description2 =
            Short_description2.invoke(reader)
      }
    }

    /**
     * Index 0 is written before index 1; a writer of any other type than ResponseWriter throws
     * ClassCastException at the cast.
     */
    fun marshaller(): Marshaller = Marshaller { writer ->
      (writer as ResponseWriter).L(__typename, RESPONSE_FIELDS[0])
      (writer as ResponseWriter).L(html, RESPONSE_FIELDS[1])
    }
  }
}
