/*
 * Holds a billing address read from a GraphQL response and writes it back out in the same field
 * layout. The companion's invoke reads each field by its position in RESPONSE_FIELDS and hands the
 * nested country and region objects to Country.invoke and Region.invoke. marshaller writes the
 * fields in the same order and calls the nested marshallers. Each of the three classes keeps its
 * own private RESPONSE_FIELDS array. Reading, writing and FRAGMENT_DEFINITION must therefore list
 * fields in the same order, with matching nullability.
 */
package com.wellarix.graphql.common.fragment

import com.wellarix.graphql.ResponseFieldFactory
import com.apollographql.apollo.api.ResponseField.Type as FieldType
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller as Marshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.*

data class BillingAddressFragment(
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
  // Nothing is written when this is called; the returned lambda writes only once it is given a
  // writer. Each index must match the position of that field in the companion's RESPONSE_FIELDS.
  fun marshaller(): Marshaller {
    return Marshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], city)
      writer.writeString(RESPONSE_FIELDS[2], company)
      writer.writeObject(RESPONSE_FIELDS[3], country.marshaller())
      writer.writeString(RESPONSE_FIELDS[4], firstname)
      writer.writeString(RESPONSE_FIELDS[5], lastname)
      writer.writeString(RESPONSE_FIELDS[6], postcode)
      // A null region passes null to writeObject through the safe call, so no nested marshaller is
      // built.
      writer.writeObject(RESPONSE_FIELDS[7], region?.marshaller())
      // The writer passes street to the lambda as a nullable value, so the safe call skips it if
      // null; each item is written separately as a string.
      writer.writeList(RESPONSE_FIELDS[8], street) { value, listItemWriter ->
        value?.forEach(listItemWriter::writeString)
      }
      writer.writeString(RESPONSE_FIELDS[9], telephone)
    }
  }

  // Unlike Region, both code and label are non-null here, and the mapper enforces this.
  data class Country(
    val __typename: String = "CartAddressCountry",
    val code: String,
    val label: String
  ) {
    fun marshaller(): Marshaller {
      return Marshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], code)
        writer.writeString(RESPONSE_FIELDS[2], label)
      }
    }

    override fun toString(): String {
      return "Country(__typename=$__typename, code=$code, label=$label)"
    }

    /**
     * Combines the same three fields that equals compares, so equal objects always get equal
     * hashes.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + code.hashCode()
      result = 31 * result + label.hashCode()
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Country) return false
      if (__typename != other.__typename) return false
      if (code != other.code) return false
      if (label != other.label) return false
      return true
    }

    companion object {
      /**
       * All three fields are marked non-optional (false), matching the non-null properties.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false,
            emptyList()),
        ResponseField(FieldType.STRING, "code", "code", emptyMap(), false, emptyList()),
        ResponseField(FieldType.STRING, "label", "label", emptyMap(), false, emptyList())
      )

      fun Mapper(): ResponseFieldMapper<Country> {
        return ResponseFieldMapper { reader -> invoke(reader) }
      }

      operator fun invoke(reader: ResponseReader): Country {
        // Each !! throws NullPointerException if the response has no value for that field, so a
        // partial country fails the whole read.
        return Country(
          reader.readString(RESPONSE_FIELDS[0])!!,
          reader.readString(RESPONSE_FIELDS[1])!!,
          reader.readString(RESPONSE_FIELDS[2])!!
        )
      }
    }
  }

  // Region has nullable code and label, so a response may hold a region object with either one
  // missing.
  data class Region(
    val __typename: String = "CartAddressRegion",
    val code: String?,
    val label: String?
  ) {
    fun marshaller(): Marshaller {
      return Marshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], code)
        writer.writeString(RESPONSE_FIELDS[2], label)
      }
    }

    override fun toString(): String {
      return "Region(__typename=$__typename, code=$code, label=$label)"
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      // A null code or label adds 0 before the multiply, so two regions with the same nulls still
      // hash the same.
      result = 31 * result + (code?.hashCode() ?: 0)
      result = 31 * result + (label?.hashCode() ?: 0)
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Region) return false
      if (__typename != other.__typename) return false
      if (code != other.code) return false
      if (label != other.label) return false
      return true
    }

    companion object {
      /**
       * code and label are marked optional (true); only __typename is required.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false,
            emptyList()),
        ResponseField(FieldType.STRING, "code", "code", emptyMap(), true, emptyList()),
        ResponseField(FieldType.STRING, "label", "label", emptyMap(), true, emptyList())
      )

      fun Mapper(): ResponseFieldMapper<Region> {
        return ResponseFieldMapper { reader -> invoke(reader) }
      }

      operator fun invoke(reader: ResponseReader): Region {
        return Region(
          reader.readString(RESPONSE_FIELDS[0])!!,
          reader.readString(RESPONSE_FIELDS[1]),
          reader.readString(RESPONSE_FIELDS[2])
        )
      }
    }
  }

  companion object {
    /**
     * The array positions are the indices used by invoke and marshaller. The nullable flags mirror
     * the property types: company, postcode and region are optional.
     */
    private val RESPONSE_FIELDS = arrayOf(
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
     * Lists the same fields and nested selections that RESPONSE_FIELDS and the nested classes
     * read, in the same order.
     */
    val FRAGMENT_DEFINITION: String = """fragment BillingAddressFragment on CartAddressInterface {
  __typename
  city
  company
  country {
    __typename
    code
    label
  }
  firstname
  lastname
  postcode
  region {
    __typename
    code
    label
  }
  street
  telephone
}"""

    /**
     * Wraps invoke so the class can be passed wherever a ResponseFieldMapper is expected.
     */
    fun Mapper(): ResponseFieldMapper<BillingAddressFragment> {
      return ResponseFieldMapper { reader -> invoke(reader) }
    }

    operator fun invoke(reader: ResponseReader): BillingAddressFragment {
      // Arguments are positional and follow the constructor order. __typename comes from the
      // response, so the default is used only when the class is built directly.
      return BillingAddressFragment(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readString(RESPONSE_FIELDS[1])!!,
        reader.readString(RESPONSE_FIELDS[2]),
        reader.readObject(RESPONSE_FIELDS[3]) { reader ->
          Country.invoke(reader)
        }!!,
        reader.readString(RESPONSE_FIELDS[4])!!,
        reader.readString(RESPONSE_FIELDS[5])!!,
        reader.readString(RESPONSE_FIELDS[6]),
        reader.readObject(RESPONSE_FIELDS[7]) { reader ->
          Region.invoke(reader)
        },
        reader.readList(RESPONSE_FIELDS[8]) {
          // readList yields nullable items; the following map { it!! } throws if any street line
          // is null, and the outer !! throws if the list itself is missing.
          it.readString()
        }!!.map { it!! },
        reader.readString(RESPONSE_FIELDS[9])!!
      )
    }
  }
}
