/*
 * Turns a customer's details into keys on an InputFieldWriter for a GraphQL request. Each of the
 * eighteen properties is an Input wrapper, and marshal checks each one's b flag in turn, writing
 * that property's a_2 under its own name only when the flag is true. Keys go out in the same order
 * as the property list.
 */
package com.wellarix.graphql.ma.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.wellarix.graphql.*

/**
 * Every field defaults to Input(null, false), so a bare CustomerInput() writes no keys at all; set
 * only the fields that should be sent.
 */
data class CustomerInput(
    val customer_account_type: Input<Int?> = Input(null, false),
    val customercompany: Input<String?> = Input(null, false),
    val date_of_birth: Input<String?> = Input(null, false),
    val dob: Input<String?> = Input(null, false),
    val email: Input<String?> = Input(null, false),
    val firstname: Input<String?> = Input(null, false),
    val gender: Input<Int?> = Input(null, false),
    val is_subscribed: Input<Boolean?> = Input(null, false),
    val lastname: Input<String?> = Input(null, false),
    val middlename: Input<String?> = Input(null, false),
    val password: Input<String?> = Input(null, false),
    val prefix: Input<String?> = Input(null, false),
    val subscribe_email: Input<Boolean?> = Input(null, false),
    val subscribe_phone: Input<Boolean?> = Input(null, false),
    val subscribe_text: Input<Boolean?> = Input(null, false),
    val suffix: Input<String?> = Input(null, false),
    val taxvat: Input<String?> = Input(null, false),
    val trade_phone: Input<String?> = Input(null, false)
) : InputType {
  // Only fields that were explicitly set are written.
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    // marshal keeps no state of its own, so calling it again repeats the same writes on whatever
    // writer it is given.
    override fun marshal(writer: InputFieldWriter) {
      // Each key string matches its property name, so renaming a property without changing its
      // string would still send the old key.
      if (customer_account_type.b) {
        // Int properties go through writer.b, Boolean ones through writer.p and String ones
        // through writer.a, so a new property should use the call its same-typed siblings use.
        writer.b("customer_account_type", customer_account_type.a_2)
      }
      if (customercompany.b) {
        writer.a("customercompany", customercompany.a_2)
      }
      if (date_of_birth.b) {
        writer.a("date_of_birth", date_of_birth.a_2)
      }
      if (dob.b) {
        writer.a("dob", dob.a_2)
      }
      // For example, CustomerInput(email = Input("a", true)) writes only the email key.
      if (email.b) {
        writer.a("email", email.a_2)
      }
      if (firstname.b) {
        writer.a("firstname", firstname.a_2)
      }
      if (gender.b) {
        writer.b("gender", gender.a_2)
      }
      if (is_subscribed.b) {
        writer.p("is_subscribed", is_subscribed.a_2)
      }
      if (lastname.b) {
        writer.a("lastname", lastname.a_2)
      }
      if (middlename.b) {
        writer.a("middlename", middlename.a_2)
      }
      if (password.b) {
        writer.a("password", password.a_2)
      }
      if (prefix.b) {
        writer.a("prefix", prefix.a_2)
      }
      // The subscribe_ flags and is_subscribed are checked separately, so setting one never writes
      // the others.
      if (subscribe_email.b) {
        writer.p("subscribe_email", subscribe_email.a_2)
      }
      if (subscribe_phone.b) {
        writer.p("subscribe_phone", subscribe_phone.a_2)
      }
      if (subscribe_text.b) {
        writer.p("subscribe_text", subscribe_text.a_2)
      }
      if (suffix.b) {
        writer.a("suffix", suffix.a_2)
      }
      if (taxvat.b) {
        writer.a("taxvat", taxvat.a_2)
      }
      if (trade_phone.b) {
        writer.a("trade_phone", trade_phone.a_2)
      }
    }
  }
}
