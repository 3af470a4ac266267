/*
 * Holds one GraphQL fragment result of five option fields and converts it to and from Apollo's
 * response format. Reading and writing both index the shared RESPONSE_FIELDS array, so positions 0
 * to 4 must stay in step with the constructor argument order and with FRAGMENT_DEFINITION.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseWriter as c_2
import com.apollographql.apollo.api.ResponseField
import com.wellarix.graphql.ResponseFieldFactory
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller as Marshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.wellarix.graphql.*

data class ProductOptionFragment(
    val __typename: String = "CustomizableOptionInterface",
    val option_id: Int?,
    val title: String?,
    val required: Boolean?,
    val sort_order: Int?
) {
    // Builds a marshaller that, when given a writer, emits each property against the field at its
    // matching RESPONSE_FIELDS index, starting with the typename at 0.
    fun marshaller(): Marshaller {
        return Marshaller {
            writer: ResponseWriter ->
            // The writer is handled through its concrete implementation
            val fieldWriter = writer as c_2
            fieldWriter.L(this@ProductOptionFragment.__typename, RESPONSE_FIELDS[0])
            fieldWriter.I(RESPONSE_FIELDS[1], this@ProductOptionFragment.option_id)
            fieldWriter.L(this@ProductOptionFragment.title, RESPONSE_FIELDS[2])
            fieldWriter.L(this@ProductOptionFragment.required, RESPONSE_FIELDS[3])
            fieldWriter.I(RESPONSE_FIELDS[4], this@ProductOptionFragment.sort_order)
        }
    }

    companion object {

        /**
         * Only __typename passes false as the last argument, which matches it being the only
         * non-nullable property.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseFieldFactory.forString("__typename", "__typename", false),
        ResponseFieldFactory.forInt("option_id", "option_id", true),
        ResponseFieldFactory.forString("title", "title", true),
        ResponseFieldFactory.forBoolean("required", "required", true),
                ResponseFieldFactory.forInt("sort_order", "sort_order", true)
        )
        
        /**
         * The query text selects the same five fields in the same order as RESPONSE_FIELDS.
         */
        val FRAGMENT_DEFINITION: String =
            "fragment ProductOptionFragment on CustomizableOptionInterface {\n  __typename\n  option_id\n  title\n  required\n  sort_order\n}"


        /**
         * Wraps invoke so a fragment can be built from any reader passed to the mapper.
         */
        fun Mapper(): ResponseFieldMapper<ProductOptionFragment> = ResponseFieldMapper {
            invoke(it)
        }

        /**
         * Reads the fields by position. A missing or null __typename makes the !! throw
         * NullPointerException, while the other four fields may come back null.
         */
        fun invoke(reader: ResponseReader): ProductOptionFragment {
            return ProductOptionFragment(
			reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readInt(RESPONSE_FIELDS[1]),
                reader.readString(RESPONSE_FIELDS[2]),
                reader.readBoolean(RESPONSE_FIELDS[3]),
                reader.readInt(RESPONSE_FIELDS[4])
                )
        }
    }
}
