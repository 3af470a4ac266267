/*
 * Defines a GraphQL query that asks for CMS blocks by passing one string id as the only entry of
 * the cmsBlocks identifiers argument, and plugs it into Apollo's request and response machinery.
 * The id constructor value feeds both the variables map and the input marshaller, so each request
 * carries it as the $id variable of the normalized document. Responses go from parse through the
 * Apollo response parser into responseFieldMapper, which builds Data, then CmsBlocks, then each
 * Item through their companion invoke operators. Each nested class reads and writes its fields by
 * index into its RESPONSE_FIELDS array, so those arrays, the readers, the marshallers and the
 * query selection must change together.
 */
package com.wellarix.graphql.common.queries

import com.wellarix.graphql.newRecordOf
import okio.BufferedSource
import okio.ByteString
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser as ResponseParser
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.wellarix.graphql.*

data class CMSBlockQuery(
    val id: String
) : Query<CMSBlockQuery.Data, CMSBlockQuery.Data, Operation.Variables> {
  // Declared in the class body rather than the constructor, so it is also left out of the data
  // class equals, hashCode, copy and toString, which use only id.
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
      // The map holds exactly one entry, keyed "id" to match the $id variable in QUERY_DOCUMENT.
      override fun valueMap(): Map<String, Any> {
        val result = mutableMapOf<String, Any>()
        result["id"] = this@CMSBlockQuery.id
        return result
      }

      override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
        // Written as a string because the document declares $id as String!; a different write type
        // would not match that declaration.
        override fun marshal(writer: InputFieldWriter) {
          writer.writeString("id", this@CMSBlockQuery.id)
        }
      }
    }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun variables(): Operation.Variables = variables

  // Identity, since the query's data and wrapped data types are both Data.
  override fun wrapData(data: Data?): Data? = data

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
      // Data(responseReader) resolves to the companion invoke operator, because the Data
      // constructor takes a CmsBlocks? and not a reader.
      override fun map(responseReader: ResponseReader): Data = Data(responseReader)
    }

  // Defaults to no automatic persisted queries and includes the full query document in the body.
  override fun composeRequestBody(): ByteString = composeRequestBody(false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = composeRequestBody(false, true, scalarTypeAdapters)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  // Hands the bytes and adapters to newRecordOf and passes its result, with the same adapters, on
  // to whichever parse overload matches its type.
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(newRecordOf(byteString, "byteString",
      scalarTypeAdapters, "scalarTypeAdapters", byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = ResponseParser.parse(source, this, scalarTypeAdapters)

  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  companion object {
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "CMSBlock"
    }

    // The raw string uses ${'$'} to emit a literal dollar sign, and trimMargin strips everything
    // up to each "|" before normalize is applied.
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.normalize(""" 
        |query CMSBlock(${'$'}id: String!) {
        |  cmsBlocks(identifiers: [${'$'}id]) {
        |    __typename
        |    items {
        |      __typename
        |      content
        |      identifier
        |      title
        |    }
        |  }
        |}
        |""".trimMargin().trim()
    )

    const val OPERATION_ID: String = "e3c8c5ad6a456b9acd70235d48cac7e15ca7433b8dda1401118963820f1c78cc"
  }

  data class Data(
    val cmsBlocks: CmsBlocks?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        // Writes null for the field when cmsBlocks is null, otherwise delegates to the nested
        // marshaller.
        writer.writeObject(RESPONSE_FIELDS[0], cmsBlocks?.marshaller())
      }
    }

    companion object {
      /**
       * The arguments map mirrors identifiers: [$id] as a list holding one variable reference
       * named "id"; the true flag marks the field as nullable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("cmsBlocks", "cmsBlocks", mapOf<String, Any>("identifiers" to listOf(mapOf<String, Any>("kind" to "Variable",
            "variableName" to "id"))), true, listOf())
      )

      operator fun invoke(reader: ResponseReader): Data {
        // A null cmsBlocks field in the response yields a null property here instead of invoking
        // the nested reader.
        val cmsBlocks: CmsBlocks? = reader.readObject<CmsBlocks>(RESPONSE_FIELDS[0]) { reader ->
            CmsBlocks(reader) }
        return Data(cmsBlocks)
      }

      /**
       * Same mapping as responseFieldMapper, for callers that need a Data mapper outside the
       * query.
       */
      fun Mapper(): ResponseFieldMapper<CMSBlockQuery.Data> = object : ResponseFieldMapper<CMSBlockQuery.Data> {
          override fun map(responseReader: ResponseReader): Data = Companion(responseReader)
        }
    }
  }

  // The __typename default applies only when built by hand; invoke always passes the value read
  // from the response.
  data class CmsBlocks(
    val __typename: String = "CmsBlocks",
    val items: List<Item?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], this@CmsBlocks.__typename)
        // A null element is written as a null object through item?.marshaller(), so list length
        // and positions are kept.
        writer.writeList(RESPONSE_FIELDS[1], this@CmsBlocks.items) { value, listItemWriter ->
            value?.forEach { item ->
              listItemWriter.writeObject(item?.marshaller())
            }
          }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", mapOf(), false, listOf()),
        ResponseField.forList("items", "items", mapOf(), true, listOf())
      )

      operator fun invoke(reader: ResponseReader): CMSBlockQuery.CmsBlocks {
        // __typename is declared non-optional, so a missing or null value throws a
        // NullPointerException here.
        val __typename: String = reader.readString(RESPONSE_FIELDS[0])!!
        // A null list stays null, and a null element is kept as null inside the list rather than
        // dropped.
        val items: List<Item?>? = reader.readList<Item>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<Item> { reader -> Item(reader) } }
        return CMSBlockQuery.CmsBlocks(__typename, items)
      }

      fun Mapper(): ResponseFieldMapper<CMSBlockQuery.CmsBlocks> = object : ResponseFieldMapper<CMSBlockQuery.CmsBlocks> {
          override fun map(responseReader: ResponseReader): CMSBlockQuery.CmsBlocks = Companion(responseReader)
        }
    }
  }

  data class Item(
    val __typename: String = "CmsBlock",
    val content: String?,
    val identifier: String?,
    val title: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        // The write order follows the RESPONSE_FIELDS indices, matching the order invoke reads
        // them.
        writer.writeString(RESPONSE_FIELDS[0], this@Item.__typename)
        writer.writeString(RESPONSE_FIELDS[1], this@Item.content)
        writer.writeString(RESPONSE_FIELDS[2], this@Item.identifier)
        writer.writeString(RESPONSE_FIELDS[3], this@Item.title)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", mapOf(), false, listOf()),
        ResponseField.forString("content", "content", mapOf(), true, listOf()),
        ResponseField.forString("identifier", "identifier", mapOf(), true, listOf()),
        ResponseField.forString("title", "title", mapOf(), true, listOf())
      )

      operator fun invoke(reader: ResponseReader): CMSBlockQuery.Item {
        // Only __typename is required; content, identifier and title may each be null, as their
        // true optional flags state.
        val __typename: String = reader.readString(RESPONSE_FIELDS[0])!!
        val content: String? = reader.readString(RESPONSE_FIELDS[1])
        val identifier: String? = reader.readString(RESPONSE_FIELDS[2])
        val title: String? = reader.readString(RESPONSE_FIELDS[3])
        return CMSBlockQuery.Item(__typename, content, identifier, title)
      }

      fun Mapper(): ResponseFieldMapper<Item> = object : ResponseFieldMapper<Item> {
          override fun map(responseReader: ResponseReader): Item = Companion(responseReader)
        }
    }
  }
}
