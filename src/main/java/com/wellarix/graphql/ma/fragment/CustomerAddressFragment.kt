/*
 * Holds one customer address selected by a GraphQL fragment, and converts it in both directions
 * between response data and a Kotlin value. The companion's invoke (or Mapper) reads each field
 * from a ResponseReader to build an instance, and marshaller writes the same fields back to a
 * ResponseWriter. Reading and writing both use the RESPONSE_FIELDS array by index, so the array
 * order is the contract between the two paths. The nested Region type follows the same pattern
 * with its own field array, and FRAGMENT_DEFINITION carries the fragment text whose selections
 * match these fields.
 */
package com.wellarix.graphql.ma.fragment

import com.apollographql.apollo.api.internal.ResponseWriter as c_2
import com.wellarix.graphql.ma.type.CountryCodeEnum
import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter as ListItemWriterAdapter
import com.wellarix.graphql.ResponseFieldFactory
import com.apollographql.apollo.api.ResponseField.Type as FieldType
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller as Marshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.wellarix.graphql.*

data class CustomerAddressFragment(
  val __typename: String = "CustomerAddress", 
  val id: Int?, 
  val firstname: String?, 
  val lastname: String?, 
  val city: String?, 
  val company: String?, 
  val country_code: CountryCodeEnum?, 
  val postcode: String?, 
  val default_billing: Boolean?, 
  val default_shipping: Boolean?, 
  val region: Region?, 
  val street: List<String>?, 
  val telephone: String?
) {
  // Returns a new marshaller on each call, and it captures this instance; the fields are written
  // in RESPONSE_FIELDS order, index 0 through 12.
  fun marshaller(): Marshaller = object : Marshaller {
    override fun marshal(writer: ResponseWriter) {
      // values are written through the concrete writer implementation
      val responseWriter = writer as c_2
      responseWriter.L(this@CustomerAddressFragment.__typename, RESPONSE_FIELDS[0])
      responseWriter.I(RESPONSE_FIELDS[1], this@CustomerAddressFragment.id)
      responseWriter.L(this@CustomerAddressFragment.firstname, RESPONSE_FIELDS[2])
      responseWriter.L(this@CustomerAddressFragment.lastname, RESPONSE_FIELDS[3])
      responseWriter.L(this@CustomerAddressFragment.city, RESPONSE_FIELDS[4])
      responseWriter.L(this@CustomerAddressFragment.company, RESPONSE_FIELDS[5])
      // The enum is written as its rawValue string, and a null country_code stays null rather than
      // failing.
      responseWriter.L(this@CustomerAddressFragment.country_code?.rawValue, RESPONSE_FIELDS[6])
      responseWriter.L(this@CustomerAddressFragment.postcode, RESPONSE_FIELDS[7])
      responseWriter.L(this@CustomerAddressFragment.default_billing, RESPONSE_FIELDS[8])
      responseWriter.L(this@CustomerAddressFragment.default_shipping, RESPONSE_FIELDS[9])
      // Region supplies its own marshaller for the nested object; when region is null, null is
      // passed in place of a marshaller.
      responseWriter.K(RESPONSE_FIELDS[10], this@CustomerAddressFragment.region?.marshaller())
      // Each street entry goes through the list item writer as a string; with a null list, the
      // forEach is skipped.
      responseWriter.J(RESPONSE_FIELDS[11], this@CustomerAddressFragment.street) { list, listItemWriter ->
        list?.forEach { (listItemWriter as ListItemWriterAdapter).writeString(it) }
      }
      responseWriter.L(this@CustomerAddressFragment.telephone, RESPONSE_FIELDS[12])
    }
  }

  // Nested object selected under region; it is read and written only through its own companion and
  // marshaller.
  data class Region(
    val __typename: String = "CustomerAddressRegion", 
    val region: String?, 
    val region_code: String?
  ) {
    fun marshaller(): Marshaller = object : Marshaller {
      override fun marshal(writer: ResponseWriter) {
        val responseWriter = writer as c_2
        responseWriter.L(this@Region.__typename, RESPONSE_FIELDS[0])
        responseWriter.L(this@Region.region, RESPONSE_FIELDS[1])
        responseWriter.L(this@Region.region_code, RESPONSE_FIELDS[2])
      }
    }

    companion object {
      /**
       * Unlike the outer array, these descriptors are built with the ResponseField constructor
       * directly; only __typename is non-optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField(
          type = FieldType.STRING, 
          responseName = "__typename", 
          fieldName = "__typename", 
          arguments = emptyMap(), 
          optional = false, 
          conditions = listOf()
      ), ResponseField(
          type = FieldType.STRING, 
          responseName = "region", 
          fieldName = "region", 
          arguments = emptyMap(), 
          optional = true, 
          conditions = listOf()
      ), ResponseField(
          type = FieldType.STRING, 
          responseName = "region_code", 
          fieldName = "region_code", 
          arguments = emptyMap(), 
          optional = true, 
          conditions = listOf()
      ))

      /**
       * A null __typename makes the !! throw a NullPointerException; region and region_code may be
       * null.
       */
      operator fun invoke(reader: ResponseReader): Region = reader.run {
        Region(
            __typename = readString(RESPONSE_FIELDS[0])!!,
            region = readString(RESPONSE_FIELDS[1]),
            region_code = readString(RESPONSE_FIELDS[2])
        )
      }

      /**
       * Wraps invoke so Region can be passed where a ResponseFieldMapper is expected.
       */
      fun Mapper(): ResponseFieldMapper<Region> = object : ResponseFieldMapper<Region> {
        override fun map(reader: ResponseReader): Region = this@Companion(reader)
      }
    }
  }

  companion object {
    /**
     * The selection order here matches RESPONSE_FIELDS, so adding or removing a field means
     * changing the text, the array, invoke and marshaller together.
     */
    val FRAGMENT_DEFINITION: String = """fragment CustomerAddressFragment on CustomerAddress {
  __typename
  id
  firstname
  lastname
  city
  company
  country_code
  postcode
  default_billing
  default_shipping
  region {
    __typename
    region
    region_code
  }
  street
  telephone
}"""

    /**
     * The indices are shared by invoke and marshaller, for example index 6 is country_code in
     * both, so an insertion here shifts every later index in both methods.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseFieldFactory.forString("__typename", "__typename", false),
        ResponseFieldFactory.forInt("id", "id", true),
        ResponseFieldFactory.forString("firstname", "firstname", true),
        ResponseFieldFactory.forString("lastname", "lastname", true),
        ResponseFieldFactory.forString("city", "city", true),
        ResponseFieldFactory.forString("company", "company", true),
        ResponseFieldFactory.forEnum("country_code", "country_code", true),
        ResponseFieldFactory.forString("postcode", "postcode", true),
        ResponseFieldFactory.forBoolean("default_billing", "default_billing", true),
        ResponseFieldFactory.forBoolean("default_shipping", "default_shipping", true),
        ResponseFieldFactory.forObject("region", "region", true),
        ResponseFieldFactory.forList("street", "street", true),
        ResponseFieldFactory.forString("telephone", "telephone", true)
    )

    /**
     * Only __typename is forced non-null; every other field is nullable, and a missing value
     * becomes null.
     */
    operator fun invoke(reader: ResponseReader): CustomerAddressFragment = reader.run {
      CustomerAddressFragment(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          id = readInt(RESPONSE_FIELDS[1]),
          firstname = readString(RESPONSE_FIELDS[2]),
          lastname = readString(RESPONSE_FIELDS[3]),
          city = readString(RESPONSE_FIELDS[4]),
          company = readString(RESPONSE_FIELDS[5]),
          country_code = readString(RESPONSE_FIELDS[6])?.let { CountryCodeEnum.safeValueOf(it) },
          postcode = readString(RESPONSE_FIELDS[7]),
          default_billing = readBoolean(RESPONSE_FIELDS[8]),
          default_shipping = readBoolean(RESPONSE_FIELDS[9]),
          region = readObject<Region>(RESPONSE_FIELDS[10]) { reader ->
            Region(reader)
          }
          ,
          street = readList<String>(RESPONSE_FIELDS[11]) { reader ->
            reader.readString()
          }?.map { it!! }
          ,
          telephone = readString(RESPONSE_FIELDS[12])
      )
    }

    /**
     * Returns a new mapper object that delegates to invoke, for APIs that take a
     * ResponseFieldMapper.
     */
    fun Mapper(): ResponseFieldMapper<CustomerAddressFragment> = object : ResponseFieldMapper<CustomerAddressFragment> {
      override fun map(reader: ResponseReader): CustomerAddressFragment = this@Companion(reader)
    }
  }
}
