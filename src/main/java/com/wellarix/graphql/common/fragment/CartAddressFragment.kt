/*
 * Models a cart address taken from a GraphQL response, with nested Country and Region objects, and
 * converts it both ways. Each companion's invoke reads values from a ResponseReader by index into
 * its own RESPONSE_FIELDS array and uses !! on required fields. Each Mapper wraps invoke as a
 * ResponseFieldMapper. Each marshaller goes the other way, handing every property to the writer
 * with the RESPONSE_FIELDS entry at the same index and passing nested objects through their own
 * marshallers. FRAGMENT_DEFINITION holds the fragment text, which selects the same fields.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter as ListItemWriterAdapter
import com.apollographql.apollo.api.internal.ResponseWriter as c_2
import com.wellarix.graphql.ResponseFieldFactory
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller as Marshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.ResponseField.Type as FieldType
import com.apollographql.apollo.api.ResponseField
import com.wellarix.graphql.*

data class CartAddressFragment(
  val __typename: String = "CartAddressInterface",
  val city: String,
  val company: String?,
  val country: Country,
  val firstname: String,
  val lastname: String,
  val postcode: String?,
  val region: Region?,
  val street: List<String>,
  val telephone: String
) {
  // The indexes here must stay aligned with the companion RESPONSE_FIELDS array, so index 3 pairs
  // country with its forObject entry. When region is null, region?.marshaller() passes null rather
  // than a nested marshaller.
  fun marshaller(): Marshaller = Marshaller { writer ->
    val fieldWriter = writer as c_2
    fieldWriter.L(this@CartAddressFragment.__typename, RESPONSE_FIELDS[0])
    fieldWriter.L(this@CartAddressFragment.city, RESPONSE_FIELDS[1])
    fieldWriter.L(this@CartAddressFragment.company, RESPONSE_FIELDS[2])
    fieldWriter.K(RESPONSE_FIELDS[3], this@CartAddressFragment.country.marshaller())
    fieldWriter.L(this@CartAddressFragment.firstname, RESPONSE_FIELDS[4])
    fieldWriter.L(this@CartAddressFragment.lastname, RESPONSE_FIELDS[5])
    fieldWriter.L(this@CartAddressFragment.postcode, RESPONSE_FIELDS[6])
    fieldWriter.K(RESPONSE_FIELDS[7], this@CartAddressFragment.region?.marshaller())
    // The lambda's items parameter is nullable, so forEach is guarded with ?. even though street
    // itself is non-null. Each string goes out through ListItemWriter.writeString after the cast.
    fieldWriter.J(RESPONSE_FIELDS[8], this@CartAddressFragment.street) { items,
        listItemWriter ->
      items?.forEach { item ->
        (listItemWriter as ListItemWriterAdapter).writeString(item)
      }
    }
    fieldWriter.L(this@CartAddressFragment.telephone, RESPONSE_FIELDS[9])
  }

  // All three Country fields are required, both when read and when constructed, apart from the
  // __typename default.
  data class Country(
    val __typename: String = "CartAddressCountry",
    val code: String,
    val label: String
  ) {
    fun marshaller(): Marshaller = Marshaller { writer ->
      val fieldWriter = writer as c_2
      fieldWriter.L(this@Country.__typename, RESPONSE_FIELDS[0])
      fieldWriter.L(this@Country.code, RESPONSE_FIELDS[1])
      fieldWriter.L(this@Country.label, RESPONSE_FIELDS[2])
    }

    companion object {
      /**
       * Fields are built directly with the ResponseField constructor. The fifth argument, false,
       * marks each field as not optional, which matches the !! reads in invoke.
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
          "code",
          "code",
          emptyMap(),
          false,
          emptyList()
        ),
        ResponseField(
          FieldType.STRING,
          "label",
          "label",
          emptyMap(),
          false,
          emptyList()
        )
      )

      /**
       * A missing or null value for any of the three fields makes !! throw a NullPointerException,
       * so no partial Country is returned.
       */
      operator fun invoke(reader: ResponseReader): Country {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val code = reader.readString(RESPONSE_FIELDS[1])!!
        val label = reader.readString(RESPONSE_FIELDS[2])!!
        return Country(
          __typename = __typename,
          code = code,
          label = label
        )
      }

      /**
       * Gives a fresh mapper that defers to invoke for each reader it is handed.
       */
      fun Mapper(): ResponseFieldMapper<Country> = ResponseFieldMapper { invoke(it) }
    }
  }

  // Unlike Country, Region allows a null code and a null label, and the object as a whole may be
  // absent from the address.
  data class Region(
    val __typename: String = "CartAddressRegion",
    val code: String?,
    val label: String?
  ) {
    fun marshaller(): Marshaller = Marshaller { writer ->
      val fieldWriter = writer as c_2
      fieldWriter.L(this@Region.__typename, RESPONSE_FIELDS[0])
      fieldWriter.L(this@Region.code, RESPONSE_FIELDS[1])
      fieldWriter.L(this@Region.label, RESPONSE_FIELDS[2])
    }

    companion object {
      /**
       * The optional flag is true for code and label and false only for __typename, which matches
       * the nullable properties.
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
          "code",
          "code",
          emptyMap(),
          true,
          emptyList()
        ),
        ResponseField(
          FieldType.STRING,
          "label",
          "label",
          emptyMap(),
          true,
          emptyList()
        )
      )

      /**
       * Only __typename is forced with !!. A region with no code or label still yields a Region
       * holding nulls.
       */
      operator fun invoke(reader: ResponseReader): Region {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val code = reader.readString(RESPONSE_FIELDS[1])
        val label = reader.readString(RESPONSE_FIELDS[2])
        return Region(
          __typename = __typename,
          code = code,
          label = label
        )
      }

      fun Mapper(): ResponseFieldMapper<Region> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    /**
     * The boolean argument is true for company, postcode and region, which are the nullable
     * properties of CartAddressFragment. Entry order sets every index used by invoke and
     * marshaller.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseFieldFactory.forString("__typename", "__typename", false),
      ResponseFieldFactory.forString("city", "city", false),
      ResponseFieldFactory.forString("company", "company", true),
      ResponseFieldFactory.forObject("country", "country", false),
      ResponseFieldFactory.forString("firstname", "firstname", false),
      ResponseFieldFactory.forString("lastname", "lastname", false),
      ResponseFieldFactory.forString("postcode", "postcode", true),
      ResponseFieldFactory.forObject("region", "region", true),
      ResponseFieldFactory.forList("street", "street", false),
      ResponseFieldFactory.forString("telephone", "telephone", false)
    )

    /**
     * Reads values in array order and fails with a NullPointerException on the first required
     * field that is null.
     */
    operator fun invoke(reader: ResponseReader): CartAddressFragment {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val city = reader.readString(RESPONSE_FIELDS[1])!!
      val company = reader.readString(RESPONSE_FIELDS[2])
      // The nested reader is handed to Country.invoke. The trailing !! requires the country object
      // to be present.
      val country = reader.readObject(RESPONSE_FIELDS[3]) { reader2 ->
        Country.invoke(reader2)
      }!!
      val firstname = reader.readString(RESPONSE_FIELDS[4])!!
      val lastname = reader.readString(RESPONSE_FIELDS[5])!!
      val postcode = reader.readString(RESPONSE_FIELDS[6])
      // With no !!, an absent region leaves region as null.
      val region = reader.readObject(RESPONSE_FIELDS[7]) { reader2 ->
        Region.invoke(reader2)
      }
      // Both the list and each element must be non-null. For example, ["1 Main St", null] throws
      // in the map step, while an empty list yields an empty street.
      val street = reader.readList(RESPONSE_FIELDS[8]) { reader2 ->
        reader2.readString()
      }!!.map { it!! }
      val telephone = reader.readString(RESPONSE_FIELDS[9])!!
      return CartAddressFragment(
        __typename = __typename,
        city = city,
        company = company,
        country = country,
        firstname = firstname,
        lastname = lastname,
        postcode = postcode,
        region = region,
        street = street,
        telephone = telephone
      )
    }

    /**
     * Lets callers pass this fragment's parsing logic wherever a ResponseFieldMapper is expected.
     */
    fun Mapper(): ResponseFieldMapper<CartAddressFragment> = ResponseFieldMapper { invoke(it) }

    /**
     * The query definition of fragment [CartAddressFragment]
     */
    val FRAGMENT_DEFINITION: String =
        "fragment CartAddressFragment on CartAddressInterface {\n  __typename\n  city\n  company\n  country {\n    __typename\n    code\n    label\n  }\n  firstname\n  lastname\n  postcode\n  region {\n    __typename\n    code\n    label\n  }\n  street\n  telephone\n}"
  }
}
