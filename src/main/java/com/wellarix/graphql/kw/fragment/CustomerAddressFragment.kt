/*
 * Holds one customer address taken from a GraphQL response and can write it back out in the same
 * shape. The companion's invoke reads each field from a ResponseReader using the matching
 * descriptor in RESPONSE_FIELDS, and marshaller writes the same fields through the same
 * descriptors in the same index order. Reading and writing stay consistent only while the array,
 * the query text in FRAGMENT_DEFINITION and both methods list the fields in the same order. The
 * nested Region type follows the same pattern for the region sub-object, and the outer reader and
 * writer hand that object to it.
 */
package com.wellarix.graphql.kw.fragment

import com.wellarix.graphql.kw.type.CountryCodeEnum
import com.wellarix.graphql.ResponseFieldFactory
import com.apollographql.apollo.api.ResponseField.Type as FieldType
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller as Marshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.*

data class CustomerAddressFragment(
  val __typename: String = "CustomerAddress",
  val id: Int?,
  val firstname: String?,
  val lastname: String?,
  val city: String?,
  val company: String?,
  val country_code: CountryCodeEnum?,
  val default_billing: Boolean?,
  val default_shipping: Boolean?,
  val fax: String?,
  val middlename: String?,
  val postcode: String?,
  val prefix: String?,
  val region: Region?,
  val street: List<String?>?,
  val suffix: String?,
  val telephone: String?
) {
  // Returns a writer lambda and writes nothing itself; output happens only when the caller runs
  // the lambda with a writer. Each index used here must point to the descriptor for the property
  // written at that index.
  fun marshaller(): Marshaller {
    return Marshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeInt(RESPONSE_FIELDS[1], id)
      writer.writeString(RESPONSE_FIELDS[2], firstname)
      writer.writeString(RESPONSE_FIELDS[3], lastname)
      writer.writeString(RESPONSE_FIELDS[4], city)
      writer.writeString(RESPONSE_FIELDS[5], company)
      // The enum goes out as its raw string value, and a null country_code sends null instead.
      writer.writeString(RESPONSE_FIELDS[6], country_code?.rawValue)
      writer.writeBoolean(RESPONSE_FIELDS[7], default_billing)
      writer.writeBoolean(RESPONSE_FIELDS[8], default_shipping)
      writer.writeString(RESPONSE_FIELDS[9], fax)
      writer.writeString(RESPONSE_FIELDS[10], middlename)
      writer.writeString(RESPONSE_FIELDS[11], postcode)
      writer.writeString(RESPONSE_FIELDS[12], prefix)
      // When region is null no nested marshaller is built, and null is passed as the object
      // writer.
      writer.writeObject(RESPONSE_FIELDS[13], region?.marshaller())
      // Every element, null ones included, is handed to writeString in list order; a null street
      // list skips the loop.
      writer.writeList(RESPONSE_FIELDS[14], street) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeString(it) }
      }
      writer.writeString(RESPONSE_FIELDS[15], suffix)
      writer.writeString(RESPONSE_FIELDS[16], telephone)
    }
  }

  companion object {
    /**
     * Query text for this fragment; trimMargin removes the indentation up to and including each
     * leading "|". Its field order matches RESPONSE_FIELDS, and the region selection matches
     * Region's own descriptors.
     */
    val FRAGMENT_DEFINITION: String = """
    |fragment CustomerAddressFragment on CustomerAddress {
    |  __typename
    |  id
    |  firstname
    |  lastname
    |  city
    |  company
    |  country_code
    |  default_billing
    |  default_shipping
    |  fax
    |  middlename
    |  postcode
    |  prefix
    |  region {
    |    __typename
    |    region
    |    region_code
    |  }
    |  street
    |  suffix
    |  telephone
    |}""".trimMargin()

    /**
     * Each descriptor gives the response name, the field name and whether the field may be null.
     * Only __typename is marked non-null, which matches the !! applied to it in invoke.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseFieldFactory.forString("__typename", "__typename", false),
      ResponseFieldFactory.forInt("id", "id", true),
      ResponseFieldFactory.forString("firstname", "firstname", true),
      ResponseFieldFactory.forString("lastname", "lastname", true),
      ResponseFieldFactory.forString("city", "city", true),
      ResponseFieldFactory.forString("company", "company", true),
      ResponseFieldFactory.forEnum("country_code", "country_code", true),
      ResponseFieldFactory.forBoolean("default_billing", "default_billing", true),
      ResponseFieldFactory.forBoolean("default_shipping", "default_shipping", true),
      ResponseFieldFactory.forString("fax", "fax", true),
      ResponseFieldFactory.forString("middlename", "middlename", true),
      ResponseFieldFactory.forString("postcode", "postcode", true),
      ResponseFieldFactory.forString("prefix", "prefix", true),
      ResponseFieldFactory.forObject("region", "region", true),
      ResponseFieldFactory.forList("street", "street", true),
      ResponseFieldFactory.forString("suffix", "suffix", true),
      ResponseFieldFactory.forString("telephone", "telephone", true)
    )

    /**
     * Builds the fragment in descriptor order. Because of !!, a null __typename throws
     * NullPointerException, so the default "CustomerAddress" never applies on this path.
     */
    operator fun invoke(reader: ResponseReader): CustomerAddressFragment = CustomerAddressFragment(
      __typename = reader.readString(RESPONSE_FIELDS[0])!!,
      id = reader.readInt(RESPONSE_FIELDS[1]),
      firstname = reader.readString(RESPONSE_FIELDS[2]),
      lastname = reader.readString(RESPONSE_FIELDS[3]),
      city = reader.readString(RESPONSE_FIELDS[4]),
      company = reader.readString(RESPONSE_FIELDS[5]),
      country_code = reader.readString(RESPONSE_FIELDS[6])?.let {
        // Runs only when a country string was read; a null string leaves country_code null.
        CountryCodeEnum.safeValueOf(it)
      },
      default_billing = reader.readBoolean(RESPONSE_FIELDS[7]),
      default_shipping = reader.readBoolean(RESPONSE_FIELDS[8]),
      fax = reader.readString(RESPONSE_FIELDS[9]),
      middlename = reader.readString(RESPONSE_FIELDS[10]),
      postcode = reader.readString(RESPONSE_FIELDS[11]),
      prefix = reader.readString(RESPONSE_FIELDS[12]),
      region = reader.readObject(RESPONSE_FIELDS[13]) { reader2 ->
        Region(reader2)
      },
      street = reader.readList(RESPONSE_FIELDS[14]) { listReader -> listReader.readString() },
      suffix = reader.readString(RESPONSE_FIELDS[15]),
      telephone = reader.readString(RESPONSE_FIELDS[16])
    )

    /**
     * Wraps invoke in a ResponseFieldMapper so the framework can build the fragment, and each call
     * returns a new mapper object.
     */
    fun Mapper(): ResponseFieldMapper<CustomerAddressFragment> =
      object : ResponseFieldMapper<CustomerAddressFragment> {
        override fun map(responseReader: ResponseReader): CustomerAddressFragment = invoke(responseReader)
      }
  }

  // Region name and code nested inside an address, with its own descriptors, reader and writer.
  data class Region(
    val __typename: String = "CustomerAddressRegion",
    val region: String?,
    val region_code: String?
  ) {
    fun marshaller(): Marshaller {
      return Marshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], region)
        writer.writeString(RESPONSE_FIELDS[2], region_code)
      }
    }

    companion object {
      /**
       * These descriptors are built straight from the ResponseField constructor with empty
       * argument and condition collections. Only __typename is marked non-null.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
        ResponseField(FieldType.STRING, "region", "region", emptyMap(), true, emptyList()),
        ResponseField(FieldType.STRING, "region_code", "region_code", emptyMap(), true, emptyList())
      )

      /**
       * As in the outer reader, a null __typename fails on !!, while a missing region or
       * region_code becomes null.
       */
      operator fun invoke(reader: ResponseReader): Region = Region(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        region = reader.readString(RESPONSE_FIELDS[1]),
        region_code = reader.readString(RESPONSE_FIELDS[2])
      )

      fun Mapper(): ResponseFieldMapper<Region> =
        object : ResponseFieldMapper<Region> {
          override fun map(responseReader: ResponseReader): Region = invoke(responseReader)
        }
    }
  }
}
