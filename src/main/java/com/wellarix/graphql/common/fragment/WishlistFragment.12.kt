/*
 * Converts a wishlist fragment and its nested rich-text and product-discount objects between
 * GraphQL response data and Kotlin data classes. Reading runs from a ResponseReader into each
 * companion's invoke, directly or through Mapper, which reads fields in descriptor order and
 * builds an instance. Writing runs the other way: marshaller hands each property, with its
 * ResponseField descriptor, to a writer. Each nested class keeps its own private RESPONSE_FIELDS
 * array, so an index always refers to the enclosing class's list. Discount through Discount3 have
 * identical fields and code, and the outer class holds only __typename while its descriptor array
 * lists six fields.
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
  val __typename: String
) {
  companion object {
    /**
     * Six descriptors in a fixed order; code that looks them up by position depends on this order,
     * so inserting or reordering entries shifts every index after the change.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> =
        arrayOf(
          ResponseFieldFactory.stringField("__typename", "__typename", false),
          ResponseFieldFactory.customTypeField(true, CustomType.ID),
          ResponseFieldFactory.objectField("items_v2", "items_v2", true),
          ResponseFieldFactory.intField("items_count", "items_count", true),
          ResponseFieldFactory.stringField("sharing_code", "sharing_code", true),
          ResponseFieldFactory.stringField("updated_at", "updated_at", true)
        )
  }

  // Holds two strings that must both be present; the "ComplexTextValue" default for __typename
  // applies only when an instance is built in code, because invoke always passes the value it
  // read.
  data class Description3(
    val __typename: String = "ComplexTextValue",
    /**
     * Complex text value in HTML format.
     */
    val html: String
  ) {
    /**
     * Returns a lambda, so nothing is written until the caller runs it with a writer; values go
     * out in descriptor order, index 0 then index 1.
     */
    fun marshaller(): Marshaller {
      // The cast throws ClassCastException when the writer passed in is not a ResponseWriter.
      return Marshaller { writer ->
        (writer as ResponseWriter).L(__typename, RESPONSE_FIELDS[0])
        // Because the cast above succeeded, Kotlin smart-casts the lambda parameter, so writer is
        // already a ResponseWriter here. RESPONSE_FIELDS resolves to this class's own array, so
        // index 1 is "html", not the outer array's second entry.
        writer.L(html, RESPONSE_FIELDS[1])
      }
    }

    companion object {
      /**
       * Both descriptors have optional set to false and no arguments or conditions; responseName
       * equals fieldName, so no alias is in play.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> =
          arrayOf(
            ResponseField(
                type = FieldType.STRING,
                responseName = "__typename",
                fieldName = "__typename",
                arguments = emptyMap(),
                optional = false,
                conditions = emptyList()
            ),
            ResponseField(
                type = FieldType.STRING,
                responseName = "html",
                fieldName = "html",
                arguments = emptyMap(),
                optional = false,
                conditions = emptyList()
            )
          )

      /**
       * Reads fields in array order. The !! operator throws NullPointerException if either read
       * returns null, so a missing html fails the whole parse instead of yielding a partial
       * object.
       */
      fun invoke(reader: ResponseReader): Description3 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val html = reader.readString(RESPONSE_FIELDS[1])!!
        return Description3(
            __typename = __typename,
            html = html
        )
      }

      /**
       * Creates a new stateless mapper on each call; all the work is delegated to invoke.
       */
      fun Mapper(): ResponseFieldMapper<Description3> = ResponseFieldMapper {
          invoke(it)
      }
    }
  }

  // Each discount value may be null independently; for example, a response with amount_off 5.0 and
  // no percent_off yields Discount(amount_off=5.0, percent_off=null).
  data class Discount(
    val __typename: String = "ProductDiscount",
    /**
     * Offer amount (discount absolute value) available for the product.
     */
    val amount_off: Double?,
    /**
     * Offer percent (discount percentage) available for the product.
     */
    val percent_off: Double?
  ) {
    fun marshaller(): Marshaller {
      return Marshaller { writer ->
        (writer as ResponseWriter).L(__typename, RESPONSE_FIELDS[0])
        // Here the descriptor comes first and the value second, the reverse of the __typename call
        // above; a null amount_off is passed through unchanged.
        writer.G(RESPONSE_FIELDS[1], amount_off)
        writer.G(RESPONSE_FIELDS[2], percent_off)
      }
    }

    companion object {
      /**
       * The two doubles are marked optional to match their nullable properties, while __typename
       * stays required.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> =
          arrayOf(
            ResponseField(
                type = FieldType.STRING,
                responseName = "__typename",
                fieldName = "__typename",
                arguments = emptyMap(),
                optional = false,
                conditions = emptyList()
            ),
            ResponseField(
                type = FieldType.DOUBLE,
                responseName = "amount_off",
                fieldName = "amount_off",
                arguments = emptyMap(),
                optional = true,
                conditions = emptyList()
            ),
            ResponseField(
                type = FieldType.DOUBLE,
                responseName = "percent_off",
                fieldName = "percent_off",
                arguments = emptyMap(),
                optional = true,
                conditions = emptyList()
            )
          )

      /**
       * Only __typename is forced non-null; both doubles keep whatever the reader returns,
       * including null.
       */
      fun invoke(reader: ResponseReader): Discount {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val amount_off = reader.readDouble(RESPONSE_FIELDS[1])
        val percent_off = reader.readDouble(RESPONSE_FIELDS[2])
        return Discount(
            __typename = __typename,
            amount_off = amount_off,
            percent_off = percent_off
        )
      }

      /**
       * Same pattern as Description3.Mapper: a thin wrapper that delegates to invoke.
       */
      fun Mapper(): ResponseFieldMapper<Discount> = ResponseFieldMapper {
          invoke(it)
      }
    }
  }

  // Same fields, defaults and descriptor layout as Discount, but a distinct type, so any change to
  // one of the discount classes has to be repeated in each copy.
  data class Discount1(
    val __typename: String = "ProductDiscount",
    /**
     * Offer amount (discount absolute value) available for the product.
     */
    val amount_off: Double?,
    /**
     * Offer percent (discount percentage) available for the product.
     */
    val percent_off: Double?
  ) {
    fun marshaller(): Marshaller {
      // Writes __typename, amount_off and percent_off in that order, using indices 0 to 2 of
      // Discount1's own array.
      return Marshaller { writer ->
        (writer as ResponseWriter).L(__typename, RESPONSE_FIELDS[0])
        writer.G(RESPONSE_FIELDS[1], amount_off)
        writer.G(RESPONSE_FIELDS[2], percent_off)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> =
          arrayOf(
            ResponseField(
                type = FieldType.STRING,
                responseName = "__typename",
                fieldName = "__typename",
                arguments = emptyMap(),
                optional = false,
                conditions = emptyList()
            ),
            ResponseField(
                type = FieldType.DOUBLE,
                responseName = "amount_off",
                fieldName = "amount_off",
                arguments = emptyMap(),
                optional = true,
                conditions = emptyList()
            ),
            ResponseField(
                type = FieldType.DOUBLE,
                responseName = "percent_off",
                fieldName = "percent_off",
                arguments = emptyMap(),
                optional = true,
                conditions = emptyList()
            )
          )

      /**
       * A null __typename throws here; null discount values produce a Discount1 with null fields.
       */
      fun invoke(reader: ResponseReader): Discount1 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val amount_off = reader.readDouble(RESPONSE_FIELDS[1])
        val percent_off = reader.readDouble(RESPONSE_FIELDS[2])
        return Discount1(
            __typename = __typename,
            amount_off = amount_off,
            percent_off = percent_off
        )
      }

      fun Mapper(): ResponseFieldMapper<Discount1> = ResponseFieldMapper {
          invoke(it)
      }
    }
  }

  // Another copy of the Discount shape with its own descriptor array and mapper.
  data class Discount2(
    val __typename: String = "ProductDiscount",
    /**
     * Offer amount (discount absolute value) available for the product.
     */
    val amount_off: Double?,
    /**
     * Offer percent (discount percentage) available for the product.
     */
    val percent_off: Double?
  ) {
    fun marshaller(): Marshaller {
      return Marshaller { writer ->
        (writer as ResponseWriter).L(__typename, RESPONSE_FIELDS[0])
        writer.G(RESPONSE_FIELDS[1], amount_off)
        writer.G(RESPONSE_FIELDS[2], percent_off)
      }
    }

    companion object {
      /**
       * These descriptors mirror Discount's, so reads and writes line up by index in the same way.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> =
          arrayOf(
            ResponseField(
                type = FieldType.STRING,
                responseName = "__typename",
                fieldName = "__typename",
                arguments = emptyMap(),
                optional = false,
                conditions = emptyList()
            ),
            ResponseField(
                type = FieldType.DOUBLE,
                responseName = "amount_off",
                fieldName = "amount_off",
                arguments = emptyMap(),
                optional = true,
                conditions = emptyList()
            ),
            ResponseField(
                type = FieldType.DOUBLE,
                responseName = "percent_off",
                fieldName = "percent_off",
                arguments = emptyMap(),
                optional = true,
                conditions = emptyList()
            )
          )

      /**
       * Reads fields in descriptor order; only the index 0 read is asserted non-null.
       */
      fun invoke(reader: ResponseReader): Discount2 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val amount_off = reader.readDouble(RESPONSE_FIELDS[1])
        val percent_off = reader.readDouble(RESPONSE_FIELDS[2])
        return Discount2(
            __typename = __typename,
            amount_off = amount_off,
            percent_off = percent_off
        )
      }

      fun Mapper(): ResponseFieldMapper<Discount2> = ResponseFieldMapper {
          invoke(it)
      }
    }
  }

  // Last copy of the discount shape; the same rules about a required __typename and nullable
  // doubles apply.
  data class Discount3(
    val __typename: String = "ProductDiscount",
    /**
     * Offer amount (discount absolute value) available for the product.
     */
    val amount_off: Double?,
    /**
     * Offer percent (discount percentage) available for the product.
     */
    val percent_off: Double?
  ) {
    /**
     * Nothing is emitted until the returned Marshaller is invoked, and the writer cast inside it
     * fails for any writer that is not a ResponseWriter.
     */
    fun marshaller(): Marshaller {
      return Marshaller { writer ->
        (writer as ResponseWriter).L(__typename, RESPONSE_FIELDS[0])
        writer.G(RESPONSE_FIELDS[1], amount_off)
        writer.G(RESPONSE_FIELDS[2], percent_off)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> =
          arrayOf(
            ResponseField(
                type = FieldType.STRING,
                responseName = "__typename",
                fieldName = "__typename",
                arguments = emptyMap(),
                optional = false,
                conditions = emptyList()
            ),
            ResponseField(
                type = FieldType.DOUBLE,
                responseName = "amount_off",
                fieldName = "amount_off",
                arguments = emptyMap(),
                optional = true,
                conditions = emptyList()
            ),
            ResponseField(
                type = FieldType.DOUBLE,
                responseName = "percent_off",
                fieldName = "percent_off",
                arguments = emptyMap(),
                optional = true,
                conditions = emptyList()
            )
          )

      /**
       * Builds Discount3 from the reader; a response missing __typename throws
       * NullPointerException before the constructor runs.
       */
      fun invoke(reader: ResponseReader): Discount3 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val amount_off = reader.readDouble(RESPONSE_FIELDS[1])
        val percent_off = reader.readDouble(RESPONSE_FIELDS[2])
        return Discount3(
            __typename = __typename,
            amount_off = amount_off,
            percent_off = percent_off
        )
      }

      /**
       * Wraps invoke so callers that expect a ResponseFieldMapper can parse Discount3.
       */
      fun Mapper(): ResponseFieldMapper<Discount3> = ResponseFieldMapper {
          invoke(it)
      }
    }
  }
}
