/*
 * Holds the optional parts of a customer address as a GraphQL input object and serialises it
 * through the Apollo input-field writer. Each property wraps its value in Input, and the
 * marshaller walks the properties in a fixed order. Strings and booleans are written directly,
 * enums as their raw value, the region as a nested marshaller, and the two lists through
 * item-by-item list writers. Nested CustomerAddressAttributeInput and CustomerAddressRegionInput
 * values supply their own marshallers, so the whole tree is written in one pass.
 */
package com.wellarix.graphql.ma.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter.ListItemWriter as d_2
import com.apollographql.apollo.api.internal.InputFieldWriter.ListWriter as e_2
import com.apollographql.apollo.api.internal.InputFieldWriter as f_2
import com.wellarix.graphql.*

/**
 * Every field defaults to Input(null, false), so a field left out of the constructor is skipped by
 * marshal rather than sent as null.
 */
data class CustomerAddressInput (
  val address_suburb: Input<String?> = Input(null, false),
  val city: Input<String?> = Input(null, false),
  val company: Input<String?> = Input(null, false),
  val country_code: Input<CountryCodeEnum?> = Input(null, false),
  val country_id: Input<CountryCodeEnum?> = Input(null, false),
  /**
   * Contains an array of custom attributes.
   */
  val custom_attributes: Input<List<CustomerAddressAttributeInput?>?> =
      Input(null, false),
  /**
   * Indicates whether the address is the default billing address.
   */
  val default_billing: Input<Boolean?> = Input(null, false),
  /**
   * Indicates whether the address is the default shipping address.
   */
  val default_shipping: Input<Boolean?> = Input(null, false),
  val fax: Input<String?> = Input(null, false),
  val firstname: Input<String?> = Input(null, false),
  val lastname: Input<String?> = Input(null, false),
  val middlename: Input<String?> = Input(null, false),
  val postcode: Input<String?> = Input(null, false),
  val prefix: Input<String?> = Input(null, false),
  val region: Input<CustomerAddressRegionInput?> = Input(null, false),
  /**
   * An array of strings that define the street number and name.
   */
  val street: Input<List<String?>?> = Input(null, false),
  val suffix: Input<String?> = Input(null, false),
  val telephone: Input<String?> = Input(null, false),
  val vat_id: Input<String?> = Input(null, false),
  val vat_number: Input<String?> = Input(null, false)
) : InputType {
  // Writes only the fields that were explicitly set
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    // Each property has its own guarded block, so a property added to the constructor also needs a
    // matching block here, or it is never written.
    override fun marshal(writer: f_2) {
      if(address_suburb.b) {
        writer.a("address_suburb", address_suburb.a_2 as String?)
      }
      if(city.b) {
        writer.a("city", city.a_2 as String?)
      }
      if(company.b) {
        writer.a("company", company.a_2 as String?)
      }
      if(country_code.b) {
        // The enum's rawValue string is passed rather than the enum itself; if the Input holds
        // null, the safe call passes null to the writer instead of failing.
        writer.a("country_code", (country_code.a_2 as CountryCodeEnum?)?.rawValue)
      }
      if(country_id.b) {
        writer.a("country_id", (country_id.a_2 as CountryCodeEnum?)?.rawValue)
      }
      if(custom_attributes.b) {
        // A null list reaches the writer as null through ?.let, so no list writer is built; a
        // non-null list is wrapped in an anonymous list writer.
        writer.g("custom_attributes", (custom_attributes.a_2 as List<CustomerAddressAttributeInput?>?)?.let { list ->
          object : e_2 {
            override fun write(listItemWriter: d_2) {
              // Items go out in list order with one call each, and a null attribute passes a null
              // marshaller in its slot rather than being dropped, so [a, null] makes two calls.
              for (value in list) {
                listItemWriter.a(value?.marshaller())
              }
            }
          }
        })
      }
      if(default_billing.b) {
        writer.p("default_billing", default_billing.a_2 as Boolean?)
      }
      if(default_shipping.b) {
        writer.p("default_shipping", default_shipping.a_2 as Boolean?)
      }
      if(fax.b) {
        writer.a("fax", fax.a_2 as String?)
      }
      if(firstname.b) {
        writer.a("firstname", firstname.a_2 as String?)
      }
      if(lastname.b) {
        writer.a("lastname", lastname.a_2 as String?)
      }
      if(middlename.b) {
        writer.a("middlename", middlename.a_2 as String?)
      }
      if(postcode.b) {
        writer.a("postcode", postcode.a_2 as String?)
      }
      if(prefix.b) {
        writer.a("prefix", prefix.a_2 as String?)
      }
      if(region.b) {
        // The region is handed off to CustomerAddressRegionInput's own marshaller, so its fields
        // follow that class's rules; a null region passes null.
        writer.l("region", (region.a_2 as CustomerAddressRegionInput?)?.marshaller())
      }
      if(street.b) {
        writer.g("street", (street.a_2 as List<String?>?)?.let { list ->
          object : e_2 {
            override fun write(listItemWriter: d_2) {
              for (value in list) {
                // Street lines are passed as plain strings in the order given, with null entries
                // passed through as they are.
                listItemWriter.c(value)
              }
            }
          }
        })
      }
      if(suffix.b) {
        writer.a("suffix", suffix.a_2 as String?)
      }
      if(telephone.b) {
        writer.a("telephone", telephone.a_2 as String?)
      }
      if(vat_id.b) {
        writer.a("vat_id", vat_id.a_2 as String?)
      }
      if(vat_number.b) {
        // vat_id and vat_number are separate properties, each checked on its own, so setting one
        // never writes the other.
        writer.a("vat_number", vat_number.a_2 as String?)
      }
    }
  }
}
