/*
 * Defines a GraphQL query with no variables that asks for custom attribute metadata for seven
 * fixed attribute codes, plus the model classes its response is read into and written back out
 * from. Apollo builds request bodies from this operation, and SimpleOperationResponseParser parses
 * responses through responseFieldMapper. That mapper builds Data, which builds
 * CustomAttributeMetadata, then each Item, then each Attribute_option, each from a nested reader.
 * Every model class keeps a private RESPONSE_FIELDS array, and its invoke reader and its
 * marshaller both walk that array by the same indices, so the three must stay in step with the
 * selection set in QUERY_DOCUMENT.
 */
package com.wellarix.graphql.za.queries

import com.apollographql.apollo.api.internal.ResponseWriter as c_2
import com.wellarix.graphql.ByteStringSources as RequestHelpersKt
import okio.BufferedSource
import okio.ByteString
import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter as ListItemWriterAdapter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer as RequestBodyComposer
import com.wellarix.graphql.ResponseFieldFactory
import com.wellarix.graphql.EmptyVariables
import com.apollographql.apollo.api.ResponseField.Type as FieldType
import com.apollographql.apollo.api.Operation.Data as OperationData
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query as Query2
import com.apollographql.apollo.api.Response as Response2
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.Operation.Variables
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser as ResponseParser
import com.apollographql.apollo.api.internal.ResponseReader.ListItemReader
import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter as ListItemWriter2
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller as Marshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.wellarix.graphql.*

class GetattributesQuery() : Query2<GetattributesQuery.Data, GetattributesQuery.Data, Variables> {
	// Returns the fixed OPERATION_ID constant from the companion, so every instance reports the
	// same identifier.
	override fun operationId(): String {
		return OPERATION_ID
	}

	override fun queryDocument(): String {
		return QUERY_DOCUMENT
	}

	override fun name(): OperationName {
		return OPERATION_NAME
	}

	// The query takes no variables because its arguments are written straight into QUERY_DOCUMENT,
	// so the shared EmptyVariables instance is returned.
	override fun variables(): Variables {
		return EmptyVariables.INSTANCE
	}

	// Data is both the raw and the wrapped data type here, so the value passes through unchanged,
	// null included.
	override fun wrapData(data: Data?): Data? {
		return data
	}

	// A new anonymous mapper is built on each call, and it only hands the reader to Data.invoke,
	// which starts the whole nested read.
	override fun responseFieldMapper(): ResponseFieldMapper<Data> {
		return object : ResponseFieldMapper<Data> {
			override fun map(responseReader: ResponseReader): Data {
				return Data(responseReader)
			}
		}
	}

	// The defaults are autoPersistQueries false and withQueryDocument true, so the body carries
	// the full minified document.
	override fun composeRequestBody(): ByteString {
		return RequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
	}

	override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
		return RequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
	}

	// Both flags and the adapters are passed through as given, so a caller can choose
	// auto-persisted or document-free bodies.
	override fun  composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
		return RequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
	}

	// Both single-argument parse overloads fill in ScalarTypeAdapters.DEFAULT and delegate to the
	// two-argument form.
	override fun parse(source: BufferedSource): Response2<Data> {
		return parse(source, ScalarTypeAdapters.DEFAULT)
	}

	override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response2<Data> {
		return ResponseParser.parse(source, this, scalarTypeAdapters)
	}

	override fun parse(byteString: ByteString): Response2<Data> {
		return parse(byteString, ScalarTypeAdapters.DEFAULT)
	}

	override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response2<Data> {
		// Both arguments and their names go to checkedBuffer, and its result is fed into the
		// BufferedSource overload, which does the actual parsing.
		return parse(RequestHelpersKt.checkedBuffer(byteString, "byteString", scalarTypeAdapters, "scalarTypeAdapters", byteString), scalarTypeAdapters)
	}

	// One attribute entry in the items list. Only __typename is non-null, and it defaults to
	// "Attribute" when built directly rather than read.
	data class Item(    val __typename: String = "Attribute",    val attribute_code: String?,    val attribute_options: List<Attribute_option?>?,    val attribute_type: String?,    val entity_type: String?,    val input_type: String?) {
		fun marshaller():Marshaller{
			return object : Marshaller {
				/**
				 * c_2 is an import alias of ResponseWriter itself, so the cast changes no type,
				 * and fields are written in RESPONSE_FIELDS index order from 0 to 5.
				 */
				override fun marshal(writer:ResponseWriter) {
					(writer as c_2).L(__typename, Item.RESPONSE_FIELDS[0])
					writer.L(attribute_code, Item.RESPONSE_FIELDS[1])
					// When attribute_options is null, the lambda writes no items; a null element
					// is written as a null object rather than skipped.
					writer.J(Item.RESPONSE_FIELDS[2], attribute_options) { list: List<Attribute_option?>?, listItemWriter: ListItemWriter2 ->
						if (list != null) {
							val __res: List<Attribute_option?> = list
							for (it in __res) {
							(listItemWriter as ListItemWriterAdapter).writeObject(if (it != null) it.marshaller() else null)
							}
						}
					}
					writer.L(attribute_type, Item.RESPONSE_FIELDS[3])
					writer.L(entity_type, Item.RESPONSE_FIELDS[4])
					writer.L(input_type, Item.RESPONSE_FIELDS[5])
				}
			}
		}

		companion object{
			/**
			 * Index order here is the contract shared with invoke and marshaller: for example,
			 * index 2 is the attribute_options list and index 3 is attribute_type. The flag is
			 * false only for __typename, which matches the !! in invoke.
			 */
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
					ResponseFieldFactory.forString("__typename", "__typename", false),
					ResponseFieldFactory.forString("attribute_code", "attribute_code", true),
					ResponseFieldFactory.forList("attribute_options", "attribute_options", true),
					ResponseFieldFactory.forString("attribute_type", "attribute_type", true),
					ResponseFieldFactory.forString("entity_type", "entity_type", true),
					ResponseFieldFactory.forString("input_type", "input_type", true))

			/**
			 * Reads the fields in the same order as RESPONSE_FIELDS. A missing or null __typename
			 * makes the !! throw NullPointerException, while the other fields may come back null.
			 */
			operator fun invoke(reader: ResponseReader): Item {
				var tmp___typeName = reader.readString(RESPONSE_FIELDS[0])!!
				var tmp_attributeCode = reader.readString(RESPONSE_FIELDS[1])
				// Each list element is read as an object through its own nested reader and built
				// by Attribute_option.invoke.
				var tmp_attribute_options = reader.readList(RESPONSE_FIELDS[2]) { reader: ListItemReader ->
					reader.readObject{   reader: ResponseReader ->Attribute_option(reader) } as Attribute_option
				}
				var tmp_attributeType = reader.readString(RESPONSE_FIELDS[3])
				var tmp_entityType = reader.readString(RESPONSE_FIELDS[4])
				var tmp_inputType = reader.readString(RESPONSE_FIELDS[5])
				return Item(__typename = tmp___typeName,attribute_code = tmp_attributeCode,attribute_options = tmp_attribute_options,attribute_type = tmp_attributeType,entity_type = tmp_entityType,input_type = tmp_inputType)
			}

			/**
			 * Wraps invoke so an Item can be read wherever a ResponseFieldMapper is expected.
			 */
			fun Mapper(): ResponseFieldMapper<Item> {
				return object: ResponseFieldMapper<Item> {
					override fun map(responseReader: ResponseReader): Item {
						return invoke(responseReader)
					}
				}
			}
		}
	
	}

	// The object returned by the customAttributeMetadata root field. It holds the typename and the
	// nullable list of matched attributes.
	data class CustomAttributeMetadata(
		val __typename: String = "CustomAttributeMetadata",
		val items: List<Item?>?
	) {
		fun marshaller():Marshaller{
			return object : Marshaller {
				override fun marshal(writer:ResponseWriter) {
					(writer as c_2).L(__typename, CustomAttributeMetadata.RESPONSE_FIELDS[0])
					// Item lists follow the same rule as attribute_options: a null list writes
					// nothing, and null elements are written as null objects.
					writer.J(CustomAttributeMetadata.RESPONSE_FIELDS[1], items) { list: List<Item?>?, listItemWriter: ListItemWriter2 ->
						if (list != null) {
							val __res: List<Item?> = list
							for (it in __res) {
							(listItemWriter as ListItemWriterAdapter).writeObject(if (it != null) it.marshaller() else null)
							}
						}
					}
				}
			}
		}

		companion object{
			/**
			 * Uses the ResponseField constructor directly, with no arguments and no conditions,
			 * and keeps the same index contract as invoke and marshaller.
			 */
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
					ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
					ResponseField(FieldType.LIST, "items", "items", emptyMap(), true, emptyList()))

			/**
			 * Each items element is read by Item.invoke, so an Item's whole subtree is read before
			 * the next element.
			 */
			operator fun invoke(reader: ResponseReader): CustomAttributeMetadata {
				var tmp___typeName = reader.readString(RESPONSE_FIELDS[0])!!
				var tmp_items = reader.readList(RESPONSE_FIELDS[1]) { reader: ListItemReader ->
					reader.readObject{   reader: ResponseReader ->Item(reader) } as Item
				}
				return CustomAttributeMetadata(__typename = tmp___typeName,items = tmp_items)
			}

			fun Mapper(): ResponseFieldMapper<CustomAttributeMetadata> {
				return object: ResponseFieldMapper<CustomAttributeMetadata> {
					override fun map(responseReader: ResponseReader): CustomAttributeMetadata {
						return invoke(responseReader)
					}
				}
			}
		}
	
	}

	// Root of the response. Its single field is nullable, so a response without
	// customAttributeMetadata still yields a Data.
	data class Data(val customAttributeMetadata: CustomAttributeMetadata?) : OperationData {
		override fun marshaller():Marshaller{
			return object : Marshaller {
				override fun marshal(writer:ResponseWriter) {
					(writer as c_2).K(Data.RESPONSE_FIELDS[0], if (customAttributeMetadata != null) customAttributeMetadata.marshaller() else null)
				}
			}
		}

		companion object{
			/**
			 * The arguments map repeats the seven attribute_code and entity_type pairs from
			 * QUERY_DOCUMENT under the key "attributes". If the document's argument list changes,
			 * this map must change with it.
			 */
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
					ResponseField(FieldType.OBJECT, "customAttributeMetadata", "customAttributeMetadata", mapOf<String, Any>("attributes" to listOf( mapOf<String, Any?>("attribute_code" to "machine_range","entity_type" to "10"), mapOf<String, Any?>("attribute_code" to "aromatic_filter","entity_type" to "10"), mapOf<String, Any?>("attribute_code" to "aromatic_profile","entity_type" to "10"), mapOf<String, Any?>("attribute_code" to "intensity","entity_type" to "10"), mapOf<String, Any?>("attribute_code" to "color","entity_type" to "10"), mapOf<String, Any?>("attribute_code" to "cup_size","entity_type" to "10"), mapOf<String, Any?>("attribute_code" to "cup_size_dup","entity_type" to "10")
					)), true, emptyList()))

			/**
			 * readObject runs the lambda only when the object is present, so
			 * tmp_customAttributeMetadata can be null.
			 */
			operator fun invoke(reader: ResponseReader): Data {
				var tmp_customAttributeMetadata = reader.readObject(RESPONSE_FIELDS[0]) { reader: ResponseReader ->
					CustomAttributeMetadata(reader)
				}
				return Data(customAttributeMetadata = tmp_customAttributeMetadata)
			}

			fun Mapper(): ResponseFieldMapper<Data> {
				return object: ResponseFieldMapper<Data> {
					override fun map(responseReader: ResponseReader): Data {
						return invoke(responseReader)
					}
				}
			}
		}
	
	}

	// One selectable option of an attribute. Label and value are both nullable strings, and
	// __typename defaults to "AttributeOption".
	data class Attribute_option(
		val __typename: String = "AttributeOption",
		val label: String?,
		val value: String?
	) {
		fun marshaller():Marshaller{
			return object : Marshaller {
				override fun marshal(writer:ResponseWriter) {
					(writer as c_2).L(__typename, Attribute_option.RESPONSE_FIELDS[0])
					writer.L(label, Attribute_option.RESPONSE_FIELDS[1])
					writer.L(value, Attribute_option.RESPONSE_FIELDS[2])
				}
			}
		}

		companion object{
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
					ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
					ResponseField(FieldType.STRING, "label", "label", emptyMap(), true, emptyList()),
					ResponseField(FieldType.STRING, "value", "value", emptyMap(), true, emptyList()))

			/**
			 * Only __typename is forced non-null. Label and value pass through as read, null
			 * included.
			 */
			operator fun invoke(reader: ResponseReader): Attribute_option {
				var tmp___typeName = reader.readString(RESPONSE_FIELDS[0])!!
				var tmp_label = reader.readString(RESPONSE_FIELDS[1])
				var tmp_value = reader.readString(RESPONSE_FIELDS[2])
				return Attribute_option(__typename = tmp___typeName,label = tmp_label,value = tmp_value)
			}

			fun Mapper(): ResponseFieldMapper<Attribute_option> {
				return object: ResponseFieldMapper<Attribute_option> {
					override fun map(responseReader: ResponseReader): Attribute_option {
						return invoke(responseReader)
					}
				}
			}
		}
	
	}

	companion object {

		/**
		 * Returned unchanged by operationId for every instance.
		 */
		const val OPERATION_ID = "5bd0e63d076ee252ce48f1e85072302f0ed94ed613424f64de87ec0c07958736"

		/**
		 * trimMargin strips each line up to its margin pipe, then the minifier compacts the
		 * remaining whitespace, so the uneven indentation inside the literal has no effect on the
		 * sent document. The selection-set fields line up with the RESPONSE_FIELDS arrays of each
		 * model class.
		 */
		val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
      |query getattributes {
      |  customAttributeMetadata(attributes: [{
      |    				  attribute_code: "machine_range"
      |    				  entity_type: "10"
      |    			  }, {
      |      					attribute_code: "aromatic_filter"
      |      					entity_type: "10"
      |      				}, {
      |        					  attribute_code: "aromatic_profile"
      |        					  entity_type: "10"
      |        				  }, {
      |          						attribute_code: "intensity"
      |          						entity_type: "10"
      |          					}, {
      |            						  attribute_code: "color"
      |            						  entity_type: "10"
      |            					  }, {
      |              							attribute_code: "cup_size"
      |              							entity_type: "10"
      |              						}, {
      |                							  attribute_code: "cup_size_dup"
      |                							  entity_type: "10"
      |                						  }]) {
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
      |              }""".trimMargin())

		/**
		 * Returns "getattributes", the same name the query document declares.
		 */
		val OPERATION_NAME: OperationName = object : OperationName {
			override fun name(): String {
				return "getattributes"
			}
		}
	}
}
