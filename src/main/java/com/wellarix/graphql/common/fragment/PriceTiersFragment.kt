/*
 * Models one GraphQL tier-price selection as immutable data and converts it both ways through
 * Apollo's response reader and writer. Reading starts at the outer companion invoke: it reads the
 * type name, hands each nested object to the Discount or Final_price invoke through readObject,
 * and then reads quantity. Writing mirrors this: marshaller writes the same fields in the same
 * order, delegating nested objects to their own marshallers. Each of the three classes keeps its
 * own RESPONSE_FIELDS array, and the indices used in invoke and marshaller must match that array's
 * order.
 */
package com.wellarix.graphql.common.fragment

import com.wellarix.graphql.ResponseFieldFactory
import com.apollographql.apollo.api.ResponseField.Type as FieldType
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller as Marshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.*

data class PriceTiersFragment(
  val __typename: kotlin.String = "TierPrice",
  val discount: Discount?,
  val final_price: Final_price?,
  val quantity: kotlin.Double?
) {
  fun marshaller(): Marshaller {
    return Marshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // When discount is null, the safe call yields null, so writeObject receives a null
      // marshaller instead of the field being skipped.
      writer.writeObject(RESPONSE_FIELDS[1], discount?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[2], final_price?.marshaller())
      writer.writeDouble(RESPONSE_FIELDS[3], quantity)
    }
  }

  data class Discount(
    val __typename: kotlin.String = "ProductDiscount",
    val amount_off: kotlin.Double?,
    val percent_off: kotlin.Double?
  ) {
    fun marshaller(): Marshaller {
      return Marshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // Both amounts are nullable and are written as they are, so a tier may carry either one,
        // both or neither.
        writer.writeDouble(RESPONSE_FIELDS[1], amount_off)
        writer.writeDouble(RESPONSE_FIELDS[2], percent_off)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false,
            emptyList()),
        ResponseField(FieldType.DOUBLE, "amount_off", "amount_off", emptyMap(), true, emptyList()),
        ResponseField(FieldType.DOUBLE, "percent_off", "percent_off", emptyMap(), true,
            emptyList())
      )

      operator fun invoke(reader: ResponseReader): Discount {
        // The !! throws if the reader yields no __typename, which the field declares as
        // non-optional; the two doubles are declared optional and may stay null.
        return Discount(__typename = reader.readString(RESPONSE_FIELDS[0])!!,
            amount_off = reader.readDouble(RESPONSE_FIELDS[1]),
            percent_off = reader.readDouble(RESPONSE_FIELDS[2])
        )
      }

      /**
       * Wraps invoke so that code expecting a ResponseFieldMapper can build a Discount.
       */
      fun Mapper(): ResponseFieldMapper<Discount> {
        return object : ResponseFieldMapper<Discount> {
          override fun map(reader: ResponseReader): Discount = Discount(reader)
        }
      }
    }
  }

  data class Final_price(
    val __typename: kotlin.String = "Money",
    val value: kotlin.Double?
  ) {
    fun marshaller(): Marshaller {
      return Marshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeDouble(RESPONSE_FIELDS[1], value)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false,
            emptyList()),
        ResponseField(FieldType.DOUBLE, "value", "value", emptyMap(), true, emptyList())
      )

      operator fun invoke(reader: ResponseReader): Final_price {
        // Same pattern as Discount: __typename must be present, while value may be null.
        return Final_price(__typename = reader.readString(RESPONSE_FIELDS[0])!!,
            value = reader.readDouble(RESPONSE_FIELDS[1])
        )
      }

      fun Mapper(): ResponseFieldMapper<Final_price> {
        return object : ResponseFieldMapper<Final_price> {
          override fun map(reader: ResponseReader): Final_price = Final_price(reader)
        }
      }
    }
  }

  companion object {
    /**
     * This query text must select the same field names and nesting as the three RESPONSE_FIELDS
     * arrays, so keep them in step when editing either.
     */
    val FRAGMENT_DEFINITION: kotlin.String =
        "fragment PriceTiersFragment on TierPrice {\n  __typename\n  discount {\n    __typename\n    amount_off\n    percent_off\n  }\n  final_price {\n    __typename\n    value\n  }\n  quantity\n}"

    /**
     * The order here fixes indices 0 to 3, which both invoke and marshaller use positionally.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseFieldFactory.forString("__typename", "__typename", false),
      ResponseFieldFactory.forObject("discount", "discount", true),
      ResponseFieldFactory.forObject("final_price", "final_price", true),
      ResponseFieldFactory.forDouble("quantity", "quantity", true)
    )

    operator fun invoke(reader: ResponseReader): PriceTiersFragment {
      // Each lambda's parameter shadows the outer reader and is the reader scoped to that nested
      // object; because readObject's result is nullable, discount and final_price may come back
      // null.
      return PriceTiersFragment(__typename = reader.readString(RESPONSE_FIELDS[0])!!, discount = reader.readObject<Discount>(RESPONSE_FIELDS[1]) { reader ->
        Discount(reader)
      }, final_price = reader.readObject<Final_price>(RESPONSE_FIELDS[2]) { reader ->
        Final_price(reader)
      }, quantity = reader.readDouble(RESPONSE_FIELDS[3]))
    }

    fun Mapper(): ResponseFieldMapper<PriceTiersFragment> {
      return object : ResponseFieldMapper<PriceTiersFragment> {
        /**
         * Delegates to the companion invoke above, so both entry points parse identically.
         */
        override fun map(reader: ResponseReader): PriceTiersFragment = PriceTiersFragment(reader)
      }
    }
  }
}
