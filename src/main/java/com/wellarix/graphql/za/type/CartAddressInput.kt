/*
 * Serializes a cart address GraphQL input object by writing its fields to the supplied writer in
 * declaration order. City, country_code, firstname, lastname, street and telephone are written on
 * every marshal. Each Input-wrapped property is written only when its b check passes.
 */
package com.wellarix.graphql.za.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.wellarix.graphql.*

// Type: INPUT_OBJECT
data class CartAddressInput (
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
  @Suppress("DEPRECATION")
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      if (address_suburb.b) {
        writer.a("address_suburb", address_suburb.a_2)
      }
      // No guard is needed here because city is a non-null String; the same holds for
      // country_code, firstname, lastname and telephone.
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
      // The writer's f call is made even when street is empty; the loop then passes no items.
      // Otherwise each street line is handed to the list item writer in list order.
      writer.f("street") { listItemWriter ->
        for (item in street) {
          listItemWriter.c(item)
        }
      }
      writer.a("telephone", telephone)
      if (vat_number.b) {
        writer.a("vat_number", vat_number.a_2)
      }
    }
  }
}
