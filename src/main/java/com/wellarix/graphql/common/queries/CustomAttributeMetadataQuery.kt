/*
 * Defines a GraphQL query that sends a list of AttributeInput values as the variable "attributes"
 * and reads back custom attribute metadata as nested data classes. Requests are built by
 * OperationRequestBodyComposer from the query document, the operation name and the variables
 * object. Responses go through SimpleOperationResponseParser, which calls responseFieldMapper and
 * so Data.invoke, which then reads CustomAttributeMetadata, Item and Attribute_option in turn.
 * Each nested type keeps a private RESPONSE_FIELDS array whose indices must match both its reader
 * and its marshaller, and each marshaller writes the same fields back in the same order.
 */
package com.wellarix.graphql.common.queries

import com.apollographql.apollo.api.ResponseField.Type as FieldType
import com.apollographql.apollo.api.Operation.Data as OperationData
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.Operation.Variables
import okio.BufferedSource
import okio.ByteString
import com.apollographql.apollo.api.internal.ResponseWriter as c_2
import com.wellarix.graphql.ByteStringSources as ParamUtils
import com.wellarix.graphql.common.type.AttributeInput
import java.io.IOException
import com.apollographql.apollo.api.internal.InputFieldMarshaller as InputMarshaller
import com.apollographql.apollo.api.internal.ResponseReader.ListItemReader
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller as Marshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser as ResponseParser
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer as RequestBodyComposer
import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter as ListItemWriterAdapter
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.wellarix.graphql.*

data class CustomAttributeMetadataQuery(
	val attributes: List<AttributeInput>
) : Query<CustomAttributeMetadataQuery.Data, CustomAttributeMetadataQuery.Data, Variables> {
	// Returns the fixed identifier held in the companion object rather than computing one from the
	// query text.
	override fun operationId(): String = OPERATION_ID

	override fun name(): OperationName = OPERATION_NAME

	override fun variables(): Variables = variables

	override fun queryDocument(): String = QUERY_DOCUMENT

	// The arguments false and true mean the default body is not sent as an automatically persisted
	// query and always carries the full query document.
	@Throws(IOException::class)
	override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = RequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

	@Throws(IOException::class)
	override fun composeRequestBody(): ByteString = RequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

	// The only overload that lets the caller choose both the persisted-query flag and whether the
	// document text is included.
	@Throws(IOException::class)
	override fun composeRequestBody(
		autoPersistQueries: Boolean,
		withQueryDocument: Boolean,
		scalarTypeAdapters: ScalarTypeAdapters,
	): ByteString = RequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

	// Data is already the result type, so the data is returned unchanged, including null.
	override fun wrapData(data: Data?): Data? = data

	// The parser reads the JSON and hands each field to the mapper from responseFieldMapper to
	// build the Data tree.
	@Throws(IOException::class)
	override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = ResponseParser.parse(source, this, scalarTypeAdapters)

	@Throws(IOException::class)
	override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)
	@Throws(IOException::class)
	override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

	@Throws(IOException::class)
	override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(ParamUtils.newRecordOf(byteString, "byteString", scalarTypeAdapters, "scalarTypeAdapters", byteString), scalarTypeAdapters)

	// Entry point used while parsing; it delegates to Data.invoke, which starts the top-down read
	// of the response.
	override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper<Data> {
		Data.Companion.invoke(it)
	}

	// Built once from the constructor's attributes list and returned by variables(); @Transient
	// keeps it out of Java serialization, since it can be derived again from attributes.
	@Transient
	private val variables: Variables = object : Variables() {
		// Only one key is ever stored; a new LinkedHashMap is made on each call, so callers cannot
		// change the stored variables through it.
		override fun valueMap(): Map<String, Any> = LinkedHashMap<String, Any>().also {
			it["attributes"] = attributes
		}

		// Each AttributeInput writes itself through its own marshaller; an empty list still writes
		// an empty JSON array under "attributes".
		override fun marshaller(): InputMarshaller = InputMarshaller { writer ->
			writer.writeList("attributes") { listItemWriter ->
				attributes.forEach {
					listItemWriter.writeObject(it.marshaller())
				}
			}
		}
	}

	// customAttributeMetadata is nullable because its response field is declared optional.
	data class Data(val customAttributeMetadata: CustomAttributeMetadata?) : OperationData {
		override fun marshaller(): Marshaller = Marshaller { writer ->
			(writer as c_2).K(RESPONSE_FIELDS[0], this.customAttributeMetadata?.marshaller())
		}

		companion object {
			/**
			 * The arguments map does not hold a value; it names the query variable "attributes",
			 * which is resolved from the variables object when the request is sent.
			 */
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField(
					type = FieldType.OBJECT,
					responseName = "customAttributeMetadata",
					fieldName = "customAttributeMetadata",
					arguments = mapOf("attributes" to mapOf("kind" to "Variable", "variableName" to "attributes")),
					optional = true,
					conditions = emptyList(),
				),
			)

			/**
			 * RESPONSE_FIELDS[0] here must be the same field the marshaller writes, or reading and
			 * writing would disagree.
			 */
			operator fun invoke(reader: ResponseReader): Data = Data(reader.readObject(RESPONSE_FIELDS[0]) {
				CustomAttributeMetadata.Companion.invoke(it)
			})

			fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper<Data> {
				invoke(it)
			}
		}
	}

	// __typename defaults to the schema type name, but the reader always passes the value taken
	// from the response.
	data class CustomAttributeMetadata(
		val __typename: String = "CustomAttributeMetadata",
		val items: List<Item?>?
	) {
		fun marshaller(): Marshaller = Marshaller { writer ->
			(writer as c_2).L(__typename, RESPONSE_FIELDS[0])
			writer.J(RESPONSE_FIELDS[1], items) { list,
			                                      listItemWriter ->

				list?.forEach { (listItemWriter as ListItemWriterAdapter).writeObject(it?.marshaller()) }
			}
		}

		companion object {
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField(
					type = FieldType.STRING,
					responseName = "__typename",
					fieldName = "__typename",
					arguments = emptyMap(),
					optional = false,
					conditions = emptyList(),
				),
				ResponseField(
					type = FieldType.LIST,
					responseName = "items",
					fieldName = "items",
					arguments = emptyMap(),
					optional = true,
					conditions = emptyList(),
				),
			)

			/**
			 * The !! throws a NullPointerException if __typename is absent, matching its
			 * non-optional field; a null items list stays null, and each list entry is read as an
			 * Item object.
			 */
			operator fun invoke(reader: ResponseReader): CustomAttributeMetadata = CustomAttributeMetadata(reader.readString(RESPONSE_FIELDS[0])!!, reader.readList(RESPONSE_FIELDS[1]) { list: ListItemReader ->
				list.readObject {
					Item.Companion.invoke(it)
				}
			})

			fun Mapper(): ResponseFieldMapper<CustomAttributeMetadata> = ResponseFieldMapper<CustomAttributeMetadata> {
				invoke(it)
			}
		}
	}

	// Mirrors CustomAttributeMetadata one level down: a typename plus a nullable list of nullable
	// options.
	data class Item(val __typename: String = "Attribute", val attribute_options: List<Attribute_option?>?) {
		fun marshaller(): Marshaller = Marshaller { writer ->
			(writer as c_2).L(__typename, RESPONSE_FIELDS[0])
			writer.J(RESPONSE_FIELDS[1], attribute_options) { list,
			                                                  listItemWriter ->

				list?.forEach { (listItemWriter as ListItemWriterAdapter).writeObject(it?.marshaller()) }
			}
		}

		companion object {
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField(
					type = FieldType.STRING,
					responseName = "__typename",
					fieldName = "__typename",
					arguments = emptyMap(),
					optional = false,
					conditions = emptyList(),
				),
				ResponseField(
					type = FieldType.LIST,
					responseName = "attribute_options",
					fieldName = "attribute_options",
					arguments = emptyMap(),
					optional = true,
					conditions = emptyList(),
				),
			)

			/**
			 * As above, a missing __typename fails at the !!, while a missing attribute_options
			 * list gives null.
			 */
			operator fun invoke(reader: ResponseReader): Item = Item(reader.readString(RESPONSE_FIELDS[0])!!, reader.readList(RESPONSE_FIELDS[1]) { list: ListItemReader ->
				list.readObject {
					Attribute_option.Companion.invoke(it)
				}
			})

			fun Mapper(): ResponseFieldMapper<Item> = ResponseFieldMapper<Item> {
				invoke(it)
			}
		}
	}

	// label and value are both nullable because their fields are optional, so an option may carry
	// neither.
	data class Attribute_option(
		val __typename: String = "AttributeOption",
		val label: String?,
		val value: String?
	) {
		/**
		 * Writes fields in the order 0, 1, 2, the same order the reader uses.
		 */
		fun marshaller(): Marshaller = Marshaller { writer ->
			(writer as c_2).L(__typename, RESPONSE_FIELDS[0])
			writer.L(label, RESPONSE_FIELDS[1])
			writer.L(value, RESPONSE_FIELDS[2])
		}

		companion object {
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField(
					type = FieldType.STRING,
					responseName = "__typename",
					fieldName = "__typename",
					arguments = emptyMap(),
					optional = false,
					conditions = emptyList(),
				),
				ResponseField(
					type = FieldType.STRING,
					responseName = "label",
					fieldName = "label",
					arguments = emptyMap(),
					optional = true,
					conditions = emptyList(),
				),
				ResponseField(
					type = FieldType.STRING,
					responseName = "value",
					fieldName = "value",
					arguments = emptyMap(),
					optional = true,
					conditions = emptyList(),
				),
			)

			/**
			 * Arguments are read by index: 0 is __typename (required), 1 is label and 2 is value.
			 */
			operator fun invoke(reader: ResponseReader): Attribute_option = Attribute_option(reader.readString(RESPONSE_FIELDS[0])!!, reader.readString(RESPONSE_FIELDS[1]), reader.readString(RESPONSE_FIELDS[2]))

			fun Mapper(): ResponseFieldMapper<Attribute_option> = ResponseFieldMapper<Attribute_option> {
				invoke(it)
			}
		}
	}

	companion object {
		/**
		 * Sent as the operation identifier; its value is kept as given.
		 */
		const val OPERATION_ID: String = "8dfda513aa998b1a5527b79922bcc5e774e76dfd64d46f1a9de3162b8ad02462"

		/**
		 * The raw string writes ${"$"} because a bare dollar sign would start a Kotlin string
		 * template; it yields the literal $attributes, and the text is minified once when the
		 * companion object loads.
		 */
		val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
			"""
			query CustomAttributeMetadata(${"$"}attributes: [AttributeInput!]!) {
			  customAttributeMetadata(attributes : ${"$"}attributes) {
			    __typename
			    items {
			      __typename
			      attribute_options {
			        __typename
			        label
			        value
			      }
			    }
			  }
			}
		""".trimIndent()
		)

		/**
		 * The name "CustomAttributeMetadata" matches the operation name declared in
		 * QUERY_DOCUMENT.
		 */
		val OPERATION_NAME: OperationName = object : OperationName {
			override fun name(): String = "CustomAttributeMetadata"
		}
	}
}
