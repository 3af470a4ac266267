/*
 * Holds a discount's label and money amount from a GraphQL response, and converts between that
 * shape and Apollo's response reader and writer. Reading goes through Mapper() or invoke, which
 * reads fields by index from RESPONSE_FIELDS and builds the nested Amount through readObject.
 * Writing goes the other way through marshaller(), where the parent hands over Amount's own
 * marshaller for the amount field. The parent and Amount each keep a private RESPONSE_FIELDS
 * array, and the indexes used in reading and writing must match the order of those arrays and of
 * FRAGMENT_DEFINITION.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseWriter as c_2
import com.apollographql.apollo.api.ResponseField.Type as FieldType
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller as Marshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.wellarix.graphql.*

data class DiscountFragment (
  val __typename: String = "Discount",
  val amount: Amount,
  val label: String
) {
  // Returns a new marshaller on each call, and that marshaller captures this instance's current
  // property values.
  fun marshaller(): Marshaller {
    return object : Marshaller {
      override fun marshal(writer: ResponseWriter) {
        // Fields are written through the concrete response writer implementation
        val responseWriter = writer as c_2
        responseWriter.L(__typename, RESPONSE_FIELDS[0])
        // The amount is passed as Amount's own marshaller rather than as separate values, so the
        // nested field list stays inside Amount.
        responseWriter.K(RESPONSE_FIELDS[1], amount.marshaller())
        responseWriter.L(label, RESPONSE_FIELDS[2])
      }
    }
  }

  // Nested money object of the discount: value is nullable because its ResponseField is marked
  // optional, while __typename is required.
  data class Amount (
    val __typename: String = "Money",
    val value: Double?
  ) {
    fun marshaller(): Marshaller {
      return object : Marshaller {
        override fun marshal(writer: ResponseWriter) {
          // Fields are written through the concrete response writer implementation
          (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
          writer.G(RESPONSE_FIELDS[1], value)
        }
      }
    }

    companion object {
      /**
       * Index 0 is __typename and index 1 is value, and marshal and invoke both refer to the
       * fields by these positions.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
        ResponseField(FieldType.DOUBLE, "value", "value", emptyMap(), true, emptyList())
        )

      fun Mapper(): ResponseFieldMapper<Amount> {
        return object : ResponseFieldMapper<Amount> {
          override fun map(responseReader: ResponseReader): Amount {
            return Amount.invoke(responseReader)
          }
        }
      }

      /**
       * __typename is forced with !!, so a response without it throws NullPointerException, while
       * a missing value becomes null.
       */
      operator fun invoke(reader: ResponseReader): Amount {
        return Amount (
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            value = reader.readDouble(RESPONSE_FIELDS[1])
            )
      }
    }
  }

  companion object {
    /**
     * Query text for this fragment, whose selections match the fields that are read and written in
     * this class.
     */
    val FRAGMENT_DEFINITION: String =
      "fragment DiscountFragment on Discount {\n" +
              "  __typename\n" +
              "  amount {\n" +
              "    __typename\n" +
              "    value\n" +
              "  }\n" +
              "  label\n" +
              "}"


    /**
     * The amount entry is an OBJECT field that is not optional, which matches the non-null amount
     * property.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
      ResponseField(FieldType.OBJECT, "amount", "amount", emptyMap(), false, emptyList()),
      ResponseField(FieldType.STRING, "label", "label", emptyMap(), false, emptyList())
      )

    fun Mapper(): ResponseFieldMapper<DiscountFragment> {
      return object : ResponseFieldMapper<DiscountFragment> {
        override fun map(responseReader: ResponseReader): DiscountFragment {
          return DiscountFragment.invoke(responseReader)
        }
      }
    }

    /**
     * All three fields are forced with !!, so any null or absent field throws; amount is read
     * through readObject with a block that builds Amount from the nested reader.
     */
    operator fun invoke(reader: ResponseReader): DiscountFragment {
      return DiscountFragment (
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          amount = reader.readObject(
              RESPONSE_FIELDS[1]) { amountReader ->
            Amount.invoke(amountReader)
          }!!
            ,
          label = reader.readString(RESPONSE_FIELDS[2])!!
          )
    }
  }
}
