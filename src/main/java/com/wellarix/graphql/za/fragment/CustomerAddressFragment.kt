/*
 * Converts a customer-address GraphQL fragment between Apollo response readers and writers and a
 * Kotlin data class, with a nested Region class built the same way. Reading goes through the
 * companion's invoke, or through the Mapper that wraps it, which pulls each field from a
 * ResponseReader by its descriptor in RESPONSE_FIELDS. Writing goes through marshaller, which
 * casts the writer to c_2 and emits each property against the same descriptor. Both directions
 * look up descriptors by array index, so the order in RESPONSE_FIELDS, invoke and marshaller must
 * stay in step. Region values are read and written through Region's own companion and marshaller,
 * called from inside the outer ones.
 */
package com.wellarix.graphql.za.fragment

import com.apollographql.apollo.api.internal.ResponseWriter as c_2
import com.wellarix.graphql.za.type.CountryCodeEnum
import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter as ListItemWriterAdapter
import com.wellarix.graphql.ResponseFieldFactory
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller as Marshaller
import com.wellarix.graphql.*

data class CustomerAddressFragment(
  val __typename: String = "CustomerAddress",
  val id: Int?,
  val firstname: String?,
  val lastname: String?,
  val telephone: String?,
  val street: List<String>?,
  val city: String?,
  val address_suburb: String?,
  val vat_number: String?,
  val default_billing: Boolean?,
  val default_shipping: Boolean?,
  val region: Region?,
  val postcode: String?,
  val country_code: CountryCodeEnum?,
  val company: String?
) {
  /**
   * L takes (value, field), while I, J and K take the
   * field first.
   */
  fun marshaller(): Marshaller = Marshaller { writer ->
    writer as c_2
    // The unchecked cast just above means a writer that is not a c_2 throws ClassCastException
    // before any field is written.
    writer.L(__typename, RESPONSE_FIELDS[0])
    writer.I(RESPONSE_FIELDS[1], id)
    writer.L(firstname, RESPONSE_FIELDS[2])
    writer.L(lastname, RESPONSE_FIELDS[3])
    writer.L(telephone, RESPONSE_FIELDS[4])
    // A null street leaves the lambda with nothing to iterate, so no items are written; otherwise
    // each string becomes one list item, in list order.
    writer.J(RESPONSE_FIELDS[5], street) { list, listItemWriter ->
      list?.forEach { value ->
        listItemWriter as ListItemWriterAdapter
        listItemWriter.writeString(value)
      }
    }
    writer.L(city, RESPONSE_FIELDS[6])
    writer.L(address_suburb, RESPONSE_FIELDS[7])
    writer.L(vat_number, RESPONSE_FIELDS[8])
    writer.L(default_billing, RESPONSE_FIELDS[9])
    writer.L(default_shipping, RESPONSE_FIELDS[10])
    // The nested object is written by Region's own marshaller; a null region passes null here
    // instead of a marshaller.
    writer.K(RESPONSE_FIELDS[11], region?.marshaller())
    writer.L(postcode, RESPONSE_FIELDS[12])
    // The enum is written as its rawValue string, which is the same form invoke later passes to
    // CountryCodeEnum.safeValueOf when reading.
    writer.L(country_code?.rawValue, RESPONSE_FIELDS[13])
    writer.L(company, RESPONSE_FIELDS[14])
  }

  data class Region(
    val __typename: String = "CustomerAddressRegion",
    val region: String?,
    val region_code: String?,
    @Deprecated(
      message = "Region ID is excessive on storefront and region code should suffice for all scenarios"
    )
    val region_id: Int?
  ) {
    /**
     * Works like the outer marshaller, but its indexes point into Region's own four-entry
     * RESPONSE_FIELDS, not into the outer array.
     */
    fun marshaller(): Marshaller = Marshaller { writer ->
      writer as c_2
      writer.L(__typename, RESPONSE_FIELDS[0])
      writer.L(region, RESPONSE_FIELDS[1])
      writer.L(region_code, RESPONSE_FIELDS[2])
      writer.I(RESPONSE_FIELDS[3], region_id)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseFieldFactory.forString("__typename", "__typename", false),
        ResponseFieldFactory.forString("region", "region", true),
        ResponseFieldFactory.forString("region_code", "region_code", true),
        ResponseFieldFactory.forInt("region_id", "region_id", true)
      )

      /**
       * Reads from the reader handed in for the nested object; __typename is declared
       * non-optional, so its `!!` throws NullPointerException on a null value, while the other
       * three fields stay nullable.
       */
      operator fun invoke(reader: ResponseReader): Region {
        return Region(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          region = reader.readString(RESPONSE_FIELDS[1]),
          region_code = reader.readString(RESPONSE_FIELDS[2]),
          region_id = reader.readInt(RESPONSE_FIELDS[3])
        )
      }

      fun Mapper(): ResponseFieldMapper<Region> = ResponseFieldMapper { reader ->
        invoke(reader)
      }
    }
  }

  companion object {
    /**
     * Fifteen descriptors, where index i is the field that invoke reads and marshaller writes at
     * position i; for example, index 11 is the region object and index 13 is the country_code
     * enum.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseFieldFactory.forString("__typename", "__typename", false),
      ResponseFieldFactory.forInt("id", "id", true),
      ResponseFieldFactory.forString("firstname", "firstname", true),
      ResponseFieldFactory.forString("lastname", "lastname", true),
      ResponseFieldFactory.forString("telephone", "telephone", true),
      ResponseFieldFactory.forList("street", "street", true),
      ResponseFieldFactory.forString("city", "city", true),
      ResponseFieldFactory.forString("address_suburb", "address_suburb", true),
      ResponseFieldFactory.forString("vat_number", "vat_number", true),
      ResponseFieldFactory.forBoolean("default_billing", "default_billing", true),
      ResponseFieldFactory.forBoolean("default_shipping", "default_shipping", true),
      ResponseFieldFactory.forObject("region", "region", true),
      ResponseFieldFactory.forString("postcode", "postcode", true),
      ResponseFieldFactory.forEnum("country_code", "country_code", true),
      ResponseFieldFactory.forString("company", "company", true)
    )

    /**
     * The fragment's query text; the subfields it selects under region match the entries of
     * Region's descriptor list.
     */
    val FRAGMENT_DEFINITION: String = "fragment CustomerAddressFragment on CustomerAddress {\n" +
        "  __typename\n" +
        "  id\n" +
        "  firstname\n" +
        "  lastname\n" +
        "  telephone\n" +
        "  street\n" +
        "  city\n" +
        "  address_suburb\n" +
        "  vat_number\n" +
        "  default_billing\n" +
        "  default_shipping\n" +
        "  city\n" +
        "  region {\n" +
        "    __typename\n" +
        "    region\n" +
        "    region_code\n" +
        "    region_id\n" +
        "  }\n" +
        "  postcode\n" +
        "  country_code\n" +
        "  company\n" +
        "}"

    operator fun invoke(reader: ResponseReader): CustomerAddressFragment {
      // A null street list stays null, but a null element inside it makes the `!!` in map throw;
      // region is built by passing the nested reader to Region's invoke.
      return CustomerAddressFragment(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        id = reader.readInt(RESPONSE_FIELDS[1]),
        firstname = reader.readString(RESPONSE_FIELDS[2]),
        lastname = reader.readString(RESPONSE_FIELDS[3]),
        telephone = reader.readString(RESPONSE_FIELDS[4]),
        street = reader.readList(RESPONSE_FIELDS[5]) { it.readString() }?.map { it!! },
        city = reader.readString(RESPONSE_FIELDS[6]),
        address_suburb = reader.readString(RESPONSE_FIELDS[7]),
        vat_number = reader.readString(RESPONSE_FIELDS[8]),
        default_billing = reader.readBoolean(RESPONSE_FIELDS[9]),
        default_shipping = reader.readBoolean(RESPONSE_FIELDS[10]),
        region = reader.readObject<Region>(RESPONSE_FIELDS[11]) { objectReader -> Region(objectReader) },
        postcode = reader.readString(RESPONSE_FIELDS[12]),
        country_code = reader.readString(RESPONSE_FIELDS[13])?.let { CountryCodeEnum.safeValueOf(it) },
        company = reader.readString(RESPONSE_FIELDS[14])
      )
    }

    /**
     * Returns a new mapper on each call, and each mapping simply delegates to invoke.
     */
    fun Mapper(): ResponseFieldMapper<CustomerAddressFragment> = ResponseFieldMapper { reader ->
      invoke(reader)
    }
  }
}
