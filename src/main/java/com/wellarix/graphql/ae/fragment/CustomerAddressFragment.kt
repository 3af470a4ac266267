/*
 * Holds one customer address read from a GraphQL response for the CustomerAddressFragment
 * selection, and converts it between that response and typed Kotlin properties. The
 * RESPONSE_FIELDS array fixes the position of every field. The companion invoke reads each field
 * by that position and marshaller writes each one back by the same position, so the array, the
 * reader and the writer have to change together. The nested Region type repeats the same pattern
 * for the region sub-object, and the outer reader and writer hand that sub-object to it.
 */
package com.wellarix.graphql.ae.fragment

import com.wellarix.graphql.ae.type.CountryCodeEnum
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
    val prefix: String?,
    val region: Region?,
    val street: List<String?>?,
    val area: String?,
    val house: String?,
    val street_name: String?,
    val landmark: String?,
    val suffix: String?,
    val telephone: String?,
    val telephone_prefix: String?,
) {
    // Returns a writer that emits every property under the RESPONSE_FIELDS entry with the same
    // index used by invoke. Null properties are passed to the writer as null rather than skipped,
    // so absent values still appear as fields.
    fun marshaller(): Marshaller = object : Marshaller {
        override fun marshal(writer: ResponseWriter) {
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], city)
            writer.writeString(RESPONSE_FIELDS[2], company)
            // The enum is written as its rawValue string, which is the form invoke reads back at
            // index 3; a null country_code writes null.
            writer.writeString(RESPONSE_FIELDS[3], country_code?.rawValue)
            writer.writeBoolean(RESPONSE_FIELDS[4], default_billing)
            writer.writeBoolean(RESPONSE_FIELDS[5], default_shipping)
            writer.writeString(RESPONSE_FIELDS[6], fax)
            writer.writeString(RESPONSE_FIELDS[7], firstname)
            writer.writeInt(RESPONSE_FIELDS[8], id)
            writer.writeString(RESPONSE_FIELDS[9], lastname)
            writer.writeString(RESPONSE_FIELDS[10], middlename)
            writer.writeString(RESPONSE_FIELDS[11], prefix)
            // The nested object is written by Region's own marshaller; a null region passes a null
            // marshaller instead.
            writer.writeObject(RESPONSE_FIELDS[12], region?.marshaller())
            // The lambda receives the street list itself. A null list skips the loop through the
            // safe call, and each item, including a null item, is written as a string.
            writer.writeList(RESPONSE_FIELDS[13], street) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeString(it) }
            }
            writer.writeString(RESPONSE_FIELDS[14], area)
            writer.writeString(RESPONSE_FIELDS[15], house)
            writer.writeString(RESPONSE_FIELDS[16], street_name)
            writer.writeString(RESPONSE_FIELDS[17], landmark)
            writer.writeString(RESPONSE_FIELDS[18], suffix)
            writer.writeString(RESPONSE_FIELDS[19], telephone)
            writer.writeString(RESPONSE_FIELDS[20], telephone_prefix)
        }
    }

    companion object {
        /**
         * GraphQL text whose field order mirrors RESPONSE_FIELDS; the region sub-selection lists
         * exactly the three fields that Region reads and writes.
         */
        val FRAGMENT_DEFINITION: String = """fragment CustomerAddressFragment on CustomerAddress {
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
  prefix
  region {
    __typename
    region
    region_code
  }
  street
  area
  house
  street_name
  landmark
  suffix
  telephone
  telephone_prefix
}"""

        /**
         * Positions here are shared by invoke and marshaller, for example index 12 is region and
         * 13 is street in both. The boolean is false only for __typename, which is also the only
         * field invoke forces non-null. A new field must be added here and at the matching index
         * in both methods.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseFieldFactory.string("__typename", "__typename", false),
            ResponseFieldFactory.string("city", "city", true),
            ResponseFieldFactory.string("company", "company", true),
            ResponseFieldFactory.enumField("country_code", "country_code", true),
            ResponseFieldFactory.bool("default_billing", "default_billing", true),
            ResponseFieldFactory.bool("default_shipping", "default_shipping", true),
            ResponseFieldFactory.string("fax", "fax", true),
            ResponseFieldFactory.string("firstname", "firstname", true),
            ResponseFieldFactory.int("id", "id", true),
            ResponseFieldFactory.string("lastname", "lastname", true),
            ResponseFieldFactory.string("middlename", "middlename", true),
            ResponseFieldFactory.string("prefix", "prefix", true),
            ResponseFieldFactory.obj("region", "region", true),
            ResponseFieldFactory.list("street", "street", true),
            ResponseFieldFactory.string("area", "area", true),
            ResponseFieldFactory.string("house", "house", true),
            ResponseFieldFactory.string("street_name", "street_name", true),
            ResponseFieldFactory.string("landmark", "landmark", true),
            ResponseFieldFactory.string("suffix", "suffix", true),
            ResponseFieldFactory.string("telephone", "telephone", true),
            ResponseFieldFactory.string("telephone_prefix", "telephone_prefix", true)
        )

        /**
         * Builds the fragment by reading all 21 fields in array order. Every field except
         * __typename may come back null and is stored as is.
         */
        operator fun invoke(reader: ResponseReader): CustomerAddressFragment {
            // The !! throws a NullPointerException when the response has no __typename, so a
            // missing type name fails the whole read instead of falling back to the constructor
            // default.
            val __typename = reader.readString(RESPONSE_FIELDS[0])!!
            val city = reader.readString(RESPONSE_FIELDS[1])
            val company = reader.readString(RESPONSE_FIELDS[2])
            // Read as a plain string here; it becomes an enum only when the fragment is
            // constructed below.
            val country_code = reader.readString(RESPONSE_FIELDS[3])
            val default_billing = reader.readBoolean(RESPONSE_FIELDS[4])
            val default_shipping = reader.readBoolean(RESPONSE_FIELDS[5])
            val fax = reader.readString(RESPONSE_FIELDS[6])
            val firstname = reader.readString(RESPONSE_FIELDS[7])
            val id = reader.readInt(RESPONSE_FIELDS[8])
            val lastname = reader.readString(RESPONSE_FIELDS[9])
            val middlename = reader.readString(RESPONSE_FIELDS[10])
            val prefix = reader.readString(RESPONSE_FIELDS[11])
            // The lambda parses the sub-object through Region's invoke; if the field is null,
            // region stays null.
            val region = reader.readObject(RESPONSE_FIELDS[12]) { Region(it) }
            // Each list item is read as a string, so items may be null even when the list itself
            // is present.
            val street = reader.readList(RESPONSE_FIELDS[13]) { it.readString() }
            val area = reader.readString(RESPONSE_FIELDS[14])
            val house = reader.readString(RESPONSE_FIELDS[15])
            val street_name = reader.readString(RESPONSE_FIELDS[16])
            val landmark = reader.readString(RESPONSE_FIELDS[17])
            val suffix = reader.readString(RESPONSE_FIELDS[18])
            val telephone = reader.readString(RESPONSE_FIELDS[19])
            val telephone_prefix = reader.readString(RESPONSE_FIELDS[20])
            // Named arguments keep the mapping independent of parameter order. The __typename
            // default is never used on this path because the value read from the response is
            // always passed.
            return CustomerAddressFragment(
                __typename = __typename,
                city = city,
                company = company,
                country_code = country_code?.let { CountryCodeEnum.safeValueOf(it) },
                default_billing = default_billing,
                default_shipping = default_shipping,
                fax = fax,
                firstname = firstname,
                id = id,
                lastname = lastname,
                middlename = middlename,
                prefix = prefix,
                region = region,
                street = street,
                area = area,
                house = house,
                street_name = street_name,
                landmark = landmark,
                suffix = suffix,
                telephone = telephone,
                telephone_prefix = telephone_prefix
                )
        }

        /**
         * Wraps invoke in a ResponseFieldMapper so the fragment can be given to code that expects
         * the mapper interface; each call returns a new wrapper object.
         */
        fun Mapper(): ResponseFieldMapper<CustomerAddressFragment> =
            object : ResponseFieldMapper<CustomerAddressFragment> {
                override fun map(responseReader: ResponseReader): CustomerAddressFragment =
                    invoke(responseReader)
            }
    }

    // Typed form of the region sub-selection inside an address; it is read and written only
    // through the outer fragment's region field at index 12.
    data class Region(
        val __typename: String = "CustomerAddressRegion",
        val region: String?,
        val region_code: String?,
    ) {
        /**
         * Writes the three Region fields by the same indices that Region's invoke reads.
         */
        fun marshaller(): Marshaller = object : Marshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], region)
                writer.writeString(RESPONSE_FIELDS[2], region_code)
            }
        }

        companion object {
            /**
             * Built with the ResponseField constructor directly, with no arguments and no
             * conditions. The optional flag is false only for __typename, matching the !! in
             * invoke below.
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
                    "region",
                    "region",
                    emptyMap(),
                    true,
                    emptyList()
                ),
                ResponseField(
                    FieldType.STRING,
                    "region_code",
                    "region_code",
                    emptyMap(),
                    true,
                    emptyList()
                )
            )

            /**
             * Reads the region sub-object. It throws if __typename is missing, while region and
             * region_code may be null.
             */
            operator fun invoke(reader: ResponseReader): Region {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val region = reader.readString(RESPONSE_FIELDS[1])
                val region_code = reader.readString(RESPONSE_FIELDS[2])
                return Region(
                    __typename = __typename,
                    region = region,
                    region_code = region_code
                )
            }

            /**
             * Adapts Region's invoke to the ResponseFieldMapper interface in the same way as the
             * outer Mapper.
             */
            fun Mapper(): ResponseFieldMapper<Region> =
                object : ResponseFieldMapper<Region> {
                    override fun map(responseReader: ResponseReader): Region = invoke(responseReader)
                }
        }
    }
}
