/*
 * Converts a GraphQL ProductPrice fragment between response data and Kotlin objects: a final
 * price, a regular price and an optional discount, each held in a nested data class. Reading
 * starts at the companion invoke, which pulls fields from a ResponseReader by position in
 * RESPONSE_FIELDS and hands nested objects to the nested types' own invoke. Mapper only wraps
 * invoke as a ResponseFieldMapper. Writing runs the other way: marshaller returns an object that
 * passes each value with its matching RESPONSE_FIELDS entry to the writer, nesting the child
 * marshallers. FRAGMENT_DEFINITION holds the query text whose selections match those field arrays.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseWriter as c_2
import com.wellarix.graphql.ResponseFieldFactory
import com.apollographql.apollo.api.ResponseField.Type as FieldType
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller as Marshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.wellarix.graphql.*

data class ProductPriceFragment (
	val __typename: String = "ProductPrice",
	val final_price: Final_price,
	val regular_price: Regular_price,
	val discount: Discount?
) {
	// The __typename default only applies when built by hand; invoke always passes the value it
	// read.
	data class Discount (
		val __typename: String = "ProductDiscount",
		val amount_off: Double?,
		val percent_off: Double?
	) {
		fun marshaller (): Marshaller {
			return object : Marshaller {
				override fun marshal (writer: ResponseWriter) {
					// The write calls are made on the response writer handed in
					(writer as c_2).L (__typename, ProductPriceFragment.Discount.RESPONSE_FIELDS[0])
					// Indices 1 and 2 must stay aligned with the RESPONSE_FIELDS order, or a value
					// would be written under the other field's descriptor.
					writer.G (ProductPriceFragment.Discount.RESPONSE_FIELDS[1], amount_off)
					writer.G (ProductPriceFragment.Discount.RESPONSE_FIELDS[2], percent_off)
				}
			}
		}

		companion object {
			operator fun invoke (reader: ResponseReader): Discount {
				// The !! throws when the reader yields null, matching the descriptor's
				// non-optional flag; amount_off and percent_off stay nullable.
				val __typename = reader.readString (RESPONSE_FIELDS[0])!!
				val amount_off = reader.readDouble (RESPONSE_FIELDS[1])
				val percent_off = reader.readDouble (RESPONSE_FIELDS[2])
				return Discount (__typename, amount_off, percent_off)
			}

			/**
			 * Each call returns a new adapter that only delegates to invoke, so all parsing logic
			 * lives in invoke.
			 */
			fun Mapper (): ResponseFieldMapper<Discount> {
				return object: ResponseFieldMapper<Discount> {
					override fun map (responseReader: ResponseReader): Discount {
						return invoke (responseReader)
					}
				}
			}

			/**
			 * Arguments per entry are type, response name, field name, no arguments, optional flag
			 * and no conditions; only __typename is non-optional.
			 */
			private val RESPONSE_FIELDS = arrayOf (
				ResponseField (
					FieldType.STRING,
					"__typename",
					"__typename",
					emptyMap (),
					false,
					emptyList()
				),
				ResponseField (
					FieldType.DOUBLE,
					"amount_off",
					"amount_off",
					emptyMap (),
					true,
					emptyList()
				),
				ResponseField (
					FieldType.DOUBLE,
					"percent_off",
					"percent_off",
					emptyMap (),
					true,
					emptyList()
				)
			)
		}
	}

	// Final_price and Regular_price are structurally identical Money objects, each with its own
	// descriptors and mapper.
	data class Final_price (
		val __typename: String = "Money",
		val value: Double?
	) {
		fun marshaller (): Marshaller {
			return object : Marshaller {
				override fun marshal (writer: ResponseWriter) {
					(writer as c_2).L (__typename, ProductPriceFragment.Final_price.RESPONSE_FIELDS[0])
					writer.G (ProductPriceFragment.Final_price.RESPONSE_FIELDS[1], value)
				}
			}
		}

		companion object {
			operator fun invoke (reader: ResponseReader): Final_price {
				val __typename = reader.readString (RESPONSE_FIELDS[0])!!
				val value = reader.readDouble (RESPONSE_FIELDS[1])
				return Final_price (__typename, value)
			}

			fun Mapper (): ResponseFieldMapper<Final_price> {
				return object: ResponseFieldMapper<Final_price> {
					override fun map (responseReader: ResponseReader): Final_price {
						return invoke (responseReader)
					}
				}
			}

			/**
			 * Two descriptors: a required __typename and an optional value.
			 */
			private val RESPONSE_FIELDS = arrayOf (
				ResponseField (
					FieldType.STRING,
					"__typename",
					"__typename",
					emptyMap (),
					false,
					emptyList()
				),
				ResponseField (
					FieldType.DOUBLE,
					"value",
					"value",
					emptyMap (),
					true,
					emptyList()
				)
			)
		}
	}

	data class Regular_price (
		val __typename: String = "Money",
		val value: Double?
	) {
		fun marshaller (): Marshaller {
			return object : Marshaller {
				override fun marshal (writer: ResponseWriter) {
					(writer as c_2).L (__typename, ProductPriceFragment.Regular_price.RESPONSE_FIELDS[0])
					writer.G (ProductPriceFragment.Regular_price.RESPONSE_FIELDS[1], value)
				}
			}
		}

		companion object {
			operator fun invoke (reader: ResponseReader): Regular_price {
				val __typename = reader.readString (RESPONSE_FIELDS[0])!!
				val value = reader.readDouble (RESPONSE_FIELDS[1])
				return Regular_price (__typename, value)
			}

			fun Mapper (): ResponseFieldMapper<Regular_price> {
				return object: ResponseFieldMapper<Regular_price> {
					override fun map (responseReader: ResponseReader): Regular_price {
						return invoke (responseReader)
					}
				}
			}

			/**
			 * Same layout as the Final_price descriptors; changing one does not change the other.
			 */
			private val RESPONSE_FIELDS = arrayOf (
				ResponseField (
					FieldType.STRING,
					"__typename",
					"__typename",
					emptyMap (),
					false,
					emptyList()
				),
				ResponseField (
					FieldType.DOUBLE,
					"value",
					"value",
					emptyMap (),
					true,
					emptyList()
				)
			)
		}
	}

	fun marshaller (): Marshaller {
		return object : Marshaller {
			override fun marshal (writer: ResponseWriter) {
				(writer as c_2).L (__typename, RESPONSE_FIELDS[0])
				// Nested objects are passed as child marshallers; for a missing discount, the safe
				// call at 185 passes null instead of a marshaller.
				writer.K (RESPONSE_FIELDS[1], final_price.marshaller())
				writer.K (RESPONSE_FIELDS[2], regular_price.marshaller())
				writer.K (RESPONSE_FIELDS[3], discount?.marshaller())
			}
		}
	}

	companion object {
		operator fun invoke (reader: ResponseReader): ProductPriceFragment {
			val __typename = reader.readString (RESPONSE_FIELDS[0])!!
			// readObject hands the lambda a reader scoped to the nested object; the !! makes a
			// missing final_price or regular_price throw, while discount at 195 may stay null.
			val final_price = reader.readObject (RESPONSE_FIELDS[1]) { Final_price (it) }!!
			val regular_price = reader.readObject (RESPONSE_FIELDS[2]) { Regular_price (it) }!!
			val discount = reader.readObject (RESPONSE_FIELDS[3]) { Discount (it) }
			return ProductPriceFragment (__typename = __typename, final_price = final_price, regular_price = regular_price, discount = discount)
		}

		fun Mapper (): ResponseFieldMapper<ProductPriceFragment> {
			return object: ResponseFieldMapper<ProductPriceFragment> {
				override fun map (responseReader: ResponseReader): ProductPriceFragment {
					return invoke (responseReader)
				}
			}
		}

		/**
		 * Optional flags mirror the constructor's nullability: only discount is marked optional.
		 */
		private val RESPONSE_FIELDS = arrayOf (
			ResponseFieldFactory.forString ("__typename", "__typename", false),
			ResponseFieldFactory.forObject ("final_price", "final_price", false),
			ResponseFieldFactory.forObject ("regular_price", "regular_price", false),
			ResponseFieldFactory.forObject ("discount", "discount", true)
		)

		/**
		 * The selection set lists exactly the fields in the descriptor arrays, so adding a field
		 * means updating this text, RESPONSE_FIELDS, invoke and marshaller together.
		 */
		val FRAGMENT_DEFINITION = "fragment ProductPriceFragment on ProductPrice {\n" +
			"  __typename\n" +
			"  final_price {\n" +
			"    __typename\n" +
			"    value\n" +
			"  }\n" +
			"  regular_price {\n" +
			"    __typename\n" +
			"    value\n" +
			"  }\n" +
			"  discount {\n" +
			"    __typename\n" +
			"    amount_off\n" +
			"    percent_off\n" +
			"  }\n" +
			"}"
	}
}
