/*
 * Models the Customer fragment of a GraphQL response and converts it in both directions. invoke
 * builds an instance by reading each field from a ResponseReader, and marshaller writes the same
 * fields back to a writer. Both select fields by their index in RESPONSE_FIELDS, so the array
 * order, the reads in invoke and the writes in marshaller must stay in step. Each address is
 * wrapped in Address and then in Fragments, which hand reading and writing to
 * CustomerAddressFragment. FRAGMENT_DEFINITION holds the query text that selects these same
 * fields.
 */
package com.wellarix.graphql.ae.fragment

import com.apollographql.apollo.api.ResponseField.Type as FieldType
import com.apollographql.apollo.api.ResponseField
import com.wellarix.graphql.ResponseFieldFactory
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller as Marshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.*

data class CustomerFragment(
  val __typename: String = "Customer",
  /**
   * id is not needed as part of Customer because on server side it can be identified based on customer token used for authentication.
   * There is no need to know customer ID on the client side.
   */
  @Deprecated(message = "id is not needed as part of Customer because on server side it can be identified based on customer token used for authentication. There is no need to know customer ID on the client side.")
  val id: Int?,
  val addresses: List<Address?>?,
  val created_at: String?,
  val date_of_birth: String?,
  val default_billing: String?,
  val default_shipping: String?,
  val customercompany: String?,
  val email: String?,
  val firstname: String?,
  val gender: Int?,
  val is_subscribed: Boolean?,
  val lastname: String?,
  val middlename: String?,
  val prefix: String?,
  val trade_phone: String?,
  val customer_telephone_prefix: String?,
  val subscribe_email: Boolean?,
  val subscribe_phone: Boolean?,
  val subscribe_text: Boolean?,
  val suffix: String?,
  val taxvat: String?
) {
  // The returned Marshaller only captures this instance. Nothing is written until its marshal is
  // called with a writer, and it then emits the fields in RESPONSE_FIELDS order, index 0 to 21.
  fun marshaller(): Marshaller = Marshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@CustomerFragment.__typename)
    // id is still written despite its deprecation, so a value read by invoke is carried through
    // unchanged.
    writer.writeInt(RESPONSE_FIELDS[1], this@CustomerFragment.id)
    // The lambda writes no items when addresses is null. A null entry inside the list reaches
    // writeItem as a null marshaller rather than being skipped.
    writer.applyListValue(RESPONSE_FIELDS[2], this@CustomerFragment.addresses) { list, listItemWriter ->
      if(list != null) {
        list.forEach { item ->
          listItemWriter.writeItem(item?.marshaller())
        }
      }
    }
    writer.writeString(RESPONSE_FIELDS[3], this@CustomerFragment.created_at)
    writer.writeString(RESPONSE_FIELDS[4], this@CustomerFragment.date_of_birth)
    writer.writeString(RESPONSE_FIELDS[5], this@CustomerFragment.default_billing)
    writer.writeString(RESPONSE_FIELDS[6], this@CustomerFragment.default_shipping)
    writer.writeString(RESPONSE_FIELDS[7], this@CustomerFragment.customercompany)
    writer.writeString(RESPONSE_FIELDS[8], this@CustomerFragment.email)
    writer.writeString(RESPONSE_FIELDS[9], this@CustomerFragment.firstname)
    // gender is an Int and is written with writeInt. It uses the field built by forInt at index
    // 10.
    writer.writeInt(RESPONSE_FIELDS[10], this@CustomerFragment.gender)
    writer.writeBoolean(RESPONSE_FIELDS[11], this@CustomerFragment.is_subscribed)
    writer.writeString(RESPONSE_FIELDS[12], this@CustomerFragment.lastname)
    writer.writeString(RESPONSE_FIELDS[13], this@CustomerFragment.middlename)
    writer.writeString(RESPONSE_FIELDS[14], this@CustomerFragment.prefix)
    writer.writeString(RESPONSE_FIELDS[15], this@CustomerFragment.trade_phone)
    writer.writeString(RESPONSE_FIELDS[16], this@CustomerFragment.customer_telephone_prefix)
    writer.writeBoolean(RESPONSE_FIELDS[17], this@CustomerFragment.subscribe_email)
    writer.writeBoolean(RESPONSE_FIELDS[18], this@CustomerFragment.subscribe_phone)
    writer.writeBoolean(RESPONSE_FIELDS[19], this@CustomerFragment.subscribe_text)
    writer.writeString(RESPONSE_FIELDS[20], this@CustomerFragment.suffix)
    writer.writeString(RESPONSE_FIELDS[21], this@CustomerFragment.taxvat)
  }

  companion object {
    /**
     * Each entry's position is the index that invoke and marshaller use for that property. For
     * example, index 8 is email in all three places. Inserting an entry anywhere other than the
     * end shifts every later index. The third argument is false only for __typename, the one field
     * that invoke reads with !!.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseFieldFactory.forString("__typename", "__typename", false),
      ResponseFieldFactory.forInt("id", "id", true),
      ResponseFieldFactory.forList("addresses", "addresses", true),
      ResponseFieldFactory.forString("created_at", "created_at", true),
      ResponseFieldFactory.forString("date_of_birth", "date_of_birth", true),
      ResponseFieldFactory.forString("default_billing", "default_billing", true),
      ResponseFieldFactory.forString("default_shipping", "default_shipping", true),
      ResponseFieldFactory.forString("customercompany", "customercompany", true),
      ResponseFieldFactory.forString("email", "email", true),
      ResponseFieldFactory.forString("firstname", "firstname", true),
      ResponseFieldFactory.forInt("gender", "gender", true),
      ResponseFieldFactory.forBoolean("is_subscribed", "is_subscribed", true),
      ResponseFieldFactory.forString("lastname", "lastname", true),
      ResponseFieldFactory.forString("middlename", "middlename", true),
      ResponseFieldFactory.forString("prefix", "prefix", true),
      ResponseFieldFactory.forString("trade_phone", "trade_phone", true),
      ResponseFieldFactory.forString("customer_telephone_prefix", "customer_telephone_prefix", true),
      ResponseFieldFactory.forBoolean("subscribe_email", "subscribe_email", true),
      ResponseFieldFactory.forBoolean("subscribe_phone", "subscribe_phone", true),
      ResponseFieldFactory.forBoolean("subscribe_text", "subscribe_text", true),
      ResponseFieldFactory.forString("suffix", "suffix", true),
      ResponseFieldFactory.forString("taxvat", "taxvat", true)
    )

    /**
     * The addresses selection asks for __typename plus the CustomerAddressFragment spread. These
     * are the two things Address and Address.Fragments read.
     */
    val FRAGMENT_DEFINITION: String =
        "fragment CustomerFragment on Customer {\n"+
        "  __typename\n"+
        "  id\n"+
        "  addresses {\n"+
        "    __typename\n"+
        "    ...CustomerAddressFragment\n"+
        "  }\n"+
        "  created_at\n"+
        "  date_of_birth\n"+
        "  default_billing\n"+
        "  default_shipping\n"+
        "  customercompany\n"+
        "  email\n"+
        "  firstname\n"+
        "  gender\n"+
        "  is_subscribed\n"+
        "  lastname\n"+
        "  middlename\n"+
        "  prefix\n"+
        "  trade_phone\n"+
        "  customer_telephone_prefix\n"+
        "  subscribe_email\n"+
        "  subscribe_phone\n"+
        "  subscribe_text\n"+
        "  suffix\n"+
        "  taxvat\n"+
        "}"

    /**
     * Wraps invoke as a ResponseFieldMapper, so callers that need a mapper object can build
     * CustomerFragment instances from a reader.
     */
    fun Mapper(): ResponseFieldMapper<CustomerFragment> = ResponseFieldMapper { responseReader ->
      CustomerFragment(responseReader)
    }

    /**
     * If __typename is missing, the !! throws a NullPointerException. Every other field may be
     * null. Each addresses element is read as a nested object and turned into an Address by that
     * object's own reader.
     */
    operator fun invoke(reader: ResponseReader): CustomerFragment = reader.run {
      CustomerFragment(
        __typename = readString(RESPONSE_FIELDS[0])!!,
        id = readInt(RESPONSE_FIELDS[1]),
        addresses = readList<Address>(RESPONSE_FIELDS[2]) { reader ->
          reader.readObject<Address> { reader ->
            Address(reader)
          }
        },
        created_at = readString(RESPONSE_FIELDS[3]),
        date_of_birth = readString(RESPONSE_FIELDS[4]),
        default_billing = readString(RESPONSE_FIELDS[5]),
        default_shipping = readString(RESPONSE_FIELDS[6]),
        customercompany = readString(RESPONSE_FIELDS[7]),
        email = readString(RESPONSE_FIELDS[8]),
        firstname = readString(RESPONSE_FIELDS[9]),
        gender = readInt(RESPONSE_FIELDS[10]),
        is_subscribed = readBoolean(RESPONSE_FIELDS[11]),
        lastname = readString(RESPONSE_FIELDS[12]),
        middlename = readString(RESPONSE_FIELDS[13]),
        prefix = readString(RESPONSE_FIELDS[14]),
        trade_phone = readString(RESPONSE_FIELDS[15]),
        customer_telephone_prefix = readString(RESPONSE_FIELDS[16]),
        subscribe_email = readBoolean(RESPONSE_FIELDS[17]),
        subscribe_phone = readBoolean(RESPONSE_FIELDS[18]),
        subscribe_text = readBoolean(RESPONSE_FIELDS[19]),
        suffix = readString(RESPONSE_FIELDS[20]),
        taxvat = readString(RESPONSE_FIELDS[21])
      )
    }
  }

  // Holds one address entry. The address fields themselves live in fragments, and this class adds
  // only the __typename.
  data class Address(
    val __typename: String = "CustomerAddress",
    val fragments: Fragments
  ) {
    fun marshaller(): Marshaller = Marshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Address.__typename)
      // The fragment marshaller writes into this same writer, not into a nested field. Its fields
      // therefore sit beside __typename in the address object.
      this@Address.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
        ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList())
      )

      fun Mapper(): ResponseFieldMapper<Address> = ResponseFieldMapper { responseReader ->
        Address(responseReader)
      }

      operator fun invoke(reader: ResponseReader): Address = reader.run {
        // Fragments is built from the same reader that supplied __typename. The fragment fields
        // are read from the same address object, not from a child object.
        Address(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments(reader)
        )
      }
    }

    data class Fragments(
      val customerAddressFragment: CustomerAddressFragment
    ) {
      fun marshaller(): Marshaller = Marshaller { writer ->
        writer.writeFragment(this@Fragments.customerAddressFragment.marshaller())
      }

      companion object {
        /**
         * The single entry has type FRAGMENT. It is the field passed to readFragment when the
         * address fragment is extracted.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField(FieldType.FRAGMENT, "__typename", "__typename", emptyMap(), false, emptyList())
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { responseReader ->
          Fragments(responseReader)
        }

        /**
         * The !! throws a NullPointerException if readFragment returns null. Every Address built
         * here therefore carries a non-null CustomerAddressFragment.
         */
        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          Fragments(
            customerAddressFragment = readFragment<CustomerAddressFragment>(RESPONSE_FIELDS[0]) { reader ->
              CustomerAddressFragment(reader)
            }!!
          )
        }
      }
    }
  }
}
