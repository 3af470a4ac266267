/*
 * Reads and writes price objects of a GraphQL response as immutable data classes. Each
 * Minimum_price class pairs a private RESPONSE_FIELDS array with an invoke reader and a marshaller
 * writer, and both use the same indices: 0 typename, 1 final price, 2 regular price, 3 discount.
 * Nested price objects are built by their own reader constructors and written by their own
 * marshallers. A change to field order must be made in the array, the reader and the writer
 * together.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseWriter
import com.wellarix.graphql.common.type.CustomType

import com.wellarix.graphql.ResponseFieldFactory
import com.apollographql.apollo.api.ResponseField

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.*

data class WishlistFragment(
  val __typename: String
) {

  companion object {
    /**
     * The nested classes resolve RESPONSE_FIELDS to their own companion arrays, not to this one.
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

  // The default "ProductPrice" applies only when the class is built directly, because invoke
  // always passes the __typename it read.
  data class Minimum_price1(
    val __typename: String = "ProductPrice",
    val final_price: Final_price2,
    val regular_price: Regular_price1,
    val discount: Discount2?
  ) {
    /**
     * __typename goes out first with field 0, then each nested object's own marshaller is passed
     * to K with its field; a null discount makes discount?.marshaller() null, so K receives null
     * for field 3.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      (writer as ResponseWriter).L(__typename, RESPONSE_FIELDS[0])
      // The cast on the line above smart-casts writer to ResponseWriter, so the K calls need no
      // cast of their own.
      writer.K(RESPONSE_FIELDS[1], final_price.marshaller())
      writer.K(RESPONSE_FIELDS[2], regular_price.marshaller())
      writer.K(RESPONSE_FIELDS[3], discount?.marshaller())
    }

    companion object {
      /**
       * The final flag is true only for discount, the one value that invoke reads without !!.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseFieldFactory.forString("__typename", "__typename", false),
        ResponseFieldFactory.forObject("final_price", "final_price", false),
        ResponseFieldFactory.forObject("regular_price", "regular_price", false),
        ResponseFieldFactory.forObject("discount", "discount", true)
      )

      operator fun invoke(reader: ResponseReader): Minimum_price1 {
        // The !! turns a missing __typename into a NullPointerException instead of a partly built
        // object.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // The lambda hands the nested reader to Final_price2's reader constructor, and the
        // trailing !! makes a null final price fail the same way.
        val final_price = reader.readObject<Final_price2>(RESPONSE_FIELDS[1], {
          Final_price2(it)
        }
        )!!
        val regular_price = reader.readObject<Regular_price1>(RESPONSE_FIELDS[2], {
          Regular_price1(it)
        }
        )!!
        // Without !! a null discount is kept, and the marshaller later writes it back as null.
        val discount = reader.readObject<Discount2>(RESPONSE_FIELDS[3], {
          Discount2(it)
        }
        )
        return Minimum_price1(__typename, final_price, regular_price, discount)
      }

      /**
       * Each call returns a new mapper that delegates to invoke.
       */
      fun Mapper(): ResponseFieldMapper<Minimum_price1> = ResponseFieldMapper { invoke(it) }

    }

  }

  // Has the same shape as Minimum_price1 but is built from Final_price4, Regular_price2 and
  // Discount4, so the two classes cannot stand in for each other.
  data class Minimum_price2(
    val __typename: String = "ProductPrice",
    val final_price: Final_price4,
    val regular_price: Regular_price2,
    val discount: Discount4?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      (writer as ResponseWriter).L(__typename, RESPONSE_FIELDS[0])
      writer.K(RESPONSE_FIELDS[1], final_price.marshaller())
      writer.K(RESPONSE_FIELDS[2], regular_price.marshaller())
      writer.K(RESPONSE_FIELDS[3], discount?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseFieldFactory.forString("__typename", "__typename", false),
        ResponseFieldFactory.forObject("final_price", "final_price", false),
        ResponseFieldFactory.forObject("regular_price", "regular_price", false),
        ResponseFieldFactory.forObject("discount", "discount", true)
      )

      /**
       * With a null discount this returns an object whose discount is null, while a null
       * final_price or regular_price throws at its !!.
       */
      operator fun invoke(reader: ResponseReader): Minimum_price2 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val final_price = reader.readObject<Final_price4>(RESPONSE_FIELDS[1], {
          Final_price4(it)
        }
        )!!
        val regular_price = reader.readObject<Regular_price2>(RESPONSE_FIELDS[2], {
          Regular_price2(it)
        }
        )!!
        val discount = reader.readObject<Discount4>(RESPONSE_FIELDS[3], {
          Discount4(it)
        }
        )
        return Minimum_price2(__typename, final_price, regular_price, discount)
      }

      fun Mapper(): ResponseFieldMapper<Minimum_price2> = ResponseFieldMapper { invoke(it) }

    }

  }

  // Its RESPONSE_FIELDS is a separate private copy, so editing another class's array leaves this
  // one unchanged.
  data class Minimum_price3(
    val __typename: String = "ProductPrice",
    val final_price: Final_price6,
    val regular_price: Regular_price3,
    val discount: Discount6?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      (writer as ResponseWriter).L(__typename, RESPONSE_FIELDS[0])
      writer.K(RESPONSE_FIELDS[1], final_price.marshaller())
      writer.K(RESPONSE_FIELDS[2], regular_price.marshaller())
      writer.K(RESPONSE_FIELDS[3], discount?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseFieldFactory.forString("__typename", "__typename", false),
        ResponseFieldFactory.forObject("final_price", "final_price", false),
        ResponseFieldFactory.forObject("regular_price", "regular_price", false),
        ResponseFieldFactory.forObject("discount", "discount", true)
      )

      operator fun invoke(reader: ResponseReader): Minimum_price3 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val final_price = reader.readObject<Final_price6>(RESPONSE_FIELDS[1], {
          Final_price6(it)
        }
        )!!
        val regular_price = reader.readObject<Regular_price3>(RESPONSE_FIELDS[2], {
          Regular_price3(it)
        }
        )!!
        val discount = reader.readObject<Discount6>(RESPONSE_FIELDS[3], {
          Discount6(it)
        }
        )
        // Arguments are passed by position in declaration order, so reordering the properties
        // requires reordering this call.
        return Minimum_price3(__typename, final_price, regular_price, discount)
      }

      fun Mapper(): ResponseFieldMapper<Minimum_price3> = ResponseFieldMapper { invoke(it) }

    }

  }

}
