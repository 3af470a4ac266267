/*
 * Maps a GraphQL Customer fragment between Apollo's response reader and writer and a Kotlin data
 * class holding the customer's profile, subscription flags and addresses. Reading goes through the
 * companion invoke, which Mapper also reaches. It pulls each field by its index in RESPONSE_FIELDS
 * and builds an Address for each list item, whose Fragments wraps a CustomerAddressFragment read
 * from the same reader. Writing goes the other way: marshaller pairs each property with the same
 * index, and each Address writes its __typename and then delegates to the address fragment's
 * marshaller. Fields are matched by position only, so RESPONSE_FIELDS order and the indexes in
 * invoke and marshaller must stay in step.
 */
package com.wellarix.graphql.kw.fragment

import com.wellarix.graphql.ResponseFieldFactory
import com.apollographql.apollo.api.ResponseField.Type as FieldType
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader.ListItemReader
import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter as ListItemWriter2
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller as Marshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.wellarix.graphql.*

data class CustomerFragment(
    val __typename: String = "Customer",
     @Deprecated(message = "id is not needed as part of Customer because on server side it can be identified based on customer token used for authentication. There is no need to know customer ID on the client side.")
    val id: Int?,
    val addresses: List<Address>?,
    val created_at: String?,
    val default_billing: String?,
    val default_shipping: String?,
    val email: String?,
    val firstname: String?,
    val is_subscribed: Boolean?,
    val lastname: String?,
    val customercompany: String?,
    val subscribe_email: Boolean?,
    val subscribe_phone: Boolean?,
    val subscribe_text: Boolean?,
    val taxvat: String?,
    val trade_phone: String?
) {
    // One entry of the addresses list: its own __typename plus the address fields, which are held
    // as a CustomerAddressFragment inside Fragments rather than as properties of this class.
    data class Address(
        val __typename: String = "CustomerAddress",
        val fragments: Fragments
    ) {
        /**
         * Groups the fragment spreads of an address; its single spread, CustomerAddressFragment,
         * is both read and written through this class.
         */
        data class Fragments(
            val customerAddressFragment: CustomerAddressFragment
        ) {
            /**
             * Writes no fields itself; it hands the CustomerAddressFragment's own marshaller to
             * the writer, so that fragment produces the address fields.
             */
            fun marshaller(): Marshaller {
                return object:Marshaller{
                    override fun marshal(writer: ResponseWriter) {
                        writer.onValueChanged(customerAddressFragment.marshaller())
                    }
                }
            }

            companion object {
                /**
                 * Single descriptor passed to readFragment; invoke uses only index 0.
                 */
                private val RESPONSE_FIELDS = arrayOf(
                    ResponseField(
                        type = FieldType.FRAGMENT,
                        responseName = "__typename",
                        fieldName = "__typename",
                        arguments = mapOf(),
                        optional = false,
                        conditions = listOf()
                    )
                )

                /**
                 * Expects a reader positioned on an address object, so the fragment reads its
                 * fields from that same object. The !! turns a null from readFragment into a
                 * NullPointerException instead of a Fragments without address data.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    
                    val customerAddressFragment = reader.readFragment(RESPONSE_FIELDS.get(0)) { reader ->
                        CustomerAddressFragment.invoke(reader)
                    }!!
                    return Fragments(
                        customerAddressFragment = customerAddressFragment as CustomerAddressFragment
                    )
                }

                /**
                 * Adapter for Apollo APIs that take a ResponseFieldMapper; it only forwards to
                 * invoke, so both paths give the same result.
                 */
                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return object:ResponseFieldMapper<Fragments>{
                        override fun map(responseReader: ResponseReader): Fragments {
                            return Fragments.invoke(responseReader)
                        }
                    }
                }


            }




        }

        /**
         * Writes __typename first, then lets the fragments add the address fields to the same
         * writer, in the same order that invoke reads them.
         */
        fun marshaller():Marshaller{
            return object :Marshaller{
                override fun marshal(writer: ResponseWriter) {
                    writer.bindValue(this@Address.__typename,RESPONSE_FIELDS[0])
                    fragments.marshaller().marshal(writer)
                }
            }
        }

        companion object{

            /**
             * Index 0 describes the non-optional __typename string that invoke reads and
             * marshaller writes.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField(
                    type = FieldType.STRING,
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = mapOf(),
                    optional = false,
                    conditions = listOf()
                ),
                ResponseField(
                    type = FieldType.STRING,
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = mapOf(),
                    optional = false,
                    conditions = listOf()
                )
            )

            /**
             * Reads __typename, throwing NullPointerException if it is absent, then reads the
             * address fields through Fragments from the same reader, so one response object yields
             * both parts.
             */
            operator  fun invoke(reader: ResponseReader):Address{
                    val __typename: String = reader.readString(RESPONSE_FIELDS[0])!!
                val fragments = Fragments.invoke(reader)
                return Address(__typename,fragments)
            }
            
            /**
             * Forwards to invoke, so a mapper and a direct call build identical Address values.
             */
            fun Mapper(): ResponseFieldMapper<Address> {
                return object:ResponseFieldMapper<Address>{
                    override fun map(responseReader: ResponseReader): Address {
                        return Address.invoke(responseReader)
                    }
                }
            }


        }



    }

    // Writes every property in RESPONSE_FIELDS index order. Each call pairs a property with the
    // descriptor at the index invoke reads it from, for example email with index 6 on both sides.
    fun marshaller(): Marshaller {
        return object:Marshaller{
            override fun marshal(writer: ResponseWriter) {
                writer.bindValue(this@CustomerFragment.__typename,RESPONSE_FIELDS[0])
                // Writes id with descriptor 1 even though the property is deprecated, which keeps
                // the written shape equal to what invoke reads.
                writer.setIntegerValue(RESPONSE_FIELDS[1],this@CustomerFragment.id)
                // Each address writes itself through its own marshaller, so its nested __typename
                // and fragment fields follow the Address write order.
                writer.applyListValue(RESPONSE_FIELDS[2],this@CustomerFragment.addresses, { value: List<Address>?, listItemWriter: ListItemWriter2 ->

                    // Null entries are written as null objects
                    value?.forEach { item ->
                        listItemWriter.writeObject(item?.marshaller())
                    }

                })
                writer.bindValue(this@CustomerFragment.created_at,RESPONSE_FIELDS[3])
                writer.bindValue(this@CustomerFragment.default_billing,RESPONSE_FIELDS[4])
                writer.bindValue(this@CustomerFragment.default_shipping,RESPONSE_FIELDS[5])
                writer.bindValue(this@CustomerFragment.email,RESPONSE_FIELDS[6])
                writer.bindValue(this@CustomerFragment.firstname,RESPONSE_FIELDS[7])
                writer.bindValue(this@CustomerFragment.is_subscribed,RESPONSE_FIELDS[8])
                writer.bindValue(this@CustomerFragment.lastname,RESPONSE_FIELDS[9])
                writer.bindValue(this@CustomerFragment.customercompany,RESPONSE_FIELDS[10])
                writer.bindValue(this@CustomerFragment.subscribe_email,RESPONSE_FIELDS[11])
                writer.bindValue(this@CustomerFragment.subscribe_phone,RESPONSE_FIELDS[12])
                writer.bindValue(this@CustomerFragment.subscribe_text,RESPONSE_FIELDS[13])
                writer.bindValue(this@CustomerFragment.taxvat,RESPONSE_FIELDS[14])
                writer.bindValue(this@CustomerFragment.trade_phone,RESPONSE_FIELDS[15])
            }
        }
    }

    companion object {

        /**
         * GraphQL text for this fragment, with fields in the same order as RESPONSE_FIELDS.
         * Because addresses spreads CustomerAddressFragment, a document using this text also needs
         * that fragment's definition.
         */
        val FRAGMENT_DEFINITION =
          "fragment CustomerFragment on Customer {\n" +
          "  __typename\n" +
          "  id\n" +
          "  addresses {\n" +
          "    __typename\n" +
          "    ...CustomerAddressFragment\n" +
          "  }\n" +
          "  created_at\n" +
          "  default_billing\n" +
          "  default_shipping\n" +
          "  email\n" +
          "  firstname\n" +
          "  is_subscribed\n" +
          "  lastname\n" +
          "  customercompany\n" +
          "  subscribe_email\n" +
          "  subscribe_phone\n" +
          "  subscribe_text\n" +
          "  taxvat\n" +
          "  trade_phone\n" +
          "}"

        /**
         * Descriptors indexed 0 to 15. Every field except __typename is optional, so the reader
         * may return null for any of them, and the matching constructor parameters are nullable.
         */
        private val RESPONSE_FIELDS = arrayOf(
            ResponseFieldFactory.string(
                name = "__typename", responseName = "__typename", optional = false),
            ResponseFieldFactory.id(name = "id", responseName = "id", optional = true),
            ResponseFieldFactory.list(name = "addresses", responseName = "addresses", optional=true),
            ResponseFieldFactory.string(name = "created_at", responseName="created_at", optional = true),
            ResponseFieldFactory.string(name = "default_billing", responseName = "default_billing", optional = true),
            ResponseFieldFactory.string(name = "default_shipping", responseName = "default_shipping", optional = true),
            ResponseFieldFactory.string(name = "email", responseName = "email", optional = true),
            ResponseFieldFactory.string(name = "firstname", responseName = "firstname", optional = true),
            ResponseFieldFactory.bool(name = "is_subscribed", responseName = "is_subscribed", optional = true),
            ResponseFieldFactory.string(name = "lastname", responseName = "lastname", optional = true),
            ResponseFieldFactory.string(name = "customercompany", responseName = "customercompany", optional = true),
            ResponseFieldFactory.bool(name = "subscribe_email", responseName = "subscribe_email", optional = true),
            ResponseFieldFactory.bool(name = "subscribe_phone", responseName = "subscribe_phone", optional = true),
            ResponseFieldFactory.bool(name = "subscribe_text", responseName = "subscribe_text", optional = true),
            ResponseFieldFactory.string(name = "taxvat", responseName = "taxvat", optional = true),
            ResponseFieldFactory.string(name = "trade_phone", responseName = "trade_phone", optional = true)
        )

        /**
         * Forwards to invoke, so Apollo mapping and a direct call produce the same
         * CustomerFragment.
         */
        fun Mapper(): ResponseFieldMapper<CustomerFragment> {
            return object: ResponseFieldMapper<CustomerFragment> {
                override fun map(responseReader: ResponseReader): CustomerFragment {
                    return invoke(responseReader)
                }

            }
        }
        
        /**
         * Builds a CustomerFragment from a reader on a Customer object, reading each descriptor by
         * index; only __typename is required.
         */
        operator fun invoke(reader: ResponseReader): CustomerFragment {

            // A missing __typename throws NullPointerException here, before any other field is
            // read.
            val __typename: String  = reader.readString(RESPONSE_FIELDS.get(0))!!
            // RESPONSE_FIELDS entries are non-null, so the let always runs and id is simply the
            // reader's Int or null.
            val id = RESPONSE_FIELDS.get(1)?.let{ field->
                reader.readInt(field)
            }

            // Each list item is read as an object and turned into an Address; addrs is null when
            // the response has no addresses list.
            val addrs = reader.readList(RESPONSE_FIELDS[2]) { reader1: ListItemReader ->

                reader1.readObject {
                    reader2 -> Address.invoke(reader2)
                }

            }

            // The remaining scalars are read in index order 3 through 15, and each may come back
            // null.
            val created_at = reader.readString(field = RESPONSE_FIELDS[3])
            val default_billing = reader.readString(RESPONSE_FIELDS[4])
            val default_shipping = reader.readString(RESPONSE_FIELDS[5])
            val email = reader.readString(RESPONSE_FIELDS[6])
            val firstname = reader.readString(RESPONSE_FIELDS[7])
            val is_subscribed = reader.readBoolean(RESPONSE_FIELDS[8])
            val lastname = reader.readString(RESPONSE_FIELDS[9])
            val customercompany = reader.readString(RESPONSE_FIELDS[10])
            val subscribe_email = reader.readBoolean(RESPONSE_FIELDS[11])
            val subscribe_phone = reader.readBoolean(RESPONSE_FIELDS[12])
            val subscribe_text = reader.readBoolean(RESPONSE_FIELDS[13])
            val taxvat = reader.readString(RESPONSE_FIELDS[14])
            val trade_phone = reader.readString(RESPONSE_FIELDS[15])

          // A null addresses list stays null, but any null entry inside the list makes the !!
          // throw. For example, [addr, null] fails while a missing list gives addresses = null.
          val response = CustomerFragment(
                __typename = __typename,
                id = id,
                addresses = addrs?.map { it!! },
                created_at = created_at,
                default_billing = default_billing,
                default_shipping = default_shipping,
                email = email,
                firstname = firstname,
                is_subscribed = is_subscribed,
                lastname = lastname,
                customercompany = customercompany,
                subscribe_email = subscribe_email,
                subscribe_phone = subscribe_phone,
                subscribe_text = subscribe_text,
                taxvat = taxvat,
                trade_phone = trade_phone
            )

            return response
        }
    }

}
