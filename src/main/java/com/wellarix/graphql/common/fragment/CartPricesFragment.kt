/*
 * Maps a cart's price selection between Apollo's response reader and writer and Kotlin data
 * classes, and holds the GraphQL fragment text that requests it. Each class pairs a companion
 * invoke(reader), which reads fields by RESPONSE_FIELDS index and builds the object, with
 * marshaller(), which writes the same fields back through the same indexes. The top-level fragment
 * hands nested objects to Applied_tax, Discount, Grand_total and the two subtotal classes, and
 * Applied_tax hands its amount to Amount. Discount reads its own __typename and then passes the
 * same reader to Fragments, which parses DiscountFragment.
 */
package com.wellarix.graphql.common.fragment

import com.wellarix.graphql.ResponseFieldFactory
import com.apollographql.apollo.api.ResponseField.Type as FieldType
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller as Marshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.*

data class CartPricesFragment(
  val __typename: String = "CartPrices",
  val applied_taxes: List<Applied_tax?>?,
  val discounts: List<Discount?>?,
  val grand_total: Grand_total?,
  val subtotal_excluding_tax: Subtotal_excluding_tax?,
  val subtotal_including_tax: Subtotal_including_tax?
) {
  // Writes fields with the descriptors of RESPONSE_FIELDS, so each index here must stay aligned
  // with the array and with the matching read in invoke. A null property is passed through as a
  // null value rather than skipped.
  fun marshaller(): Marshaller = Marshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    // Because of the safe call, a null applied_taxes list writes no items.
    writer.writeList(RESPONSE_FIELDS[1], applied_taxes) { value, listItemWriter ->
      // Null entries are written as null items
      value?.forEach { item ->
        listItemWriter.writeItem(item?.marshaller())
      }
    }
    writer.writeList(RESPONSE_FIELDS[2], discounts) { value, listItemWriter ->
      value?.forEach { item ->
        listItemWriter.writeItem(item?.marshaller())
      }
    }
    // Nested objects are written by their own marshaller, and the safe call passes null to
    // writeObject when the total is absent.
    writer.writeObject(RESPONSE_FIELDS[3], grand_total?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[4], subtotal_excluding_tax?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[5], subtotal_including_tax?.marshaller())
  }

  companion object {
    /**
     * This is the query text for the selection. Because discounts spreads ...DiscountFragment, any
     * document that sends this text must also include that fragment's definition, or the GraphQL
     * server will reject it. trimMargin strips everything up to each leading bar.
     */
    val FRAGMENT_DEFINITION: String =
        """fragment CartPricesFragment on CartPrices {
  |  __typename
  |  applied_taxes {
  |    __typename
  |    amount {
  |      __typename
  |      value
  |    }
  |    label
  |  }
  |  discounts {
  |    __typename
  |    ...DiscountFragment
  |  }
  |  grand_total {
  |    __typename
  |    value
  |  }
  |  subtotal_excluding_tax {
  |    __typename
  |    value
  |  }
  |  subtotal_including_tax {
  |    __typename
  |    value
  |  }
  |}""".trimMargin()

    /**
     * These descriptors are shared by marshaller and invoke, indexed 0 to 5 in property order. The
     * last argument is false only for __typename, the one non-null property.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseFieldFactory.forString("__typename", "__typename", false),
        ResponseFieldFactory.forList("applied_taxes", "applied_taxes", true),
        ResponseFieldFactory.forList("discounts", "discounts", true),
        ResponseFieldFactory.forObject("grand_total", "grand_total", true),
        ResponseFieldFactory.forObject("subtotal_excluding_tax", "subtotal_excluding_tax", true),
        ResponseFieldFactory.forObject("subtotal_including_tax", "subtotal_including_tax", true)
    )

    /**
     * Adapts invoke to the ResponseFieldMapper interface, for callers that take a mapper rather
     * than a reader.
     */
    fun Mapper(): ResponseFieldMapper<CartPricesFragment> = ResponseFieldMapper.invoke {
      invoke(it)
    }

    operator fun invoke(reader: ResponseReader): CartPricesFragment = reader.run {
      // __typename is required: a missing or null value throws NullPointerException here instead
      // of producing a fragment.
      val __typename = readString(RESPONSE_FIELDS[0])!!
      // Each list entry is read as a nested object through Applied_tax(reader). Both the list and
      // its entries may come back null, matching List<Applied_tax?>?.
      val applied_taxes = readList<Applied_tax>(RESPONSE_FIELDS[1]) { reader ->
        reader.readObject<Applied_tax> { reader ->
          Applied_tax(reader)
        }
      }
      val discounts = readList<Discount>(RESPONSE_FIELDS[2]) { reader ->
        reader.readObject<Discount> { reader ->
          Discount(reader)
        }
      }
      // An absent grand_total yields null. Otherwise Grand_total reads its own fields, so
      // {"__typename":"Money","value":42.5} becomes Grand_total("Money", 42.5).
      val grand_total = readObject<Grand_total>(RESPONSE_FIELDS[3]) { reader ->
        Grand_total(reader)
      }
      val subtotal_excluding_tax = readObject<Subtotal_excluding_tax>(RESPONSE_FIELDS[4]) { reader ->
        Subtotal_excluding_tax(reader)
      }
      val subtotal_including_tax = readObject<Subtotal_including_tax>(RESPONSE_FIELDS[5]) { reader ->
        Subtotal_including_tax(reader)
      }
      // The __typename that was read is passed explicitly, so the default "CartPrices" applies
      // only when the object is built by hand.
      CartPricesFragment(
        __typename,
        applied_taxes,
        discounts,
        grand_total,
        subtotal_excluding_tax,
        subtotal_including_tax)
    }
  }

  // A single applied tax. Here amount and label are non-null, unlike the nullable top-level
  // fields.
  data class Applied_tax(
    val __typename: String = "CartTaxItem",
    val amount: Amount,
    val label: String
  ) {
    fun marshaller(): Marshaller = Marshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Because amount is non-null, its marshaller is called with no null check.
      writer.writeObject(RESPONSE_FIELDS[1], amount.marshaller())
      writer.writeString(RESPONSE_FIELDS[2], label)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
          ResponseField(FieldType.OBJECT, "amount", "amount", emptyMap(), false, emptyList()),
          ResponseField(FieldType.STRING, "label", "label", emptyMap(), false, emptyList())
      )

      fun Mapper(): ResponseFieldMapper<Applied_tax> = ResponseFieldMapper.invoke {
        invoke(it)
      }

      operator fun invoke(reader: ResponseReader): Applied_tax = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // The !! makes a missing amount throw rather than build an Applied_tax with no amount.
        val amount = readObject<Amount>(RESPONSE_FIELDS[1]) { reader ->
          Amount(reader)
        }!!
        val label = readString(RESPONSE_FIELDS[2])!!
        Applied_tax(
          __typename,
          amount,
          label)
      }
    }
  }

  // The money value nested in a tax. value is nullable, and its descriptor marks it optional.
  data class Amount(
    val __typename: String = "Money",
    val value: Double?
  ) {
    fun marshaller(): Marshaller = Marshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeDouble(RESPONSE_FIELDS[1], value)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
          ResponseField(FieldType.DOUBLE, "value", "value", emptyMap(), true, emptyList())
      )

      fun Mapper(): ResponseFieldMapper<Amount> = ResponseFieldMapper.invoke {
        invoke(it)
      }

      operator fun invoke(reader: ResponseReader): Amount = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // There is no !! here, so a null value is kept: {"__typename":"Money","value":null} gives
        // Amount("Money", null).
        val value = readDouble(RESPONSE_FIELDS[1])
        Amount(
          __typename,
          value)
      }
    }
  }

  data class Subtotal_excluding_tax(
    val __typename: String = "Money",
    val value: Double?
  ) {
    fun marshaller(): Marshaller = Marshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeDouble(RESPONSE_FIELDS[1], value)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
          ResponseField(FieldType.DOUBLE, "value", "value", emptyMap(), true, emptyList())
      )

      fun Mapper(): ResponseFieldMapper<Subtotal_excluding_tax> = ResponseFieldMapper.invoke {
        invoke(it)
      }

      /**
       * Uses the same reading rules as Amount: __typename must be present, and value may be null.
       */
      operator fun invoke(reader: ResponseReader): Subtotal_excluding_tax = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val value = readDouble(RESPONSE_FIELDS[1])
        Subtotal_excluding_tax(
          __typename,
          value)
      }
    }
  }

  data class Subtotal_including_tax(
    val __typename: String = "Money",
    val value: Double?
  ) {
    fun marshaller(): Marshaller = Marshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeDouble(RESPONSE_FIELDS[1], value)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
          ResponseField(FieldType.DOUBLE, "value", "value", emptyMap(), true, emptyList())
      )

      fun Mapper(): ResponseFieldMapper<Subtotal_including_tax> = ResponseFieldMapper.invoke {
        invoke(it)
      }

      /**
       * Mirrors Subtotal_excluding_tax; only the wrapping property in the parent tells the two
       * apart.
       */
      operator fun invoke(reader: ResponseReader): Subtotal_including_tax = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val value = readDouble(RESPONSE_FIELDS[1])
        Subtotal_including_tax(
          __typename,
          value)
      }
    }
  }

  // A discount entry whose fields come from DiscountFragment rather than being listed here.
  data class Discount(
    val __typename: String = "Discount",
    val fragments: Fragments
  ) {
    fun marshaller(): Marshaller = Marshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Writes the fragment's fields into the same writer after __typename, so one discount object
      // holds both.
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
          ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList())
      )

      fun Mapper(): ResponseFieldMapper<Discount> = ResponseFieldMapper.invoke {
        invoke(it)
      }

      operator fun invoke(reader: ResponseReader): Discount = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from the same reader, not from a nested object, because a fragment
        // spread's fields sit directly on the discount object.
        val fragments = Fragments(reader)
        Discount(
          __typename,
          fragments)
      }
    }

    data class Fragments(
      val discountFragment: DiscountFragment
    ) {
      /**
       * writeFragment hands off to DiscountFragment's own marshaller for the spread's fields.
       */
      fun marshaller(): Marshaller = Marshaller { writer ->
        writer.writeFragment(discountFragment.marshaller())
      }

      companion object {
        /**
         * A FRAGMENT-typed descriptor keyed on __typename, which readFragment uses to parse the
         * spread from the current object.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField(FieldType.FRAGMENT, "__typename", "__typename", emptyMap(), false, emptyList())
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke {
          invoke(it)
        }

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // The !! turns a null fragment result into an exception, so every Discount that is built
          // carries a DiscountFragment.
          val discountFragment = readFragment<DiscountFragment>(RESPONSE_FIELDS[0]) { reader ->
            DiscountFragment.invoke(reader)
          }!!
          Fragments(
            discountFragment)
        }
      }
    }
  }

  // The grand total money amount, with the same shape and null rules as Amount and the two
  // subtotal classes.
  data class Grand_total(
    val __typename: String = "Money",
    val value: Double?
  ) {
    fun marshaller(): Marshaller = Marshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeDouble(RESPONSE_FIELDS[1], value)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
          ResponseField(FieldType.DOUBLE, "value", "value", emptyMap(), true, emptyList())
      )

      fun Mapper(): ResponseFieldMapper<Grand_total> = ResponseFieldMapper.invoke {
        invoke(it)
      }

      operator fun invoke(reader: ResponseReader): Grand_total = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // value may be null, and marshaller then writes it back as null through writeDouble.
        val value = readDouble(RESPONSE_FIELDS[1])
        Grand_total(
          __typename,
          value)
      }
    }
  }
}
