/*
 * Describes the wishlist fragment's nested price types and converts each between a GraphQL
 * response and a Kotlin object. For each type, a companion object holds a private RESPONSE_FIELDS
 * array. Its invoke reads the fields from a ResponseReader in array order and builds the object,
 * and Mapper wraps invoke as a ResponseFieldMapper. The instance marshaller walks the same array
 * indices to hand each field back to the writer. Nested objects are read through the child type's
 * invoke and written through the child's marshaller, so reading and writing recurse down the
 * object tree.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseWriter as c_2
import com.wellarix.graphql.common.type.CustomType
import kotlin.collections.emptyList
import kotlin.collections.emptyMap
import com.wellarix.graphql.ResponseFieldFactory
import com.apollographql.apollo.api.ResponseField.Type as FieldType
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller as Marshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.wellarix.graphql.*

// Nested price types of the wishlist fragment, each with its field list, marshaller and mapper.
data class WishlistFragment(
  val __typename: String
) {
  // These wishlist-level fields are private to the outer companion. Each nested class declares its
  // own RESPONSE_FIELDS, which shadows this array inside that class.
  companion object {
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseFieldFactory.forString("__typename", "__typename", false),
      ResponseFieldFactory.forCustomType(true, CustomType.ID),
      ResponseFieldFactory.forItems("items_v2", "items_v2", true),
      ResponseFieldFactory.forInt("items_count", "items_count", true),
      ResponseFieldFactory.forString("sharing_code", "sharing_code", true),
      ResponseFieldFactory.forString("updated_at", "updated_at", true)
    )
  }

  // A price range whose minimum_price is required. Reading fails rather than yielding a range
  // without it.
  data class Price_range3(
    val __typename: String = "PriceRange",
    val minimum_price: Minimum_price3
  ) {
    /**
     * The index used for each value must match that field's position in the companion's
     * RESPONSE_FIELDS. Index 0 is __typename and index 1 is minimum_price.
     */
    fun marshaller(): Marshaller = object : Marshaller {
      override fun marshal(writer: ResponseWriter) {
        (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
        writer.K(RESPONSE_FIELDS[1], minimum_price.marshaller())
      }
    }

    companion object {
      /**
       * Both entries are built directly and marked non-nullable (false), which matches the !!
       * checks in invoke.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
        ResponseField(FieldType.OBJECT, "minimum_price", "minimum_price", emptyMap(), false, emptyList())
      )

      /**
       * Wraps invoke so this type can be passed anywhere a ResponseFieldMapper is expected.
       */
      fun Mapper(): ResponseFieldMapper<Price_range3> = ResponseFieldMapper { invoke(it) }

      fun invoke(reader: ResponseReader): Price_range3 {
        // The !! throws if the response lacks __typename. The "PriceRange" default applies only
        // when the class is constructed directly, never on this read path.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // The reader supplies a nested reader positioned on the minimum_price object, and
        // Minimum_price3.invoke builds the child from it. The trailing !! turns a null object into
        // an exception.
        val minimum_price = reader.readObject<Minimum_price3>(RESPONSE_FIELDS[1]) {
          Minimum_price3.invoke(it)
        }!!
        return Price_range3(__typename, minimum_price)
      }
    }
  }

  // A tier price in which every field except __typename may be null, whether it is missing from
  // the response or set to null.
  data class Price_tier(
    val __typename: String = "TierPrice",
    val discount: Discount1?,
    val final_price: Final_price1?,
    val quantity: Double?
  ) {
    fun marshaller(): Marshaller = object : Marshaller {
      override fun marshal(writer: ResponseWriter) {
        (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
        // A null discount passes a null marshaller for field 1 instead of skipping the call, so
        // the field is still written in order.
        writer.K(RESPONSE_FIELDS[1], discount?.marshaller())
        writer.K(RESPONSE_FIELDS[2], final_price?.marshaller())
        writer.G(RESPONSE_FIELDS[3], quantity)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseFieldFactory.forString("__typename", "__typename", false),
        ResponseFieldFactory.forObject("discount", "discount", true),
        ResponseFieldFactory.forObject("final_price", "final_price", true),
        ResponseFieldFactory.forDouble("quantity", "quantity", true)
      )

      fun Mapper(): ResponseFieldMapper<Price_tier> = ResponseFieldMapper { invoke(it) }

      /**
       * Reads the fields in the order of indices 0 to 3. Only __typename is forced non-null.
       */
      fun invoke(reader: ResponseReader): Price_tier {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val discount = reader.readObject<Discount1>(RESPONSE_FIELDS[1]) { Discount1.invoke(it) }
        val final_price = reader.readObject<Final_price1>(RESPONSE_FIELDS[2]) { Final_price1.invoke(it) }
        // A missing or null quantity stays null, with no default such as zero.
        val quantity = reader.readDouble(RESPONSE_FIELDS[3])
        return Price_tier(__typename, discount, final_price, quantity)
      }
    }
  }

  // Same shape and field list as Price_tier, but it holds Discount3 and Final_price3, so it is
  // read and written through those types' invoke and marshaller.
  data class Price_tier1(
    val __typename: String = "TierPrice",
    val discount: Discount3?,
    val final_price: Final_price3?,
    val quantity: Double?
  ) {
    fun marshaller(): Marshaller = object : Marshaller {
      override fun marshal(writer: ResponseWriter) {
        (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
        writer.K(RESPONSE_FIELDS[1], discount?.marshaller())
        writer.K(RESPONSE_FIELDS[2], final_price?.marshaller())
        writer.G(RESPONSE_FIELDS[3], quantity)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseFieldFactory.forString("__typename", "__typename", false),
        ResponseFieldFactory.forObject("discount", "discount", true),
        ResponseFieldFactory.forObject("final_price", "final_price", true),
        ResponseFieldFactory.forDouble("quantity", "quantity", true)
      )

      fun Mapper(): ResponseFieldMapper<Price_tier1> = ResponseFieldMapper { invoke(it) }

      fun invoke(reader: ResponseReader): Price_tier1 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val discount = reader.readObject<Discount3>(RESPONSE_FIELDS[1]) { Discount3.invoke(it) }
        val final_price = reader.readObject<Final_price3>(RESPONSE_FIELDS[2]) { Final_price3.invoke(it) }
        val quantity = reader.readDouble(RESPONSE_FIELDS[3])
        return Price_tier1(__typename, discount, final_price, quantity)
      }
    }
  }

  // Same shape as Price_tier, but it holds Discount5 and Final_price5. Any change to the field
  // layout must be repeated in all three tier classes and their RESPONSE_FIELDS.
  data class Price_tier2(
    val __typename: String = "TierPrice",
    val discount: Discount5?,
    val final_price: Final_price5?,
    val quantity: Double?
  ) {
    fun marshaller(): Marshaller = object : Marshaller {
      override fun marshal(writer: ResponseWriter) {
        (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
        writer.K(RESPONSE_FIELDS[1], discount?.marshaller())
        writer.K(RESPONSE_FIELDS[2], final_price?.marshaller())
        writer.G(RESPONSE_FIELDS[3], quantity)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseFieldFactory.forString("__typename", "__typename", false),
        ResponseFieldFactory.forObject("discount", "discount", true),
        ResponseFieldFactory.forObject("final_price", "final_price", true),
        ResponseFieldFactory.forDouble("quantity", "quantity", true)
      )

      fun Mapper(): ResponseFieldMapper<Price_tier2> = ResponseFieldMapper { invoke(it) }

      fun invoke(reader: ResponseReader): Price_tier2 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val discount = reader.readObject<Discount5>(RESPONSE_FIELDS[1]) { Discount5.invoke(it) }
        val final_price = reader.readObject<Final_price5>(RESPONSE_FIELDS[2]) { Final_price5.invoke(it) }
        val quantity = reader.readDouble(RESPONSE_FIELDS[3])
        // The arguments are positional and follow the constructor's declaration order, so
        // reordering the properties would silently swap values of matching types.
        return Price_tier2(__typename, discount, final_price, quantity)
      }
    }
  }

}
