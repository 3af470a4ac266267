/*
 * Builds the getBoutiques GraphQL request for Apollo and turns its JSON reply into typed objects.
 * The query holds an optional country id, exposes it as variables, and passes itself to
 * OperationRequestBodyComposer to produce the request body. Replies go through
 * SimpleOperationResponseParser, which calls responseFieldMapper to build Data, which then reads
 * ShopFinder and each Item with a ResponseReader. Each nested class keeps a RESPONSE_FIELDS array
 * whose positions are the indices used by both its reader and its marshaller, so reading and
 * writing back stay in step with the query document.
 */
package com.wellarix.graphql.common.queries

import com.apollographql.apollo.api.Input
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
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import com.wellarix.graphql.*

// GraphQL query listing the boutiques (shop finder entries) of a country.
@Suppress("unused")
data class GetBoutiquesQuery(
  val countryId: Input<String> = Input.absent()
) : Query<GetBoutiquesQuery.Data, GetBoutiquesQuery.Data, Operation.Variables> {
  // The variables object is derived from countryId on each call. @Transient marks the field
  // transient, so Java serialization of the query skips it.
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
      // An absent Input writes nothing, so the variable is left out of the request body entirely.
      // A defined Input writes its value, which may be null.
      if (countryId.defined) {
          it.writeString("countryId", countryId.value)
      }
    }

    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().also {
      // Uses the same defined check as the marshaller, so the map and the written JSON hold the
      // same keys. For example, Input.absent() gives an empty map.
      if (countryId.defined) {
          it["countryId"] = countryId.value
      }
    }
  }

  override fun name(): OperationName = OPERATION_NAME

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  // Data is both the parsed and the wrapped type, so it is returned as is.
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  // Entry point the parser uses to build the root object from the reply's data.
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
    Data(it)
  }

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = autoPersistQueries,
      withQueryDocument = withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters
  )

  // Shorthand that always sends the full query text and turns persisted queries off.
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
          operation = this,
          autoPersistQueries = false,
          withQueryDocument = true,
          scalarTypeAdapters = scalarTypeAdapters
      )

  // Same as the overload above, but it also uses the default scalar adapters.
  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  // Copies the bytes into an okio Buffer so that the BufferedSource overload does the parsing.
  override fun parse(byteString: ByteString,
      scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  // Every parse overload ends here, and the parser calls back into responseFieldMapper to build
  // Data.
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  data class Data(
    val shopFinder: ShopFinder?
  ) : Operation.Data {
    companion object {
      /**
       * These arguments must match the query document. country_id is bound by name to the
       * countryId variable, and pageSize is fixed at the string "2000", matching the literal in
       * QUERY_DOCUMENT.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField(
          type = ResponseField.Type.OBJECT,
          responseName = "shopFinder",
          fieldName = "shopFinder",
          arguments = mapOf("country_id" to mapOf("kind" to "Variable", "variableName" to "countryId"), "pageSize" to "2000"),
          conditions = listOf(),
          optional = true
        )
      )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        // If the reply has shopFinder as null, the lambda is not called and the field stays null,
        // since the field is optional.
        val shopFinder = readObject<ShopFinder>(RESPONSE_FIELDS[0]) {
          ShopFinder(it)
        }
        Data(
          shopFinder = shopFinder
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
        Data(it)
      }
    }

    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      // Writes null when shopFinder is null, mirroring the optional read.
      it.writeObject(RESPONSE_FIELDS[0], shopFinder?.marshaller())
    }
  }

  data class ShopFinder(
    val __typename: String = "ShopfinderShops",
    val items: List<Item?>?
  ) {
    companion object {
      /**
       * Index 0 is __typename and index 1 is items. Both invoke and marshaller use these indices
       * directly.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField(
          type = ResponseField.Type.STRING,
          responseName = "__typename",
          fieldName = "__typename",
          arguments = emptyMap(),
          conditions = listOf(),
          optional = false
        ),
        ResponseField(
          type = ResponseField.Type.LIST,
          responseName = "items",
          fieldName = "items",
          arguments = emptyMap(),
          conditions = listOf(),
          optional = true
        )
      )

      operator fun invoke(reader: ResponseReader): ShopFinder = reader.run {
        // __typename is not optional. The !! below throws NullPointerException when the reply
        // lacks it, so a ShopFinder is never built without one.
        val __typename = readString(RESPONSE_FIELDS[0])
        // Each list element is read as an object, and a null entry in the JSON array stays null,
        // which gives List<Item?>.
        val items = readList<Item>(RESPONSE_FIELDS[1]) {
          it.readObject<Item> {
            Item(it)
          }
        }
        ShopFinder(
          __typename = __typename!!,
          items = items
        )
      }

      fun Mapper(): ResponseFieldMapper<ShopFinder> = ResponseFieldMapper {
        ShopFinder(it)
      }
    }

    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      // A null items list is written as null. Inside the list, null elements go out as null
      // objects through it?.marshaller().
      it.writeList(RESPONSE_FIELDS[1], items) { value, listItemWriter ->
        value?.forEach {
          listItemWriter.writeObject(it?.marshaller())
        }
      }
    }
  }

  data class Item(
    val __typename: String = "ShopfinderShop",
    val street: String?,
    val shop_name: String?,
    val description: String?,
    val identifier: String?,
    val longitude: String?,
    val latitude: String?,
    val telephone: String?,
    val city: String?,
    val shop_email: String?,
    val other_opentimes_info: String?
  ) {
    companion object {
      /**
       * Holds eleven string fields. A field's position here is the index that invoke reads and
       * marshaller writes. Adding a field means appending it here, in invoke, in marshaller and in
       * QUERY_DOCUMENT.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("street", "street", null, true, null),
        ResponseField.forString("shop_name", "shop_name", null, true, null),
        ResponseField.forString("description", "description", null, true, null),
        ResponseField.forString("identifier", "identifier", null, true, null),
        ResponseField.forString("longitude", "longitude", null, true, null),
        ResponseField.forString("latitude", "latitude", null, true, null),
        ResponseField.forString("telephone", "telephone", null, true, null),
        ResponseField.forString("city", "city", null, true, null),
        ResponseField.forString("shop_email", "shop_email", null, true, null),
        ResponseField.forString("other_opentimes_info", "other_opentimes_info", null, true, null)
      )

      /**
       * Longitude and latitude arrive as strings and are passed through unchanged. Every field
       * except __typename may be null.
       */
      operator fun invoke(reader: ResponseReader): Item = reader.run {
        // __typename uses !! and throws when it is missing from the reply, while the other ten
        // fields keep whatever null the reader returns.
        Item(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          street = readString(RESPONSE_FIELDS[1]),
          shop_name = readString(RESPONSE_FIELDS[2]),
          description = readString(RESPONSE_FIELDS[3]),
          identifier = readString(RESPONSE_FIELDS[4]),
          longitude = readString(RESPONSE_FIELDS[5]),
          latitude = readString(RESPONSE_FIELDS[6]),
          telephone = readString(RESPONSE_FIELDS[7]),
          city = readString(RESPONSE_FIELDS[8]),
          shop_email = readString(RESPONSE_FIELDS[9]),
          other_opentimes_info = readString(RESPONSE_FIELDS[10])
        )
      }

      fun Mapper(): ResponseFieldMapper<Item> = ResponseFieldMapper {
        Item(it)
      }
    }

    /**
     * Writes the fields in the same index order that invoke reads them.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeString(RESPONSE_FIELDS[1], street)
      it.writeString(RESPONSE_FIELDS[2], shop_name)
      it.writeString(RESPONSE_FIELDS[3], description)
      it.writeString(RESPONSE_FIELDS[4], identifier)
      it.writeString(RESPONSE_FIELDS[5], longitude)
      it.writeString(RESPONSE_FIELDS[6], latitude)
      it.writeString(RESPONSE_FIELDS[7], telephone)
      it.writeString(RESPONSE_FIELDS[8], city)
      it.writeString(RESPONSE_FIELDS[9], shop_email)
      it.writeString(RESPONSE_FIELDS[10], other_opentimes_info)
    }
  }

  companion object {
    /**
     * Constant returned by operationId(). It is a fixed literal and does not change when
     * QUERY_DOCUMENT is edited.
     */
    const val OPERATION_ID: String =
        "6f81371a911334eb59a5d587861329e8aac8e8e53e458ce75820cce0eff2edf4"

    /**
     * The document is minified once, when the companion object loads. ${'$'} puts a literal dollar
     * sign into the Kotlin raw string, so $countryId reaches the server as a GraphQL variable
     * instead of Kotlin interpolation.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
        query getBoutiques(${'$'}countryId: String) {
          shopFinder(country_id: ${'$'}countryId, pageSize: 2000) {
            __typename
            items {
              __typename
              street
              shop_name
              description
              identifier
              longitude
              latitude
              telephone
              city
              shop_email
              other_opentimes_info
            }
          }
        }
  """.trimIndent())

    /**
     * Returns the same name as the operation declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name() = "getBoutiques"
    }
  }
}
