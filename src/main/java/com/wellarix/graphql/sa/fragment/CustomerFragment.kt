/*
 * Holds one customer record selected by a GraphQL fragment and converts it to and from Apollo's
 * response reader and writer types. The companion's invoke fills each property from a
 * ResponseReader using the descriptor at the matching index of RESPONSE_FIELDS. The marshaller
 * hands the same properties back to a ResponseWriter in that index order, so the array, the reader
 * and the marshaller must stay aligned. Each address is a nested Address whose Fragments part
 * passes its reading and writing on to CustomerAddressFragment, using the same reader or writer.
 */
package com.wellarix.graphql.sa.fragment

import com.apollographql.apollo.api.internal.ResponseWriter as c_2
import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter as ListItemWriterAdapter
import com.wellarix.graphql.ResponseFieldFactory
import com.apollographql.apollo.api.ResponseField.Type as FieldType
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller as Marshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.wellarix.graphql.*

data class CustomerFragment(
  val __typename: String = "Customer",
  /**
   * id is not needed as part of Customer because on server side it can be identified
   * based on customer token used for authentication. There is no need to know
   * customer ID on the client side.
   */
  @Deprecated(message = "id is not needed as part of Customer because on server side it can be identified based on customer token used for authentication. There is no need to know customer ID on the client side.")
  val id: Int?,
  val addresses: List<Address?>?,
  val created_at: String?,
  val date_of_birth: String?,
  val default_billing: String?,
  val default_shipping: String?,
  val email: String?,
  val firstname: String?,
  val gender: Int?,
  val is_subscribed: Boolean?,
  val customercompany: String?,
  val lastname: String?,
  val middlename: String?,
  val prefix: String?,
  val trade_phone: String?,
  val subscribe_email: Boolean?,
  val subscribe_phone: Boolean?,
  val subscribe_text: Boolean?,
  val suffix: String?,
  val taxvat: String?
) {
  // Builds a fresh marshaller object on each call; it reads the current property values when
  // marshal runs and pairs each one with RESPONSE_FIELDS by fixed index, from 0 for __typename to
  // 20 for taxvat.
  fun marshaller(): Marshaller = object : Marshaller {
    override fun marshal(writer: ResponseWriter) {
      (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
      writer.I(RESPONSE_FIELDS[1], id)
      // If addresses is null, the lambda's forEach does nothing, so no items reach the list
      // writer. A null entry inside the list turns into a null marshaller passed to writeObject,
      // because value?.marshaller() yields null.
      writer.J(RESPONSE_FIELDS[2], addresses) { value, listItemWriter ->
        value?.forEach { value ->
          (listItemWriter as ListItemWriterAdapter).writeObject(value?.marshaller())
        }
      }
      writer.L(created_at, RESPONSE_FIELDS[3])
      writer.L(date_of_birth, RESPONSE_FIELDS[4])
      writer.L(default_billing, RESPONSE_FIELDS[5])
      writer.L(default_shipping, RESPONSE_FIELDS[6])
      writer.L(email, RESPONSE_FIELDS[7])
      writer.L(firstname, RESPONSE_FIELDS[8])
      writer.I(RESPONSE_FIELDS[9], gender)
      writer.L(is_subscribed, RESPONSE_FIELDS[10])
      writer.L(customercompany, RESPONSE_FIELDS[11])
      writer.L(lastname, RESPONSE_FIELDS[12])
      writer.L(middlename, RESPONSE_FIELDS[13])
      writer.L(prefix, RESPONSE_FIELDS[14])
      writer.L(trade_phone, RESPONSE_FIELDS[15])
      writer.L(subscribe_email, RESPONSE_FIELDS[16])
      writer.L(subscribe_phone, RESPONSE_FIELDS[17])
      writer.L(subscribe_text, RESPONSE_FIELDS[18])
      writer.L(suffix, RESPONSE_FIELDS[19])
      writer.L(taxvat, RESPONSE_FIELDS[20])
    }
  }

  // One entry of the customer's addresses list: its own __typename plus the fields carried by
  // CustomerAddressFragment.
  data class Address(
    val __typename: String = "CustomerAddress",
    val fragments: Fragments
  ) {
    /**
     * Sends __typename with this class's own descriptor table, then calls the fragment marshaller
     * with the same writer, so the address fields go into the same object rather than a nested
     * one.
     */
    fun marshaller(): Marshaller = object : Marshaller {
      override fun marshal(writer: ResponseWriter) {
        (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
        fragments.marshaller().marshal(writer)
      }
    }

    data class Fragments(
      val customerAddressFragment: CustomerAddressFragment
    ) {
      /**
       * Passes the CustomerAddressFragment's marshaller to the writer's H call; nothing else is
       * written at this level.
       */
      fun marshaller(): Marshaller = object : Marshaller {
        override fun marshal(writer: ResponseWriter) {
          (writer as c_2).H(customerAddressFragment.marshaller())
        }
      }

      companion object {
        /**
         * A single FRAGMENT-typed descriptor keyed __typename; it serves only as the field handed
         * to reader.e when reading the address fragment.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField(FieldType.FRAGMENT,"__typename","__typename",emptyMap(),false,emptyList())
        )
        /**
         * The !! throws NullPointerException if reader.e returns null, so an Address can never
         * hold an absent CustomerAddressFragment.
         */
        operator fun invoke(reader: ResponseReader) =
          Fragments(
            customerAddressFragment = reader.e(RESPONSE_FIELDS[0]) { reader ->
              CustomerAddressFragment.invoke(reader)
            }!!,
            )
        /**
         * Wraps invoke in a ResponseFieldMapper so callers that expect a mapper can build
         * Fragments.
         */
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { responseReader -> invoke(responseReader) }
      }
    }

    companion object {
      /**
       * Index 0 is the descriptor that both Address.invoke and the Address marshaller use for
       * __typename.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField(FieldType.STRING,"__typename","__typename",emptyMap(),false,emptyList()),
        ResponseField(FieldType.STRING,"__typename","__typename",emptyMap(),false,emptyList())
        )
      /**
       * Reads __typename, then builds Fragments from the same reader, so both parts come from one
       * address object; a null __typename throws through !!.
       */
      operator fun invoke(reader: ResponseReader) =
            Address(
              __typename = reader.c(RESPONSE_FIELDS[0])!!,
              fragments = Fragments(reader)
              )
      fun Mapper(): ResponseFieldMapper<Address> = ResponseFieldMapper { responseReader -> invoke(responseReader) }
    }
  }

  companion object {
    /**
     * The GraphQL text for this fragment, with fields in the same order as RESPONSE_FIELDS.
     * Because it spreads CustomerAddressFragment, a query that includes it must also carry that
     * fragment's definition.
     */
    val FRAGMENT_DEFINITION: String =
      "fragment CustomerFragment on Customer {\n" +
      "  __typename\n" +
      "  id\n" +
      "  addresses {\n" +
      "    __typename\n" +
      "    ...CustomerAddressFragment\n" +
      "  }\n" +
      "  created_at\n" +
      "  date_of_birth\n" +
      "  default_billing\n" +
      "  default_shipping\n" +
      "  email\n" +
      "  firstname\n" +
      "  gender\n" +
      "  is_subscribed\n" +
      "  customercompany\n" +
      "  lastname\n" +
      "  middlename\n" +
      "  prefix\n" +
      "  trade_phone\n" +
      "  subscribe_email\n" +
      "  subscribe_phone\n" +
      "  subscribe_text\n" +
      "  suffix\n" +
      "  taxvat\n" +
      "}"
    /**
     * 21 descriptors, indexed 0 to 20. Only __typename passes false as the third factory argument,
     * which matches its non-null property read with !!. Adding a field means adding an entry here,
     * in invoke, in the marshaller and in FRAGMENT_DEFINITION at the same position.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseFieldFactory.forString("__typename", "__typename", false),
      ResponseFieldFactory.forInt("id", "id", true),
      ResponseFieldFactory.forList("addresses", "addresses", true),
      ResponseFieldFactory.forString("created_at", "created_at", true),
      ResponseFieldFactory.forString("date_of_birth", "date_of_birth", true),
      ResponseFieldFactory.forString("default_billing", "default_billing", true),
      ResponseFieldFactory.forString("default_shipping", "default_shipping", true),
      ResponseFieldFactory.forString("email", "email", true),
      ResponseFieldFactory.forString("firstname", "firstname", true),
      ResponseFieldFactory.forInt("gender", "gender", true),
      ResponseFieldFactory.forBoolean("is_subscribed", "is_subscribed", true),
      ResponseFieldFactory.forString("customercompany", "customercompany", true),
      ResponseFieldFactory.forString("lastname", "lastname", true),
      ResponseFieldFactory.forString("middlename", "middlename", true),
      ResponseFieldFactory.forString("prefix", "prefix", true),
      ResponseFieldFactory.forString("trade_phone", "trade_phone", true),
      ResponseFieldFactory.forBoolean("subscribe_email", "subscribe_email", true),
      ResponseFieldFactory.forBoolean("subscribe_phone", "subscribe_phone", true),
      ResponseFieldFactory.forBoolean("subscribe_text", "subscribe_text", true),
      ResponseFieldFactory.forString("suffix", "suffix", true),
      ResponseFieldFactory.forString("taxvat", "taxvat", true)
      )
    /**
     * Builds the fragment in one pass over the reader; for addresses, each list item is built by
     * Address(reader), which resolves to Address.invoke. A null __typename throws
     * NullPointerException, and every other field may come back null.
     */
    operator fun invoke(reader: ResponseReader) =
        CustomerFragment(
          __typename = reader.c(RESPONSE_FIELDS[0])!!,
          id = reader.f(RESPONSE_FIELDS[1]),
          addresses = reader.h(RESPONSE_FIELDS[2]) { reader ->
            reader.a { reader ->
              Address(reader)
            }
          },
          created_at = reader.c(RESPONSE_FIELDS[3]),
          date_of_birth = reader.c(RESPONSE_FIELDS[4]),
          default_billing = reader.c(RESPONSE_FIELDS[5]),
          default_shipping = reader.c(RESPONSE_FIELDS[6]),
          email = reader.c(RESPONSE_FIELDS[7]),
          firstname = reader.c(RESPONSE_FIELDS[8]),
          gender = reader.f(RESPONSE_FIELDS[9]),
          is_subscribed = reader.a(RESPONSE_FIELDS[10]),
          customercompany = reader.c(RESPONSE_FIELDS[11]),
          lastname = reader.c(RESPONSE_FIELDS[12]),
          middlename = reader.c(RESPONSE_FIELDS[13]),
          prefix = reader.c(RESPONSE_FIELDS[14]),
          trade_phone = reader.c(RESPONSE_FIELDS[15]),
          subscribe_email = reader.a(RESPONSE_FIELDS[16]),
          subscribe_phone = reader.a(RESPONSE_FIELDS[17]),
          subscribe_text = reader.a(RESPONSE_FIELDS[18]),
          suffix = reader.c(RESPONSE_FIELDS[19]),
          taxvat = reader.c(RESPONSE_FIELDS[20])
          )
    /**
     * Wraps invoke in a ResponseFieldMapper so callers that expect a mapper can produce a
     * CustomerFragment.
     */
    fun Mapper(): ResponseFieldMapper<CustomerFragment> = ResponseFieldMapper { responseReader -> invoke(responseReader) }
  }
}
