/*
 * Maps a customer selection from a GraphQL response into an immutable value and writes it back
 * out. The companion's invoke reads each property through the matching entry of a shared
 * RESPONSE_FIELDS array, and marshaller writes them back through those same entries. Each address
 * element goes through Address, which reads its own __typename and then hands the same reader to
 * Fragments, which builds a CustomerAddressFragment. The constructor parameters,
 * FRAGMENT_DEFINITION, RESPONSE_FIELDS, invoke and marshaller all follow one field order, so a
 * field added or removed in one place has to change in all five.
 */
package com.wellarix.graphql.ma.fragment

import com.apollographql.apollo.api.internal.ResponseWriter as c_2
import com.wellarix.graphql.ResponseFieldFactory
import com.apollographql.apollo.api.ResponseField.Type as FieldType
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter as ListItemWriter2
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller as Marshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter as ListItemWriterAdapter
import com.wellarix.graphql.*

data class CustomerFragment(
    val __typename: String = "Customer",
    @Deprecated("id is not needed as part of Customer because on server side it can be identified based on customer token used for authentication. There is no need to know customer ID on the client side.")
    val id: Int?,
    val firstname: String?,
    val lastname: String?,
    val addresses: List<Address?>?,
    val created_at: String?,
    val default_billing: String?,
    val default_shipping: String?,
    val email: String?,
    val is_subscribed: Boolean?,
    val customercompany: String?,
    val subscribe_email: Boolean?,
    val subscribe_phone: Boolean?,
    val subscribe_text: Boolean?,
    val taxvat: String?,
    val trade_phone: String?
) {
    /**
     * Writes fields in the same order and with the same indices as invoke reads them.
     */
    fun marshaller(): Marshaller {
        // The writer is cast to the imported ResponseWriter alias before the first call, and later
        // calls reuse that smart-cast writer. Each property is paired with the descriptor at its
        // own index, so index 4 is addresses and index 8 is email.
        return Marshaller { writer ->
            (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
            writer.I(RESPONSE_FIELDS[1], id)
            writer.L(firstname, RESPONSE_FIELDS[2])
            writer.L(lastname, RESPONSE_FIELDS[3])
            // The lambda receives the addresses list and an item writer. A null list runs the
            // forEach zero times, and a null element passes a null marshaller to writeObject.
            writer.J(RESPONSE_FIELDS[4], addresses) { list: List<Address?>?, listItemWriter: ListItemWriter2 ->
                list?.forEach { obj -> (listItemWriter as ListItemWriterAdapter).writeObject(obj?.marshaller()) }
            }
            writer.L(created_at, RESPONSE_FIELDS[5])
            writer.L(default_billing, RESPONSE_FIELDS[6])
            writer.L(default_shipping, RESPONSE_FIELDS[7])
            writer.L(email, RESPONSE_FIELDS[8])
            writer.L(is_subscribed, RESPONSE_FIELDS[9])
            writer.L(customercompany, RESPONSE_FIELDS[10])
            writer.L(subscribe_email, RESPONSE_FIELDS[11])
            writer.L(subscribe_phone, RESPONSE_FIELDS[12])
            writer.L(subscribe_text, RESPONSE_FIELDS[13])
            writer.L(taxvat, RESPONSE_FIELDS[14])
            writer.L(trade_phone, RESPONSE_FIELDS[15])
        }
    }

    override fun toString(): String {
        // Prints every property in declaration order, including the nested addresses list through
        // each Address's own toString.
        return "CustomerFragment(__typename=$__typename, id=$id, firstname=$firstname, lastname=$lastname, addresses=$addresses, created_at=$created_at, default_billing=$default_billing, default_shipping=$default_shipping, email=$email, is_subscribed=$is_subscribed, customercompany=$customercompany, subscribe_email=$subscribe_email, subscribe_phone=$subscribe_phone, subscribe_text=$subscribe_text, taxvat=$taxvat, trade_phone=$trade_phone)"
    }

    // Holds one element of the addresses list, which is the address's __typename plus the
    // CustomerAddressFragment spread into it.
    data class Address(
        val __typename: String = "CustomerAddress",
        val fragments: Fragments
    ) {
        fun marshaller(): Marshaller {
            // The __typename goes out first, and then the fragment marshaller writes into the same
            // writer. This keeps the fragment's fields in the same object as the type name rather
            // than in a nested one.
            return Marshaller { writer ->
                (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
                fragments.marshaller().marshal(writer)
            }
        }

        /**
         * Wraps the single fragment spread so that more spreads could sit beside it without
         * changing Address's constructor.
         */
        data class Fragments(
            val customerAddressFragment: CustomerAddressFragment
        ) {
            fun marshaller(): Marshaller {
                return Marshaller { writer ->
                    (writer as c_2).H(customerAddressFragment.marshaller())
                }
            }

            companion object {
                fun invoke(reader: ResponseReader): Fragments {
                    // The !! throws NullPointerException when readFragment yields null, so an
                    // address without fragment data fails here instead of producing a Fragments
                    // with a missing value.
                    val customerAddressFragment = reader.readFragment(RESPONSE_FIELDS[0]) { reader: ResponseReader -> CustomerAddressFragment.invoke(reader) }!! as CustomerAddressFragment
                    return Fragments(customerAddressFragment)
                }
                /**
                 * The single FRAGMENT-type descriptor is what readFragment is keyed on. It uses
                 * __typename as both response and field name, has no arguments or conditions, and
                 * is marked not optional.
                 */
                private val RESPONSE_FIELDS = arrayOf(
                    ResponseField(
                        FieldType.FRAGMENT,
                        "__typename",
                        "__typename",
                        emptyMap(),
                        false,
                        emptyList()
                    )
                )
                /**
                 * Adapts invoke to Apollo's ResponseFieldMapper interface for callers that take a
                 * mapper.
                 */
                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return ResponseFieldMapper { reader -> invoke(reader) }
                }
            }
        }

        companion object {
            fun invoke(reader: ResponseReader): Address {
                // The !! makes a missing __typename throw NullPointerException. The type name is
                // read before the fragment, and then the same reader is passed to
                // Fragments.invoke.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val fragments = Fragments.invoke(reader)
                return Address(__typename, fragments)
            }
            /**
             * Both entries are STRING descriptors for __typename. invoke and marshaller read and
             * write only index 0.
             */
            private val RESPONSE_FIELDS = arrayOf(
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
            fun Mapper(): ResponseFieldMapper<Address> {
                return ResponseFieldMapper { reader -> invoke(reader) }
            }
        }
    }

    companion object {
        /**
         * Entry order is the contract with invoke and marshaller. For example, inserting a field
         * after lastname would move addresses from 4 to 5, and every later literal index would
         * then point at the wrong descriptor. __typename is the only entry whose third argument is
         * false, and all the others pass true.
         */
        private val RESPONSE_FIELDS = arrayOf(
            ResponseFieldFactory.str(
                "__typename",
                "__typename",
                false
            ),
            ResponseFieldFactory.id(
                "id",
                "id",
                true
            ),
            ResponseFieldFactory.str(
                "firstname",
                "firstname",
                true
            ),
            ResponseFieldFactory.str(
                "lastname",
                "lastname",
                true
            ),
            ResponseFieldFactory.list(
                "addresses",
                "addresses",
                true
            ),
            ResponseFieldFactory.str(
                "created_at",
                "created_at",
                true
            ),
            ResponseFieldFactory.str(
                "default_billing",
                "default_billing",
                true
            ),
            ResponseFieldFactory.str(
                "default_shipping",
                "default_shipping",
                true
            ),
            ResponseFieldFactory.str(
                "email",
                "email",
                true
            ),
            ResponseFieldFactory.bool(
                "is_subscribed",
                "is_subscribed",
                true
            ),
            ResponseFieldFactory.str(
                "customercompany",
                "customercompany",
                true
            ),
            ResponseFieldFactory.bool(
                "subscribe_email",
                "subscribe_email",
                true
            ),
            ResponseFieldFactory.bool(
                "subscribe_phone",
                "subscribe_phone",
                true
            ),
            ResponseFieldFactory.bool(
                "subscribe_text",
                "subscribe_text",
                true
            ),
            ResponseFieldFactory.str(
                "taxvat",
                "taxvat",
                true
            ),
            ResponseFieldFactory.str(
                "trade_phone",
                "trade_phone",
                true
            )
        )

        /**
         * trimMargin removes everything up to and including each leading '|' and drops the blank
         * first and last lines. The result is GraphQL text whose selections line up with
         * RESPONSE_FIELDS, with addresses selecting __typename and spreading
         * CustomerAddressFragment.
         */
        val FRAGMENT_DEFINITION: String =
            """
                |fragment CustomerFragment on Customer {
                |  __typename
                |  id
                |  firstname
                |  lastname
                |  addresses {
                |    __typename
                |    ...CustomerAddressFragment
                |  }
                |  created_at
                |  default_billing
                |  default_shipping
                |  email
                |  is_subscribed
                |  customercompany
                |  subscribe_email
                |  subscribe_phone
                |  subscribe_text
                |  taxvat
                |  trade_phone
                |}
                """.trimMargin()

        /**
         * Returns a mapper that delegates to invoke for each reader it is given.
         */
        fun Mapper(): ResponseFieldMapper<CustomerFragment> {
            return ResponseFieldMapper { reader -> invoke(reader) }
        }

        /**
         * Being an operator, this can be called as CustomerFragment(reader). Each property is read
         * in index order, and the results are passed positionally to the constructor.
         */
        operator fun invoke(reader: ResponseReader): CustomerFragment {
            // Only __typename is forced non-null here, so a response without it throws
            // NullPointerException. Every other property keeps the reader's null.
            val __typename = reader.readString(RESPONSE_FIELDS[0])!!
            val id = reader.readInt(RESPONSE_FIELDS[1])
            val firstname = reader.readString(RESPONSE_FIELDS[2])
            val lastname = reader.readString(RESPONSE_FIELDS[3])
            // The inner lambda builds one Address per list element. The non-null cast "as Address"
            // throws if readObject yields null for an element, even though the list type allows
            // null entries.
            val addresses = reader.readList(RESPONSE_FIELDS[4]) { reader ->
                reader.readObject() { reader: ResponseReader -> Address.invoke(reader) } as Address
            }
            val created_at = reader.readString(RESPONSE_FIELDS[5])
            val default_billing = reader.readString(RESPONSE_FIELDS[6])
            val default_shipping = reader.readString(RESPONSE_FIELDS[7])
            val email = reader.readString(RESPONSE_FIELDS[8])
            val is_subscribed = reader.readBoolean(RESPONSE_FIELDS[9])
            val customercompany = reader.readString(RESPONSE_FIELDS[10])
            val subscribe_email = reader.readBoolean(RESPONSE_FIELDS[11])
            val subscribe_phone = reader.readBoolean(RESPONSE_FIELDS[12])
            val subscribe_text = reader.readBoolean(RESPONSE_FIELDS[13])
            val taxvat = reader.readString(RESPONSE_FIELDS[14])
            val trade_phone = reader.readString(RESPONSE_FIELDS[15])
            // The arguments are positional and must keep the constructor's order. Swapping two
            // same-typed values, such as default_billing and default_shipping, would still compile
            // but would store each value in the other property.
            return CustomerFragment(__typename, id, firstname, lastname, addresses, created_at, default_billing, default_shipping, email, is_subscribed, customercompany, subscribe_email, subscribe_phone, subscribe_text, taxvat, trade_phone)
        }
    }
}
