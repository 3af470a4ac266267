package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseWriter as c_2
import com.apollographql.apollo.api.ResponseField.Type as FieldType
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller as Marshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.wellarix.graphql.*

class CartItemFragment(
  val __typename: String,
  val id: String
) {

  /**
   * The __typename default applies only when an instance is built by hand. invoke always takes the
   * value from the response.
   */
  data class Small_image8(
    val __typename: String = "ProductImage",
    val url: String?,
    val label: String?
  ) {

    /**
     * Writes fields in RESPONSE_FIELDS order, mirroring the read order in invoke.
     */
    fun marshaller(): Marshaller {
      return object : Marshaller {
        /**
         * The writer is cast to c_2 before the first write, so any other ResponseWriter
         * implementation fails with ClassCastException before anything is written.
         */
        override fun marshal(writer: ResponseWriter) {
          (writer as c_2).L(this@Small_image8.__typename, RESPONSE_FIELDS[0])
          writer.L(this@Small_image8.url, RESPONSE_FIELDS[1])
          writer.L(this@Small_image8.label, RESPONSE_FIELDS[2])
        }
      }
    }

    companion object {
      /**
       * These indices are shared by marshaller and invoke. Slot 0 is always the non-null
       * __typename. Reordering entries without updating both sides would write or read values
       * under the wrong field.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false,
            emptyList()),
        ResponseField(FieldType.STRING, "url", "url", emptyMap(), true, emptyList()),
        ResponseField(FieldType.STRING, "label", "label", emptyMap(), true, emptyList())
      )

      /**
       * Wraps invoke so the type can be passed where a ResponseFieldMapper is expected.
       */
      fun Mapper(): ResponseFieldMapper<Small_image8> = ResponseFieldMapper { reader -> invoke(reader) }

      /**
       * The `!!` on __typename matches its non-nullable descriptor, so a response without it
       * throws NullPointerException here. url and label may come back null.
       */
      operator fun invoke(reader: ResponseReader): Small_image8 = CartItemFragment.Small_image8(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            url = reader.readString(RESPONSE_FIELDS[1]),
            label = reader.readString(RESPONSE_FIELDS[2])
        )
    }
  }

  data class Value(
    val __typename: String = "SelectedBundleOptionValue",
    val id: Int,
    val label: String
  ) {

    fun marshaller(): Marshaller {
      return object : Marshaller {
        override fun marshal(writer: ResponseWriter) {
          (writer as c_2).L(this@Value.__typename, RESPONSE_FIELDS[0])
          // L takes the value first, while I, K and J take the field descriptor first.
          writer.I(RESPONSE_FIELDS[1], this@Value.id)
          writer.L(this@Value.label, RESPONSE_FIELDS[2])
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false,
            emptyList()),
        ResponseField(FieldType.INT, "id", "id", emptyMap(), false, emptyList()),
        ResponseField(FieldType.STRING, "label", "label", emptyMap(), false, emptyList())
      )

      fun Mapper(): ResponseFieldMapper<Value> = ResponseFieldMapper { reader -> invoke(reader) }

      /**
       * All three fields are declared non-null, so a null for any of them throws
       * NullPointerException.
       */
      operator fun invoke(reader: ResponseReader): Value = CartItemFragment.Value(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            id = reader.readInt(RESPONSE_FIELDS[1])!!,
            label = reader.readString(RESPONSE_FIELDS[2])!!
        )
    }
  }

  data class Variant(
    val __typename: String = "ConfigurableVariant",
    val product: Product?,
    val attributes: List<Attribute>?
  ) {

    fun marshaller(): Marshaller {
      return object : Marshaller {
        override fun marshal(writer: ResponseWriter) {
          (writer as c_2).L(this@Variant.__typename, RESPONSE_FIELDS[0])
          // A null product passes a null marshaller to K rather than skipping the call.
          writer.K(RESPONSE_FIELDS[1], this@Variant.product?.marshaller())
          // A null attributes list reaches the callback as null and writes no items. An empty list
          // also writes no items.
          writer.J(RESPONSE_FIELDS[2], this@Variant.attributes) { value, listItemWriter ->
            value?.forEach { attribute -> listItemWriter.writeObject(attribute.marshaller()) }
          }
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false,
            emptyList()),
        ResponseField(FieldType.OBJECT, "product", "product", emptyMap(), true, emptyList()),
        ResponseField(FieldType.LIST, "attributes", "attributes", emptyMap(), true,
            emptyList())
      )

      fun Mapper(): ResponseFieldMapper<Variant> = ResponseFieldMapper { reader -> invoke(reader) }

      /**
       * product and attributes are nullable and read without `!!`. Each list element is read as a
       * nested object through Attribute.
       */
      operator fun invoke(reader: ResponseReader): Variant = CartItemFragment.Variant(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            product = reader.readObject(RESPONSE_FIELDS[1]) { productReader -> Product(productReader) },
            attributes = reader.readList(RESPONSE_FIELDS[2]) { listItemReader ->
              listItemReader.readObject { attributeReader -> Attribute(attributeReader) }
            }
        )
    }
  }

  /**
   * Same shape as Variant but typed with Product2 and Attribute1, so the two are not
   * interchangeable.
   */
  data class Variant1(
    val __typename: String = "ConfigurableVariant",
    val product: Product2?,
    val attributes: List<Attribute1>?
  ) {

    fun marshaller(): Marshaller {
      return object : Marshaller {
        override fun marshal(writer: ResponseWriter) {
          (writer as c_2).L(this@Variant1.__typename, RESPONSE_FIELDS[0])
          writer.K(RESPONSE_FIELDS[1], this@Variant1.product?.marshaller())
          writer.J(RESPONSE_FIELDS[2], this@Variant1.attributes) { value, listItemWriter ->
            value?.forEach { attribute -> listItemWriter.writeObject(attribute.marshaller()) }
          }
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false,
            emptyList()),
        ResponseField(FieldType.OBJECT, "product", "product", emptyMap(), true, emptyList()),
        ResponseField(FieldType.LIST, "attributes", "attributes", emptyMap(), true,
            emptyList())
      )

      fun Mapper(): ResponseFieldMapper<Variant1> = ResponseFieldMapper { reader -> invoke(reader) }

      operator fun invoke(reader: ResponseReader): Variant1 = CartItemFragment.Variant1(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            product = reader.readObject(RESPONSE_FIELDS[1]) { productReader -> Product2(productReader) },
            attributes = reader.readList(RESPONSE_FIELDS[2]) { listItemReader ->
              listItemReader.readObject { attributeReader -> Attribute1(attributeReader) }
            }
        )
    }
  }

  /**
   * Same shape as Variant, with Product4 and Attribute2 as the nested types.
   */
  data class Variant2(
    val __typename: String = "ConfigurableVariant",
    val product: Product4?,
    val attributes: List<Attribute2>?
  ) {

    fun marshaller(): Marshaller {
      return object : Marshaller {
        override fun marshal(writer: ResponseWriter) {
          (writer as c_2).L(this@Variant2.__typename, RESPONSE_FIELDS[0])
          writer.K(RESPONSE_FIELDS[1], this@Variant2.product?.marshaller())
          writer.J(RESPONSE_FIELDS[2], this@Variant2.attributes) { value, listItemWriter ->
            value?.forEach { attribute -> listItemWriter.writeObject(attribute.marshaller()) }
          }
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false,
            emptyList()),
        ResponseField(FieldType.OBJECT, "product", "product", emptyMap(), true, emptyList()),
        ResponseField(FieldType.LIST, "attributes", "attributes", emptyMap(), true,
            emptyList())
      )

      fun Mapper(): ResponseFieldMapper<Variant2> = ResponseFieldMapper { reader -> invoke(reader) }

      operator fun invoke(reader: ResponseReader): Variant2 = CartItemFragment.Variant2(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            product = reader.readObject(RESPONSE_FIELDS[1]) { productReader -> Product4(productReader) },
            attributes = reader.readList(RESPONSE_FIELDS[2]) { listItemReader ->
              listItemReader.readObject { attributeReader -> Attribute2(attributeReader) }
            }
        )
    }
  }
}
