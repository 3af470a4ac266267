/*
 * Builds the GraphQL "Registration" mutation, which creates a customer from a CustomerInput and
 * reads the created customer back. The input is sent as the single variable "input", and
 * composeRequestBody packs it with the query text into a request body. A response is parsed
 * top-down: responseFieldMapper hands the reader to Data, which reads CreateCustomer, then
 * Customer, then its Fragments, which hands off to CustomerFragment. Each marshaller writes the
 * same tree back out in that order. Only createCustomer may be null; a missing value at any deeper
 * level throws NullPointerException while parsing.
 */
package com.wellarix.graphql.sa.mutations

import com.apollographql.apollo.api.ResponseField.Type as FieldType
import com.apollographql.apollo.api.Mutation as Operation2
import com.apollographql.apollo.api.Operation.Data as OperationData
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response as Response2
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.Operation.Variables
import okio.BufferedSource
import okio.ByteString
import com.apollographql.apollo.api.internal.ResponseWriter as c_2
import com.wellarix.graphql.newRecordOf
import com.wellarix.graphql.sa.fragment.CustomerFragment
import com.wellarix.graphql.sa.type.CustomerInput
import java.io.IOException
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.InputFieldMarshaller as InputMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller as Marshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer as RequestBodyComposer
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser as ResponseParser
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.wellarix.graphql.*

data class RegistrationMutation(
	val input: CustomerInput
) : Operation2<RegistrationMutation.Data, RegistrationMutation.Data, Variables> {

	// Created once per instance and capturing the constructor's input, so both the writer and the
	// map below report the same value; @Transient keeps this object out of Java serialization.
	@Transient
	private val variables: Variables = object : Variables() {
		override fun marshaller(): InputMarshaller = object : InputMarshaller {
			override fun marshal(writer: InputFieldWriter) {
				// Writes the input as a nested object under "input", the name the query document
				// declares as $input; renaming either side breaks the binding.
				writer.writeObject("input", input.marshaller())
			}
		}

		override fun valueMap(): Map<String, Any?> {
			// Holds exactly one entry, keyed by the same variable name as the marshaller uses.
			val result = mutableMapOf<String, Any>()
			result["input"] = input
			return result
		}
	}

	override fun operationId(): String = OPERATION_ID

	override fun queryDocument(): String = QUERY_DOCUMENT

	override fun name(): OperationName = OPERATION_NAME

	override fun variables(): Variables = variables

	// Data is both the raw and the wrapped data type, so it is returned unchanged, including null.
	override fun wrapData(`data`: Data?): Data? = data

	override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
		// Starting point for parsing; every nested level is read from this one reader through the
		// companion invoke functions.
		override fun map(responseReader: ResponseReader): Data = Data.invoke(responseReader)
	}

	@Throws(IOException::class)
	override fun composeRequestBody(): ByteString = RequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

	@Throws(IOException::class)
	override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = RequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

	@Throws(IOException::class)
	override fun composeRequestBody(
		autoPersistQueries: Boolean,
		withQueryDocument: Boolean,
		scalarTypeAdapters: ScalarTypeAdapters,
	): ByteString = RequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

	@Throws(IOException::class)
	override fun parse(source: BufferedSource): Response2<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

	@Throws(IOException::class)
	override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response2<Data> = ResponseParser.parse(source, this,
			scalarTypeAdapters)

	@Throws(IOException::class)
	override fun parse(byteString: ByteString): Response2<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

	@Throws(IOException::class)
	override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response2<Data> = parse(newRecordOf(byteString, "byteString",
			scalarTypeAdapters, "scalarTypeAdapters", byteString), scalarTypeAdapters)

	// Top-level response data; createCustomer is nullable because its field is declared optional.
	data class Data(
		val createCustomer: CreateCustomer?
	) : OperationData {
		override fun marshaller(): Marshaller = object : Marshaller {
			override fun marshal(writer: ResponseWriter) {
				(writer as c_2).K(RESPONSE_FIELDS[0], createCustomer?.marshaller())
			}
		}

		companion object {
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField(
					FieldType.OBJECT, "createCustomer", "createCustomer",
					mapOf("input" to mapOf("kind" to "Variable", "variableName" to "input")),
					true, emptyList()
				)
			)

			operator fun invoke(reader: ResponseReader): Data {
				return Data(
					createCustomer = reader.readObject(RESPONSE_FIELDS[0]) { reader ->
						CreateCustomer.invoke(reader)
					}
				)
			}

			/**
			 * Builds the same result as responseFieldMapper(), for callers that need a Data mapper
			 * without an operation instance.
			 */
			fun Mapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
				override fun map(responseReader: ResponseReader): Data = Data.invoke(responseReader)
			}
		}
	}

	// The "CustomerOutput" default only applies when built in code; parsing always replaces it
	// with the server's value.
	data class CreateCustomer(
		val __typename: String = "CustomerOutput",
		val customer: Customer
	) {
		fun marshaller(): Marshaller = object : Marshaller {
			override fun marshal(writer: ResponseWriter) {
				(writer as c_2).L(__typename, RESPONSE_FIELDS[0])
				(writer as c_2).K(RESPONSE_FIELDS[1], customer.marshaller())
			}
		}

		companion object {
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false,
					emptyList()
				),
				ResponseField(
					FieldType.OBJECT, "customer", "customer", emptyMap(), false, emptyList())
			)

			operator fun invoke(reader: ResponseReader): CreateCustomer {
				return CreateCustomer(
					__typename = reader.readString(RESPONSE_FIELDS[0])!!,
					customer = reader.readObject(RESPONSE_FIELDS[1]) { reader ->
						Customer.invoke(reader)
					}!!
				)
			}

			fun Mapper(): ResponseFieldMapper<CreateCustomer> = object : ResponseFieldMapper<CreateCustomer> {
				override fun map(responseReader: ResponseReader): CreateCustomer = CreateCustomer.invoke(responseReader)
			}
		}
	}

	// Holds only __typename plus the fragment data; all other customer fields are reached through
	// fragments.
	data class Customer(
		val __typename: String = "Customer",
		val fragments: Fragments
	) {
		fun marshaller(): Marshaller = object : Marshaller {
			override fun marshal(writer: ResponseWriter) {
				(writer as c_2).L(__typename, RESPONSE_FIELDS[0])
				// Uses the same writer, so the fragment's fields land beside __typename at the
				// customer level rather than in a nested object.
				fragments.marshaller().marshal(writer)
			}
		}

		companion object {
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false,
					emptyList()
				),
				ResponseField(
					FieldType.STRING,
					"__typename",
					"__typename",
					emptyMap(),
					false,
					emptyList()
				)
			)

			operator fun invoke(reader: ResponseReader): Customer {
				return Customer(
					__typename = reader.readString(RESPONSE_FIELDS[0])!!,
					fragments = Fragments.invoke(reader)
				)
			}

			fun Mapper(): ResponseFieldMapper<Customer> = object : ResponseFieldMapper<Customer> {
				override fun map(responseReader: ResponseReader): Customer = Customer.invoke(responseReader)
			}
		}

		data class Fragments(
			val customerFragment: CustomerFragment
		) {
			fun marshaller(): Marshaller = object : Marshaller {
				override fun marshal(writer: ResponseWriter) {
					(writer as c_2).H(customerFragment.marshaller())
				}
			}

			companion object {
				/**
				 * A FRAGMENT-typed entry that tells readFragment where the spread's fields come
				 * from.
				 */
				private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
					ResponseField(FieldType.FRAGMENT, "__typename", "__typename", emptyMap(), false,
							emptyList())
				)

				operator fun invoke(reader: ResponseReader): Fragments {
					return Fragments(
						customerFragment = reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
							CustomerFragment.invoke(reader)
						}!!
					)
				}

				fun Mapper(): ResponseFieldMapper<Fragments> = object : ResponseFieldMapper<Fragments> {
					override fun map(responseReader: ResponseReader): Fragments = Fragments.invoke(responseReader)
				}
			}
		}
	}

	companion object {
		const val OPERATION_ID: String = "62fcc2c4f18524f435e185518759b41773763426966ec1dbfeec4459335e0a4d"

		/**
		 * Minified once when the companion is first used. ${'$'} yields a literal dollar sign that
		 * Kotlin would otherwise read as a string template. The field lists in both fragments must
		 * stay in step with what CustomerFragment and its address fragment read.
		 */
		val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
				"mutation Registration(${'$'}input: CustomerInput!) {\n" +
				"  createCustomer(input: ${'$'}input) {\n" +
				"    __typename\n" +
				"    customer {\n" +
				"      __typename\n" +
				"      ...CustomerFragment\n" +
				"    }\n" +
				"  }\n" +
				"}\n" +
				"fragment CustomerFragment on Customer {\n" +
				"  __typename\n" +
				"  id\n" +
				"  addresses {\n" +
				"    __typename\n" +
				"    ...CustomerAddressFragment\n" +
				"  }\n" +
				"  created_at\n" +
				"  date_of_birth\n" +
				"  default_billing\n" +
				"  default_shipping\n" +
				"  email\n" +
				"  firstname\n" +
				"  gender\n" +
				"  is_subscribed\n" +
				"  customercompany\n" +
				"  lastname\n" +
				"  middlename\n" +
				"  prefix\n" +
				"  trade_phone\n" +
				"  subscribe_email\n" +
				"  subscribe_phone\n" +
				"  subscribe_text\n" +
				"  suffix\n" +
				"  taxvat\n" +
				"}\n" +
				"fragment CustomerAddressFragment on CustomerAddress {\n" +
				"  __typename\n" +
				"  city\n" +
				"  company\n" +
				"  country_code\n" +
				"  default_billing\n" +
				"  default_shipping\n" +
				"  fax\n" +
				"  firstname\n" +
				"  id\n" +
				"  lastname\n" +
				"  middlename\n" +
				"  postcode\n" +
				"  prefix\n" +
				"  district\n" +
				"  region {\n" +
				"    __typename\n" +
				"    region\n" +
				"    region_code\n" +
				"  }\n" +
				"  street\n" +
				"  suffix\n" +
				"  telephone\n" +
				"}"
		)

		/**
		 * Must match the name after the "mutation" keyword in QUERY_DOCUMENT.
		 */
		val OPERATION_NAME: OperationName = object : OperationName {
			override fun name(): String = "Registration"
		}
	}
}
