/*
 * Converts a customer address between its GraphQL response form and a Kotlin value. The data class
 * holds the fetched fields. Its companion's invoke reads them from a ResponseReader through a
 * private array of field descriptors, and marshaller writes them back through a ResponseWriter
 * using the same array. The nested Region type follows the same pattern for the region sub-object,
 * and the outer read and write steps hand that object to it. Position in RESPONSE_FIELDS ties the
 * read code, the write code and the fields together, so all three must keep one order, which also
 * matches FRAGMENT_DEFINITION.
 */
package com.wellarix.graphql.sa.fragment

import com.apollographql.apollo.api.internal.ResponseWriter as c_2
import com.wellarix.graphql.sa.type.CountryCodeEnum
import com.wellarix.graphql.ResponseFieldFactory
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller as Marshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.ResponseField.Type as FieldType
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter as ListItemWriterAdapter
import com.wellarix.graphql.*

data class CustomerAddressFragment(
  val __typename: String = "CustomerAddress",
  val city: String?,
  val company: String?,
  val country_code: CountryCodeEnum?,
  val default_billing: Boolean?,
  val default_shipping: Boolean?,
  val fax: String?,
  val firstname: String?,
  val id: Int?,
  val lastname: String?,
  val middlename: String?,
  val postcode: String?,
  val prefix: String?,
  val district: String?,
  val region: Region?,
  val street: List<String?>?,
  val suffix: String?,
  val telephone: String?
) {
  // Each call returns a new marshaller that writes this instance's field values; nothing is kept
  // between calls.
  fun marshaller(): Marshaller = object : Marshaller {
    override fun marshal(writer: ResponseWriter) {
      // Values are written through the concrete writer implementation
      val responseWriter = writer as c_2
      // Each write picks its descriptor by index, so RESPONSE_FIELDS[n] must describe the same
      // field as the value beside it. Inserting a field means shifting every later index here and
      // in invoke.
      responseWriter.L(__typename, RESPONSE_FIELDS[0])
      responseWriter.L(city, RESPONSE_FIELDS[1])
      responseWriter.L(company, RESPONSE_FIELDS[2])
      // The enum is written as its rawValue string, and a null country_code is passed as null
      // instead of failing.
      responseWriter.L(country_code?.rawValue, RESPONSE_FIELDS[3])
      responseWriter.L(default_billing, RESPONSE_FIELDS[4])
      responseWriter.L(default_shipping, RESPONSE_FIELDS[5])
      responseWriter.L(fax, RESPONSE_FIELDS[6])
      responseWriter.L(firstname, RESPONSE_FIELDS[7])
      responseWriter.I(RESPONSE_FIELDS[8], id)
      responseWriter.L(lastname, RESPONSE_FIELDS[9])
      responseWriter.L(middlename, RESPONSE_FIELDS[10])
      responseWriter.L(postcode, RESPONSE_FIELDS[11])
      responseWriter.L(prefix, RESPONSE_FIELDS[12])
      responseWriter.L(district, RESPONSE_FIELDS[13])
      // A null region passes null instead of a marshaller. Otherwise the nested Region marshaller
      // writes its three fields under this descriptor.
      responseWriter.K(RESPONSE_FIELDS[14], region?.marshaller())
      // Inside the callback each street line goes to the list item writer in order. A null value
      // makes the forEach do nothing, while null entries inside the list are still passed one by
      // one.
      responseWriter.J(RESPONSE_FIELDS[15], street) { value, listItemWriter ->
        value?.forEach { (listItemWriter as ListItemWriterAdapter).writeString(it) }
      }
      responseWriter.L(suffix, RESPONSE_FIELDS[16])
      responseWriter.L(telephone, RESPONSE_FIELDS[17])
    }
  }

  // Holds the region sub-selection. Its own RESPONSE_FIELDS is separate from the outer array, so
  // index 0 here means the region's __typename, not the address's.
  data class Region(
    val __typename: String = "CustomerAddressRegion",
    val region: String?,
    val region_code: String?
  ) {
    fun marshaller(): Marshaller = object : Marshaller {
      override fun marshal(writer: ResponseWriter) {
        val responseWriter = writer as c_2
        responseWriter.L(__typename, RESPONSE_FIELDS[0])
        responseWriter.L(region, RESPONSE_FIELDS[1])
        responseWriter.L(region_code, RESPONSE_FIELDS[2])
      }
    }

    companion object {
      /**
       * These descriptors are built with the ResponseField constructor directly. The fifth
       * argument marks the field optional, so only __typename is required.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
              ResponseField(FieldType.STRING, "region", "region", emptyMap(), true, emptyList()),
              ResponseField(FieldType.STRING, "region_code", "region_code", emptyMap(), true, emptyList())
      )

      fun Mapper(): ResponseFieldMapper<Region> = object : ResponseFieldMapper<Region> {
        override fun map(responseReader: ResponseReader): Region = invoke(responseReader)
      }

      /**
       * A missing __typename fails the !! with a NullPointerException; region and region_code may
       * be null.
       */
      operator fun invoke(reader: ResponseReader): Region = Region(
              __typename = reader.c(RESPONSE_FIELDS[0])!!,
              region = reader.c(RESPONSE_FIELDS[1]),
              region_code = reader.c(RESPONSE_FIELDS[2])
      )
    }
  }

  companion object {
    /**
     * There are eighteen descriptors, at indexes 0 to 17. Only __typename is created with false,
     * which matches the non-null !! read in invoke.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseFieldFactory.forString("__typename", "__typename", false),
            ResponseFieldFactory.forString("city", "city", true),
            ResponseFieldFactory.forString("company", "company", true),
            ResponseFieldFactory.forEnum("country_code", "country_code", true),
            ResponseFieldFactory.forBoolean("default_billing", "default_billing", true),
            ResponseFieldFactory.forBoolean("default_shipping", "default_shipping", true),
            ResponseFieldFactory.forString("fax", "fax", true),
            ResponseFieldFactory.forString("firstname", "firstname", true),
            ResponseFieldFactory.forInt("id", "id", true),
            ResponseFieldFactory.forString("lastname", "lastname", true),
            ResponseFieldFactory.forString("middlename", "middlename", true),
            ResponseFieldFactory.forString("postcode", "postcode", true),
            ResponseFieldFactory.forString("prefix", "prefix", true),
            ResponseFieldFactory.forString("district", "district", true),
            ResponseFieldFactory.forObject("region", "region", true),
            ResponseFieldFactory.forList("street", "street", true),
            ResponseFieldFactory.forString("suffix", "suffix", true),
            ResponseFieldFactory.forString("telephone", "telephone", true)
    )

    /**
     * Selects the same fields in the same order as RESPONSE_FIELDS, and region's sub-selection
     * matches Region's three descriptors, so keep them aligned when editing either.
     */
    val FRAGMENT_DEFINITION: String = """
      fragment CustomerAddressFragment on CustomerAddress {
        __typename
        city
        company
        country_code
        default_billing
        default_shipping
        fax
        firstname
        id
        lastname
        middlename
        postcode
        prefix
        district
        region {
          __typename
          region
          region_code
        }
        street
        suffix
        telephone
      }
    """.trimIndent()

    /**
     * Wraps invoke so the type can be passed where a ResponseFieldMapper is expected; a new mapper
     * object is created on each call.
     */
    fun Mapper(): ResponseFieldMapper<CustomerAddressFragment> = object : ResponseFieldMapper<CustomerAddressFragment> {
      override fun map(responseReader: ResponseReader): CustomerAddressFragment = invoke(responseReader)
    }

    /**
     * Reads each descriptor in index order. country_code is converted from its raw string only
     * when present, and region is built by Region's own invoke from the nested reader passed to
     * the lambda.
     */
    operator fun invoke(reader: ResponseReader): CustomerAddressFragment = CustomerAddressFragment(
            __typename = reader.c(RESPONSE_FIELDS[0])!!,
            city = reader.c(RESPONSE_FIELDS[1]),
            company = reader.c(RESPONSE_FIELDS[2]),
            country_code = reader.c(RESPONSE_FIELDS[3])?.let { CountryCodeEnum.safeValueOf(it) },
            default_billing = reader.a(RESPONSE_FIELDS[4]),
            default_shipping = reader.a(RESPONSE_FIELDS[5]),
            fax = reader.c(RESPONSE_FIELDS[6]),
            firstname = reader.c(RESPONSE_FIELDS[7]),
            id = reader.f(RESPONSE_FIELDS[8]),
            lastname = reader.c(RESPONSE_FIELDS[9]),
            middlename = reader.c(RESPONSE_FIELDS[10]),
            postcode = reader.c(RESPONSE_FIELDS[11]),
            prefix = reader.c(RESPONSE_FIELDS[12]),
            district = reader.c(RESPONSE_FIELDS[13]),
            region = reader.g(RESPONSE_FIELDS[14]) { reader ->
              Region(reader)
            },
            street = reader.h(RESPONSE_FIELDS[15]) { it.b() },
            suffix = reader.c(RESPONSE_FIELDS[16]),
            telephone = reader.c(RESPONSE_FIELDS[17])
    )
  }
}
