package com.wellarix.graphql.sa.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.wellarix.graphql.*

/**
 * Defines a customer shipping or billing address
 *
 * property address_suburb
 * The customer's address suburb
 *
 * property city
 * The customer's city or town
 *
 * property company
 * The customer's company
 *
 * property country_code
 * The customer's country
 *
 * property firstname
 * The first name of the person associated with the shipping/billing address
 *
 * property lastname
 * The family name of the person associated with the shipping/billing address
 *
 * property postcode
 * The customer's ZIP or postal code
 *
 * property region
 * The customer's state or province
 *
 * property save_in_address_book
 * Indicates whether to save the address in the customer's address book
 *
 * property street
 * The street lines of the address
 *
 * property telephone
 * The customer's telephone number
 *
 * property vat_number
 * The customer's VAT tax identification number
 */
data class CartAddressInput(
  val address_suburb: Input<String?> = Input(null, false),
  val city: String,
  val company: Input<String?> = Input(null, false),
  val country_code: String,
  val firstname: String,
  val lastname: String,
  val postcode: Input<String?> = Input(null, false),
  val region: Input<String?> = Input(null, false),
  val save_in_address_book: Input<Boolean?> = Input(null, false),
  val street: List<String>,
  val telephone: String,
  val vat_number: Input<String?> = Input(null, false)
) : InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      // Optional fields are written only when b is set; the default Input(null, false) leaves them
      // out entirely.
      if (address_suburb.b) {
        writer.a("address_suburb", address_suburb.a_2)
      }
      // city, country_code, firstname, lastname, street and telephone are non-null constructor
      // parameters and are always written.
      writer.a("city", city)
      if (company.b) {
        writer.a("company", company.a_2)
      }
      writer.a("country_code", country_code)
      writer.a("firstname", firstname)
      writer.a("lastname", lastname)
      if (postcode.b) {
        writer.a("postcode", postcode.a_2)
      }
      if (region.b) {
        writer.a("region", region.a_2)
      }
      if (save_in_address_book.b) {
        writer.p("save_in_address_book", save_in_address_book.a_2)
      }
      // Lines are added in list order, and the call is made even when street is empty.
      writer.f("street") {
        for (item in street) {
          it.c(item)
        }
      }
      writer.a("telephone", telephone)
      if (vat_number.b) {
        writer.a("vat_number", vat_number.a_2)
      }
    }
  }
}
