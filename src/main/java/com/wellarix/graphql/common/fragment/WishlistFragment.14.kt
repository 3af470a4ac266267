/*
 * Converts wishlist price data between Apollo GraphQL responses and Kotlin values. Six nested
 * Final_price classes share one shape: a typename string that defaults to "Money" and a nullable
 * double. Each pairs a private field array with a marshaller that writes through a ResponseWriter
 * and an invoke operator that reads through a ResponseReader, and Mapper adapts invoke to the
 * ResponseFieldMapper interface. Reading and writing index the same array, so reordering it
 * changes both directions at once. The outer companion holds the wishlist's own field list, built
 * through ResponseFieldFactory.
 */
package com.wellarix.graphql.common.fragment

import com.wellarix.graphql.common.type.CustomType
import com.wellarix.graphql.ResponseFieldFactory
import com.apollographql.apollo.api.ResponseField.Type as FieldType
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller as Marshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.wellarix.graphql.*

// GraphQL fragment model for a wishlist; the nested Final_price types each hold a price value
// with its response field list, marshaller and mapper.
data class WishlistFragment(
    val __typename: String,
) {
  // Value may be null because its response field is marked optional, while __typename is required.
  data class Final_price1(
    val __typename: String = "Money",
    val value: Double?,
  ) {
    /**
     * Writes fields in array order, typename at index 0 and value at index 1, reusing the same
     * descriptors that invoke reads with.
     */
    fun marshaller(): Marshaller = Marshaller { writer: ResponseWriter ->
      writer.writeString(RESPONSE_FIELDS[0], this@Final_price1.__typename)
      // A null value is passed straight to writeDouble, matching the optional flag on field 1.
      writer.writeDouble(RESPONSE_FIELDS[1], this@Final_price1.value)
    }

    /**
     * Formats both properties in the same shape as the class header, for example
     * Final_price1(__typename=Money, value=19.99).
     */
    override fun toString(): String =
        "Final_price1(__typename=$__typename, value=$value)"

    companion object {
      /**
       * In each entry the fifth argument is Apollo's optional flag: false for __typename, true for
       * value.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
          ResponseField(FieldType.DOUBLE, "value", "value", emptyMap(), true, emptyList())
        )

      /**
       * Returns a fresh mapper each call that delegates to invoke, so both paths build the object
       * the same way.
       */
      fun Mapper(): ResponseFieldMapper<Final_price1> = ResponseFieldMapper { reader ->
        invoke(reader)
      }

      /**
       * The !! throws a NullPointerException when the response lacks __typename; a missing value
       * simply becomes null.
       */
      operator fun invoke(reader: ResponseReader): Final_price1 =
        Final_price1(
          reader.readString(RESPONSE_FIELDS[0])!!,
          reader.readDouble(RESPONSE_FIELDS[1])
        )
    }
  }

  // Same layout as Final_price1; keeping the two in step matters because each has its own separate
  // field array.
  data class Final_price2(
    val __typename: String = "Money",
    val value: Double?,
  ) {
    /**
     * Order matches RESPONSE_FIELDS, typename first, then the optional value.
     */
    fun marshaller(): Marshaller = Marshaller { writer: ResponseWriter ->
      writer.writeString(RESPONSE_FIELDS[0], this@Final_price2.__typename)
      writer.writeDouble(RESPONSE_FIELDS[1], this@Final_price2.value)
    }

    override fun toString(): String =
        "Final_price2(__typename=$__typename, value=$value)"

    companion object {
      /**
       * Private to this class, so changing a field here affects only Final_price2's reads and
       * writes.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
          ResponseField(FieldType.DOUBLE, "value", "value", emptyMap(), true, emptyList())
        )

      fun Mapper(): ResponseFieldMapper<Final_price2> = ResponseFieldMapper { reader ->
        invoke(reader)
      }

      /**
       * Reads the typename with a non-null assertion, so a response without it fails here rather
       * than later.
       */
      operator fun invoke(reader: ResponseReader): Final_price2 =
        Final_price2(
          reader.readString(RESPONSE_FIELDS[0])!!,
          reader.readDouble(RESPONSE_FIELDS[1])
        )
    }
  }

  // A Money-typed holder with the same two fields as the earlier price classes.
  data class Final_price3(
    val __typename: String = "Money",
    val value: Double?,
  ) {
    /**
     * Writes the typename before the value, using the descriptors at indexes 0 and 1.
     */
    fun marshaller(): Marshaller = Marshaller { writer: ResponseWriter ->
      writer.writeString(RESPONSE_FIELDS[0], this@Final_price3.__typename)
      writer.writeDouble(RESPONSE_FIELDS[1], this@Final_price3.value)
    }

    override fun toString(): String =
        "Final_price3(__typename=$__typename, value=$value)"

    companion object {
      /**
       * Descriptor index 1 is optional, which lets value read or write as null.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
          ResponseField(FieldType.DOUBLE, "value", "value", emptyMap(), true, emptyList())
        )

      fun Mapper(): ResponseFieldMapper<Final_price3> = ResponseFieldMapper { reader ->
        invoke(reader)
      }

      /**
       * Builds the object positionally, so the constructor order must match the field indexes
       * read.
       */
      operator fun invoke(reader: ResponseReader): Final_price3 =
        Final_price3(
          reader.readString(RESPONSE_FIELDS[0])!!,
          reader.readDouble(RESPONSE_FIELDS[1])
        )
    }
  }

  // Identical shape to the other price classes; its __typename defaults to "Money" when built
  // directly.
  data class Final_price4(
    val __typename: String = "Money",
    val value: Double?,
  ) {
    /**
     * Serializes through the writer the mapper's input would have come from, keeping a round trip
     * lossless.
     */
    fun marshaller(): Marshaller = Marshaller { writer: ResponseWriter ->
      writer.writeString(RESPONSE_FIELDS[0], this@Final_price4.__typename)
      writer.writeDouble(RESPONSE_FIELDS[1], this@Final_price4.value)
    }

    override fun toString(): String =
        "Final_price4(__typename=$__typename, value=$value)"

    companion object {
      /**
       * Two descriptors: a required string and an optional double.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
          ResponseField(FieldType.DOUBLE, "value", "value", emptyMap(), true, emptyList())
        )

      fun Mapper(): ResponseFieldMapper<Final_price4> = ResponseFieldMapper { reader ->
        invoke(reader)
      }

      /**
       * Throws on a null __typename; passes a null value through unchanged.
       */
      operator fun invoke(reader: ResponseReader): Final_price4 =
        Final_price4(
          reader.readString(RESPONSE_FIELDS[0])!!,
          reader.readDouble(RESPONSE_FIELDS[1])
        )
    }
  }

  // Same two-field holder again, with its own private field array.
  data class Final_price5(
    val __typename: String = "Money",
    val value: Double?,
  ) {
    /**
     * Writes index 0 then index 1, matching how invoke reads them.
     */
    fun marshaller(): Marshaller = Marshaller { writer: ResponseWriter ->
      writer.writeString(RESPONSE_FIELDS[0], this@Final_price5.__typename)
      writer.writeDouble(RESPONSE_FIELDS[1], this@Final_price5.value)
    }

    override fun toString(): String =
        "Final_price5(__typename=$__typename, value=$value)"

    companion object {
      /**
       * Each descriptor passes empty arguments and no conditions.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
          ResponseField(FieldType.DOUBLE, "value", "value", emptyMap(), true, emptyList())
        )

      fun Mapper(): ResponseFieldMapper<Final_price5> = ResponseFieldMapper { reader ->
        invoke(reader)
      }

      /**
       * Constructs the value from the reader, asserting the typename is present.
       */
      operator fun invoke(reader: ResponseReader): Final_price5 =
        Final_price5(
          reader.readString(RESPONSE_FIELDS[0])!!,
          reader.readDouble(RESPONSE_FIELDS[1])
        )
    }
  }

  // Last of the six price classes, identical in structure to the rest.
  data class Final_price6(
    val __typename: String = "Money",
    val value: Double?,
  ) {
    /**
     * Field order here must match RESPONSE_FIELDS below.
     */
    fun marshaller(): Marshaller = Marshaller { writer: ResponseWriter ->
      writer.writeString(RESPONSE_FIELDS[0], this@Final_price6.__typename)
      writer.writeDouble(RESPONSE_FIELDS[1], this@Final_price6.value)
    }

    override fun toString(): String =
        "Final_price6(__typename=$__typename, value=$value)"

    companion object {
      /**
       * Only the value entry is optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
          ResponseField(FieldType.DOUBLE, "value", "value", emptyMap(), true, emptyList())
        )

      fun Mapper(): ResponseFieldMapper<Final_price6> = ResponseFieldMapper { reader ->
        invoke(reader)
      }

      /**
       * A missing __typename raises an exception; a missing value yields null.
       */
      operator fun invoke(reader: ResponseReader): Final_price6 =
        Final_price6(
          reader.readString(RESPONSE_FIELDS[0])!!,
          reader.readDouble(RESPONSE_FIELDS[1])
        )
    }
  }

  companion object {
    /**
     * Six descriptors; only __typename is passed false, the others true.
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
