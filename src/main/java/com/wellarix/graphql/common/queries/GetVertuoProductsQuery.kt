/*
 * Defines a GraphQL query that fetches products by an optional attribute filter and a required
 * page size, returning each item's type name, id and vertuo_cup_size. The query object supplies
 * its document, name and id, and turns its two arguments into request variables. The reply is
 * parsed through Data, which reads Products, which reads each Item. Each of those three classes
 * reads and writes its fields by index into its own RESPONSE_FIELDS array, so the array order and
 * the indexes in the readers and marshallers must stay in step.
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
import com.wellarix.graphql.common.type.ProductAttributeFilterInput
import java.io.IOException
import kotlin.jvm.Transient
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * filter defaults to Input.absent(), so leaving it out drops the variable instead of sending null.
 * pagesize is always sent, which matches the Int! declaration in QUERY_DOCUMENT.
 */
data class GetVertuoProductsQuery(
	val filter: Input<ProductAttributeFilterInput> = Input.absent(),
	val pagesize: Int
) : Query<GetVertuoProductsQuery.Data, GetVertuoProductsQuery.Data, Operation.Variables> {
	override fun operationId(): String = OPERATION_ID

	override fun queryDocument(): String = QUERY_DOCUMENT

	override fun name(): OperationName = OPERATION_NAME

	override fun wrapData(data: Data?): Data? = data

	override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }

	@Transient
	private val variables: Operation.Variables = object : Operation.Variables() {
		override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
			// An absent filter is skipped, but a defined filter whose value is null is still put,
			// as null, so the server receives an explicit null.
			if (this@GetVertuoProductsQuery.filter.defined) {
				put("filter", this@GetVertuoProductsQuery.filter.value)
			}
			put("pagesize", this@GetVertuoProductsQuery.pagesize)
		}

		override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
			if (this@GetVertuoProductsQuery.filter.defined) {
				// For a defined filter with a null value, value?.marshaller() is null, so
				// writeObject is passed null.
				writer.writeObject("filter", this@GetVertuoProductsQuery.filter.value?.marshaller())
			}
			writer.writeInt("pagesize", this@GetVertuoProductsQuery.pagesize)
		}
	}

	override fun variables(): Operation.Variables = variables

	/**
	 * Parses the reply with SimpleOperationResponseParser, which builds Data through
	 * responseFieldMapper. The other three parse overloads all end up here, and those without
	 * adapters use ScalarTypeAdapters.DEFAULT.
	 */
	@Throws(IOException::class)
	override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
		SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

	@Throws(IOException::class)
	override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
		parse(Buffer().write(byteString), scalarTypeAdapters)

	@Throws(IOException::class)
	override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

	@Throws(IOException::class)
	override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

	/**
	 * false and true are autoPersistQueries and withQueryDocument, as in the three-argument
	 * overload, so the full query text goes into the body.
	 */
	override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
		OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

	override fun composeRequestBody(): ByteString =
		OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

	override fun composeRequestBody(
		autoPersistQueries: Boolean,
		withQueryDocument: Boolean,
		scalarTypeAdapters: ScalarTypeAdapters
	): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

	data class Data(
		val products: Products?
	) : Operation.Data {
		override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
			writer.writeObject(RESPONSE_FIELDS[0], products?.marshaller())
		}

		companion object {
			operator fun invoke(reader: ResponseReader): Data = with(reader) {
				val products = this.readObject<Products>(RESPONSE_FIELDS[0]) { reader -> Products(reader) }
				Data(
					products
				)
			}

			fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }

			/**
			 * The products field refers to variables by name: the GraphQL argument pageSize takes
			 * the variable pagesize and filter takes filter. Renaming either side breaks the link.
			 * The field is nullable (true), so a null products yields Data(null).
			 */
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forObject(
					"products",
					"products",
					mapOf(
						"filter" to mapOf(
							"kind" to "Variable",
							"variableName" to "filter"
						),
						"pageSize" to mapOf(
							"kind" to "Variable",
							"variableName" to "pagesize"
						)
					),
					true,
					null
				)
			)
		}
	}

	data class Products(
		val __typename: String = "Products",
		val items: List<Item?>?
	) {
		fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
			writer.writeString(RESPONSE_FIELDS[0], __typename)
			// Null entries in items are passed to writeObject as null, so they keep their
			// positions in the list.
			writer.writeList(RESPONSE_FIELDS[1], items) { _items, listItemWriter ->
			  _items?.forEach { value ->
				listItemWriter.writeObject(value?.marshaller())
		  	}
			}
		}

		companion object {
			operator fun invoke(reader: ResponseReader): Products = with(reader) {
				// The !! throws if __typename is missing, since RESPONSE_FIELDS declares it
				// non-nullable (false).
				val __typename = this.readString(RESPONSE_FIELDS[0])!!
				// Each element is read as an object and built into an Item. The element type is
				// Item?, so null entries stay in the list.
				val items = this.readList<Item>(RESPONSE_FIELDS[1]) { reader ->
					reader.readObject<Item> { reader -> Item(reader) }
				}
				Products(
					__typename,
					items
				)
			}

			fun Mapper(): ResponseFieldMapper<Products> = ResponseFieldMapper.invoke { Products(it) }

			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forList("items", "items", null, true, null)
			)
		}
	}

	data class Item(
		val __typename: String = "ProductInterface",
		val id: Int?,
		val vertuo_cup_size: String?
	) {
		fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
			writer.writeString(RESPONSE_FIELDS[0], __typename)
			writer.writeInt(RESPONSE_FIELDS[1], id)
			writer.writeString(RESPONSE_FIELDS[2], vertuo_cup_size)
		}

		companion object {
			operator fun invoke(reader: ResponseReader): Item = with(reader) {
				val __typename = this.readString(RESPONSE_FIELDS[0])!!
				// id and vertuo_cup_size are declared nullable (true), so missing or null values
				// become null instead of failing.
				val id = this.readInt(RESPONSE_FIELDS[1])
				val vertuo_cup_size = this.readString(RESPONSE_FIELDS[2])
				Item(
					__typename,
					id,
					vertuo_cup_size
				)
			}

			fun Mapper(): ResponseFieldMapper<Item> = ResponseFieldMapper.invoke { Item(it) }

			/**
			 * The order is __typename, id, vertuo_cup_size. It must match indexes 0 to 2 used by
			 * invoke and marshaller above.
			 */
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forInt("id", "id", null, true, null),
				ResponseField.forString("vertuo_cup_size", "vertuo_cup_size", null, true, null)
			)
		}
	}

	companion object {
		const val OPERATION_ID: String = "5a93aa258246635655ebbf45a812ebcdcce9cc116db61b49654cf8b699ea51cd"

		/**
		 * ${'$'} puts a literal dollar sign in the Kotlin string, so the GraphQL text reads
		 * $filter and $pagesize. The text is minified before it is stored.
		 */
		val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
			"query GetVertuoProducts(${'$'}filter: ProductAttributeFilterInput, ${'$'}pagesize: Int!) {\n  products(filter: ${'$'}filter, pageSize: ${'$'}pagesize) {\n    __typename\n    items {\n      __typename\n      id\n      vertuo_cup_size\n    }\n  }\n}"
		)

		/**
		 * The name returned here matches the operation name GetVertuoProducts in QUERY_DOCUMENT.
		 */
		val OPERATION_NAME: OperationName = object : OperationName {
			override fun name() = "GetVertuoProducts"
		}
	}
}
