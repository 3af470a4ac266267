/*
 * Defines a GraphQL mutation for the Apollo client that sends an optional coupon input for a cart
 * and reads back the updated cart. The operation's id, query document and name are fixed values in
 * the companion object. The request variables are built from the `input` wrapper, and only when
 * its `b` flag is true. Incoming responses go to `Data.Mapper`, which reads the nullable
 * `applyCouponToCart` object, then its required `cart`, then that cart's `CartFragment`. The
 * `marshaller` methods write the same nesting back out, and each one indexes the same
 * `RESPONSE_FIELDS` array that its reader uses.
 */
package com.wellarix.graphql.common.mutations.cart

import com.wellarix.graphql.ByteStringSources as SharedUtils
import com.wellarix.graphql.common.fragment.CartFragment
import com.wellarix.graphql.common.type.ApplyCouponToCartInput
import okio.BufferedSource as l_2
import okio.ByteString as m
import com.apollographql.apollo.api.ResponseField as b0_2
import com.apollographql.apollo.api.ScalarTypeAdapters as g0_2
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Mutation as q_2
import com.apollographql.apollo.api.Operation.Data as r_2
import com.apollographql.apollo.api.Operation.Variables as s_2
import com.apollographql.apollo.api.OperationName as u_2
import com.apollographql.apollo.api.Response as x_2
import com.apollographql.apollo.api.ResponseField.Type as z_2
import com.apollographql.apollo.api.internal.QueryDocumentMinifier as e_2
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser as i_2
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper as j_2
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader as n
import java.io.IOException
import com.wellarix.graphql.*

data class ApplyCouponMutation(val input: Input<ApplyCouponToCartInput> = Input(null, false)) :
    q_2<ApplyCouponMutation.Data, ApplyCouponMutation.Data, s_2> {

    // This is not a constructor property, so it is left out of the data class's equals, hashCode,
    // copy and toString, and `@Transient` keeps its field out of Java serialization. It is built
    // once per instance and captures `input`, so `valueMap` and `marshaller` always read the same
    // wrapper.
    @Transient
    private val variables: s_2 = object : s_2() {
        override fun valueMap(): Map<String, Any?> {
            val result = mutableMapOf<String, Any?>()
            // The key is added only when `input.b` is true. When it is false the map stays empty,
            // so no `input` key is sent at all, not even one with a null value.
            if (input.b) {
                result["input"] = input.a_2
            }
            return result
        }

        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            if (input.b) {
                writer.l("input", input.a_2?.marshaller())
            }
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): u_2 = OPERATION_NAME

    // The parsed `Data` is returned unchanged, which is why the mutation's first two type
    // arguments are both `Data`.
    override fun wrapData(data: Data?): Data? = data

    // A new mapper is created on each call, and it reads the whole response tree starting from
    // `Data`.
    override fun responseFieldMapper(): j_2<Data> = Data.Mapper()

    override fun variables(): s_2 = variables

    @Throws(IOException::class)
    override fun parse(source: l_2, scalarTypeAdapters: g0_2): x_2<Data> {
        // Every other `parse` overload ends up here, passing this operation and the chosen scalar
        // adapters to the response parser.
        return i_2.X(source, this, scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(byteString: m, scalarTypeAdapters: g0_2): x_2<Data> {
        // The byte string is turned into a buffered source through `SharedUtils.sourceOf`, so
        // parsing always goes through the source-based overload above.
        return parse(
            SharedUtils.sourceOf(byteString, "byteString", scalarTypeAdapters, "scalarTypeAdapters", byteString),
            scalarTypeAdapters
        )
    }

    // When no adapters are given, `g0_2.c` is used. The byte-string overload below does the same.
    @Throws(IOException::class)
    override fun parse(source: l_2): x_2<Data> = parse(source, g0_2.c)

    @Throws(IOException::class)
    override fun parse(byteString: m): x_2<Data> = parse(byteString, g0_2.c)

    @Throws(IOException::class)
    override fun composeRequestBody(scalarTypeAdapters: g0_2): m {
        // This passes false and true in the positions that the three-argument overload names
        // `autoPersistQueries` and `withQueryDocument`.
        return com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun composeRequestBody(): m {
        // This is the same as the overload above, but with `g0_2.c` as the adapters.
        return com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, g0_2.c)
    }

    @Throws(IOException::class)
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: g0_2
    ): m {
        return com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    // `cart` has no default and is non-null, so the object can only be built once a cart has been
    // read.
    data class ApplyCouponToCart(
        val __typename: String = "ApplyCouponToCartOutput",
        val cart: Cart
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                (writer as com.apollographql.apollo.api.internal.ResponseWriter).L(__typename, RESPONSE_FIELDS[0])
                (writer as com.apollographql.apollo.api.internal.ResponseWriter).K(RESPONSE_FIELDS[1], cart.marshaller())
            }
        }

        companion object {
            /**
             * The fields are referenced by position: index 0 is `__typename` and index 1 is
             * `cart`. Both `marshaller` and `invoke` depend on this order.
             */
            private val RESPONSE_FIELDS = arrayOf(
                b0_2(z_2.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                b0_2(z_2.OBJECT, "cart", "cart", emptyMap(), false, emptyList())
            )

            /**
             * Because of the `!!` operators, a null `__typename` or `cart` from the reader throws
             * a NullPointerException instead of producing a partial object.
             */
            operator fun invoke(reader: n): ApplyCouponToCart {
                return ApplyCouponToCart(
                    __typename = reader.c(RESPONSE_FIELDS[0])!!,
                    cart = reader.g<Cart>(RESPONSE_FIELDS[1]) { reader -> Cart.invoke(reader) }!!
                )
            }

            fun Mapper(): j_2<ApplyCouponToCart> {
                return j_2 { reader -> invoke(reader) }
            }
        }
    }

    data class Cart(
        val __typename: String = "Cart",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                (writer as com.apollographql.apollo.api.internal.ResponseWriter).L(__typename, RESPONSE_FIELDS[0])
                // The fragment is written into the same writer rather than as a nested object, so
                // its fields end up at the same level as the cart's `__typename`.
                fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            /**
             * Only index 0 of this array is read by `marshaller` and `invoke`.
             */
            private val RESPONSE_FIELDS = arrayOf(
                b0_2(z_2.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                b0_2(z_2.STRING, "__typename", "__typename", emptyMap(), false, emptyList())
            )

            /**
             * `Fragments.invoke` gets the same reader, so the fragment is read from the cart's own
             * level and not from a child field.
             */
            operator fun invoke(reader: n): Cart {
                return Cart(
                    __typename = reader.c(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments.invoke(reader)
                )
            }

            fun Mapper(): j_2<Cart> {
                return j_2 { reader -> invoke(reader) }
            }
        }

        /**
         * This holds the cart's fragment data, and the cart's `fragments` property is non-null.
         */
        data class Fragments(
            val cartFragment: CartFragment
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    (writer as com.apollographql.apollo.api.internal.ResponseWriter).H(cartFragment.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS = arrayOf(
                    b0_2(z_2.FRAGMENT, "__typename", "__typename", emptyMap(), false, emptyList())
                )

                /**
                 * `!!` turns a null result from `reader.e` into a NullPointerException, so a cart
                 * is never built without its fragment.
                 */
                operator fun invoke(reader: n): Fragments {
                    return Fragments(
                        cartFragment = reader.e<CartFragment>(RESPONSE_FIELDS[0]) { reader -> CartFragment.invoke(reader) }!!)
                }

                fun Mapper(): j_2<Fragments> {
                    return j_2 { reader -> invoke(reader) }
                }
            }
        }
    }

    // `applyCouponToCart` is nullable, and its `ResponseField` below is the only one in this file
    // given true in the optional position. A response without that object still yields a `Data`.
    data class Data(val applyCouponToCart: ApplyCouponToCart?) : r_2 {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                (writer as com.apollographql.apollo.api.internal.ResponseWriter).K(RESPONSE_FIELDS[0], applyCouponToCart?.marshaller())
            }
        }

        companion object {
            /**
             * The arguments map binds the field's `input` argument to the variable named `input`,
             * which matches `$input` in the query document.
             */
            private val RESPONSE_FIELDS = arrayOf(
                b0_2(
                    z_2.OBJECT, "applyCouponToCart", "applyCouponToCart", mapOf("input" to mapOf<String, Any?>(
                        "kind" to "Variable", "variableName" to "input"
                    )), true, emptyList()
                )
            )

            operator fun invoke(reader: n): Data {
                // Unlike the nested readers, there is no `!!` here, so a null object produces
                // `Data(applyCouponToCart = null)`.
                return Data(applyCouponToCart = reader.g<ApplyCouponToCart>(RESPONSE_FIELDS[0]) { reader ->
                    ApplyCouponToCart.invoke(
                        reader
                    )
                })
            }

            fun Mapper(): j_2<Data> {
                return j_2 { reader -> invoke(reader) }
            }
        }
    }

    companion object {
        const val OPERATION_ID: String = "c25820cadf1836ffe38699c7c20b2357c62570405a2a9a48262a8fc366608ce4"
        /**
         * `trimMargin` removes each line's leading whitespace up to and including the `|`, and the
         * result is then passed to `e_2.B`. Every fragment spread in the document, including the
         * nested ones such as `CartItemFragment` and `DiscountFragment`, has its definition in
         * this same string, as GraphQL requires of a document. Removing a definition that is still
         * spread would make the document invalid.
         */
        val QUERY_DOCUMENT: String =
            e_2.B(
                """
            |mutation ApplyCoupon(${'$'}input: ApplyCouponToCartInput) {
            |  applyCouponToCart(input: ${'$'}input) {
            |    __typename
            |    cart {
            |      __typename
            |      ...CartFragment
            |    }
            |  }
            |}
            |fragment CartFragment on Cart {
            |  __typename
            |  warning_messages
            |  applied_coupons {
            |    code
            |    __typename
            |  }
            |  available_payment_methods {
            |    __typename
            |    code
            |    title
            |  }
            |  billing_address {
            |    __typename
            |    ...BillingAddressFragment
            |  }
            |  shipping_addresses {
            |    __typename
            |    ...ShippingAddressFragment
            |  }
            |  email
            |  id
            |  is_virtual
            |  items {
            |    __typename
            |    ...CartItemFragment
            |  }
            |  prices {
            |    __typename
            |    ...CartPricesFragment
            |  }
            |  selected_payment_method {
            |    __typename
            |    code
            |    purchase_order_number
            |    title
            |  }
            |  total_quantity
            |}
            |fragment BillingAddressFragment on CartAddressInterface {
            |  __typename
            |  city
            |  company
            |  country {
            |    __typename
            |    code
            |    label
            |  }
            |  firstname
            |  lastname
            |  postcode
            |  region {
            |    __typename
            |    code
            |    label
            |  }
            |  street
            |  telephone
            |}
            |fragment ShippingAddressFragment on ShippingCartAddress {
            |  __typename
            |  city
            |  company
            |  country {
            |    __typename
            |    code
            |    label
            |  }
            |  firstname
            |  lastname
            |  postcode
            |  region {
            |    __typename
            |    code
            |    label
            |  }
            |  street
            |  telephone
            |  available_shipping_methods {
            |    __typename
            |    amount {
            |      __typename
            |      value
            |    }
            |    available
            |    carrier_code
            |    carrier_title
            |    error_message
            |    method_code
            |    method_title
            |    price_excl_tax {
            |      __typename
            |      value
            |    }
            |    price_incl_tax {
            |      __typename
            |      value
            |    }
            |  }
            |  cart_items_v2 {
            |    __typename
            |    ...CartItemFragment
            |  }
            |  customer_notes
            |  selected_shipping_method {
            |    __typename
            |    amount {
            |      __typename
            |      value
            |    }
            |  }
            |}
            |fragment CartItemFragment on CartItemInterface {
            |  __typename
            |  id
            |  prices {
            |    __typename
            |    ...CartItemPricesFragment
            |  }
            |  ... on BundleCartItem {
            |    bundle_options {
            |      __typename
            |      id
            |      label
            |      type
            |      values {
            |        __typename
            |        id
            |        label
            |      }
            |    }
            |  }
            |  product {
            |    __typename
            |    id
            |    image {
            |      __typename
            |      url
            |      label
            |    }
            |    name
            |    sku
            |    small_image {
            |      __typename
            |      url
            |      label
            |    }
            |    is_in_wishlist
            |    ... on ConfigurableProduct {
            |      variants {
            |        __typename
            |        product {
            |          __typename
            |          id
            |          sku
            |          name
            |          small_image {
            |            __typename
            |            url
            |          }
            |        }
            |        attributes {
            |          __typename
            |          label
            |          code
            |          value_index
            |        }
            |      }
            |    }
            |  }
            |  quantity
            |  ... on ConfigurableCartItem {
            |    configurable_options {
            |      __typename
            |      id
            |      option_label
            |      value_id
            |      value_label
            |    }
            |  }
            |}
            |fragment CartItemPricesFragment on CartItemPrices {
            |  __typename
            |  discounts {
            |    __typename
            |    ...DiscountFragment
            |  }
            |  price {
            |    __typename
            |    value
            |  }
            |  row_total {
            |    __typename
            |    value
            |  }
            |  row_total_including_tax {
            |    __typename
            |    value
            |  }
            |  total_item_discount {
            |    __typename
            |    value
            |  }
            |}
            |fragment DiscountFragment on Discount {
            |  __typename
            |  amount {
            |    __typename
            |    value
            |  }
            |  label
            |}
            |fragment CartPricesFragment on CartPrices {
            |  __typename
            |  applied_taxes {
            |    __typename
            |    amount {
            |      __typename
            |      value
            |    }
            |    label
            |  }
            |  discounts {
            |    __typename
            |    ...DiscountFragment
            |  }
            |  grand_total {
            |    __typename
            |    value
            |  }
            |  subtotal_excluding_tax {
            |    __typename
            |    value
            |  }
            |  subtotal_including_tax {
            |    __typename
            |    value
            |  }
            |}
            """.trimMargin()
            )

        /**
         * The name returned matches the name after `mutation` in the query document,
         * "ApplyCoupon", and not the class name.
         */
        val OPERATION_NAME: u_2 = object : u_2 {
            override fun name(): String {
                return "ApplyCoupon"
            }
        }
    }
}
