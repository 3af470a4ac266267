/*
 * Converts GraphQL wishlist response data to and from Kotlin values using the Apollo
 * ResponseReader and writer API. Each nested type keeps a private array of ResponseField
 * descriptors in its companion. Its companion invoke reads values from a reader by index into that
 * array, Mapper wraps invoke as a ResponseFieldMapper, and marshaller writes the values back under
 * the same descriptors. Short_description3 holds a typename and an html string. Similar, Similar1
 * and Similar2 share one shape: each reads its own typename, then passes the same reader to its
 * Fragments type, which reads a ProductShortFragment; writing follows the same order.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseWriter
import com.wellarix.graphql.common.type.CustomType
import com.wellarix.graphql.ResponseFieldFactory
import com.apollographql.apollo.api.ResponseField.Type as FieldType
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller as Marshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.*

class WishlistFragment(
    val __typename: String
) {
    companion object {
        /**
         * Six descriptors in this order: __typename, a field built from CustomType.ID alone
         * without the response and field names the other entries pass, items_v2, items_count,
         * sharing_code and updated_at.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseFieldFactory.forString("__typename", "__typename", false),
            ResponseFieldFactory.forCustomType(true, CustomType.ID),
            ResponseFieldFactory.forObject("items_v2", "items_v2", true),
            ResponseFieldFactory.forInt("items_count", "items_count", true),
            ResponseFieldFactory.forString("sharing_code", "sharing_code", true),
            ResponseFieldFactory.forString("updated_at", "updated_at", true)
        )
    }

    // The default typename is used only when an instance is built directly, because invoke always
    // passes the typename read from the response.
    data class Short_description3(
        val __typename: String = "ComplexTextValue",
        val html: String
    ) {
        /**
         * Each call returns a new Marshaller that captures this instance, so marshal writes the
         * values this immutable data class was built with.
         */
        fun marshaller(): Marshaller {
            // The writer is cast to ResponseWriter on every write, so a writer of any other type fails with
            // ClassCastException. The first value goes with RESPONSE_FIELDS[0] and the second with
            // [1], so reordering the array below changes which field each value is written under.
            return Marshaller { writer ->
                (writer as ResponseWriter).L(
                    this.__typename,
                    RESPONSE_FIELDS[0]
                )
                (writer as ResponseWriter).L(
                    this.html,
                    RESPONSE_FIELDS[1]
                )
            }
        }

        companion object {
            /**
             * Both entries are non-optional STRING fields with no arguments or conditions, and
             * each uses the same response name as field name, so no alias is involved.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField(
                    FieldType.STRING,
                    "__typename",
                    "__typename",
                    emptyMap(),
                    false,
                    emptyList()
                ),
                ResponseField(
                    FieldType.STRING,
                    "html",
                    "html",
                    emptyMap(),
                    false,
                    emptyList()
                )
            )

            /**
             * Each call gives a fresh mapper whose map delegates to invoke below, so code that
             * needs a ResponseFieldMapper and code that calls Short_description3(reader) build the
             * same object.
             */
            fun Mapper(): ResponseFieldMapper<Short_description3> {
                return ResponseFieldMapper { reader ->
                    invoke(reader)
                }
            }

            /**
             * Reads from the reader's current object, typename first and html second.
             */
            operator fun invoke(reader: ResponseReader): Short_description3 {
                // If the reader yields null for this field, !! throws NullPointerException, so a
                // missing value fails the whole read instead of producing a partial object.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val html = reader.readString(RESPONSE_FIELDS[1])!!
                return Short_description3(
                    __typename,
                    html
                )
            }
        }
    }

    // Its structure matches Similar1 and Similar2 member for member, so keeping them in step means
    // editing all three.
    data class Similar(
        val __typename: String = "ProductInterface",
        val fragments: Fragments
    ) {

        /**
         * Writes the typename first, then lets the Fragments marshaller write onto the same writer
         * object.
         */
        fun marshaller(): Marshaller {
            return Marshaller { writer ->
                (writer as ResponseWriter).L(
                    this.__typename,
                    RESPONSE_FIELDS[0]
                )
                // A Fragments marshaller is built on each marshal and run at once with the outer
                // writer.
                fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            /**
             * Index 0 is the non-optional STRING __typename descriptor that invoke reads and
             * marshaller writes.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField(
                    FieldType.STRING,
                    "__typename",
                    "__typename",
                    emptyMap(),
                    false,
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

            fun Mapper(): ResponseFieldMapper<Similar> {
                return ResponseFieldMapper { reader ->
                    invoke(reader)
                }
            }

            /**
             * Fragments(reader) resolves to the Fragments companion invoke, because no Fragments
             * constructor takes a reader. The same reader is passed on after the typename read, so
             * the fragment is read from the same response object.
             */
            operator fun invoke(reader: ResponseReader): Similar {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val fragments = Fragments(reader)
                return Similar(
                    __typename,
                    fragments
                )
            }
        }

        /**
         * Holds the fragments spread into Similar. ProductShortFragment is non-nullable, so every
         * Similar instance must carry one.
         */
        data class Fragments (
            val productShortFragment: ProductShortFragment
        ) {
            /**
             * Passes the fragment's own marshaller to the writer instead of writing its fields
             * here, so ProductShortFragment decides what gets written.
             */
            fun marshaller(): Marshaller {
                return Marshaller { writer ->
                    val `_$productShortFragment` = productShortFragment.marshaller()
                    (writer as ResponseWriter).H(`_$productShortFragment`)
                }
            }

            companion object {
                /**
                 * A single FRAGMENT descriptor with response name __typename, used only as the
                 * argument to readFragment below.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField(
                        FieldType.FRAGMENT,
                        "__typename",
                        "__typename",
                        emptyMap(),
                        false,
                        emptyList()
                    )
                )

                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return ResponseFieldMapper { reader ->
                        invoke(reader)
                    }
                }

                operator fun invoke(reader: ResponseReader): Fragments {
                    // The lambda builds a ProductShortFragment from the fragmentReader it
                    // receives. If readFragment returns null, !! throws NullPointerException, and
                    // the as cast throws ClassCastException for a result of any other type.
                    val productShortFragment = reader.readFragment(RESPONSE_FIELDS[0]) { fragmentReader ->
                        ProductShortFragment(fragmentReader)
                    }!! as ProductShortFragment
                    return Fragments(
                        productShortFragment
                    )
                }
            }
        }
    }

    // Same behavior as Similar: a typename plus a Fragments holder for one ProductShortFragment,
    // with private descriptors and its own nested Fragments type.
    data class Similar1(
        val __typename: String = "ProductInterface",
        val fragments: Fragments
    ) {
        /**
         * Writes in the same order invoke reads: typename, then the fragment.
         */
        fun marshaller(): Marshaller {
            return Marshaller { writer ->
                (writer as ResponseWriter).L(
                    this.__typename,
                    RESPONSE_FIELDS[0]
                )
                fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField(
                    FieldType.STRING,
                    "__typename",
                    "__typename",
                    emptyMap(),
                    false,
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

            fun Mapper(): ResponseFieldMapper<Similar1> {
                return ResponseFieldMapper { reader ->
                    invoke(reader)
                }
            }

            operator fun invoke(reader: ResponseReader): Similar1 {
                // A null typename here throws NullPointerException before any fragment is read.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // Resolves to this class's own nested Fragments companion, not Similar's, because
                // the name is looked up in the enclosing scope first.
                val fragments = Fragments(reader)
                return Similar1(
                    __typename,
                    fragments
                )
            }
        }

        /**
         * Requires a ProductShortFragment. Construction from a reader fails with an exception
         * rather than leaving this field empty.
         */
        data class Fragments (
            val productShortFragment: ProductShortFragment
        ) {
            fun marshaller(): Marshaller {
                return Marshaller { writer ->
                    val `_$productShortFragment` = productShortFragment.marshaller()
                    (writer as ResponseWriter).H(`_$productShortFragment`)
                }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField(
                        FieldType.FRAGMENT,
                        "__typename",
                        "__typename",
                        emptyMap(),
                        false,
                        emptyList()
                    )
                )

                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return ResponseFieldMapper { reader ->
                        invoke(reader)
                    }
                }

                operator fun invoke(reader: ResponseReader): Fragments {
                    // Throws if the reader yields no fragment or a value of another type.
                    val productShortFragment = reader.readFragment(RESPONSE_FIELDS[0]) { fragmentReader ->
                        ProductShortFragment(fragmentReader)
                    }!! as ProductShortFragment
                    return Fragments(
                        productShortFragment
                    )
                }
            }
        }
    }

    // Third copy of the Similar shape. It differs only in its name and its own private descriptors
    // and Fragments type.
    data class Similar2(
        val __typename: String = "ProductInterface",
        val fragments: Fragments
    ) {
        /**
         * Typename goes to the writer before the fragment marshaller runs, mirroring the read
         * order in invoke.
         */
        fun marshaller(): Marshaller {
            return Marshaller { writer ->
                (writer as ResponseWriter).L(
                    this.__typename,
                    RESPONSE_FIELDS[0]
                )
                fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField(
                    FieldType.STRING,
                    "__typename",
                    "__typename",
                    emptyMap(),
                    false,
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

            fun Mapper(): ResponseFieldMapper<Similar2> {
                return ResponseFieldMapper { reader ->
                    invoke(reader)
                }
            }

            /**
             * Reads the typename and then the fragment from one reader, so both come from the same
             * response object.
             */
            operator fun invoke(reader: ResponseReader): Similar2 {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val fragments = Fragments(reader)
                return Similar2(
                    __typename,
                    fragments
                )
            }
        }

        /**
         * Nested holder for Similar2's fragments. It is distinct from the Fragments types in
         * Similar and Similar1 even though the three declarations match.
         */
        data class Fragments (
            val productShortFragment: ProductShortFragment
        ) {
            /**
             * Marshalling is delegated entirely to ProductShortFragment's own marshaller.
             */
            fun marshaller(): Marshaller {
                return Marshaller { writer ->
                    val `_$productShortFragment` = productShortFragment.marshaller()
                    (writer as ResponseWriter).H(`_$productShortFragment`)
                }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField(
                        FieldType.FRAGMENT,
                        "__typename",
                        "__typename",
                        emptyMap(),
                        false,
                        emptyList()
                    )
                )

                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return ResponseFieldMapper { reader ->
                        invoke(reader)
                    }
                }

                operator fun invoke(reader: ResponseReader): Fragments {
                    // A null or wrongly typed fragment result ends the read with
                    // NullPointerException or ClassCastException.
                    val productShortFragment = reader.readFragment(RESPONSE_FIELDS[0]) { fragmentReader ->
                        ProductShortFragment(fragmentReader)
                    }!! as ProductShortFragment
                    return Fragments(
                        productShortFragment
                    )
                }
            }
        }
    }
}
