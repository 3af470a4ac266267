package com.wellarix.graphql.ma.type

import com.apollographql.apollo.api.Input as o_2
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.wellarix.graphql.*

/**
 * Every field defaults to o_2(null, false), so a bare CustomerInput() writes no keys at all; set
 * only the fields that should be sent.
 */
data class CustomerInput(
    val customer_account_type: o_2<Int?> = o_2(null, false),
    val customercompany: o_2<String?> = o_2(null, false),
    val date_of_birth: o_2<String?> = o_2(null, false),
    val dob: o_2<String?> = o_2(null, false),
    val email: o_2<String?> = o_2(null, false),
    val firstname: o_2<String?> = o_2(null, false),
    val gender: o_2<Int?> = o_2(null, false),
    val is_subscribed: o_2<Boolean?> = o_2(null, false),
    val lastname: o_2<String?> = o_2(null, false),
    val middlename: o_2<String?> = o_2(null, false),
    val password: o_2<String?> = o_2(null, false),
    val prefix: o_2<String?> = o_2(null, false),
    val subscribe_email: o_2<Boolean?> = o_2(null, false),
    val subscribe_phone: o_2<Boolean?> = o_2(null, false),
    val subscribe_text: o_2<Boolean?> = o_2(null, false),
    val suffix: o_2<String?> = o_2(null, false),
    val taxvat: o_2<String?> = o_2(null, false),
    val trade_phone: o_2<String?> = o_2(null, false)
) : InputType {
  // Only fields that were explicitly set are written.
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      // Int fields go through writer.b, Boolean fields through writer.p and String fields through
      // writer.a; a new field must use the method matching its type.
      if (customer_account_type.b) {
        writer.b("customer_account_type", customer_account_type.a_2)
      }
      if (customercompany.b) {
        writer.a("customercompany", customercompany.a_2)
      }
      // date_of_birth and dob are separate keys, each gated by its own b, so both can be written
      // together.
      if (date_of_birth.b) {
        writer.a("date_of_birth", date_of_birth.a_2)
      }
      if (dob.b) {
        writer.a("dob", dob.a_2)
      }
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
