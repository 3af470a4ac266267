/*
 * Defines a GraphQL query that takes one required city string and models its nested response: Data
 * holds an optional areaFinder, which holds a typename and an optional list of nullable items,
 * each with a typename, area and city. Parsing runs top-down: the response parser calls
 * responseFieldMapper, which builds Data from a ResponseReader. Each level's invoke reads its
 * fields by index from its own RESPONSE_FIELDS array and hands nested objects to the next level's
 * invoke. Serialization runs the other way through each level's marshaller, which writes the same
 * fields in the same index order. Request bodies are composed from this instance's query document,
 * name, id and variables.
 */
package com.wellarix.graphql.common.queries

import okio.BufferedSource
import okio.ByteString
import com.apollographql.apollo.api.internal.ResponseWriter as c_2
import com.wellarix.graphql.ByteStringSources as RequestHelpersKt
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import java.io.IOException
import com.apollographql.apollo.api.internal.InputFieldMarshaller as InputMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller as Marshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.ResponseField.Type as FieldType
import com.apollographql.apollo.api.Operation.Data as OperationData
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query as Query2
import com.apollographql.apollo.api.Response as Response2
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.Operation.Variables
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser as ResponseParser
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer as RequestBodyComposer
import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter as ListItemWriterAdapter
import com.wellarix.graphql.*

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter",
    "PropertyName")
data class FindAreaQuery(
  val city: String
) : Query2<FindAreaQuery.Data, FindAreaQuery.Data, Variables> {
  
  // Marked transient so it is left out of Java serialization of the query; both methods read city
  // from the enclosing instance when called.
  @Transient
  private val variables: Variables = object : Variables() {
      // Insertion-ordered map with the single key city, matching the $city variable declared in
      // QUERY_DOCUMENT, so the key must keep that exact name.
      override fun valueMap(): Map<String, Any?> = LinkedHashMap<String, Any?>().apply {
        this["city"] = this@FindAreaQuery.city
      }

      // Writes the same city value as valueMap, as a string input field.
      override fun marshaller(): InputMarshaller = InputMarshaller { writer ->
                writer.writeString("city", this@FindAreaQuery.city)
              }
    }

  override fun queryDocument(): String = QUERY_DOCUMENT

  // Data is already the operation's data type, so nothing is wrapped and null passes through
  // unchanged.
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Variables = variables

  // Entry point the response parser uses to turn the root reader into Data.
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
    Data.invoke(
      responseReader
    )  }

  override fun name(): OperationName = OPERATION_NAME

  override fun operationId(): String = OPERATION_ID

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response2<Data> =
      ResponseParser.parse(source, this, scalarTypeAdapters)

  // Hands the result of checkedSource to the BufferedSource overload, so both byte forms share one
  // parsing path.
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response2<Data> =
      parse(RequestHelpersKt.checkedSource(byteString, "byteString", scalarTypeAdapters, "scalarTypeAdapters",
          byteString), scalarTypeAdapters)

  // Uses ScalarTypeAdapters.DEFAULT; every field in this query is a built-in String, so no custom
  // adapter is involved.
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response2<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response2<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  // Passes autoPersistQueries false and withQueryDocument true, matching the parameter order of
  // the three-argument overload below, so the full query text is sent.
  @Throws(IOException::class)
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      RequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  @Throws(IOException::class)
  override fun composeRequestBody(): ByteString =
      RequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = RequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  
  // Root of the response; areaFinder is null when the server returns null for that nullable field.
  data class Data(
    val areaFinder: AreaFinder?
  ) : OperationData {
    override fun marshaller(): Marshaller = Marshaller { writer ->
      val data = this@Data
      (writer as c_2).K(RESPONSE_FIELDS[0], data.areaFinder?.marshaller())
    }

    companion object {
      /**
       * The only root field: areaFinder, nullable, with its city argument bound to the city
       * variable rather than a literal value.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField(
          FieldType.OBJECT,
          "areaFinder",
          "areaFinder",
          mapOf<String, Any?>(
            "city" to mapOf<String, Any?>(
              "kind" to "Variable",
              "variableName" to "city"
            )
          ),
          true,
          listOf()
        )
      )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
        invoke(responseReader)
      }

      /**
       * Reads the areaFinder object through RESPONSE_FIELDS[0]; the nested lambda parses its
       * contents with AreaFinder.invoke.
       */
      operator fun invoke(reader: ResponseReader): Data = run {
                      Data(
                          reader.readObject<AreaFinder>(RESPONSE_FIELDS[0])
                              { reader -> AreaFinder.invoke(reader) }
                          )
                    }
    }
  }

  // The __typename default applies only when constructing by hand; invoke always passes the value
  // read from the response.
  data class AreaFinder(
      val __typename: String = "AreaFinderList",
      val items: List<Item?>?
  ) {
    /**
     * Writes typename then items; null elements reach writeItem as a null marshaller, and for a
     * null list the forEach is skipped.
     */
    fun marshaller(): Marshaller = Marshaller { writer ->
      val finder = this@AreaFinder
      (writer as c_2).L(finder.__typename, RESPONSE_FIELDS[0])
      (writer as c_2).J(RESPONSE_FIELDS[1], finder.items) { value: List<Item?>?, listItemWriter ->
              value?.forEach { value ->
                  (listItemWriter as ListItemWriterAdapter).writeItem(value?.marshaller())
              }
            }
    }

    companion object {
      /**
       * Index 0 is the non-null typename and index 1 the nullable list; invoke and marshaller both
       * depend on this order.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField(
          FieldType.STRING,
          "__typename",
          "__typename",
          mapOf<String, Any?>(),
          false,
          listOf()
        ),
        ResponseField(
          FieldType.LIST,
          "items",
          "items",
          mapOf<String, Any?>(),
          true,
          listOf()
        )
      )

      fun Mapper(): ResponseFieldMapper<AreaFinder> = ResponseFieldMapper { responseReader ->
        invoke(responseReader)
      }

      /**
       * The !! throws if __typename is absent, since that field is declared non-null; each list
       * element is read as an object through Item.invoke, so the list may be null as a whole or
       * per element.
       */
      operator fun invoke(reader: ResponseReader): AreaFinder = run {
                AreaFinder(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readList<Item>(RESPONSE_FIELDS[1]) { reader -> reader.readObject<Item> { reader ->
                              Item.invoke(reader)
                          }
                        }
                    )
              }
    }
  }

  data class Item(
      val __typename: String = "AreaFinder",
      val area: String?,
      val city: String?
  ) {
    /**
     * Writes the three fields in RESPONSE_FIELDS order; area and city may be written as null.
     */
    fun marshaller(): Marshaller = Marshaller { writer ->
      val item = this@Item
      (writer as c_2).L(item.__typename, RESPONSE_FIELDS[0])
      (writer as c_2).L(item.area, RESPONSE_FIELDS[1])
      (writer as c_2).L(item.city, RESPONSE_FIELDS[2])
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField(
          FieldType.STRING,
          "__typename",
          "__typename",
          mapOf<String, Any?>(),
          false,
          listOf()
        ),
        ResponseField(
          FieldType.STRING,
          "area",
          "area",
          mapOf<String, Any?>(),
          true,
          listOf()
        ),
        ResponseField(
          FieldType.STRING,
          "city",
          "city",
          mapOf<String, Any?>(),
          true,
          listOf()
        )
      )

      fun Mapper(): ResponseFieldMapper<Item> = ResponseFieldMapper { responseReader ->
        invoke(responseReader)
      }

      /**
       * Only __typename is forced non-null with !!; area and city stay null when the response
       * lacks them.
       */
      operator fun invoke(reader: ResponseReader): Item = run {
                Item(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readString(RESPONSE_FIELDS[1]),
                    reader.readString(RESPONSE_FIELDS[2])
                    )
              }
    }
  }

  companion object {
    /**
     * Returned by operationId() and so available to the request composer as this operation's
     * identifier.
     */
    const val OPERATION_ID: String = "918a4735de8d464e28f22d978fc340bc05c3a6b22dbb6953bb2825e201eb0207"

    /**
     * Normalized once when the companion is initialized; its variable and selected fields must
     * stay in step with the variables map and every RESPONSE_FIELDS array.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.normalize("query FindArea(${'$'}city: String!) {\n  areaFinder(city: ${'$'}city) {\n    __typename\n    items {\n      __typename\n      area\n      city\n    }\n  }\n}")

    /**
     * The returned name FindArea matches the operation name written inside QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "FindArea"
    }
  }
}
