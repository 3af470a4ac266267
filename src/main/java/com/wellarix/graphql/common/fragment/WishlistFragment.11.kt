/*
 * Maps GraphQL wishlist response objects to Kotlin data classes and writes them back out. Each of
 * the four nested classes has a companion invoke that reads fields from a ResponseReader and a
 * marshaller that writes them through a ResponseWriter, and Mapper wraps invoke as a
 * ResponseFieldMapper. Within a class, RESPONSE_FIELDS is the shared contract: field i is read and
 * written with RESPONSE_FIELDS[i], so reordering the array without changing both sides breaks the
 * mapping. Configurable_option hands each item of its values list to Value's own invoke and
 * marshaller.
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

class WishlistFragment(
    val __typename: String,
    val id: String
) {

    // Holds two non-null strings. The "ComplexTextValue" default applies only to direct
    // construction, because invoke always passes the __typename it read.
    data class Description(
        val __typename: String = "ComplexTextValue",
        val html: String
    ) {
        fun marshaller(): Marshaller {
            // The cast throws ClassCastException when the writer is not a ResponseWriter.
            return Marshaller { writer ->
                (writer as ResponseWriter).L(this.__typename, RESPONSE_FIELDS[0])
                (writer as ResponseWriter).L(this.html, RESPONSE_FIELDS[1])
            }
        }

        companion object {
            /**
             * Both entries are built with the optional flag false, which matches the non-null
             * properties and the !! reads in invoke.
             */
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                    ResponseField(FieldType.STRING, "html", "html", emptyMap(), false, emptyList())
            )

            operator fun invoke(reader: ResponseReader): Description {
                // The !! throws NullPointerException when the reader yields null, so a missing
                // __typename or html fails the whole parse instead of producing a partial object.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val html = reader.readString(RESPONSE_FIELDS[1])!!
                return Description(__typename, html)
            }

            /**
             * Returns a new stateless mapper on each call that only delegates to invoke.
             */
            fun Mapper(): ResponseFieldMapper<Description> {
                return ResponseFieldMapper { reader ->
                    Description.invoke(reader)
                }
            }
        }
    }

    // Every property except __typename is nullable, matching the true flag on the matching
    // RESPONSE_FIELDS entries, so absent values become null rather than failing.
    data class Configurable_option(
        val __typename: String = "ConfigurableProductOptions",
        val attribute_code: String?,
        val attribute_id: String?,
        val id: Int?,
        val label: String?,
        val position: Int?,
        val product_id: Int?,
        val use_default: Boolean?,
        val values: List<Value>?
    ) {
        fun marshaller(): Marshaller {
            return Marshaller { writer ->
                (writer as ResponseWriter).L(this.__typename, RESPONSE_FIELDS[0])
                // The cast on the first write smart-casts writer to ResponseWriter, so later calls need no
                // cast.
                writer.L(this.attribute_code, RESPONSE_FIELDS[1])
                writer.L(this.attribute_id, RESPONSE_FIELDS[2])
                writer.I(RESPONSE_FIELDS[3], this.id)
                writer.L(this.label, RESPONSE_FIELDS[4])
                writer.I(RESPONSE_FIELDS[5], this.position)
                writer.I(RESPONSE_FIELDS[6], this.product_id)
                // The Boolean goes through L, the same call used for the strings.
                writer.L(this.use_default, RESPONSE_FIELDS[7])
                // J passes the list and a per-item writer to the lambda. When values is null the
                // safe call skips the loop, and otherwise items are written in list order, each as
                // an object through Value's own marshaller.
                writer.J(RESPONSE_FIELDS[8], this.values) { value, listItemWriter ->
                    value?.forEach { item ->
                        listItemWriter.writeObject(item.marshaller())
                    }
                }
            }
        }

        companion object {
            /**
             * Index order here must match both invoke and marshaller. For example, index 3 is id,
             * which invoke reads with readInt and marshaller writes with I.
             */
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseFieldFactory.forString("__typename", "__typename", false),
                    ResponseFieldFactory.forString("attribute_code", "attribute_code", true),
                    ResponseFieldFactory.forString("attribute_id", "attribute_id", true),
                    ResponseFieldFactory.forInt("id", "id", true),
                    ResponseFieldFactory.forString("label", "label", true),
                    ResponseFieldFactory.forInt("position", "position", true),
                    ResponseFieldFactory.forInt("product_id", "product_id", true),
                    ResponseFieldFactory.forBoolean("use_default", "use_default", true),
                    ResponseFieldFactory.forList("values", "values", true)
            )

            operator fun invoke(reader: ResponseReader): Configurable_option {
                // Only __typename is forced non-null, and every other read may return null.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val attribute_code = reader.readString(RESPONSE_FIELDS[1])
                val attribute_id = reader.readString(RESPONSE_FIELDS[2])
                val id = reader.readInt(RESPONSE_FIELDS[3])
                val label = reader.readString(RESPONSE_FIELDS[4])
                val position = reader.readInt(RESPONSE_FIELDS[5])
                val product_id = reader.readInt(RESPONSE_FIELDS[6])
                val use_default = reader.readBoolean(RESPONSE_FIELDS[7])
                // The lambda runs once for each list element and reads it as a nested object
                // through Value.invoke, so Value's field layout governs each item.
                val values = reader.readList(RESPONSE_FIELDS[8]) { listItemReader ->
                    listItemReader.readObject { reader ->
                        Value.invoke(reader)
                    }
                }
                // The arguments are positional and must follow the constructor's declaration
                // order. Swapping, for example, position and product_id would compile, because
                // both are Int?, but the values would be stored in each other's property.
                return Configurable_option(__typename, attribute_code, attribute_id, id, label,
                        position, product_id, use_default, values)
            }

            fun Mapper(): ResponseFieldMapper<Configurable_option> {
                return ResponseFieldMapper { reader ->
                    Configurable_option.invoke(reader)
                }
            }
        }
    }

    // Description1 has the same layout and code as Description but is a separate type, so a change
    // to one is not applied to the others.
    data class Description1(
        val __typename: String = "ComplexTextValue",
        val html: String
    ) {
        fun marshaller(): Marshaller {
            return Marshaller { writer ->
                (writer as ResponseWriter).L(this.__typename, RESPONSE_FIELDS[0])
                (writer as ResponseWriter).L(this.html, RESPONSE_FIELDS[1])
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                    ResponseField(FieldType.STRING, "html", "html", emptyMap(), false, emptyList())
            )

            operator fun invoke(reader: ResponseReader): Description1 {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // As in Description, a null html throws NullPointerException instead of producing
                // a Description1.
                val html = reader.readString(RESPONSE_FIELDS[1])!!
                return Description1(__typename, html)
            }

            fun Mapper(): ResponseFieldMapper<Description1> {
                return ResponseFieldMapper { reader ->
                    Description1.invoke(reader)
                }
            }
        }
    }

    // Description2 also repeats the Description layout as a separate type.
    data class Description2(
        val __typename: String = "ComplexTextValue",
        val html: String
    ) {
        fun marshaller(): Marshaller {
            return Marshaller { writer ->
                (writer as ResponseWriter).L(this.__typename, RESPONSE_FIELDS[0])
                (writer as ResponseWriter).L(this.html, RESPONSE_FIELDS[1])
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                    ResponseField(FieldType.STRING, "html", "html", emptyMap(), false, emptyList())
            )

            operator fun invoke(reader: ResponseReader): Description2 {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // The !! here throws NullPointerException when html is null.
                val html = reader.readString(RESPONSE_FIELDS[1])!!
                return Description2(__typename, html)
            }

            fun Mapper(): ResponseFieldMapper<Description2> {
                return ResponseFieldMapper { reader ->
                    Description2.invoke(reader)
                }
            }
        }
    }

    companion object {
        /**
         * Holds six field definitions beginning with a non-optional __typename. The id entry comes
         * from forCustomType with CustomType.ID instead of a name pair, and the other four use the
         * true flag that the nullable Configurable_option fields also use.
         */
        private val RESPONSE_FIELDS = arrayOf(
                ResponseFieldFactory.forString("__typename", "__typename", false),
                ResponseFieldFactory.forCustomType(true, CustomType.ID),
                ResponseFieldFactory.forList("items_v2", "items_v2", true),
                ResponseFieldFactory.forInt("items_count", "items_count", true),
                ResponseFieldFactory.forString("sharing_code", "sharing_code", true),
                ResponseFieldFactory.forString("updated_at", "updated_at", true)
        )
    }
}
