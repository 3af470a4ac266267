/*
 * Defines the GraphQL query that fetches a single nullable currency object with its type name,
 * base currency code and base currency symbol, for the Apollo runtime. Request bodies are built by
 * OperationRequestBodyComposer from the query document, the operation id and empty variables.
 * Responses go through SimpleOperationResponseParser, which uses responseFieldMapper to build
 * Data, and Data in turn reads the nested Currency. Both Data and Currency keep a RESPONSE_FIELDS
 * array that their readers and marshallers index by position.
 */
package com.wellarix.graphql.common.queries

import okio.BufferedSource
import okio.ByteString
import com.apollographql.apollo.api.internal.ResponseWriter as c_2
import com.wellarix.graphql.newRecordOf
import com.wellarix.graphql.EmptyVariables
import com.apollographql.apollo.api.ResponseField.Type as FieldType
import com.apollographql.apollo.api.Operation.Data as OperationData
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query as Query2
import com.apollographql.apollo.api.Response as Response2
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.Operation.Variables
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller as Marshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import java.io.IOException
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer as RequestBodyComposer
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser as ResponseParser
import com.wellarix.graphql.*

class CurrencyQuery : Query2<CurrencyQuery.Data, CurrencyQuery.Data, Variables> {

	// Passes false for auto-persisted queries and true for including the query document, so the
	// full minified query text is always sent.
	@Throws(IOException::class)
	override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
		return RequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
	}

	override fun name(): OperationName {
		return OPERATION_NAME
	}

	// The fixed id from the companion object, used by the composer when persisted queries are
	// requested.
	override fun operationId(): String {
		return OPERATION_ID
	}

	@Throws(IOException::class)
	override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response2<Data> {
		// Turns the byte string into a readable source before parsing
		return parse(newRecordOf(byteString, "byteString", scalarTypeAdapters, "scalarTypeAdapters", byteString), scalarTypeAdapters)
	}

	override fun queryDocument(): String {
		return QUERY_DOCUMENT
	}

	// Builds Data through the same Data.invoke path that Data.Mapper uses, so either mapper gives
	// the same result.
	override fun responseFieldMapper(): ResponseFieldMapper<Data> {
		return object : ResponseFieldMapper<Data> {
			override fun map(responseReader: ResponseReader): Data {
				return Data.invoke(responseReader)
			}
		}
	}

	override fun variables(): Variables {
		return EmptyVariables.EMPTY
	}

	// The query's result type and its data type are both Data, so wrapping returns the value
	// unchanged, null included.
	override fun wrapData(data: Data?): Data? = data

	// Same body as the adapter-taking overload, but uses the default scalar adapters.
	@Throws(IOException::class)
	override fun composeRequestBody(): ByteString {
		return RequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
	}


	// Lets the caller choose persisted-query mode and whether the document text is included; the
	// other overloads fix both flags.
	@Throws(IOException::class)
	override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
		return RequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
	}

	// Actual parsing: the parser reads the JSON and hands the data object to this query's field
	// mapper.
	@Throws(IOException::class)
	override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response2<Data> {
		return ResponseParser.parse(source, this, scalarTypeAdapters)
	}

	// Delegates to the two-argument overload with the default scalar adapters.
	@Throws(IOException::class)
	override fun parse(source: BufferedSource): Response2<Data> {
		return parse(source, ScalarTypeAdapters.DEFAULT)
	}

	@Throws(IOException::class)
	override fun parse(byteString: ByteString): Response2<Data> {
		return parse(byteString, ScalarTypeAdapters.DEFAULT)
	}

	data class Data(val currency: Currency?) : OperationData {

		companion object {
			/**
			 * The single field is typed OBJECT and marked optional, which matches the nullable
			 * currency property.
			 */
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField(FieldType.OBJECT, "currency", "currency", emptyMap(), true, emptyList()))

			fun Mapper(): ResponseFieldMapper<Data> {
				return object : ResponseFieldMapper<Data> {
					override fun map(responseReader: ResponseReader): Data {
						return invoke(responseReader)
					}
				}
			}

			operator fun invoke(reader: ResponseReader): Data {
				// readObject calls the lambda only for a non-null object; a null field leaves
				// currency null.
				val currency = reader.readObject(RESPONSE_FIELDS[0]) { currencyReader: ResponseReader ->
					Currency.invoke(currencyReader)
				} as Currency?
				return Data(currency)
			}
		}

		override fun marshaller(): Marshaller {
			return object : Marshaller {
				override fun marshal(writer: ResponseWriter) {
					(writer as c_2).K(RESPONSE_FIELDS[0], this@Data.currency?.marshaller())
				}
			}
		}
	}

	// __typename defaults to "Currency" when built directly, while the reader always supplies the
	// value from the response.
	data class Currency(
		val __typename: String = "Currency",
		val base_currency_code: String?,
		val base_currency_symbol: String?
	) {

		companion object {
			/**
			 * Order matters: invoke and marshaller address these entries as 0, 1 and 2, so
			 * reordering breaks both.
			 */
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
				ResponseField(FieldType.STRING, "base_currency_code", "base_currency_code", emptyMap(), true, emptyList()),
				ResponseField(FieldType.STRING, "base_currency_symbol", "base_currency_symbol", emptyMap(), true, emptyList())
			)

			fun Mapper(): ResponseFieldMapper<Currency> {
				return object : ResponseFieldMapper<Currency> {
					override fun map(responseReader: ResponseReader): Currency {
						return invoke(responseReader)
					}
				}
			}

			operator fun invoke(reader: ResponseReader): Currency {
				// The type name is declared non-optional, so a missing or null value throws
				// NullPointerException here.
				val __typename = reader.readString(RESPONSE_FIELDS[0])!!
				// Code and symbol are optional and stay null when the response omits them.
				val base_currency_code = reader.readString(RESPONSE_FIELDS[1])
				val base_currency_symbol = reader.readString(RESPONSE_FIELDS[2])
				return Currency(__typename, base_currency_code, base_currency_symbol)
			}
		}

		fun marshaller(): Marshaller {
			return object : Marshaller {
				override fun marshal(writer: ResponseWriter) {
					val responseWriter = writer as c_2
					// Writes the three fields in the same order they are read.
					responseWriter.L(this@Currency.__typename, RESPONSE_FIELDS[0])
					responseWriter.L(this@Currency.base_currency_code, RESPONSE_FIELDS[1])
					responseWriter.L(this@Currency.base_currency_symbol, RESPONSE_FIELDS[2])
				}
			}
		}
	}

	companion object {
		const val OPERATION_ID = "48ad22342caeb3342eeda157d086524a83fb08ffdb49a699c7f09830eb6468e0"
		/**
		 * Minifying collapses the whitespace of the readable document before it is sent.
		 */
		val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query Currency {\n  currency {\n    __typename\n    base_currency_code\n    base_currency_symbol\n  }\n}")
		val OPERATION_NAME: OperationName = object : OperationName {
			override fun name(): String {
				return "Currency"
			}
		}
	}
}
