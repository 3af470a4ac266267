/*
 * Carries a customer address as a GraphQL input object, with every field wrapped in an Input that
 * defaults to Input(null, false). The marshaller walks the fields in declaration order and writes
 * each one only when its b flag is true, passing the field's GraphQL name and its a_2 content to
 * the writer. Enum fields are sent by their rawValue, nested input objects by their own
 * marshaller, and lists through an anonymous ListWriter.
 */
package com.wellarix.graphql.kw.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter.ListItemWriter as d_2
import com.apollographql.apollo.api.internal.InputFieldWriter.ListWriter as e_2
import com.apollographql.apollo.api.internal.InputFieldWriter as f_2
import com.wellarix.graphql.*

data class CustomerAddressInput(
  val address_suburb: Input<String?> = Input(null, false),
  val city: Input<String?> = Input(null, false),
  val company: Input<String?> = Input(null, false),
  val country_code: Input<CountryCodeEnum?> = Input(null, false),
  val country_id: Input<CountryCodeEnum?> = Input(null, false),
  val custom_attributes: Input<List<CustomerAddressAttributeInput?>?> =
      Input(null, false),
  val default_billing: Input<Boolean?> = Input(null, false),
  val default_shipping: Input<Boolean?> = Input(null, false),
  val fax: Input<String?> = Input(null, false),
  val firstname: Input<String?> = Input(null, false),
  val lastname: Input<String?> = Input(null, false),
  val middlename: Input<String?> = Input(null, false),
  val postcode: Input<String?> = Input(null, false),
  val prefix: Input<String?> = Input(null, false),
  val region: Input<CustomerAddressRegionInput?> = Input(null, false),
  val street: Input<List<String?>?> = Input(null, false),
  val suffix: Input<String?> = Input(null, false),
  val telephone: Input<String?> = Input(null, false),
  val vat_id: Input<String?> = Input(null, false),
  val vat_number: Input<String?> = Input(null, false)
) : InputType {
  // Writes only the fields that were explicitly defined.
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    // Each check runs independently, so a field whose b flag is false is skipped entirely, while
    // one whose flag is true is written even when its a_2 is null.
    override fun marshal(writer: f_2) {
      if (address_suburb.b) {
        writer.a("address_suburb", address_suburb.a_2)
      }
      if (city.b) {
        writer.a("city", city.a_2)
      }
      if (company.b) {
        writer.a("company", company.a_2)
      }
      // The safe call sends the enum's rawValue string, so a null enum reaches the writer as a
      // null value rather than failing.
      if (country_code.b) {
        writer.a("country_code", country_code.a_2?.rawValue)
      }
      if (country_id.b) {
        writer.a("country_id", country_id.a_2?.rawValue)
      }
      if (custom_attributes.b) {
        // When the list is null, let is skipped and null is handed to the writer instead of a
        // ListWriter object.
        writer.g("custom_attributes", custom_attributes.a_2?.let {
          object : e_2 {
            override fun write(listItemWriter: d_2) {
              it.forEach {
                // A null item is passed on as a null marshaller, so it stays in place in the
                // written list.
                listItemWriter.a(it?.marshaller())
              }
            }
          }
        })
      }
      if (default_billing.b) {
        writer.p("default_billing", default_billing.a_2)
      }
      if (default_shipping.b) {
        writer.p("default_shipping", default_shipping.a_2)
      }
      if (fax.b) {
        writer.a("fax", fax.a_2)
      }
      if (firstname.b) {
        writer.a("firstname", firstname.a_2)
      }
      if (lastname.b) {
        writer.a("lastname", lastname.a_2)
      }
      if (middlename.b) {
        writer.a("middlename", middlename.a_2)
      }
      if (postcode.b) {
        writer.a("postcode", postcode.a_2)
      }
      if (prefix.b) {
        writer.a("prefix", prefix.a_2)
      }
      if (region.b) {
        // The nested region input is written through its own marshaller, or as null when a_2 is
        // null.
        writer.l("region", region.a_2?.marshaller())
      }
      if (street.b) {
        writer.g("street", street.a_2?.let {
          object : e_2 {
            override fun write(listItemWriter: d_2) {
              it.forEach {
                // Street lines are written one per item in list order, and null lines are passed
                // on unchanged.
                listItemWriter.c(it)
              }
            }
          }
        })
      }
      if (suffix.b) {
        writer.a("suffix", suffix.a_2)
      }
      if (telephone.b) {
        writer.a("telephone", telephone.a_2)
      }
      if (vat_id.b) {
        writer.a("vat_id", vat_id.a_2)
      }
      if (vat_number.b) {
        writer.a("vat_number", vat_number.a_2)
      }
    }
  }
}
