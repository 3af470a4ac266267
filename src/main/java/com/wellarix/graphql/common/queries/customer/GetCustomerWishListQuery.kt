/*
 * Describes one GraphQL query for the customer's wishlist with id 0 to the Apollo runtime: the
 * query text, a fixed operation id and name, and how request bodies are composed and responses
 * parsed. Parsing runs from responseFieldMapper into Data, then Customer, then Wishlist_v2. Each
 * companion invoke reads its fields through its RESPONSE_FIELDS descriptors by index, and
 * Wishlist_v2 hands its own reader on to Fragments, which builds a WishlistFragment. Each level's
 * marshaller walks the same tree the other way with the same descriptors. The query declares no
 * variables, so every instance of the class behaves the same.
 */
package com.wellarix.graphql.common.queries.customer

import com.apollographql.apollo.api.internal.ResponseWriter as c_2
import com.wellarix.graphql.ByteStringSources as RequestHelpersKt
import com.wellarix.graphql.common.fragment.WishlistFragment
import java.io.IOException
import okio.BufferedSource as l_2
import okio.ByteString as m
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer as o_2
import com.apollographql.apollo.api.ResponseField as b0_2
import com.apollographql.apollo.api.ScalarTypeAdapters as g0_2
import com.apollographql.apollo.api.Operation.Data as r_2
import com.apollographql.apollo.api.Operation.Variables as s_2
import com.wellarix.graphql.EmptyVariables as t_2
import com.apollographql.apollo.api.OperationName as u_2
import com.apollographql.apollo.api.Query as v
import com.apollographql.apollo.api.Response as x_2
import com.apollographql.apollo.api.ResponseField.Type as z_2
import com.apollographql.apollo.api.internal.QueryDocumentMinifier as e_2
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser as i_2
import com.apollographql.apollo.api.internal.ResponseFieldMapper as j_2
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader as n
import com.apollographql.apollo.api.internal.ResponseWriter as p_2
import com.wellarix.graphql.*

class GetCustomerWishListQuery : v<GetCustomerWishListQuery.Data, GetCustomerWishListQuery.Data, s_2> {
    // Root of the response. customer is nullable, and its descriptor passes true in the optional
    // position of the ResponseField constructor.
    data class Data(
        val customer: Customer?
    ) : r_2 {
        /**
         * When customer is null the safe call passes null as the nested marshaller; the write call
         * is still made rather than skipped.
         */
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                (writer as c_2).K(RESPONSE_FIELDS[0], customer?.marshaller())
            }
        }

        companion object {
            /**
             * invoke and marshaller address these descriptors by index, so adding or reordering a
             * field means updating every index that refers to them.
             */
            private val RESPONSE_FIELDS: Array<b0_2> = arrayOf(
                b0_2(z_2.OBJECT, "customer", "customer", emptyMap(), true, emptyList())
            )

            /**
             * Wraps the companion invoke so callers that expect a j_2 mapper can build Data
             * without calling the constructor-style invoke directly.
             */
            fun Mapper(): j_2<Data> {
                return j_2 { reader ->
                    Data(reader)
                }
            }

            /**
             * The block's reader parameter shadows the outer reader, so Customer is built only
             * from the reader that g supplies to the block.
             */
            operator fun invoke(reader: n): Data {
                return Data(
                    reader.g<Customer>(RESPONSE_FIELDS[0]) { reader ->
                        Customer(reader)
                    }
                )
            }
        }
    }

    // The default "Customer" applies only when the class is built in code; invoke always passes
    // the __typename value read from the response.
    data class Customer(
        val __typename: String = "Customer",
        val wishlist_v2: Wishlist_v2?
    ) {
        /**
         * Writes __typename first and then wishlist_v2, the same order and indexes that invoke
         * uses to read them.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
                (writer as c_2).K(RESPONSE_FIELDS[1], wishlist_v2?.marshaller())
            }
        }

        companion object {
            /**
             * The wishlist_v2 descriptor carries the argument id mapped to the string "0", which
             * matches wishlist_v2(id: 0) in QUERY_DOCUMENT. Changing one without the other makes
             * them disagree.
             */
            private val RESPONSE_FIELDS: Array<b0_2> = arrayOf(
                b0_2(z_2.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                b0_2(
                    z_2.OBJECT, "wishlist_v2", "wishlist_v2", mapOf("id" to "0"), true, emptyList()
                )
            )

            /**
             * The !! throws a NullPointerException if __typename comes back null, since that field
             * is non-optional. A missing wishlist_v2 gives null instead, because its descriptor is
             * optional.
             */
            operator fun invoke(reader: n): Customer {
                return Customer(
                    reader.c(RESPONSE_FIELDS[0])!!,
                    reader.g<Wishlist_v2>(RESPONSE_FIELDS[1]) { reader ->
                        Wishlist_v2(reader)
                    }
                )
            }

            /**
             * Mapper form of invoke, for callers that expect a j_2.
             */
            fun Mapper(): j_2<Customer> {
                return j_2 { reader ->
                    Customer(reader)
                }
            }
        }
    }

    // Holds only the type name itself. All the wishlist content (items, counts, sharing code)
    // lives in fragments.wishlistFragment.
    data class Wishlist_v2(
        val __typename: String = "Wishlist",
        val fragments: Fragments
    ) {
        /**
         * Mirrors invoke: the type name is written from index 0, and then the fragment writes its
         * own fields.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
                // The fragment marshaller runs against this same writer, not a nested one. Invoke
                // does the same by passing its own reader to Fragments, so fragment fields sit
                // alongside __typename at this object level.
                val `$fragments` = fragments
                `$fragments`.marshaller().marshal(writer)
            }
        }

        /**
         * Wraps the single named fragment spread on Wishlist_v2, so adding another spread to the
         * query means adding a field here.
         */
        data class Fragments(
            val wishlistFragment: WishlistFragment
        ) {
            /**
             * Delegates the whole body to WishlistFragment's own marshaller.
             */
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    (writer as c_2).H(wishlistFragment.marshaller())
                }
            }

            companion object {
                /**
                 * A single FRAGMENT-typed descriptor keyed on __typename, which invoke passes when
                 * reading the WishlistFragment.
                 */
                private val RESPONSE_FIELDS: Array<b0_2> = arrayOf(
                    b0_2(z_2.FRAGMENT, "__typename", "__typename", emptyMap(), false, emptyList())
                )

                /**
                 * The !! turns a null fragment result into a NullPointerException, so a Fragments
                 * value never exists without its WishlistFragment.
                 */
                operator fun invoke(reader: n): Fragments {
                    return Fragments(
                        reader.e<WishlistFragment>(RESPONSE_FIELDS[0]) { reader ->
                            WishlistFragment(reader)
                        }!!
                    )
                }

                /**
                 * Mapper form of invoke, for callers that expect a j_2.
                 */
                fun Mapper(): j_2<Fragments> {
                    return j_2 { reader ->
                        Fragments(reader)
                    }
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<b0_2> = arrayOf(
                b0_2(z_2.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                b0_2(z_2.STRING, "__typename", "__typename", emptyMap(), false, emptyList())
            )

            /**
             * Reads __typename first and then builds Fragments from this same reader, so the
             * fragment's fields are taken from the wishlist object itself.
             */
            operator fun invoke(reader: n): Wishlist_v2 {
                return Wishlist_v2(
                    reader.c(RESPONSE_FIELDS[0])!!,
                    Fragments(reader)
                )
            }

            /**
             * Mapper form of invoke, for callers that expect a j_2.
             */
            fun Mapper(): j_2<Wishlist_v2> {
                return j_2 { reader ->
                    Wishlist_v2(reader)
                }
            }
        }
    }

    // Returns the document already passed through e_2.B when the companion was initialised, so no
    // work is repeated per call.
    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    @Throws(IOException::class)
    override fun composeRequestBody(): m {
        // Uses the default adapters g0_2.c and then follows the adapter overload.
        return composeRequestBody(g0_2.c)
    }

    @Throws(IOException::class)
    override fun composeRequestBody(scalarTypeAdapters: g0_2): m {
        // This is the same o_2.d call as the three-argument overload, with autoPersistQueries set
        // to false and withQueryDocument set to true.
        return o_2.d(this, false, true, scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: g0_2
    ): m {
        // Passes the caller's flags straight through; the other two overloads reach the same o_2.d
        // call.
        return o_2.d(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    override fun responseFieldMapper(): j_2<Data> {
        // Builds Data the same way as Data.Mapper(), so the root of every parse goes through
        // Data's companion invoke.
        return j_2 { reader ->
            Data(reader)
        }
    }

    // Data is both the raw and the wrapped type in the Query type arguments, so the value passes
    // through unchanged, null included.
    override fun wrapData(data: Data?): Data? {
        return data
    }

    @Throws(IOException::class)
    override fun parse(byteString: m): x_2<Data> {
        // Uses the default adapters g0_2.c, as the no-adapter composeRequestBody does.
        return parse(byteString, g0_2.c)
    }

    @Throws(IOException::class)
    override fun parse(byteString: m, scalarTypeAdapters: g0_2): x_2<Data> {
        // Hands the ByteString to RequestHelpersKt.checkedBuffer together with the adapters and
        // their argument labels. Its result then continues through the source overload, so all
        // four parse overloads end at i_2.X.
        return parse(
            RequestHelpersKt.checkedBuffer(byteString, "byteString", scalarTypeAdapters, "scalarTypeAdapters", byteString),
            scalarTypeAdapters
        )
    }

    @Throws(IOException::class)
    override fun parse(source: l_2): x_2<Data> {
        // Uses the default adapters g0_2.c and then follows the source-and-adapters overload.
        return parse(source, g0_2.c)
    }

    @Throws(IOException::class)
    override fun parse(source: l_2, scalarTypeAdapters: g0_2): x_2<Data> {
        // The final step of every parse overload: passes the source, this operation and the
        // adapters to i_2.X.
        return i_2.X(source, this, scalarTypeAdapters)
    }

    override fun name(): u_2 {
        // Returns the shared companion object, so every instance reports the same name.
        return OPERATION_NAME
    }

    override fun operationId(): String {
        // Returns a compile-time constant that never depends on instance state.
        return OPERATION_ID
    }

    override fun variables(): s_2 {
        // QUERY_DOCUMENT declares no variables, so a shared t_2.a_2 value is returned instead of
        // state held by the instance.
        return t_2.a_2
    }

    companion object {
        /**
         * A fixed string returned as-is by operationId().
         */
        const val OPERATION_ID: String =
            "a2b02e20268478b040e765aed0503a5ea44158f2946c15bc2fc0139b0f0b2108"

        // Document is minified before it is sent with the request
        val QUERY_DOCUMENT: String = e_2.B(
            """
      query GetCustomerWishList {
        customer {
          __typename
          wishlist_v2(id: 0) {
            __typename
            ...WishlistFragment
          }
        }
      }
      fragment WishlistFragment on Wishlist {
        __typename
        id
        items_v2 {
          __typename
          added_at
          description
          id
          product {
            __typename
            name
            stock_status
            sku
            acidity
            body
            bitterness
            roasting
            roasting_label
            origin
            add_ten_capsules
            attribute_set_id
            short_description {
              __typename
              html
            }
            description {
              __typename
              html
            }
            categories {
              __typename
              id
              name
              level
            }
            image {
              __typename
              url
              label
            }
            small_image {
              __typename
              url
              label
            }
            thumbnail {
              __typename
              url
              label
            }
            media_gallery {
              __typename
              url
              label
            }
            cup_size
            aromatic_filter
            intensity
            machine_range
            aromatic_profile
            coffee_origin
            color
            country_of_manufacture
            country_orgin
            created_at
            id
            mac_capsule_container_capacity
            machine_dimensions
            machine_range
            machine_coffee_cups
            price_range {
              __typename
              minimum_price {
                __typename
                final_price {
                  __typename
                  value
                }
                regular_price {
                  __typename
                  value
                }
                discount {
                  __typename
                  amount_off
                  percent_off
                }
              }
            }
            price_tiers {
              __typename
              discount {
                __typename
                amount_off
                percent_off
              }
              final_price {
                __typename
                value
              }
              quantity
            }
            special_from_date
            special_price
            special_to_date
            product_label
            new_from_date
            is_milk
            ... on PhysicalProductInterface {
              weight
            }
            ... on ConfigurableProduct {
              configurable_options {
                __typename
                attribute_code
                attribute_id
                id
                label
                position
                product_id
                use_default
                values {
                  __typename
                  default_label
                  label
                  store_label
                  use_default_value
                  value_index
                  swatch_data {
                    __typename
                    value
                  }
                }
              }
              variants {
                __typename
                product {
                  __typename
                  ... ProductShortFragment
                }
                attributes {
                  __typename
                  label
                  code
                  value_index
                }
              }
            }
            ... on BundleProduct {
              dynamic_sku
              dynamic_price
              dynamic_weight
              price_view
              ship_bundle_items
              items {
                __typename
                option_id
                title
                required
                type
                position
                sku
                options {
                  __typename
                  id
                  quantity
                  position
                  is_default
                  price
                  price_type
                  can_change_quantity
                  label
                  product {
                    id
                    name
                    sku
                    small_image {
                      __typename
                      url
                    }
                    __typename
                  }
                }
              }
            }
            similar: upsell_products {
              __typename
              ...ProductShortFragment
            }
          }
        }
        items_count
        sharing_code
        updated_at
      }
      fragment ProductShortFragment on ProductInterface {
        __typename
        id
        name
        sku
        thumbnail {
          __typename
          url
          label
        }
        price_range {
          __typename
          minimum_price {
            __typename
            discount {
              __typename
              amount_off
              percent_off
            }
            regular_price {
              __typename
              value
              currency
            }
            final_price {
              __typename
              value
              currency
            }
          }
        }
      }
        """.trimIndent()
        )

        /**
         * An anonymous u_2 whose name matches the operation name GetCustomerWishList declared in
         * QUERY_DOCUMENT.
         */
        val OPERATION_NAME: u_2 =
            object : u_2 {
                override fun name(): String {
                    return "GetCustomerWishList"
                }
            }
    }
}
