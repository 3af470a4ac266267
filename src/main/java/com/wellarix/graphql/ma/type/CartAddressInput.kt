/*
 * Builds a cart address input for a GraphQL request. Fields with plain types must be given to the
 * constructor and are written on every call. Input-wrapped fields default to Input(null, false)
 * and are written only when their b flag is true. Keys go to the writer in declaration order.
 */
package com.wellarix.graphql.ma.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.wellarix.graphql.*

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
  /**
   * Required fields are always written; Input fields only when b is true, so each can be omitted or
   * sent as explicit null.
   */
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      if (address_suburb.b) {
        // a_2 is nullable, so a set field can still pass null through as its value.
        writer.a("address_suburb", address_suburb.a_2)
      }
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
      // Each street line goes to the list item writer in list order. An empty street list adds no
      // items, but the street key is still handed to the writer.
      writer.f("street") { listItemWriter ->
        for (value in street) {
          listItemWriter.c(value)
        }
      }
      writer.a("telephone", telephone)
      if (vat_number.b) {
        writer.a("vat_number", vat_number.a_2)
      }
    }
  }
}
