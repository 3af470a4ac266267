/*
 * Defines a GraphQL query with no arguments that asks for custom attribute metadata for eight
 * fixed attribute codes, and turns the response into nested immutable data classes. The query
 * text, its id and its name are companion constants, and the variables are a shared empty value.
 * Every parse overload ends in the two-argument BufferedSource form, which passes the source, this
 * operation and the adapters to the response parser. The mapper builds Data through Data.invoke,
 * which descends into CustomAttributeMetadata, Item and Attribute_option. Each class reads and
 * writes its fields by index into its own RESPONSE_FIELDS array, and the marshallers walk the same
 * tree back out, so each array's order must stay aligned with the indices used in both invoke and
 * marshaller.
 */
package com.wellarix.graphql.common.queries

import com.wellarix.graphql.ByteStringSources as SourceUtils
import java.io.IOException
import okio.BufferedSource
import okio.ByteString
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer as RequestBodyComposer
import com.wellarix.graphql.ResponseFieldFactory
import com.wellarix.graphql.EmptyVariables
import com.apollographql.apollo.api.ResponseField.Type as FieldType
import com.apollographql.apollo.api.Operation.Data as OperationData
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.Operation.Variables
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser as ResponseParser
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller as Marshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.*

class GetAttributesQuery : Query<GetAttributesQuery.Data, GetAttributesQuery.Data, Variables> {

    // Returns the query text that the companion trims and minifies once, not a fresh copy built
    // per call.
    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    // Nothing computes OPERATION_ID from QUERY_DOCUMENT, so editing the query text leaves this
    // value unchanged unless the constant is edited as well.
    override fun operationId(): String {
        return OPERATION_ID
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    // The query takes no arguments because every attribute filter is written into the document
    // itself, so the shared value from EmptyVariables is returned.
    override fun variables(): Variables {
        return EmptyVariables.a_2
    }

    // The operation's data type and wrapped type are both Data, so the value is handed back
    // unchanged, including null.
    override fun wrapData(data: Data?): Data? {
        return data
    }

    /**
     * The Mapper is responsible for the mapping of HTTP response to an instance of the GetAttributesQuery.Data
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        // Each call creates a new mapper lambda that delegates to Data.invoke, which does the same
        // work as Data.Mapper().
        return ResponseFieldMapper { responseReader -> Data.invoke(responseReader) }
    }

    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        // Every other parse overload ends here, so any change to parsing for this query goes in
        // this one call.
        return ResponseParser.X(source, this, scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        // Wraps the byte string in a source through SourceUtils, passing each argument's name next
        // to its value, and then reuses the two-argument source overload.
        return parse(
            SourceUtils.checkedSourceOf(byteString, "byteString", scalarTypeAdapters, "scalarTypeAdapters", byteString),
            scalarTypeAdapters
        )
    }

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> {
        // The overloads without adapters pass ScalarTypeAdapters.c and otherwise behave exactly
        // like the forms that take adapters.
        return parse(source, ScalarTypeAdapters.c)
    }

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> {
        return parse(byteString, ScalarTypeAdapters.c)
    }

    @Throws(IOException::class)
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        // Same result as the three-argument overload called with autoPersistQueries false and
        // withQueryDocument true.
        return RequestBodyComposer.d(this, false, true, scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun composeRequestBody(): ByteString {
        // Same as the one-argument form with ScalarTypeAdapters.c filled in.
        return RequestBodyComposer.d(this, false, true, ScalarTypeAdapters.c)
    }

    @Throws(IOException::class)
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        // Passes the caller's two flags and adapters straight through, with no defaults applied.
        return RequestBodyComposer.d(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    /**
     * Attribute data
     *
     * @param customAttributeMetadata
     */
    data class Data(
        val customAttributeMetadata: CustomAttributeMetadata?
    ) :
        OperationData {
        /**
         * Writes the one top-level field; when customAttributeMetadata is null, null goes to the
         * writer in place of a nested marshaller.
         */
        override fun marshaller(): Marshaller {
            return Marshaller { writer ->
                (writer as com.apollographql.apollo.api.internal.ResponseWriter).K(RESPONSE_FIELDS[0], customAttributeMetadata?.marshaller())
            }
        }

        companion object {
            /**
             * The arguments map repeats the eight attribute_code and entity_type pairs from
             * QUERY_DOCUMENT in the same order. Keep the two in step, or the descriptor no longer
             * matches the query that is sent. The true argument marks the field as optional, which
             * matches the nullable property.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField(
                    FieldType.OBJECT,
                    "customAttributeMetadata",
                    "customAttributeMetadata",
                    mapOf(
                        "attributes" to listOf(
                            mapOf(
                                "attribute_code" to "machine_range",
                                "entity_type" to "10"
                            ),
                            mapOf(
                                "attribute_code" to "aromatic_filter",
                                "entity_type" to "10"
                            ),
                            mapOf(
                                "attribute_code" to "aromatic_profile",
                                "entity_type" to "10"
                            ),
                            mapOf(
                                "attribute_code" to "intensity",
                                "entity_type" to "10"
                            ),
                            mapOf(
                                "attribute_code" to "color",
                                "entity_type" to "10"
                            ),
                            mapOf(
                                "attribute_code" to "cup_size",
                                "entity_type" to "10"
                            ),
                            mapOf(
                                "attribute_code" to "cup_size_dup",
                                "entity_type" to "10"
                            ),
                            mapOf(
                                "attribute_code" to "vertuo_cup_size",
                                "entity_type" to "10"
                            )
                        )
                    ),
                    true,
                    listOf()
                )
            )

            /**
             * Reads the object field at index 0 and gives the nested reader to
             * CustomAttributeMetadata.invoke, so the whole tree is built top-down from this one
             * call.
             */
            operator fun invoke(reader: ResponseReader) = Data(
                customAttributeMetadata = reader.g(
                    RESPONSE_FIELDS[0]
                ) { objectReader -> CustomAttributeMetadata.invoke(objectReader) }
            )

            /**
             * A mapper factory for callers that want an object rather than a lambda; each call
             * creates a new anonymous mapper around invoke.
             */
            fun Mapper(): ResponseFieldMapper<com.wellarix.graphql.common.queries.GetAttributesQuery.Data> {
                return object :
                    ResponseFieldMapper<com.wellarix.graphql.common.queries.GetAttributesQuery.Data> {
                    override fun map(reader: ResponseReader): com.wellarix.graphql.common.queries.GetAttributesQuery.Data {
                        return invoke(reader)
                    }
                }
            }
        }
    }

    /**
     * Consist of group of Attributes
     *
     * @param __typename
     * @property items
     */
    data class CustomAttributeMetadata(
        val __typename: String = "CustomAttributeMetadata",
        val items: List<Item?>?
    ) {

        /**
         * Writes __typename and then the items list; each element goes through its own Item
         * marshaller, and a null element passes null.
         */
        fun marshaller(): Marshaller {
            return Marshaller { writer ->
                val responseWriter = writer as com.apollographql.apollo.api.internal.ResponseWriter
                // Here the value comes before the descriptor, while the list call below takes the
                // descriptor first.
                responseWriter.L(__typename, RESPONSE_FIELDS[0])
                responseWriter.J(RESPONSE_FIELDS[1], items) { list, listItemWriter ->
                    list?.forEach {
                        (listItemWriter as com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter).a(it?.marshaller())
                    }
                }
            }
        }

        companion object {
            /**
             * Index 0 is the non-optional __typename and index 1 is the optional items list;
             * invoke and marshaller both depend on this order.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField(FieldType.STRING, "__typename", "__typename", mapOf(), false, listOf()),
                ResponseField(FieldType.LIST, "items", "items", mapOf(), true, listOf())
            )

            /**
             * The !! on __typename throws NullPointerException if the reader returns null, even
             * though the constructor has a default. Items are read as a list, and each element is
             * built by Item.invoke.
             */
            operator fun invoke(reader: ResponseReader): CustomAttributeMetadata {
                return CustomAttributeMetadata(
                    __typename = reader.c(RESPONSE_FIELDS[0])!!,
                    items = reader.h(RESPONSE_FIELDS[1]) {
                        it.a { Item.invoke(it) }
                    }
                )
            }

            /**
             * Wraps CustomAttributeMetadata.invoke in a new anonymous mapper on each call.
             */
            fun Mapper(): ResponseFieldMapper<com.wellarix.graphql.common.queries.GetAttributesQuery.CustomAttributeMetadata> {
                return object :
                    ResponseFieldMapper<com.wellarix.graphql.common.queries.GetAttributesQuery.CustomAttributeMetadata> {
                    override fun map(reader: ResponseReader): com.wellarix.graphql.common.queries.GetAttributesQuery.CustomAttributeMetadata {
                        return CustomAttributeMetadata.invoke(reader)
                    }
                }
            }
        }
    }

    // One attribute entry from the response. Every field except __typename is nullable, and so is
    // each entry in attribute_options.
    data class Item(
        val __typename: String = "Attribute",
        val attribute_code: String?,
        val attribute_options: List<Attribute_option?>?,
        val attribute_type: String?,
        val entity_type: String?,
        val input_type: String?
    ) {

        /**
         * Writes the six fields in descriptor order, with attribute_options nested as a list of
         * option marshallers at index 2.
         */
        fun marshaller(): Marshaller {
            return Marshaller { writer ->
                val responseWriter = writer as com.apollographql.apollo.api.internal.ResponseWriter
                responseWriter.L(__typename, RESPONSE_FIELDS[0])
                responseWriter.L(attribute_code, RESPONSE_FIELDS[1])
                responseWriter.J(RESPONSE_FIELDS[2], attribute_options) { list, listItemWriter ->
                    list?.forEach {
                        (listItemWriter as com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter).a(it?.marshaller())
                    }
                }
                responseWriter.L(attribute_type, RESPONSE_FIELDS[3])
                responseWriter.L(entity_type, RESPONSE_FIELDS[4])
                responseWriter.L(input_type, RESPONSE_FIELDS[5])
            }
        }

        companion object {
            /**
             * These descriptors come from ResponseFieldFactory instead of the ResponseField
             * constructor. Their order is __typename, attribute_code, attribute_options,
             * attribute_type, entity_type, input_type, and only __typename is given false as the
             * third argument.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseFieldFactory.n("__typename", "__typename", false),
                ResponseFieldFactory.n("attribute_code", "attribute_code", true),
                ResponseFieldFactory.l("attribute_options", "attribute_options", true),
                ResponseFieldFactory.n("attribute_type", "attribute_type", true),
                ResponseFieldFactory.n("entity_type", "entity_type", true),
                ResponseFieldFactory.n("input_type", "input_type", true)
            )

            /**
             * Mirrors the marshaller index by index: __typename is asserted with !!, the other
             * strings may be null, and the options list is built element by element through
             * Attribute_option.invoke.
             */
            operator fun invoke(reader: ResponseReader): Item {
                return Item(
                    __typename = reader.c(RESPONSE_FIELDS[0])!!,
                    attribute_code = reader.c(RESPONSE_FIELDS[1]),
                    attribute_options = reader.h(RESPONSE_FIELDS[2]) {
                        it.a { Attribute_option.invoke(it) }
                    },
                    attribute_type = reader.c(RESPONSE_FIELDS[3]),
                    entity_type = reader.c(RESPONSE_FIELDS[4]),
                    input_type = reader.c(RESPONSE_FIELDS[5])
                )
            }

            /**
             * Wraps Item.invoke in a new anonymous mapper on each call.
             */
            fun Mapper(): ResponseFieldMapper<GetAttributesQuery.Item> {
                return object : ResponseFieldMapper<GetAttributesQuery.Item> {
                    override fun map(reader: ResponseReader): GetAttributesQuery.Item {
                        return Item.invoke(
                            reader
                        )
                    }
                }
            }
        }
    }

    // One option of an attribute, holding a nullable label and a nullable value.
    data class Attribute_option(
        val __typename: String = "AttributeOption",
        val label: String?,
        val value: String?
    ) {

        /**
         * Writes typename, label and value against descriptors 0, 1 and 2, in that order.
         */
        fun marshaller(): Marshaller {
            return Marshaller { writer ->
                val responseWriter = writer as com.apollographql.apollo.api.internal.ResponseWriter
                responseWriter.L(__typename, RESPONSE_FIELDS[0])
                responseWriter.L(label, RESPONSE_FIELDS[1])
                responseWriter.L(value, RESPONSE_FIELDS[2])
            }
        }

        companion object {
            /**
             * Three STRING descriptors, of which only __typename is passed false for the optional
             * flag.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField(FieldType.STRING, "__typename", "__typename", mapOf(), false, listOf()),
                ResponseField(FieldType.STRING, "label", "label", mapOf(), true, listOf()),
                ResponseField(FieldType.STRING, "value", "value", mapOf(), true, listOf())
            )

            /**
             * A null __typename throws NullPointerException through !!, while label and value keep
             * whatever the reader returns, including null.
             */
            operator fun invoke(reader: ResponseReader): Attribute_option {
                return Attribute_option(
                    __typename = reader.c(RESPONSE_FIELDS[0])!!,
                    label = reader.c(RESPONSE_FIELDS[1]),
                    value = reader.c(RESPONSE_FIELDS[2])
                )
            }

            /**
             * Wraps Attribute_option.invoke in a new anonymous mapper on each call.
             */
            fun Mapper(): ResponseFieldMapper<GetAttributesQuery.Attribute_option> {
                return object : ResponseFieldMapper<GetAttributesQuery.Attribute_option> {
                    override fun map(reader: ResponseReader): GetAttributesQuery.Attribute_option {
                        return Attribute_option.invoke(
                            reader
                        )
                    }
                }
            }
        }
    }

    // Holds the constants that queryDocument, operationId and name return, so they are created
    // once per class and not once per query instance.
    companion object {

        const val OPERATION_ID = "b8726010ea543a17aba36e88c743c07c2ba1994af519eb1401b1b8c32134f503"

        /**
         * The raw text is trimmed at the "|" margin before QueryDocumentMinifier.B is applied. The
         * selection asks for __typename at all three object levels, so each invoke has a value for
         * its non-optional first field. Its fields also match the order of the RESPONSE_FIELDS
         * arrays.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.B(
            """
    |query GetAttributes {
    |  customAttributeMetadata(attributes: [{
    |                attribute_code: "machine_range"
    |                entity_type: "10"
    |            }, {
    |                  attribute_code: "aromatic_filter"
    |                  entity_type: "10"
    |              }, {
    |                    attribute_code: "aromatic_profile"
    |                    entity_type: "10"
    |                }, {
    |                      attribute_code: "intensity"
    |                      entity_type: "10"
    |                  }, {
    |                        attribute_code: "color"
    |                        entity_type: "10"
    |                    }, {
    |                          attribute_code: "cup_size"
    |                          entity_type: "10"
    |                      }, {
    |                            attribute_code: "cup_size_dup"
    |                            entity_type: "10"
    |                        }, {
    |                              attribute_code: "vertuo_cup_size"
    |                              entity_type: "10"
    |                          }]) {
    |                    __typename
    |                    items {
    |                      __typename
    |                      attribute_code
    |                      attribute_options {
    |                        __typename
    |                        label
    |                        value
    |                      }
    |                      attribute_type
    |                      entity_type
    |                      input_type
    |                    }
    |                  }
    |                }
    """.trimMargin()
        )

        /**
         * An anonymous OperationName whose name() returns "GetAttributes", the same name the query
         * text declares.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name() = "GetAttributes"
        }
    }

}
