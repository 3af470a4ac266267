/*
 * Models a GraphQL fragment: a promo popups object holding an optional list of blocks, where each
 * block carries an optional CMS block and a position. Reading starts at the companion invoke on
 * PromoPopUp, which walks the list and hands each item's nested reader to Block, which in turn
 * builds Block1. Writing goes the other way: each marshaller hands its fields to the writer
 * together with the matching RESPONSE_FIELDS entry, and nests the children's marshallers. In each
 * class, the reader and the marshaller pick descriptors by the same array index, so reordering an
 * array breaks both directions.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter as ListItemWriterAdapter
import com.apollographql.apollo.api.internal.ResponseWriter as c_2
import com.wellarix.graphql.ResponseFieldFactory
import com.apollographql.apollo.api.ResponseField.Type as FieldType
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller as Marshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.*

data class PromoPopUp(
    val __typename: String = "PromoPopups",
    val blocks: List<Block?>?
) {
    // The blocks list goes to the writer with a lambda that visits each item. A null item passes a
    // null marshaller to writeObject, and a null list skips the forEach.
    fun marshaller(): Marshaller {
        return Marshaller { writer ->
            (writer as c_2).L(this.__typename, RESPONSE_FIELDS[0])
            (writer as c_2).J(RESPONSE_FIELDS[1], this.blocks) { value, listItemWriter ->
                value?.forEach {
                    (listItemWriter as ListItemWriterAdapter).writeObject(it?.marshaller())
                }
            }
        }
    }

    // One entry of blocks. Only __typename is required; block and position may be null.
    data class Block(
        val __typename: String = "PromoPopup",
        val block: Block1?,
        val position: String?
    ) {
        fun marshaller(): Marshaller {
            return Marshaller { writer ->
                (writer as c_2).L(this.__typename, RESPONSE_FIELDS[0])
                (writer as c_2).K(RESPONSE_FIELDS[1], this.block?.marshaller())
                (writer as c_2).L(this.position, RESPONSE_FIELDS[2])
            }
        }

        companion object {
            /**
             * The fifth constructor argument is Apollo's optional flag, so __typename is mandatory
             * and the other two fields are optional.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, listOf()),
                ResponseField(FieldType.OBJECT, "block", "block", emptyMap(), true, listOf()),
                ResponseField(FieldType.STRING, "position", "position", emptyMap(), true, listOf())
            )


            operator fun invoke(reader: ResponseReader): Block {
                // The !! throws NullPointerException when the response lacks __typename, which
                // matches its non-optional descriptor.
                val __typename: String = reader.readString(RESPONSE_FIELDS[0])!!
                // readObject returns null for a null field; otherwise it builds Block1 from the
                // nested reader.
                val block: Block1? = reader.readObject(RESPONSE_FIELDS[1]) { reader ->
                    Block1(reader)
                }
                val position: String? = reader.readString(RESPONSE_FIELDS[2])
                return Block(__typename, block, position)
            }


            /**
             * Wraps invoke so Apollo can map a reader to a Block without calling the constructor
             * directly.
             */
            fun Mapper(): ResponseFieldMapper<Block> {
                return ResponseFieldMapper { reader -> Block(reader) }
            }
        }
    }

    // The CMS content inside a block. Its three text fields are all nullable.
    data class Block1(
        val __typename: String = "CmsBlock",
        val content: String?,
        val identifier: String?,
        val title: String?
    ) {
        fun marshaller(): Marshaller {
            return Marshaller { writer ->
                (writer as c_2).L(this.__typename, RESPONSE_FIELDS[0])
                (writer as c_2).L(this.content, RESPONSE_FIELDS[1])
                (writer as c_2).L(this.identifier, RESPONSE_FIELDS[2])
                (writer as c_2).L(this.title, RESPONSE_FIELDS[3])
            }
        }

        companion object {
            /**
             * The order of this array sets the indices that invoke and marshaller below rely on.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseFieldFactory.responseField("__typename", "__typename", false),
                ResponseFieldFactory.responseField("content", "content", true),
                ResponseFieldFactory.responseField("identifier", "identifier", true),
                ResponseFieldFactory.responseField("title", "title", true)
            )


            operator fun invoke(reader: ResponseReader): Block1 {
                val __typename: String = reader.readString(RESPONSE_FIELDS[0])!!
                val content: String? = reader.readString(RESPONSE_FIELDS[1])
                val identifier: String? = reader.readString(RESPONSE_FIELDS[2])
                val title: String? = reader.readString(RESPONSE_FIELDS[3])
                return Block1(__typename, content, identifier, title)
            }

            fun Mapper(): ResponseFieldMapper<Block1> {
                return ResponseFieldMapper { reader -> Block1(reader) }
            }
        }
    }

    companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, listOf()),
            ResponseField(FieldType.LIST, "blocks", "blocks", emptyMap(), true, listOf())
        )

        /**
         * The query text selects exactly the fields that the three RESPONSE_FIELDS arrays
         * describe, so adding or removing a field means changing both.
         */
        val FRAGMENT_DEFINITION: String =
            "fragment PromoPopUp on PromoPopups {\n  __typename\n  blocks {\n    __typename\n    block {\n      __typename\n      content\n      identifier\n      title\n    }\n    position\n  }\n}"

        operator fun invoke(reader: ResponseReader): PromoPopUp {
            val __typename: String = reader.readString(RESPONSE_FIELDS[0])!!
            // Each list item is read as an object into a Block. The list itself is null when
            // blocks is absent.
            val blocks: List<Block?>? = reader.readList(RESPONSE_FIELDS[1]) { reader ->
                reader.readObject { reader ->
                    Block(reader)
                }
            }
            return PromoPopUp(__typename, blocks)
        }

        fun Mapper(): ResponseFieldMapper<PromoPopUp> {
            return ResponseFieldMapper { reader -> PromoPopUp(reader) }
        }
    }
}
