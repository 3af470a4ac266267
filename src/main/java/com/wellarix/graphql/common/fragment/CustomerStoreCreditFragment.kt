/*
 * Maps a GraphQL fragment over a customer's store credit history to nested immutable data classes,
 * and converts them to and from Apollo's reader and writer interfaces. Reading starts at the outer
 * companion invoke(reader), which descends into balance_history, then into its list of items, each
 * holding two Money objects, and into page_info, whose data comes from a PageInfoFragment spread.
 * Writing runs the other way: each marshaller() writes its fields in the order of its class's
 * RESPONSE_FIELDS array and passes nested objects their own marshallers. Each class with a
 * __typename property throws when that field reads as null; other fields may be null.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseWriter as c_2
import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter as ListItemWriterAdapter
import com.wellarix.graphql.ResponseFieldFactory
import com.apollographql.apollo.api.ResponseField.Type as FieldType
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller as Marshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.*

data class CustomerStoreCreditFragment(
  val __typename: String = "CustomerStoreCredit",
  val balance_history: Balance_history?
) {
  // The writer is cast to the ResponseWriter alias before each call; a null balance_history still
  // makes the call, with a null marshaller in place of the nested one.
  fun marshaller(): Marshaller = Marshaller { writer ->
    (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
    (writer as c_2).K(RESPONSE_FIELDS[1], balance_history?.marshaller())
  }

  // One page of store credit history: the listed entries, paging data and a total count, all
  // nullable.
  data class Balance_history(
    val __typename: String = "CustomerStoreCreditHistory",
    val items: List<Item?>?,
    val page_info: Page_info?,
    val total_count: Int?
  ) {
    /**
     * For items, a null list makes the forEach do nothing, while each element, null or not, gets
     * exactly one writeItem call, with a null marshaller for a null element.
     */
    fun marshaller(): Marshaller = Marshaller { writer ->
      (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
      (writer as c_2).J(RESPONSE_FIELDS[1], items) { value, listWriter ->
        value?.forEach {
          (listWriter as ListItemWriterAdapter).writeItem(it?.marshaller())
        }
      }
      (writer as c_2).K(RESPONSE_FIELDS[2], page_info?.marshaller())
      (writer as c_2).I(RESPONSE_FIELDS[3], total_count)
    }

    companion object {
      /**
       * Indices 0 to 3 are shared by marshaller() and invoke(), so adding or reordering a field
       * means changing both the same way.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseFieldFactory.string("__typename", "__typename", false),
        ResponseFieldFactory.list("items", "items", true),
        ResponseFieldFactory.obj("page_info", "page_info", true),
        ResponseFieldFactory.integer("total_count", "total_count", true)
      )

      /**
       * The __typename!! throws a NullPointerException if the reader yields no type name; each
       * list element is read as an object and built through Item.invoke.
       */
      operator fun invoke(reader: ResponseReader): Balance_history = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])
        Balance_history(
          __typename = __typename!!,
          items = readList(RESPONSE_FIELDS[1]) { reader ->
            reader.readObject { reader ->
              Item.invoke(reader)
            }
          },
          page_info = readObject(RESPONSE_FIELDS[2]) { reader ->
            Page_info.invoke(reader)
          },
          total_count = readInt(RESPONSE_FIELDS[3])
        )
      }

      /**
       * Wraps invoke so Apollo can call it wherever a ResponseFieldMapper is expected.
       */
      fun Mapper(): ResponseFieldMapper<Balance_history> =
          ResponseFieldMapper { reader -> invoke(reader) }
    }
  }

  // A single history entry: an action, the resulting balance, the change amount and the time of
  // change.
  data class Item(
    val __typename: String = "CustomerStoreCreditHistoryItem",
    val action: String?,
    val actual_balance: Actual_balance?,
    val balance_change: Balance_change?,
    val date_time_changed: String?
  ) {
    fun marshaller(): Marshaller = Marshaller { writer ->
      (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
      (writer as c_2).L(action, RESPONSE_FIELDS[1])
      (writer as c_2).K(RESPONSE_FIELDS[2], actual_balance?.marshaller())
      (writer as c_2).K(RESPONSE_FIELDS[3], balance_change?.marshaller())
      (writer as c_2).L(date_time_changed, RESPONSE_FIELDS[4])
    }

    companion object {
      /**
       * Only __typename gets false as the third factory argument, matching the one non-null
       * property; the two Money fields are declared as objects.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseFieldFactory.string("__typename", "__typename", false),
        ResponseFieldFactory.string("action", "action", true),
        ResponseFieldFactory.obj("actual_balance", "actual_balance", true),
        ResponseFieldFactory.obj("balance_change", "balance_change", true),
        ResponseFieldFactory.string("date_time_changed", "date_time_changed", true)
      )

      /**
       * Fields are read in array order, and each Money object is built by its own class's invoke.
       */
      operator fun invoke(reader: ResponseReader): Item = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])
        Item(
          __typename = __typename!!,
          action = readString(RESPONSE_FIELDS[1]),
          actual_balance = readObject(RESPONSE_FIELDS[2]) { reader ->
            Actual_balance.invoke(reader)
          },
          balance_change = readObject(RESPONSE_FIELDS[3]) { reader ->
            Balance_change.invoke(reader)
          },
          date_time_changed = readString(RESPONSE_FIELDS[4])
        )
      }

      fun Mapper(): ResponseFieldMapper<Item> =
          ResponseFieldMapper { reader -> invoke(reader) }
    }
  }

  // Money value after the change, read and written exactly like Balance_change.
  data class Actual_balance(
    val __typename: String = "Money",
    val value: Double?
  ) {
    fun marshaller(): Marshaller = Marshaller { writer ->
      (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
      (writer as c_2).G(RESPONSE_FIELDS[1], value)
    }

    companion object {
      /**
       * The fifth ResponseField argument is Apollo's optional flag: __typename is required, value
       * may be absent and maps to null.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
        ResponseField(FieldType.DOUBLE, "value", "value", emptyMap(), true, emptyList())
      )

      /**
       * readDouble's result goes straight into the nullable value, so a missing amount stays null.
       */
      operator fun invoke(reader: ResponseReader): Actual_balance = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])
        Actual_balance(
          __typename = __typename!!,
          value = readDouble(RESPONSE_FIELDS[1])
        )
      }

      fun Mapper(): ResponseFieldMapper<Actual_balance> =
          ResponseFieldMapper { reader -> invoke(reader) }
    }
  }

  // Money amount of the change, with the same shape and handling as Actual_balance.
  data class Balance_change(
    val __typename: String = "Money",
    val value: Double?
  ) {
    fun marshaller(): Marshaller = Marshaller { writer ->
      (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
      (writer as c_2).G(RESPONSE_FIELDS[1], value)
    }

    companion object {
      /**
       * Same two-field layout as Actual_balance; the indices used below depend on this order.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
        ResponseField(FieldType.DOUBLE, "value", "value", emptyMap(), true, emptyList())
      )

      operator fun invoke(reader: ResponseReader): Balance_change = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])
        Balance_change(
          __typename = __typename!!,
          value = readDouble(RESPONSE_FIELDS[1])
        )
      }

      fun Mapper(): ResponseFieldMapper<Balance_change> =
          ResponseFieldMapper { reader -> invoke(reader) }
    }
  }

  data class Page_info(
    val __typename: String = "SearchResultPageInfo",
    val fragments: Fragments
  ) {
    /**
     * Passing the same writer to the fragments marshaller puts PageInfoFragment's fields beside
     * __typename in one object, mirroring how invoke reads them.
     */
    fun marshaller(): Marshaller = Marshaller { writer ->
      (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
      fragments.marshaller().marshal(writer)
    }

    /**
     * Holds the data of the PageInfoFragment spread; it is required, not nullable.
     */
    data class Fragments(
      val pageInfoFragment: PageInfoFragment
    ) {
      /**
       * Delegates all writing to the PageInfoFragment marshaller.
       */
      fun marshaller(): Marshaller = Marshaller { writer ->
        (writer as c_2).H(pageInfoFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField(FieldType.FRAGMENT, "__typename", "__typename", emptyMap(), false, emptyList())
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // The !! throws a NullPointerException if readFragment returns null, so Page_info cannot
          // be built without a PageInfoFragment.
          val pageInfoFragment = readFragment(RESPONSE_FIELDS[0]) { reader ->
            PageInfoFragment.invoke(reader)
          }!!
          Fragments(
            pageInfoFragment = pageInfoFragment
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> =
            ResponseFieldMapper { reader -> invoke(reader) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
        ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList())
      )

      /**
       * Only RESPONSE_FIELDS[0] is read here; the reader itself, as this, is then handed to
       * Fragments.
       */
      operator fun invoke(reader: ResponseReader): Page_info = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // The fragment spread is read from the same object
        val fragments = Fragments.invoke(this)
        Page_info(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<Page_info> =
          ResponseFieldMapper { reader -> invoke(reader) }
    }
  }

  companion object {
    /**
     * trimMargin strips each line's leading whitespace and the | margin, leaving the fragment text
     * with its own two-space nesting; the selections match the classes above one for one.
     */
    val FRAGMENT_DEFINITION: String = """fragment CustomerStoreCreditFragment on CustomerStoreCredit {
  |  __typename
  |  balance_history {
  |    __typename
  |    items {
  |      __typename
  |      action
  |      actual_balance {
  |        __typename
  |        value
  |      }
  |      balance_change {
  |        __typename
  |        value
  |      }
  |      date_time_changed
  |    }
  |    page_info {
  |      __typename
  |      ...PageInfoFragment
  |    }
  |    total_count
  |  }
  |}""".trimMargin()

    /**
     * Index 0 and 1 line up with the writes in marshaller() and the reads in invoke().
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
      ResponseField(FieldType.OBJECT, "balance_history", "balance_history", emptyMap(), true, emptyList())
    )

    /**
     * Entry point for reading this fragment: a missing __typename throws, while a null
     * balance_history leaves the property null.
     */
    operator fun invoke(reader: ResponseReader): CustomerStoreCreditFragment = reader.run {
      val __typename = readString(RESPONSE_FIELDS[0])
      CustomerStoreCreditFragment(
        __typename = __typename!!,
        balance_history = readObject(RESPONSE_FIELDS[1]) { reader ->
          Balance_history.invoke(reader)
        }
      )
    }

    /**
     * Same wrapping as the nested Mapper functions, for the whole fragment.
     */
    fun Mapper(): ResponseFieldMapper<CustomerStoreCreditFragment> = ResponseFieldMapper { reader -> invoke(reader) }
  }
}
