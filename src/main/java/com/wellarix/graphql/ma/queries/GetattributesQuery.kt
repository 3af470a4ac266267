/*
 * Defines a GraphQL query with no variables that asks the server's customAttributeMetadata field
 * about seven fixed attribute codes and reads back each attribute's code, its types and its
 * label/value options. To build a request, this operation is handed to
 * OperationRequestBodyComposer, which takes the minified QUERY_DOCUMENT, the operation name and
 * the empty variables from it. A response goes the other way: every parse overload ends in
 * SimpleOperationResponseParser, which uses responseFieldMapper to build Data, then
 * CustomAttributeMetadata, then each Item, then each Attribute_option. Each nested type pairs a
 * RESPONSE_FIELDS table with a reader-based invoke and a writer-based marshaller, and both index
 * that table by position.
 */
package com.wellarix.graphql.ma.queries

import com.wellarix.graphql.EmptyVariables
import com.apollographql.apollo.api.ResponseField.Type as FieldType
import com.apollographql.apollo.api.Operation.Data as OperationData
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query as Query2
import com.apollographql.apollo.api.Response as Response2
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.Operation.Variables
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import java.io.IOException
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller as Marshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser as ResponseParser
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer as RequestBodyComposer
import com.wellarix.graphql.ResponseFieldFactory
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.wellarix.graphql.*

class GetattributesQuery : Query2<GetattributesQuery.Data, GetattributesQuery.Data, Variables>
{

  // The query uses Data for both its raw and its wrapped data type parameters, so the parsed value
  // passes through unchanged and null stays null.
  override fun wrapData(data: Data?): Data? {
    return data
  }

  /**
   * Identifier of this operation
   */
  override fun operationId(): String {
    // This literal repeats OPERATION_ID in the companion instead of referring to it, so the two
    // strings must be kept identical by hand.
    return "85df355efeae8430d71dee0778632c361977f7c7b70ed446f9e5c7a88c3b6f31"
  }

  /**
   * GraphQL operation name
   */
  override fun name(): OperationName {
    return OPERATION_NAME
  }

  /**
   * GraphQL document, representing this operation
   */
  override fun queryDocument(): String {
    return QUERY_DOCUMENT
  }

  /**
   * Operation variables required for execution of this operation on the server side
   */
  override fun variables(): Variables {
    // The query declares no variables, so the shared EmptyVariables object is returned for every
    // instance.
    return EmptyVariables
  }

  // Each call of the returned mapper builds a fresh Data through Data.invoke, and that call reads
  // the whole nested response tree.
  override fun responseFieldMapper(): ResponseFieldMapper<GetattributesQuery.Data> {
    return ResponseFieldMapper<GetattributesQuery.Data> {
      Data(it)
    }
  }

  /**
   * Serializes this operation into a ByteString using [ScalarTypeAdapters.DEFAULT].
   */
  @Throws(IOException::class)
  override fun composeRequestBody(): ByteString {
    // Gives the same result as the three-argument overload called with autoPersistQueries false,
    // withQueryDocument true and the default scalar adapters.
    return RequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = false,
        withQueryDocument = true,
        scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
    )
  }

  /**
   * Serializes this operation into a ByteString, including the query document.
   *
   * @param scalarTypeAdapters - used to serialize variables
   */
  @Throws(IOException::class)
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
    // Only the scalar adapters come from the caller here; the document is still included and
    // automatic persisted queries stay off.
    return RequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = false,
        withQueryDocument = true,
        scalarTypeAdapters = scalarTypeAdapters
    )
  }

  /**
   * Serializes this operation into a ByteString
   *
   * @param autoPersistQueries - whether persisted queries are used
   * @param withQueryDocument - If false, the document part of the body won't be generated
   * @param scalarTypeAdapters - used to serialize variables
   */
  @Throws(IOException::class)
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString {
    // All three settings pass straight to the composer; the other two overloads are this call with
    // fixed flag values.
    return RequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = autoPersistQueries,
        withQueryDocument = withQueryDocument,
        scalarTypeAdapters = scalarTypeAdapters
    )
  }

  /**
   * Parses a JSON [BufferedSource] to the operation data using the provided [ScalarTypeAdapters].
   *
   * @param source body JSON to deserialize
   * @param scalarTypeAdapters used to adapt custom scalar types
   * @return operation response containing parsed data
   * @throws [IOException] if parsing fails
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response2<Data> {
    // The parser reads the JSON body and hands its data object to the mapper from
    // responseFieldMapper, then wraps the result in a Response.
    return ResponseParser.parse(source, this, scalarTypeAdapters)
  }

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response2<Data> {
    // Uses the default scalar adapters, the same choice made by the no-argument
    // composeRequestBody.
    return parse(source, ScalarTypeAdapters.DEFAULT)
  }

  /**
   * Parses a JSON [ByteString] to the operation data using the provided [ScalarTypeAdapters].
   *
   * @param byteString body JSON to deserialize
   * @param scalarTypeAdapters used to adapt custom scalar types
   * @return operation response containing parsed data
   * @throws [IOException] if parsing fails
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response2<Data> {
    // The bytes are copied into a new okio Buffer so the BufferedSource overload can do the
    // parsing; that buffer is consumed by the parse.
    return parse(Buffer().write(byteString), scalarTypeAdapters)
  }

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response2<Data> {
    // Uses the default adapters, so this call ends at the same parser as every other overload.
    return parse(byteString, ScalarTypeAdapters.DEFAULT)
  }

  // One selectable option of an attribute; invoke always passes the __typename it read, so the
  // "AttributeOption" default only applies when the constructor is called directly.
  data class Attribute_option internal constructor (
    val __typename: String = "AttributeOption",
    /**
     * The label of an attribute option
     */
    val label: String?,
    /**
     * The attribute option
     */
    val value: String?
  ) {
    /**
     * Writes the fields in RESPONSE_FIELDS order, the reverse of invoke, so a parsed option can be
     * written back out field by field.
     */
    fun marshaller() = Marshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Attribute_option.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@Attribute_option.label)
      writer.writeString(RESPONSE_FIELDS[2], this@Attribute_option.value)
    }

    companion object {
      /**
       * Only __typename is marked non-optional (false); label and value are optional (true), which
       * lets a response omit them or send null.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
          ResponseField(FieldType.STRING, "label", "label", emptyMap(), true, emptyList()),
          ResponseField(FieldType.STRING, "value", "value", emptyMap(), true, emptyList())
      )

      operator fun invoke(reader: ResponseReader): Attribute_option {
        // The !! throws NullPointerException if the reader returns null for __typename, which
        // matches its non-optional entry in the table.
        val _typename = reader.readString(RESPONSE_FIELDS[0])!!
        val label = reader.readString(RESPONSE_FIELDS[1])
        val value = reader.readString(RESPONSE_FIELDS[2])
        return Attribute_option(
            __typename = _typename,
            label = label,
            value = value
        )
      }

      /**
       * Wraps invoke for APIs that expect a ResponseFieldMapper; each call creates a new mapper
       * object.
       */
      fun Mapper(): ResponseFieldMapper<Attribute_option> {
        return ResponseFieldMapper<Attribute_option> {
          invoke(it)
        }
      }
    }
  }

  /**
   * Attributes details
   */
  data class Item internal constructor (
    val __typename: String = "Attribute",
    /**
     * The attribute code
     */
    val attribute_code: String?,
    val attribute_options: List<Attribute_option?>?,
    /**
     * The type of this attribute
     */
    val attribute_type: String?,
    val entity_type: String?,
    val input_type: String?
  ) {

    /**
     * For the options list, a null list skips the element loop, and a null entry is written as a
     * null object through it?.marshaller().
     */
    fun marshaller() = Marshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Item.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@Item.attribute_code)
      writer.writeList(RESPONSE_FIELDS[2], this@Item.attribute_options) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
      }
      writer.writeString(RESPONSE_FIELDS[3], this@Item.attribute_type)
      writer.writeString(RESPONSE_FIELDS[4], this@Item.entity_type)
      writer.writeString(RESPONSE_FIELDS[5], this@Item.input_type)
    }

    companion object {
      /**
       * invoke and marshaller address these six entries by index, so reordering or adding an entry
       * means updating both of them.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseFieldFactory.forString("__typename", "__typename", false),
          ResponseFieldFactory.forString("attribute_code", "attribute_code", true),
          ResponseFieldFactory.forList("attribute_options", "attribute_options", true),
          ResponseFieldFactory.forString("attribute_type", "attribute_type", true),
          ResponseFieldFactory.forString("entity_type", "entity_type", true),
          ResponseFieldFactory.forString("input_type", "input_type", true)
      )

      operator fun invoke(reader: ResponseReader): Item {
        // Fails with NullPointerException if __typename comes back null, just like the other
        // nested types.
        val _typename = reader.readString(RESPONSE_FIELDS[0])!!
        val attribute_code = reader.readString(RESPONSE_FIELDS[1])
        // Each list element is read as an object through Attribute_option.invoke; the list itself
        // and its entries may both be null.
        val attribute_options = reader.readList(RESPONSE_FIELDS[2]) { listItemReader -> listItemReader.readObject { objectReader -> GetattributesQuery.Attribute_option(objectReader) } } 
        val attribute_type = reader.readString(RESPONSE_FIELDS[3])
        val entity_type = reader.readString(RESPONSE_FIELDS[4])
        val input_type = reader.readString(RESPONSE_FIELDS[5])
        return Item(
            __typename = _typename,
            attribute_code = attribute_code,
            attribute_options = attribute_options,
            attribute_type = attribute_type,
            entity_type = entity_type,
            input_type = input_type
        )
      }

      fun Mapper(): ResponseFieldMapper<Item> {
        return ResponseFieldMapper<Item> {
          invoke(it)
        }
      }
    }
  }

  /**
   * Retrieve detailed information about an attribute
   */
  data class CustomAttributeMetadata internal constructor (
    val __typename: String = "CustomAttributeMetadata",
    /**
     * Attributes details
     */
    val items: List<Item?>?
  ) {

    /**
     * A null items list writes no elements, and a null item is written as a null object.
     */
    fun marshaller() = Marshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@CustomAttributeMetadata.__typename)
      writer.writeList(RESPONSE_FIELDS[1], this@CustomAttributeMetadata.items) { value,
          listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
      }
    }

    companion object {
      /**
       * items is marked optional, so a response without the list gives null instead of a failure.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
          ResponseField(FieldType.LIST, "items", "items", emptyMap(), true, emptyList())
      )

      operator fun invoke(reader: ResponseReader): CustomAttributeMetadata {
        val _typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Each entry is handed to Item.invoke, which in turn reads that item's own option list.
        val items = reader.readList(RESPONSE_FIELDS[1]) { listItemReader -> listItemReader.readObject { objectReader -> Item(objectReader) } } 
        return CustomAttributeMetadata(
            __typename = _typename,
            items = items
        )
      }

      fun Mapper(): ResponseFieldMapper<CustomAttributeMetadata> {
        return ResponseFieldMapper<CustomAttributeMetadata> {
          invoke(it)
        }
      }
    }
  }

  // Root of the parsed response and the object returned by the operation mapper; its only field is
  // nullable because the table marks it optional.
  data class Data internal constructor (
    /**
     * Retrieve detailed information about an attribute
     */
    val customAttributeMetadata: CustomAttributeMetadata?
  ) : OperationData {

    /**
     * When customAttributeMetadata is null, the safe call passes a null marshaller, so a null
     * object is written.
     */
    override fun marshaller() = Marshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.customAttributeMetadata?.marshaller())
    }

    companion object {
      /**
       * The arguments map repeats, pair by pair, the seven attribute_code/entity_type inputs
       * written literally in QUERY_DOCUMENT; nothing links the two, so an edit to the query
       * arguments must be made in both places.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField(FieldType.OBJECT, "customAttributeMetadata", "customAttributeMetadata", mapOf<String, Any>(
              "attributes" to listOf<Map<String, String>>(
                  mapOf<String, String>(
                      "attribute_code" to "machine_range",
                      "entity_type" to "10"
                  ),
                  mapOf<String, String>(
                      "attribute_code" to "aromatic_filter",
                      "entity_type" to "10"
                  ),
                  mapOf<String, String>(
                      "attribute_code" to "aromatic_profile",
                      "entity_type" to "10"
                  ),
                  mapOf<String, String>(
                      "attribute_code" to "intensity",
                      "entity_type" to "10"
                  ),
                  mapOf<String, String>(
                      "attribute_code" to "color",
                      "entity_type" to "10"
                  ),
                  mapOf<String, String>(
                      "attribute_code" to "cup_size",
                      "entity_type" to "10"
                  ),
                  mapOf<String, String>(
                      "attribute_code" to "cup_size_dup",
                      "entity_type" to "10"
                  )
              )
          ), true, emptyList())
      )

      operator fun invoke(reader: ResponseReader): Data {
        // When the field holds an object, CustomAttributeMetadata.invoke parses it; the result is
        // stored as-is, including null.
        val customAttributeMetadata = reader.readObject(RESPONSE_FIELDS[0]) { objectReader -> GetattributesQuery.CustomAttributeMetadata(objectReader) } 
        return Data(
            customAttributeMetadata = customAttributeMetadata
        )
      }

      /**
       * Same wrapping as the other Mapper functions, typed for the root Data.
       */
      fun Mapper(): ResponseFieldMapper<GetattributesQuery.Data> {
        return ResponseFieldMapper<GetattributesQuery.Data> {
          invoke(it)
        }
      }
    }
  }

  companion object {
    /**
     * Must equal the string returned by operationId(), which repeats this value rather than
     * referring to this constant.
     */
    const val OPERATION_ID: String = "85df355efeae8430d71dee0778632c361977f7c7b70ed446f9e5c7a88c3b6f31"

    /**
     * The minifier runs once, when the companion is initialised, on the margin-trimmed text, so
     * the deep indentation in the literal is meant to be compacted away before the document is
     * sent.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.compact("""
        |query getattributes {
        |  customAttributeMetadata(attributes: [{
        |            attribute_code: "machine_range"
        |            entity_type: "10"
        |        }, {
        |              attribute_code: "aromatic_filter"
        |              entity_type: "10"
        |          }, {
        |                attribute_code: "aromatic_profile"
        |                entity_type: "10"
        |            }, {
        |                  attribute_code: "intensity"
        |                  entity_type: "10"
        |              }, {
        |                    attribute_code: "color"
        |                    entity_type: "10"
        |                }, {
        |                      attribute_code: "cup_size"
        |                      entity_type: "10"
        |                  }, {
        |                        attribute_code: "cup_size_dup"
        |                        entity_type: "10"
        |                    }]) {
        |                  __typename
        |                  items {
        |                    __typename
        |                    attribute_code
        |                    attribute_options {
        |                      __typename
        |                      label
        |                      value
        |                    }
        |                    attribute_type
        |                    entity_type
        |                    input_type
        |                  }
        |                }
        |              }
        """.trimMargin())

    /**
     * "getattributes" matches the query name declared at the top of QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "getattributes"
    }
  }
}
