/*
 * Defines a GraphQL query that asks the server for one country by a string id and returns its id,
 * two-letter abbreviation, locale name and list of regions. The outer class supplies the fixed
 * query text, the operation id and name, and a variables object that sends the constructor's id. A
 * response goes through parse to SimpleOperationResponseParser, which uses responseFieldMapper to
 * build Data; Data reads Country, and Country reads each Available_region, each type using its own
 * RESPONSE_FIELDS array. The marshaller methods walk the same arrays in the same order to write
 * the tree back out.
 */
package com.wellarix.graphql.common.queries

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The id is the only input, so two queries with equal ids are equal as data class values.
 */
data class RegionByCountryQuery(val id: String) : Query<RegionByCountryQuery.Data, RegionByCountryQuery.Data, Operation.Variables> {
  override fun operationId(): String {
    return OPERATION_ID
  }

  override fun queryDocument(): String {
    return QUERY_DOCUMENT
  }

  /**
   * The raw and wrapped data types are both Data, so the parsed value is handed back unchanged.
   */
  override fun wrapData(data: Data?): Data? {
    return data
  }

  override fun variables(): Operation.Variables {
    return variables
  }

  override fun name(): OperationName {
    return OPERATION_NAME
  }

  override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    return ResponseFieldMapper.invoke { reader ->
      Data(reader)
    }
  }

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // A new map with the single entry "id" is built on every call, so callers cannot change the
    // query's state through it.
    override fun valueMap(): Map<String, Any> {
      val result = mutableMapOf<String, Any>()
      result["id"] = id
      return result
    }

    override fun marshaller(): InputFieldMarshaller {
      // The id is written as a string, matching the non-null String! type that the query text
      // declares for $id.
      return InputFieldMarshaller.invoke { writer ->
        writer.writeString("id", id)
      }
    }
  }

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  }

  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
    // The ByteString is copied into a Buffer so that it goes through the BufferedSource overload
    // and the same parser.
    return parse(Buffer().write(byteString), scalarTypeAdapters)
  }

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> {
    // The default adapters are used because every field in the query is a built-in String or Int.
    return parse(source, ScalarTypeAdapters.DEFAULT)
  }

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> {
    return parse(byteString, ScalarTypeAdapters.DEFAULT)
  }

  @Throws(IOException::class)
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
    // Auto-persisting is off and the query text is included, so the server receives the full
    // document.
    return OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = false,
        withQueryDocument = true,
        scalarTypeAdapters = scalarTypeAdapters
    )
  }

  @Throws(IOException::class)
  override fun composeRequestBody(): ByteString {
    return OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = false,
        withQueryDocument = true,
        scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
    )
  }

  /**
   * The caller sets both flags here, while the two overloads above fix them to false and true.
   */
  @Throws(IOException::class)
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString {
    return OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = autoPersistQueries,
        withQueryDocument = withQueryDocument,
        scalarTypeAdapters = scalarTypeAdapters
    )
  }

  /**
   * country is nullable because its response field is declared optional, so a missing country
   * still yields a Data value.
   */
  data class Data(
    val country: Country?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeObject(RESPONSE_FIELDS[0], country?.marshaller())
      }
    }

    companion object {
      /**
       * The argument map says that country's id argument is taken from the variable named "id",
       * not from a literal value.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("country", "country", mapOf<String, Any>(
          "id" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "id")), true, null))

      operator fun invoke(reader: ResponseReader): Data {
        // The nested reader is handed to Country's invoke, which reads that object's own fields.
        val country = reader.readObject<Country>(RESPONSE_FIELDS[0]) { reader ->
          Country(reader)
        }

        return Data(
          country = country
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper.invoke { reader ->
          Data(reader)
        }
      }
    }
  }

  /**
   * __typename has a default value, but invoke always passes the value that was read, so the
   * default applies only to direct construction.
   */
  data class Country(
    val __typename: String = "Country",
    val id: String?,
    val two_letter_abbreviation: String?,
    val full_name_locale: String?,
    val available_regions: List<Available_region?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], id)
        writer.writeString(RESPONSE_FIELDS[2], two_letter_abbreviation)
        writer.writeString(RESPONSE_FIELDS[3], full_name_locale)
        // The lambda receives the list; a null list writes no items, and a null element is written
        // through a null marshaller.
        writer.writeList(RESPONSE_FIELDS[4], available_regions) { value, listItemWriter ->
          value?.forEach { value ->
            listItemWriter.writeObject(value?.marshaller())
          }}}}

    companion object {
      /**
       * Index positions in this array are shared by invoke and marshaller, so reordering entries
       * changes which field each index refers to; only __typename is non-optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("id", "id", null, true, null),
        ResponseField.forString("two_letter_abbreviation", "two_letter_abbreviation", null, true, null),
        ResponseField.forString("full_name_locale", "full_name_locale", null, true, null),
        ResponseField.forList("available_regions", "available_regions", null, true, null))

      operator fun invoke(reader: ResponseReader): Country {
        // The !! throws NullPointerException if the response lacks __typename, which is the one
        // non-optional field.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readString(RESPONSE_FIELDS[1])
        val two_letter_abbreviation = reader.readString(RESPONSE_FIELDS[2])
        val full_name_locale = reader.readString(RESPONSE_FIELDS[3])
        // Each list element is read as a nested object and built by Available_region's invoke.
        val available_regions = reader.readList<Available_region>(RESPONSE_FIELDS[4]) { reader ->
          reader.readObject<Available_region> { reader ->
            Available_region(reader)
          }
        }

        return Country(
          __typename = __typename,
          id = id,
          two_letter_abbreviation = two_letter_abbreviation,
          full_name_locale = full_name_locale,
          available_regions = available_regions
        )
      }

      fun Mapper(): ResponseFieldMapper<Country> {
        return ResponseFieldMapper.invoke { reader ->
          Country(reader)
        }
      }
    }
  }

  /**
   * Here id is an Int, unlike Country's String id, so reading and writing use the Int calls.
   */
  data class Available_region(
    val __typename: String = "Region",
    val id: Int?,
    val code: String?,
    val name: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeInt(RESPONSE_FIELDS[1], id)
        writer.writeString(RESPONSE_FIELDS[2], code)
        writer.writeString(RESPONSE_FIELDS[3], name)}}

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("id", "id", null, true, null),
        ResponseField.forString("code", "code", null, true, null),
        ResponseField.forString("name", "name", null, true, null))

      operator fun invoke(reader: ResponseReader): Available_region {
        // As in Country, a missing __typename fails here with NullPointerException.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readInt(RESPONSE_FIELDS[1])
        val code = reader.readString(RESPONSE_FIELDS[2])
        val name = reader.readString(RESPONSE_FIELDS[3])

        return Available_region(
          __typename = __typename,
          id = id,
          code = code,
          name = name
        )
      }

      fun Mapper(): ResponseFieldMapper<Available_region> {
        return ResponseFieldMapper.invoke { reader ->
          Available_region(reader)
        }
      }
    }
  }

  companion object {
    const val OPERATION_ID: String = "1af38ed7bfdcca851f858f366f0d5e24effeb27c6c29333587dda79a374917f7"
    /**
     * The ${'$'} produces a literal dollar sign inside the raw string, so $id is not treated as
     * Kotlin interpolation. trimMargin strips the | margins, then the text is minified. The field
     * selection must stay in step with the three RESPONSE_FIELDS arrays.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |query RegionByCountry(${'$'}id : String!) {
        |  country(id : ${'$'}id) {
        |    __typename
        |    id
        |    two_letter_abbreviation
        |    full_name_locale
        |    available_regions {
        |      __typename
        |      id
        |      code
        |      name
        |    }
        |  }
        |}
        """.trimMargin())
    /**
     * This name matches the operation name written in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String {
        return "RegionByCountry"
      }
    }
  }
}
