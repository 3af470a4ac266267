/*
 * Holds one cart address as a GraphQL input object and writes it through an InputFieldWriter.
 * Plain-typed fields (city, country_code, firstname, lastname, street, telephone) are written on
 * every call. Each Input-wrapped field is written only when its b is true. Fields go out in
 * declared order: strings through a, the boolean through p and the street list through f.
 */
package com.wellarix.graphql.ae.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.wellarix.graphql.*

data class CartAddressInput(
    val area: Input<String?> = Input(null, false),
    val city: String,
    val company: Input<String?> = Input(null, false),
    val country_code: String,
    val firstname: String,
    val house: Input<String?> = Input(null, false),
    val landmark: Input<String?> = Input(null, false),
    val lastname: String,
    val postcode: Input<String?> = Input(null, false),
    val region: Input<String?> = Input(null, false),
    val save_in_address_book: Input<Boolean?> = Input(null, false),
    val street: List<String?>,
    val street_name: Input<String?> = Input(null, false),
    val telephone: String,
    val telephone_prefix: Input<String?> = Input(null, false)
) : InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      // Optional fields are written only when explicitly set
      if (area.b) {
        // Once area.b is true, a_2 is written as it stands, even when it is null. The same holds
        // for the other optional fields.
        writer.a("area", area.a_2)
      }
      writer.a("city", city)
      if (company.b) {
        writer.a("company", company.a_2)
      }
      writer.a("country_code", country_code)
      writer.a("firstname", firstname)
      if (house.b) {
        writer.a("house", house.a_2)
      }
      if (landmark.b) {
        writer.a("landmark", landmark.a_2)
      }
      writer.a("lastname", lastname)
      if (postcode.b) {
        writer.a("postcode", postcode.a_2)
      }
      if (region.b) {
        writer.a("region", region.a_2)
      }
      if (save_in_address_book.b) {
        // save_in_address_book is the only boolean here, so it alone goes through p.
        writer.p("save_in_address_book", save_in_address_book.a_2)
      }
      // Each street element, nulls included, is passed to c in list order. With an empty list f is
      // still called, and the lambda adds nothing.
      writer.f("street") { listItemWriter -> street.forEach { listItemWriter.c(it) } }
      if (street_name.b) {
        writer.a("street_name", street_name.a_2)
      }
      writer.a("telephone", telephone)
      if (telephone_prefix.b) {
        writer.a("telephone_prefix", telephone_prefix.a_2)
      }
    }
  }
}
