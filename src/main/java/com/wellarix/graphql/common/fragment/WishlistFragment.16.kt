/*
 * Converts the nested objects of a wishlist GraphQL fragment between Apollo's ResponseReader and
 * ResponseWriter and Kotlin data classes. Each nested class keeps a private RESPONSE_FIELDS array
 * in its companion. The companion's invoke reads fields from that array by index, Mapper wraps
 * invoke for Apollo, and marshaller writes the same entries back by index. The reading and writing
 * sides therefore depend on one shared index order, so inserting or reordering an entry shifts
 * both. Nested objects are built recursively: Item builds its options through Option(reader), and
 * Items_v2 builds its product through Product2(reader).
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseWriter
import com.wellarix.graphql.common.type.CustomType
import com.wellarix.graphql.ResponseFieldFactory
import com.apollographql.apollo.api.ResponseField.CustomTypeField
import com.apollographql.apollo.api.ResponseField.Type as FieldType
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller as Marshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.*

data class WishlistFragment(
    val __typename: String,
    val id: String
)

{

    companion object {
        /**
         * Field descriptors for the fragment root, where __typename is the only entry with its
         * optional flag set to false.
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

    
    // The default __typename applies only when an Item is constructed directly, because invoke
    // always passes the value it reads.
    data class Item(
        val __typename: String = "BundleItem",
        val option_id: Int?,
        val title: String?,
        val required: Boolean?,
        val type: String?,
        val position: Int?,
        val sku: String?,
        val options: List<Option?>?
    )

    {

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseFieldFactory.forString("__typename", "__typename", false),
                ResponseFieldFactory.forInt("option_id", "option_id", true),
                ResponseFieldFactory.forString("title", "title", true),
                ResponseFieldFactory.forBoolean("required", "required", true),
                ResponseFieldFactory.forString("type", "type", true),
                ResponseFieldFactory.forInt("position", "position", true),
                ResponseFieldFactory.forString("sku", "sku", true),
                ResponseFieldFactory.forList("options", "options", true)
            )

            /**
             * Each read uses a fixed index into RESPONSE_FIELDS, so the indices here must match
             * the order used by marshaller below.
             */
            operator fun invoke(reader: ResponseReader): Item {
                // The !! throws NullPointerException when the response has no __typename, while
                // every other Item field is left null when absent.
                val __typename: String = reader.readString(RESPONSE_FIELDS[0])!!
                val option_id = reader.readInt(RESPONSE_FIELDS[1])
                val title = reader.readString(RESPONSE_FIELDS[2])
                val required = reader.readBoolean(RESPONSE_FIELDS[3])
                val type = reader.readString(RESPONSE_FIELDS[4])
                val position = reader.readInt(RESPONSE_FIELDS[5])
                val sku = reader.readString(RESPONSE_FIELDS[6])
                // Each list element gets its own nested reader and is built by Option(reader); the
                // whole list is null when the field is absent.
                val options = reader.readList(
                    RESPONSE_FIELDS[7]) { reader ->
                    reader.readObject<Option> { reader ->
                        Option(reader)
                    }
                }
                return Item(
                    __typename = __typename,
                    option_id = option_id,
                    title = title,
                    required = required,
                    type = type,
                    position = position,
                    sku = sku,
                    options = options
                )
            }

            /**
             * Adapts invoke to Apollo's ResponseFieldMapper, so a mapper can be passed wherever
             * Apollo expects one to build an Item.
             */
            fun Mapper(): ResponseFieldMapper<Item> = ResponseFieldMapper.invoke {
                Item(it)
            }

        }

        /**
         * Fields are written in the same index order as RESPONSE_FIELDS. The writer is cast to
         * ResponseWriter, so any other writer type fails with ClassCastException.
         */
        fun marshaller(): Marshaller {
            return Marshaller { writer ->
                RESPONSE_FIELDS[0].let {
                    (writer as ResponseWriter).L(__typename, it)
                }
                RESPONSE_FIELDS[1].let {
                    (writer as ResponseWriter).I(it, option_id)
                }
                RESPONSE_FIELDS[2].let {
                    (writer as ResponseWriter).L(title, it)
                }
                RESPONSE_FIELDS[3].let {
                    (writer as ResponseWriter).L(required, it)
                }
                RESPONSE_FIELDS[4].let {
                    (writer as ResponseWriter).L(type, it)
                }
                RESPONSE_FIELDS[5].let {
                    (writer as ResponseWriter).I(it, position)
                }
                RESPONSE_FIELDS[6].let {
                    (writer as ResponseWriter).L(sku, it)
                }
                // A null options list makes forEach skip, so no elements are written, and a null
                // element passes a null marshaller to writeObject.
                RESPONSE_FIELDS[7].let {
                    (writer as ResponseWriter).J(it, options) { value, listItemWriter ->
                        value?.forEach { option ->
                            listItemWriter.writeObject(option?.marshaller())
                        }
                    }
                }
            }
        }
    }

    // Unlike the other fields, added_at and id are non-null, and reading them fails when the
    // response omits either one.
    data class Items_v2(
        val __typename: String = "WishlistItemInterface",
        val added_at: String,
        val description: String?,
        val id: String,
        val product: Product2?
    )

    {

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseFieldFactory.forString("__typename", "__typename", false),
                ResponseFieldFactory.forString("added_at", "added_at", false),
                ResponseFieldFactory.forString("description", "description", true),
                ResponseFieldFactory.forCustomType(false, CustomType.ID),
                ResponseFieldFactory.forObject("product", "product", true)
            )

            /**
             * Reads the five fields in the same index order that marshaller later writes them.
             */
            operator fun invoke(reader: ResponseReader): Items_v2 {
                val __typename: String = reader.readString(RESPONSE_FIELDS[0])!!
                // Like __typename, added_at is forced non-null with !! and throws
                // NullPointerException when missing.
                val added_at: String = reader.readString(RESPONSE_FIELDS[1])!!
                val description = reader.readString(RESPONSE_FIELDS[2])
                // readCustomType takes a CustomTypeField, so the entry is cast, and the cast
                // throws ClassCastException if index 3 holds any other field kind; the ID value is
                // read as a String.
                val id: String = reader.readCustomType<String>(RESPONSE_FIELDS[3] as CustomTypeField)!!
                // The product is null when the response has no product object; otherwise
                // Product2(reader) builds it from the nested reader.
                val product = reader.readObject<Product2>(RESPONSE_FIELDS[4]) { reader ->
                    Product2(reader)
                }
                return Items_v2(
                    __typename = __typename,
                    added_at = added_at,
                    description = description,
                    id = id,
                    product = product
                )
            }

            fun Mapper(): ResponseFieldMapper<Items_v2> = ResponseFieldMapper.invoke {
                Items_v2(it)
            }

        }

        /**
         * Writes all five fields by the same indices that invoke reads, using the same
         * ResponseWriter cast as Item's marshaller.
         */
        fun marshaller(): Marshaller {
            return Marshaller { writer ->
                RESPONSE_FIELDS[0].let {
                    (writer as ResponseWriter).L(__typename, it)
                }
                RESPONSE_FIELDS[1].let {
                    (writer as ResponseWriter).L(added_at, it)
                }
                RESPONSE_FIELDS[2].let {
                    (writer as ResponseWriter).L(description, it)
                }
                RESPONSE_FIELDS[3].let {
                    // The same cast as in invoke is needed here, because writeCustomType also
                    // takes a CustomTypeField.
                    val customTypeField = it as CustomTypeField
                    (writer as ResponseWriter).writeCustomType(customTypeField, id)
                }
                // A null product passes a null marshaller to writeObject instead of skipping the
                // field.
                RESPONSE_FIELDS[4].let {
                    (writer as ResponseWriter).writeObject(it, product?.marshaller())
                }
            }
        }
    }

    // The default __typename applies only to direct construction, and url and label may both be
    // null.
    data class Media_gallery(
        val __typename: String = "MediaGalleryInterface",
        val url: String?,
        val label: String?
    )

    {

        companion object {
            /**
             * The descriptors are built directly as STRING fields whose response name equals the
             * field name, with no arguments and no conditions; only __typename is marked
             * non-optional.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField(FieldType.STRING, "url", "url", emptyMap(), true, emptyList()),
                ResponseField(FieldType.STRING, "label", "label", emptyMap(), true, emptyList())
            )

            /**
             * Only __typename is forced non-null here, so a response without url or label still
             * produces a Media_gallery.
             */
            operator fun invoke(reader: ResponseReader): Media_gallery {
                val __typename: String = reader.readString(RESPONSE_FIELDS[0])!!
                val url = reader.readString(RESPONSE_FIELDS[1])
                val label = reader.readString(RESPONSE_FIELDS[2])
                return Media_gallery(
                    __typename = __typename,
                    url = url,
                    label = label
                )
            }

            /**
             * Adapts invoke to a ResponseFieldMapper, the same way as the Mapper functions of the
             * other nested classes.
             */
            fun Mapper(): ResponseFieldMapper<Media_gallery> = ResponseFieldMapper.invoke {
                Media_gallery(it)
            }

        }

        /**
         * Writes the three fields in declaration order, with the same ResponseWriter cast as the other
         * marshallers.
         */
        fun marshaller(): Marshaller {
            return Marshaller { writer ->
                RESPONSE_FIELDS[0].let {
                    (writer as ResponseWriter).L(__typename, it)
                }
                RESPONSE_FIELDS[1].let {
                    (writer as ResponseWriter).L(url, it)
                }
                RESPONSE_FIELDS[2].let {
                    (writer as ResponseWriter).L(label, it)
                }
            }
        }
    }
}
