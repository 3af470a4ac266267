/*
 * Defines a GraphQL mutation that attaches a guest email address to a cart and reads back the
 * updated cart. An instance holds the two inputs. Its variables object turns them into the cartId
 * and email variables that the minified query document declares, and each composeRequestBody
 * overload hands the operation to Apollo's request composer to build the JSON body. On the way
 * back, each parse overload ends in SimpleOperationResponseParser, which reads the JSON through
 * responseFieldMapper into Data, then SetGuestEmailOnCart, then Cart, whose Fragments reads the
 * cart contents through CartFragment. Each nested class pairs a reader-driven invoke with a
 * marshaller that writes the same fields back, addressed by position in its own RESPONSE_FIELDS
 * array.
 */
package com.wellarix.graphql.common.mutations

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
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
import com.wellarix.graphql.common.fragment.CartFragment
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Data is used for both the raw and the wrapped result type because wrapData returns the parsed
 * data unchanged.
 */
data class SetGuestEmailOnCartMutation(
    val cartId: String,
    val email: String
) : com.apollographql.apollo.api.Mutation<SetGuestEmailOnCartMutation.Data, SetGuestEmailOnCartMutation.Data, Operation.Variables> {

    @Transient
	private val variables: Operation.Variables = object : Operation.Variables() {
		// Keys here must match the $cartId and $email names declared in QUERY_DOCUMENT, since the
		// composer writes this map as the variables object of the request body, e.g. cartId "abc"
		// becomes "cartId":"abc".
		override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply { 
			put("cartId", cartId)
			put("email", email)
		}

		// Writes the same two variables as valueMap, both as strings to match their String!
		// declarations in the document; a variable added in one place has to be added in the other
		// too.
		override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { 
			writer -> 
			writer.writeString("cartId", cartId)
			writer.writeString("email", email)
		}
		
	}


    /**
     * Sends the full query document and no persisted-query extension, so the server needs no prior
     * knowledge of OPERATION_ID.
     */
    @Throws(IOException::class)
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters) : ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    /**
     * Lets the caller choose whether to send the query text, the persisted-query extension or
     * both; every composeRequestBody overload ends in this same composer call.
     */
    @Throws(IOException::class)
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters) : ByteString =
        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    override fun operationId(): String {
        return OPERATION_ID
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    /**
     * Returns the one object built at construction, so repeated calls give the same instance.
     */
    override fun variables(): Operation.Variables = variables

    /**
     * The other parse overloads all end here: the parser reads the JSON response and uses
     * responseFieldMapper to build Data from its data member, collecting any GraphQL errors in the
     * Response.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        // Wraps the bytes in an okio Buffer so the BufferedSource overload can read them.
        return parse(Buffer().write(byteString), scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> {
        // Delegates with ScalarTypeAdapters.DEFAULT, so no custom scalar adapters take part in
        // parsing.
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> {
        return parse(byteString, ScalarTypeAdapters.DEFAULT)
    }

    /**
     * The reader handed in by the parser is positioned at the data object, and Data.invoke
     * descends from there.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper { 
			Data.invoke(it)
		}
    }

    /**
     * Identity: the mutation's Data is already the type returned to callers.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun toString(): String {
        return "SetGuestEmailOnCartMutation(cartId=$cartId, email=$email)"
    }

    @Throws(IOException::class)
    override fun composeRequestBody(): ByteString {
        // Same body as the one-argument overload, but with the default scalar adapters.
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
    }

    /**
     * setGuestEmailOnCart is nullable, matching the optional flag true on its response field, so a
     * null field in the JSON yields Data(null) instead of failing.
     */
    data class Data(
        val setGuestEmailOnCart: SetGuestEmailOnCart?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { 
				// When the child is null, a null marshaller goes to writeObject, so the field is
				// written without contents.
				it.writeObject(RESPONSE_FIELDS[0], setGuestEmailOnCart?.marshaller())
			}
        }

        companion object {
            /**
             * The argument map mirrors the input object in QUERY_DOCUMENT: cart_id and email are
             * each marked kind Variable with the name of the variable to look up, so the field's
             * arguments resolve to the values sent in the request.
             */
            private val RESPONSE_FIELDS : Array<ResponseField> =             arrayOf(
                ResponseField.forObject("setGuestEmailOnCart", "setGuestEmailOnCart", mapOf<String, Any>("input" to mapOf<String, Any>("cart_id" to mapOf<String, Any>("kind" to "Variable", "variableName" to "cartId"), "email" to mapOf<String, Any>("kind" to "Variable", "variableName" to "email"))), true, emptyList())
            
			)

            /**
             * readObject runs the lambda on a reader placed inside the setGuestEmailOnCart object,
             * and yields null when the field is null.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                   reader.readObject<SetGuestEmailOnCart>(RESPONSE_FIELDS[0]) { reader ->
									 SetGuestEmailOnCart.invoke(reader)
								}
                )
            }

            /**
             * Offers the same reading as invoke in ResponseFieldMapper form; the nested classes'
             * Mapper functions do likewise.
             */
            fun Mapper(): ResponseFieldMapper<Data> {
				return ResponseFieldMapper { reader ->
            		invoke(reader)
				}
			}
        }
    }

    /**
     * The __typename default only matters when constructing by hand; invoke always passes the
     * value read from the response.
     */
    data class SetGuestEmailOnCart(
        val __typename: String = "SetGuestEmailOnCartOutput",
        val cart: Cart
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            // Writes __typename, then cart, in RESPONSE_FIELDS order, the same order invoke reads
            // them.
            return ResponseFieldMarshaller { writer ->
				writer.writeString(RESPONSE_FIELDS[0], __typename)		
				writer.writeObject(RESPONSE_FIELDS[1], cart.marshaller())		
			}  
        }

        companion object {
            operator fun invoke(reader: ResponseReader): SetGuestEmailOnCart {
				
				// Both fields are declared non-optional, so a missing __typename or cart makes the
				// !! throw a NullPointerException during parsing.
				return SetGuestEmailOnCart(
								reader.readString(RESPONSE_FIELDS[0])!!,			
								reader.readObject<Cart>(RESPONSE_FIELDS[1]) { reader ->
								 Cart.invoke(reader)
							}!!)
			}

            fun Mapper(): ResponseFieldMapper<SetGuestEmailOnCart> {
				return ResponseFieldMapper { reader -> invoke(reader) }
            }

            /**
             * Index 0 is __typename and index 1 is cart; marshaller and invoke address the fields
             * by these positions, so reordering this array breaks both.
             */
            private val RESPONSE_FIELDS : Array<ResponseField> =             arrayOf(
                ResponseField.forString("__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField.forObject("cart", "cart", emptyMap(), false, emptyList())
            
			)

        }
    }

    /**
     * fragments carries the cart contents; this class holds only the __typename the query asks for
     * beside the CartFragment spread.
     */
    data class Cart(
        val __typename: String = "Cart",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { 
				writer -> writer.writeString(RESPONSE_FIELDS[0], __typename)
						// The fragment marshaller writes into the same writer, so its fields land
						// in this cart object beside __typename rather than in a nested object.
						writer.let { fragments.marshaller().marshal(writer) } 
			}
        }

        companion object {
            /**
             * Fragments.invoke reads from this same reader, because fragment fields are siblings
             * of __typename in the cart JSON.
             */
            operator fun invoke(reader: ResponseReader): Cart {
				return Cart(
								reader.readString(RESPONSE_FIELDS[0])!!,			
					
								Fragments.invoke(reader))
			}

            fun Mapper(): ResponseFieldMapper<Cart> {
                return ResponseFieldMapper { reader ->
                    invoke(reader)
                }
            }
            /**
             * Only index 0 is read or written by invoke and marshaller.
             */
            private val RESPONSE_FIELDS : Array<ResponseField> =             arrayOf(
                ResponseField.forString("__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField.forString("__typename", "__typename", emptyMap(), false, emptyList())
            
			)
        }

        /**
         * Exists so that more fragments spread on Cart would each get their own property here;
         * only CartFragment is spread.
         */
        data class Fragments(
            val cartFragment: CartFragment
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { 
					// writeFragment writes the fragment's fields inline into the enclosing object.
					writer -> writer.writeFragment(cartFragment.marshaller())
				}
            }

            companion object {
                operator fun invoke(reader: ResponseReader): Fragments {
                    // No type conditions are attached to the fragment field, so CartFragment is
                    // read for every cart; the !! makes parsing fail if the reader returns null.
                    return Fragments(
                        cartFragment = reader.readFragment<CartFragment>(RESPONSE_FIELDS[0]) { reader ->
                            CartFragment.invoke(reader)
                        }!!
                    )
                }


                fun Mapper(): ResponseFieldMapper<Fragments> {
					return ResponseFieldMapper { reader ->
						invoke(reader)
					}
				}

                /**
                 * Keyed on __typename with an empty condition list, which is the field
                 * readFragment receives above.
                 */
                private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", emptyList())
                )
            }
        }
    }


    /**
     * Companion object for preparing operation template and operation name.
     */
    companion object {
        /**
         * The GraphQL query document template.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
            mutation SetGuestEmailOnCart(${'$'}cartId: String!, ${'$'}email: String!) {
              setGuestEmailOnCart(input: {cart_id: ${'$'}cartId, email: ${'$'}email}) {
                __typename
                cart {
                  __typename
                  ...CartFragment
                }
              }
            }
            fragment CartFragment on Cart {
              __typename
              warning_messages
              applied_coupons {
                code
                __typename
              }
              available_payment_methods {
                __typename
                code
                title
              }
              billing_address {
                __typename
                ...BillingAddressFragment
              }
              shipping_addresses {
                __typename
                ...ShippingAddressFragment
              }
              email
              id
              is_virtual
              items {
                __typename
                ...CartItemFragment
              }
              prices {
                __typename
                ...CartPricesFragment
              }
              selected_payment_method {
                __typename
                code
                purchase_order_number
                title
              }
              total_quantity
            }
            fragment BillingAddressFragment on CartAddressInterface {
              __typename
              city
              company
              country {
                __typename
                code
                label
              }
              firstname
              lastname
              postcode
              region {
                __typename
                code
                label
              }
              street
              telephone
            }
            fragment ShippingAddressFragment on ShippingCartAddress {
              __typename
              city
              company
              country {
                __typename
                code
                label
              }
              firstname
              lastname
              postcode
              region {
                __typename
                code
                label
              }
              street
              telephone
              available_shipping_methods {
                __typename
                amount {
                  __typename
                  value
                }
                available
                carrier_code
                carrier_title
                error_message
                method_code
                method_title
                price_excl_tax {
                  __typename
                  value
                }
                price_incl_tax {
                  __typename
                  value
                }
              }
              cart_items_v2 {
                __typename
                ...CartItemFragment
              }
              customer_notes
              selected_shipping_method {
                __typename
                amount {
                  __typename
                  value
                }
              }
            }
            fragment CartItemFragment on CartItemInterface {
              __typename
              id
              prices {
                __typename
                ...CartItemPricesFragment
              }
              ... on BundleCartItem {
                bundle_options {
                  __typename
                  id
                  label
                  type
                  values {
                    __typename
                    id
                    label
                  }
                }
              }
              product {
                __typename
                id
                image {
                  __typename
                  url
                  label
                }
                name
                sku
                small_image {
                  __typename
                  url
                  label
                }
                is_in_wishlist
                ... on ConfigurableProduct {
                  variants {
                    __typename
                    product {
                      __typename
                      id
                      sku
                      name
                      small_image {
                        __typename
                        url
                      }
                    }
                    attributes {
                      __typename
                      label
                      code
                      value_index
                    }
                  }
                }
              }
              quantity
              ... on ConfigurableCartItem {
                configurable_options {
                  __typename
                  id
                  option_label
                  value_id
                  value_label
                }
              }
            }
            fragment CartItemPricesFragment on CartItemPrices {
              __typename
              discounts {
                __typename
                ...DiscountFragment
              }
              price {
                __typename
                value
              }
              row_total {
                __typename
                value
              }
              row_total_including_tax {
                __typename
                value
              }
              total_item_discount {
                __typename
                value
              }
            }
            fragment DiscountFragment on Discount {
              __typename
              amount {
                __typename
                value
              }
              label
            }
            fragment CartPricesFragment on CartPrices {
              __typename
              applied_taxes {
                __typename
                amount {
                  __typename
                  value
                }
                label
              }
              discounts {
                __typename
                ...DiscountFragment
              }
              grand_total {
                __typename
                value
              }
              subtotal_excluding_tax {
                __typename
                value
              }
              subtotal_including_tax {
                __typename
                value
              }
            }
        """.trimIndent())

        /**
         * The persisted query identifier.
         */
        const val OPERATION_ID: String =
                "21f5c3ba9c34f224081cc0f4b2d301274d0e62bef9f24adfdc40b2cf02aab0cd"

        /**
         *  The operation name.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            // Must match the operation name declared in QUERY_DOCUMENT, since it is sent as the
            // operationName along with the document.
            override fun name(): String {
                return "SetGuestEmailOnCart"
            }
        }


    }
}
