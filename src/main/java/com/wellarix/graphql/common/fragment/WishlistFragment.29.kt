/*
 * Holds a wishlist GraphQL fragment's __typename and nests value classes that each convert between
 * a GraphQL response and Kotlin properties. Each nested class keeps a private RESPONSE_FIELDS
 * array in its companion. Its invoke operator reads fields from a ResponseReader by index, and its
 * marshaller writes them back through a ResponseWriter using the same indices. Mapper wraps invoke
 * as a ResponseFieldMapper. Nested objects are handled by calling the child type's own invoke or
 * marshaller, so Variant relies on Product and Attribute, and Value relies on Swatch_data.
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

class WishlistFragment(val __typename: String) {

    companion object {
        /**
         * Descriptors for the fragment itself: the boolean after each name pair is false only for
         * __typename, the one non-null property, and the id entry is built from CustomType.ID
         * instead of a name pair.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseFieldFactory.forString("__typename", "__typename", false),
          ResponseFieldFactory.forId(true, CustomType.ID),
          ResponseFieldFactory.forList("items_v2", "items_v2", true),
          ResponseFieldFactory.forInt("items_count", "items_count", true),
          ResponseFieldFactory.forString("sharing_code", "sharing_code", true),
          ResponseFieldFactory.forString("updated_at", "updated_at", true)
        )
    }
    // The default __typename applies only when a Variant is built directly, because invoke always
    // passes the value read from the response.
    data class Variant(
        val __typename: String = "ConfigurableVariant",
        val product: Product?,
        val attributes: List<Attribute?>?
    ) {
        fun marshaller(): Marshaller = Marshaller { writer ->
            (writer as ResponseWriter).L(__typename, RESPONSE_FIELDS[0])
            // A null product still reaches the writer at index 1, as a null marshaller.
            writer.K(RESPONSE_FIELDS[1], product?.marshaller())
            // When attributes is null the forEach is skipped. A null element still writes an
            // object entry with a null marshaller, so [a, null] writes two entries and keeps
            // positions.
            writer.J(RESPONSE_FIELDS[2], attributes) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
        }

        companion object {
            /**
             * marshaller and invoke both address these entries by index 0 to 2, so adding or
             * reordering a field means updating all three together. The fifth constructor argument
             * is Apollo's optional flag, false only for __typename.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
              ResponseField(FieldType.OBJECT, "product", "product", emptyMap(), true, emptyList()),
              ResponseField(FieldType.LIST, "attributes", "attributes", emptyMap(), true, emptyList())
            )
            fun Mapper(): ResponseFieldMapper<Variant> = ResponseFieldMapper { invoke(it) }

            operator fun invoke(reader: ResponseReader): Variant =
                Variant(
                  __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                  product = reader.readObject(RESPONSE_FIELDS[1]) { reader ->
                      Product.invoke(reader)
                  },
                  attributes = reader.readList(RESPONSE_FIELDS[2]) { reader ->
                      Attribute.invoke(reader)
                  }
                )
        }
    }

    // Thumbnail2 and Thumbnail3 have the same fields and code but separate descriptor arrays, so a
    // change to one does not carry over to the other.
    data class Thumbnail2(
        val __typename: String = "ProductImage",
        val url: String?,
        val label: String?
    ) {
        fun marshaller(): Marshaller = Marshaller { writer ->
            (writer as ResponseWriter).L(__typename, RESPONSE_FIELDS[0])
            // url and label are handed to the writer unchanged, null included.
            writer.L(url, RESPONSE_FIELDS[1])
            writer.L(label, RESPONSE_FIELDS[2])
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
              ResponseField(FieldType.STRING, "url", "url", emptyMap(), true, emptyList()),
              ResponseField(FieldType.STRING, "label", "label", emptyMap(), true, emptyList())
            )
            fun Mapper(): ResponseFieldMapper<Thumbnail2> = ResponseFieldMapper { invoke(it) }

            operator fun invoke(reader: ResponseReader): Thumbnail2 =
                Thumbnail2(
                  __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                  url = reader.readString(RESPONSE_FIELDS[1]),
                  label = reader.readString(RESPONSE_FIELDS[2])
                )
        }
    }

    data class Thumbnail3(
        val __typename: String = "ProductImage",
        val url: String?,
        val label: String?
    ) {
        fun marshaller(): Marshaller = Marshaller { writer ->
            (writer as ResponseWriter).L(__typename, RESPONSE_FIELDS[0])
            writer.L(url, RESPONSE_FIELDS[1])
            writer.L(label, RESPONSE_FIELDS[2])
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
              ResponseField(FieldType.STRING, "url", "url", emptyMap(), true, emptyList()),
              ResponseField(FieldType.STRING, "label", "label", emptyMap(), true, emptyList())
            )
            fun Mapper(): ResponseFieldMapper<Thumbnail3> = ResponseFieldMapper { invoke(it) }

            operator fun invoke(reader: ResponseReader): Thumbnail3 =
                Thumbnail3(
                  __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                  url = reader.readString(RESPONSE_FIELDS[1]),
                  label = reader.readString(RESPONSE_FIELDS[2])
                )
        }
    }

    // One option value with labels, a use_default_value flag, an integer index and optional swatch
    // data. Only __typename is non-null.
    data class Value(
        val __typename: String = "ConfigurableProductOptionsValues",
        val default_label: String?,
        val label: String?,
        val store_label: String?,
        val use_default_value: Boolean?,
        val value_index: Int?,
        val swatch_data: Swatch_data?
    ) {
        fun marshaller(): Marshaller = Marshaller { writer ->
            (writer as ResponseWriter).L(__typename, RESPONSE_FIELDS[0])
            writer.L(default_label, RESPONSE_FIELDS[1])
            writer.L(label, RESPONSE_FIELDS[2])
            writer.L(store_label, RESPONSE_FIELDS[3])
            writer.L(use_default_value, RESPONSE_FIELDS[4])
            // Unlike the string and boolean fields above, value_index and swatch_data use writer
            // calls that take the descriptor first and the value second.
            writer.I(RESPONSE_FIELDS[5], value_index)
            writer.K(RESPONSE_FIELDS[6], swatch_data?.marshaller())
        }

        companion object {
            /**
             * Seven descriptors addressed by index 0 to 6 in both marshaller and invoke. Their
             * order must match the property reads and writes.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseFieldFactory.forString("__typename", "__typename", false),
              ResponseFieldFactory.forString("default_label", "default_label", true),
              ResponseFieldFactory.forString("label", "label", true),
              ResponseFieldFactory.forString("store_label", "store_label", true),
              ResponseFieldFactory.forBoolean("use_default_value", "use_default_value", true),
              ResponseFieldFactory.forInt("value_index", "value_index", true),
              ResponseFieldFactory.forObject("swatch_data", "swatch_data", true)
            )
            fun Mapper(): ResponseFieldMapper<Value> = ResponseFieldMapper { invoke(it) }

            /**
             * Every field is read by index. A missing __typename throws through !!, while the
             * other fields may be null, and swatch_data is built by Swatch_data.invoke from the
             * inner reader.
             */
            operator fun invoke(reader: ResponseReader): Value =
                Value(
                  __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                  default_label = reader.readString(RESPONSE_FIELDS[1]),
                  label = reader.readString(RESPONSE_FIELDS[2]),
                  store_label = reader.readString(RESPONSE_FIELDS[3]),
                  use_default_value = reader.readBoolean(RESPONSE_FIELDS[4]),
                  value_index = reader.readInt(RESPONSE_FIELDS[5]),
                  swatch_data = reader.readObject(RESPONSE_FIELDS[6]) { reader ->
                      Swatch_data.invoke(reader)
                  }
                )
        }
    }

}
