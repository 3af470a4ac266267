/*
 * Maps a GraphQL fragment on ConfigurableProductOptions, with its nested values list, to and from
 * Kotlin data classes. Reading goes through the companion invoke or Mapper, which pull each field
 * from a ResponseReader. Writing goes through marshaller, which pushes the same fields to a
 * writer. Both directions address fields by index into a private RESPONSE_FIELDS array, so each
 * array's order is the contract between them. FRAGMENT_DEFINITION holds the query text that
 * selects those same fields.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller as Marshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.*

data class ConfigurableOptionFragment (
    val __typename: String = "ConfigurableProductOptions",
    val attribute_code: String?,
    val attribute_id: String?,
    val id: Int?,
    val label: String?,
    val position: Int?,
    val product_id: Int?,
    val use_default: Boolean?,
    val values: List<Value?>?
) {
  // One entry of the option's values list, with its own reader, writer and field table that work
  // like the outer class's.
  data class Value (
      val __typename: String = "ConfigurableProductOptionsValues",
      val default_label: String?,
      val label: String?,
      val store_label: String?,
      val use_default_value: Boolean?,
      val value_index: Int?
  ) {
    /**
     * Each write uses the RESPONSE_FIELDS index matching its property, so reordering the array
     * without reordering these calls would write values under the wrong field names.
     */
    fun marshaller() = Marshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0],  __typename)
      writer.writeString(RESPONSE_FIELDS[1],  default_label)
      writer.writeString(RESPONSE_FIELDS[2],  label)
      writer.writeString(RESPONSE_FIELDS[3],  store_label)
      writer.writeBoolean(RESPONSE_FIELDS[4],  use_default_value)
      writer.writeInt(RESPONSE_FIELDS[5],  value_index)
    }

    companion object {
      /**
       * The only non-nullable entry is __typename (its fourth argument is false); every other
       * field is declared optional.
       */
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("default_label", "default_label", null, true, null),
          ResponseField.forString("label", "label", null, true, null),
          ResponseField.forString("store_label", "store_label", null, true, null),
          ResponseField.forBoolean("use_default_value", "use_default_value", null, true, null),
          ResponseField.forInt("value_index", "value_index", null, true, null)
      )

      /**
       * The !! on __typename throws if the response lacks it. Missing optional fields simply
       * become null properties.
       */
      operator fun invoke(reader: ResponseReader): Value = reader.run {
        Value(
            __typename = readString(RESPONSE_FIELDS[0])!!,
            default_label = readString(RESPONSE_FIELDS[1]) ,
            label = readString(RESPONSE_FIELDS[2]) ,
            store_label = readString(RESPONSE_FIELDS[3]) ,
            use_default_value = readBoolean(RESPONSE_FIELDS[4]) ,
            value_index = readInt(RESPONSE_FIELDS[5]) 
        )
      }

      /**
       * Wraps invoke as a ResponseFieldMapper so code expecting a mapper object can build a Value.
       */
      fun Mapper(): ResponseFieldMapper<Value> = ResponseFieldMapper { reader ->
        invoke(reader)
      }
    }
  }

  // Mirrors invoke in reverse, writing the nine fields in RESPONSE_FIELDS order.
  fun marshaller(): Marshaller {
    return Marshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], attribute_code)
      writer.writeString(RESPONSE_FIELDS[2], attribute_id)
      writer.writeInt(RESPONSE_FIELDS[3], id)
      writer.writeString(RESPONSE_FIELDS[4], label)
      writer.writeInt(RESPONSE_FIELDS[5], position)
      writer.writeInt(RESPONSE_FIELDS[6], product_id)
      writer.writeBoolean(RESPONSE_FIELDS[7], use_default)
      // Each item delegates to Value.marshaller, so nested fields follow Value's own
      // RESPONSE_FIELDS order.
      writer.writeList(RESPONSE_FIELDS[8], values) { values, listItemWriter ->
        // null entries are written as null objects
        values?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())
        }
      }
    }
  }

  companion object {
    /**
     * Indexes 0 to 8 here are the ones used by both marshaller and invoke. Index 8 is a list whose
     * items are objects.
     */
    private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("attribute_code", "attribute_code", null, true, null),
        ResponseField.forString("attribute_id", "attribute_id", null, true, null),
        ResponseField.forInt("id", "id", null, true, null),
        ResponseField.forString("label", "label", null, true, null),
        ResponseField.forInt("position", "position", null, true, null),
        ResponseField.forInt("product_id", "product_id", null, true, null),
        ResponseField.forBoolean("use_default", "use_default", null, true, null),
        ResponseField.forList("values", "values", null, true, null)
    )

    /**
     * For values, readList calls the lambda once per element, and readObject hands each element's
     * reader to Value's invoke.
     */
    operator fun invoke(reader: ResponseReader): ConfigurableOptionFragment = reader.run {
      ConfigurableOptionFragment(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          attribute_code = readString(RESPONSE_FIELDS[1]) ,
          attribute_id = readString(RESPONSE_FIELDS[2]) ,
          id = readInt(RESPONSE_FIELDS[3]) ,
          label = readString(RESPONSE_FIELDS[4]) ,
          position = readInt(RESPONSE_FIELDS[5]) ,
          product_id = readInt(RESPONSE_FIELDS[6]) ,
          use_default = readBoolean(RESPONSE_FIELDS[7]) ,
          values = readList<Value>(RESPONSE_FIELDS[8]) { listReader ->
            listReader.readObject<Value> { reader ->
              Value(reader)}
          }
      )
    }

    /**
     * Wraps invoke so a reader can be turned into this fragment through the ResponseFieldMapper
     * interface.
     */
    fun Mapper(): ResponseFieldMapper<ConfigurableOptionFragment> = ResponseFieldMapper { reader ->
      invoke(reader)
    }

    /**
     * Selects the same fields, in the same order, as the two RESPONSE_FIELDS arrays. Adding or
     * removing a field means changing this text, the matching array, invoke and marshaller
     * together.
     */
    val FRAGMENT_DEFINITION: String =
        "fragment ConfigurableOptionFragment on ConfigurableProductOptions {\n"+
            "  __typename\n"+
            "  attribute_code\n"+
            "  attribute_id\n"+
            "  id\n"+
            "  label\n"+
            "  position\n"+
            "  product_id\n"+
            "  use_default\n"+
            "  values {\n"+
            "    __typename\n"+
            "    default_label\n"+
            "    label\n"+
            "    store_label\n"+
            "    use_default_value\n"+
            "    value_index\n"+
            "  }\n"+
            "}"
  }
}
