package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseWriter as c_2
import com.apollographql.apollo.api.ResponseField.Type as FieldType
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller as Marshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.wellarix.graphql.*

data class CartItemFragment(
	val __typename: String
) {

	/**
	 * The "ProductImage" default applies only to direct construction; invoke always passes the
	 * value read from the response.
	 */
	data class Image4(
		val __typename: String = "ProductImage",
		val url: String?,
		val label: String?
	) {
		fun marshaller(): Marshaller {
			return object : Marshaller {
				/**
				 * Each write casts the writer to c_2; any other ResponseWriter fails with
				 * ClassCastException on the first write.
				 */
				override fun marshal(writer: ResponseWriter) {
					(writer as c_2).L(__typename, RESPONSE_FIELDS[0])
					(writer as c_2).L(url, RESPONSE_FIELDS[1])
					(writer as c_2).L(label, RESPONSE_FIELDS[2])
				}
			}
		}

		companion object {
			/**
			 * invoke and marshal both pick entries by index 0 to 2, so reordering this array
			 * changes which value goes with which field name.
			 */
			private val RESPONSE_FIELDS = arrayOf(
				ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
				ResponseField(FieldType.STRING, "url", "url", emptyMap(), true, emptyList()),
				ResponseField(FieldType.STRING, "label", "label", emptyMap(), true, emptyList())
			)

			fun invoke(reader: ResponseReader): Image4 {
				// __typename is declared non-null, so a missing value throws NullPointerException
				// here; url and label are nullable and pass through as null.
				val __typename = reader.readString(RESPONSE_FIELDS[0])!!
				val url = reader.readString(RESPONSE_FIELDS[1])
				val label = reader.readString(RESPONSE_FIELDS[2])
				return Image4(__typename, url, label)
			}

			fun Mapper(): ResponseFieldMapper<Image4> {
				return ResponseFieldMapper.invoke { reader -> invoke(reader) }
			}
		}
	}

	data class Image5(
		val __typename: String = "ProductImage",
		val url: String?,
		val label: String?
	) {
		fun marshaller(): Marshaller {
			return object : Marshaller {
				override fun marshal(writer: ResponseWriter) {
					(writer as c_2).L(__typename, RESPONSE_FIELDS[0])
					(writer as c_2).L(url, RESPONSE_FIELDS[1])
					(writer as c_2).L(label, RESPONSE_FIELDS[2])
				}
			}
		}

		companion object {
			private val RESPONSE_FIELDS = arrayOf(
				ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
				ResponseField(FieldType.STRING, "url", "url", emptyMap(), true, emptyList()),
				ResponseField(FieldType.STRING, "label", "label", emptyMap(), true, emptyList())
			)

			fun invoke(reader: ResponseReader): Image5 {
				// Same null rule as Image4: only __typename is required.
				val __typename = reader.readString(RESPONSE_FIELDS[0])!!
				val url = reader.readString(RESPONSE_FIELDS[1])
				val label = reader.readString(RESPONSE_FIELDS[2])
				return Image5(__typename, url, label)
			}

			fun Mapper(): ResponseFieldMapper<Image5> {
				return ResponseFieldMapper.invoke { reader -> invoke(reader) }
			}
		}
	}

	data class Prices(
		val __typename: String = "CartItemPrices",
		val fragments: Fragments
	) {
		fun marshaller(): Marshaller {
			return object : Marshaller {
				override fun marshal(writer: ResponseWriter) {
					(writer as c_2).L(__typename, RESPONSE_FIELDS[0])
					// The fragment's fields go into this same writer right after __typename,
					// matching how invoke reads them from one object.
					fragments.marshaller().marshal(writer)
				}
			}
		}

		data class Fragments(
			val cartItemPricesFragment: CartItemPricesFragment
		) {
			fun marshaller(): Marshaller {
				return object : Marshaller {
					override fun marshal(writer: ResponseWriter) {
						(writer as c_2).H(cartItemPricesFragment.marshaller())
					}
				}
			}

			companion object {
				private val RESPONSE_FIELDS = arrayOf(
					ResponseField(FieldType.FRAGMENT, "__typename", "__typename", emptyMap(), false, emptyList())
				)

				fun invoke(reader: ResponseReader): Fragments {
					// The spread fragment is read from the same response object.
					val cartItemPricesFragment = reader.readFragment(RESPONSE_FIELDS[0]) { fragmentReader ->
						CartItemPricesFragment.invoke(fragmentReader)
					}
					// readFragment may return null; the !! then throws NullPointerException, so a
					// Prices is never built without its prices fragment.
					return Fragments(cartItemPricesFragment!!)
				}

				fun Mapper(): ResponseFieldMapper<Fragments> {
					return ResponseFieldMapper.invoke { reader -> invoke(reader) }
				}
			}
		}

		companion object {
			private val RESPONSE_FIELDS = arrayOf(
				ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
				ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList())
			)

			fun invoke(reader: ResponseReader): Prices {
				val __typename = reader.readString(RESPONSE_FIELDS[0])!!
				// Fragments reads from this same reader instead of a nested object, so the
				// fragment's fields sit beside __typename in one response object.
				val fragments = Fragments.invoke(reader)
				return Prices(__typename, fragments)
			}

			fun Mapper(): ResponseFieldMapper<Prices> {
				return ResponseFieldMapper.invoke { reader -> invoke(reader) }
			}
		}
	}

	data class Prices1(
		val __typename: String = "CartItemPrices",
		val fragments: Fragments
	) {
		fun marshaller(): Marshaller {
			return object : Marshaller {
				override fun marshal(writer: ResponseWriter) {
					(writer as c_2).L(__typename, RESPONSE_FIELDS[0])
					fragments.marshaller().marshal(writer)
				}
			}
		}

		data class Fragments(
			val cartItemPricesFragment: CartItemPricesFragment
		) {
			fun marshaller(): Marshaller {
				return object : Marshaller {
					override fun marshal(writer: ResponseWriter) {
						(writer as c_2).H(cartItemPricesFragment.marshaller())
					}
				}
			}

			companion object {
				private val RESPONSE_FIELDS = arrayOf(
					ResponseField(FieldType.FRAGMENT, "__typename", "__typename", emptyMap(), false, emptyList())
				)

				fun invoke(reader: ResponseReader): Fragments {
					// The spread fragment is read from the same response object.
					val cartItemPricesFragment = reader.readFragment(RESPONSE_FIELDS[0]) { fragmentReader ->
						CartItemPricesFragment.invoke(fragmentReader)
					}
					// As in Prices, a null fragment throws here, so Prices1 always carries one.
					return Fragments(cartItemPricesFragment!!)
				}

				fun Mapper(): ResponseFieldMapper<Fragments> {
					return ResponseFieldMapper.invoke { reader -> invoke(reader) }
				}
			}
		}

		companion object {
			private val RESPONSE_FIELDS = arrayOf(
				ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
				ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList())
			)

			fun invoke(reader: ResponseReader): Prices1 {
				val __typename = reader.readString(RESPONSE_FIELDS[0])!!
				val fragments = Fragments.invoke(reader)
				return Prices1(__typename, fragments)
			}

			fun Mapper(): ResponseFieldMapper<Prices1> {
				return ResponseFieldMapper.invoke { reader -> invoke(reader) }
			}
		}
	}

	companion object {
		private val RESPONSE_FIELDS = arrayOf(
			ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList())
		)
	}

}
