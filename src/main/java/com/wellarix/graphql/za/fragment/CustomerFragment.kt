/*
 * Holds the customer data selected by a GraphQL fragment and converts it in both directions
 * between response readers and writers and Kotlin objects. Reading starts at the companion invoke,
 * which pulls each value from a ResponseReader by its position in RESPONSE_FIELDS and builds
 * nested Address objects. Each Address reads its own typename and then a Fragments wrapper around
 * CustomerAddressFragment. Writing goes the other way through marshaller(), which sends each
 * property out against the same array index. The constructor parameter order, the RESPONSE_FIELDS
 * order and the marshaller calls therefore have to stay aligned.
 */
package com.wellarix.graphql.za.fragment

import com.apollographql.apollo.api.internal.ResponseWriter as c_2
import com.wellarix.graphql.ResponseFieldFactory
import com.apollographql.apollo.api.ResponseField.Type as FieldType
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter as ListItemWriterAdapter
import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller as Marshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.*

data class CustomerFragment(
  val __typename: String = "Customer",
  /**
   * id is not needed as part of Customer because on server side it can be
   * identified based on customer token used for authentication. There is no
   * need to know customer ID on the client side.
   */
  @Deprecated("id is not needed as part of Customer because on server side it can be identified based on customer token used for authentication. There is no need to know customer ID on the client side.")
  val id: Int?,
  val customer_account_type: Int?,
  val addresses: List<Address?>?,
  val created_at: String?,
  /**
   * The customer's date of birth
   */
  val date_of_birth: String?,
  val default_billing: String?,
  val default_shipping: String?,
  val email: String?,
  /**
   * The customer's first name
   */
  val firstname: String?,
  val customercompany: String?,
  val gender: Int?,
  val is_subscribed: Boolean?,
  /**
   * The customer's family name
   */
  val lastname: String?,
  /**
   * The customer's middle name
   */
  val middlename: String?,
  val prefix: String?,
  val trade_phone: String?,
  val subscribe_email: Boolean?,
  val subscribe_phone: Boolean?,
  val subscribe_text: Boolean?,
  val suffix: String?,
  val taxvat: String?
) {
  // Builds a marshaller that writes properties in the same index order that invoke reads them. For
  // example, firstname sits at slot 9 in both places, so inserting a field into RESPONSE_FIELDS
  // means shifting every later index here and in invoke.
  fun marshaller(): Marshaller {
    return Marshaller {
      // Values are written through the concrete writer implementation
      (it as c_2).L(__typename, RESPONSE_FIELDS[0])
      it.I(RESPONSE_FIELDS[1], id)
      it.I(RESPONSE_FIELDS[2], customer_account_type)
      // Each address goes to the list item writer as its own marshaller. A null entry passes a
      // null marshaller through the safe call, and a null list writes no items because forEach is
      // skipped.
      it.J(RESPONSE_FIELDS[3], addresses) { value: List<Address?>?, listItemWriter: ListItemWriter ->
        value?.forEach { (listItemWriter as ListItemWriterAdapter).writeItem(it?.marshaller()) }
      }
      it.L(created_at, RESPONSE_FIELDS[4])
      it.L(date_of_birth, RESPONSE_FIELDS[5])
      it.L(default_billing, RESPONSE_FIELDS[6])
      it.L(default_shipping, RESPONSE_FIELDS[7])
      it.L(email, RESPONSE_FIELDS[8])
      it.L(firstname, RESPONSE_FIELDS[9])
      it.L(customercompany, RESPONSE_FIELDS[10])
      it.I(RESPONSE_FIELDS[11], gender)
      it.L(is_subscribed, RESPONSE_FIELDS[12])
      it.L(lastname, RESPONSE_FIELDS[13])
      it.L(middlename, RESPONSE_FIELDS[14])
      it.L(prefix, RESPONSE_FIELDS[15])
      it.L(trade_phone, RESPONSE_FIELDS[16])
      it.L(subscribe_email, RESPONSE_FIELDS[17])
      it.L(subscribe_phone, RESPONSE_FIELDS[18])
      it.L(subscribe_text, RESPONSE_FIELDS[19])
      it.L(suffix, RESPONSE_FIELDS[20])
      it.L(taxvat, RESPONSE_FIELDS[21])
    }
  }

  // One element of the customer's address list: the server typename plus the
  // CustomerAddressFragment data, which is held inside Fragments.
  data class Address(
    val __typename: String = "CustomerAddress",
    val fragments: Fragments
  ) {
    fun marshaller(): Marshaller {
      return Marshaller {
        (it as c_2).L(__typename, RESPONSE_FIELDS[0])
        // Uses the nested Fragments marshaller on the same writer, so the address fields are
        // written right after the typename.
        fragments.marshaller().marshal(it)
      }
    }

    /**
     * Wraps the spread fragment so that the address fields are read and written as one
     * CustomerAddressFragment.
     */
    data class Fragments(
      val customerAddressFragment: com.wellarix.graphql.za.fragment.CustomerAddressFragment
    ) {
      fun marshaller(): Marshaller {
        return Marshaller {
          (it as c_2).H(customerAddressFragment.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField(FieldType.FRAGMENT, "__typename", "__typename", mapOf(), false, listOf())
        )

        /**
         * Returns a mapper that calls invoke, so callers get the same parsing as calling
         * Fragments(reader) directly.
         */
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper<Fragments> {
          Fragments(it)
        }

        /**
         * Reads through RESPONSE_FIELDS[0] and hands the fields to CustomerAddressFragment. The
         * non-null assertion throws NullPointerException if the reader returns null.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          reader.readFragment(RESPONSE_FIELDS[0]) { it: ResponseReader ->
            com.wellarix.graphql.za.fragment.CustomerAddressFragment(it)
          }!!
        )
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField(FieldType.STRING, "__typename", "__typename", mapOf(), false, listOf()),
        ResponseField(FieldType.STRING, "__typename", "__typename", mapOf(), false, listOf())
      )

      /**
       * Mapper form of invoke below, for callers that need a ResponseFieldMapper instead of a
       * direct call.
       */
      fun Mapper(): ResponseFieldMapper<Address> = ResponseFieldMapper<Address> {
        Address(it)
      }

      /**
       * Reads the typename from the first slot, then passes the same reader to Fragments so the
       * address fields come from the same object. A null typename throws through the non-null
       * assertion.
       */
      operator fun invoke(reader: ResponseReader): Address = Address(
        reader.readString(RESPONSE_FIELDS[0])!!, Fragments(reader)
      )
    }
  }

  companion object {
    /**
     * Field descriptors indexed 0 to 21, in the same order as the constructor parameters. Only
     * __typename is given false as the last argument, and it is also the only read in invoke
     * followed by a non-null assertion.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseFieldFactory.string("__typename", "__typename", false),
      ResponseFieldFactory.integer("id", "id", true),
      ResponseFieldFactory.integer("customer_account_type", "customer_account_type", true),
      ResponseFieldFactory.list("addresses", "addresses", true),
      ResponseFieldFactory.string("created_at", "created_at", true),
      ResponseFieldFactory.string("date_of_birth", "date_of_birth", true),
      ResponseFieldFactory.string("default_billing", "default_billing", true),
      ResponseFieldFactory.string("default_shipping", "default_shipping", true),
      ResponseFieldFactory.string("email", "email", true),
      ResponseFieldFactory.string("firstname", "firstname", true),
      ResponseFieldFactory.string("customercompany", "customercompany", true),
      ResponseFieldFactory.integer("gender", "gender", true),
      ResponseFieldFactory.boolean("is_subscribed", "is_subscribed", true),
      ResponseFieldFactory.string("lastname", "lastname", true),
      ResponseFieldFactory.string("middlename", "middlename", true),
      ResponseFieldFactory.string("prefix", "prefix", true),
      ResponseFieldFactory.string("trade_phone", "trade_phone", true),
      ResponseFieldFactory.boolean("subscribe_email", "subscribe_email", true),
      ResponseFieldFactory.boolean("subscribe_phone", "subscribe_phone", true),
      ResponseFieldFactory.boolean("subscribe_text", "subscribe_text", true),
      ResponseFieldFactory.string("suffix", "suffix", true),
      ResponseFieldFactory.string("taxvat", "taxvat", true)
    )

    /**
     * GraphQL text of the fragment. trimMargin strips each line up to and including its leading
     * bar, so the source indentation is not part of the string.
     */
    val FRAGMENT_DEFINITION: String = """
      |fragment CustomerFragment on Customer {
      |  __typename
      |  id
      |  customer_account_type
      |  addresses {
      |    __typename
      |    ...CustomerAddressFragment
      |  }
      |  created_at
      |  date_of_birth
      |  default_billing
      |  default_shipping
      |  email
      |  firstname
      |  customercompany
      |  gender
      |  is_subscribed
      |  lastname
      |  middlename
      |  prefix
      |  trade_phone
      |  subscribe_email
      |  subscribe_phone
      |  subscribe_text
      |  suffix
      |  taxvat
      |}
      """.trimMargin()

    /**
     * Mapper form of the companion invoke, for callers that need a ResponseFieldMapper.
     */
    fun Mapper(): ResponseFieldMapper<CustomerFragment> = ResponseFieldMapper<CustomerFragment> {
      CustomerFragment(it)
    }

    /**
     * Reads every slot in order and passes the values positionally, so the k-th read fills the
     * k-th constructor parameter; for example, slot 12 is read as a Boolean into is_subscribed.
     * Only __typename is required and throws if null, and every other field stays null when the
     * response lacks it.
     */
    operator fun invoke(reader: ResponseReader): CustomerFragment = CustomerFragment(
      reader.readString(RESPONSE_FIELDS[0])!!,
      reader.readInt(RESPONSE_FIELDS[1]),
      reader.readInt(RESPONSE_FIELDS[2]),
      reader.readList<Address>(RESPONSE_FIELDS[3]) {
        // Each list item is read as a nested object and parsed by Address's invoke, which reads
        // its typename and then its fragment fields from that item's reader.
        it.readObject { reader: ResponseReader -> Address(reader) } as Address
      },
      reader.readString(RESPONSE_FIELDS[4]),
      reader.readString(RESPONSE_FIELDS[5]),
      reader.readString(RESPONSE_FIELDS[6]),
      reader.readString(RESPONSE_FIELDS[7]),
      reader.readString(RESPONSE_FIELDS[8]),
      reader.readString(RESPONSE_FIELDS[9]),
      reader.readString(RESPONSE_FIELDS[10]),
      reader.readInt(RESPONSE_FIELDS[11]),
      reader.readBoolean(RESPONSE_FIELDS[12]),
      reader.readString(RESPONSE_FIELDS[13]),
      reader.readString(RESPONSE_FIELDS[14]),
      reader.readString(RESPONSE_FIELDS[15]),
      reader.readString(RESPONSE_FIELDS[16]),
      reader.readBoolean(RESPONSE_FIELDS[17]),
      reader.readBoolean(RESPONSE_FIELDS[18]),
      reader.readBoolean(RESPONSE_FIELDS[19]),
      reader.readString(RESPONSE_FIELDS[20]),
      reader.readString(RESPONSE_FIELDS[21])
    )
  }
}
