/*
 * Carries customer profile values, including names, contact details, birth date, tax number,
 * password and subscription flags, as GraphQL input and writes them through an Apollo input
 * marshaller. Every property defaults to an Input whose defined flag is false, and the marshaller
 * writes only defined ones, each under a key spelled exactly like its property. Fields go to the
 * writer in the fixed order of the checks below.
 */
package com.wellarix.graphql.za.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.Input as OptionalInput
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.InputFieldMarshaller as InputMarshaller
import com.wellarix.graphql.*

data class CustomerInput (
  val customer_account_type: OptionalInput<Int> = OptionalInput(null, false),
  val customercompany: OptionalInput<String> = OptionalInput(null, false),
  val date_of_birth: OptionalInput<String> = OptionalInput(null, false),
  val dob: OptionalInput<String> = OptionalInput(null, false),
  val email: OptionalInput<String> = OptionalInput(null, false),
  val firstname: OptionalInput<String> = OptionalInput(null, false),
  val gender: OptionalInput<Int> = OptionalInput(null, false),
  val is_subscribed: OptionalInput<Boolean> = OptionalInput(null, false),
  val lastname: OptionalInput<String> = OptionalInput(null, false),
  val middlename: OptionalInput<String> = OptionalInput(null, false),
  val password: OptionalInput<String> = OptionalInput(null, false),
  val prefix: OptionalInput<String> = OptionalInput(null, false),
  val subscribe_email: OptionalInput<Boolean> = OptionalInput(null, false),
  val subscribe_phone: OptionalInput<Boolean> = OptionalInput(null, false),
  val subscribe_text: OptionalInput<Boolean> = OptionalInput(null, false),
  val suffix: OptionalInput<String> = OptionalInput(null, false),
  val taxvat: OptionalInput<String> = OptionalInput(null, false),
  val trade_phone: OptionalInput<String> = OptionalInput(null, false)
) : InputType {
  // Writes only the fields that were explicitly set.
  override fun marshaller(): InputMarshaller = object : InputMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      // The writer call must match the property type: the two Int fields use writeInt, the four
      // Boolean flags use writeBoolean and the rest use writeString.
      if (customer_account_type.defined) {
        writer.writeInt("customer_account_type",customer_account_type.value)
      }
      if (customercompany.defined) {
        writer.writeString("customercompany",customercompany.value)
      }
      // date_of_birth and dob are separate keys, and setting one does not set the other.
      if (date_of_birth.defined) {
        writer.writeString("date_of_birth",date_of_birth.value)
      }
      // When both date_of_birth and dob are defined, both are written.
      if (dob.defined) {
        writer.writeString("dob",dob.value)
      }
      if (email.defined) {
        writer.writeString("email",email.value)
      }
      if (firstname.defined) {
        writer.writeString("firstname",firstname.value)
      }
      if (gender.defined) {
        writer.writeInt("gender",gender.value)
      }
      if (is_subscribed.defined) {
        writer.writeBoolean("is_subscribed",is_subscribed.value)
      }
      if (lastname.defined) {
        writer.writeString("lastname",lastname.value)
      }
      if (middlename.defined) {
        writer.writeString("middlename",middlename.value)
      }
      // The password value goes to the writer as given, with no change in this code.
      if (password.defined) {
        writer.writeString("password",password.value)
      }
      if (prefix.defined) {
        writer.writeString("prefix",prefix.value)
      }
      // The three subscribe flags and is_subscribed are checked independently, and none is derived
      // from another.
      if (subscribe_email.defined) {
        writer.writeBoolean("subscribe_email",subscribe_email.value)
      }
      if (subscribe_phone.defined) {
        writer.writeBoolean("subscribe_phone",subscribe_phone.value)
      }
      if (subscribe_text.defined) {
        writer.writeBoolean("subscribe_text",subscribe_text.value)
      }
      if (suffix.defined) {
        writer.writeString("suffix",suffix.value)
      }
      if (taxvat.defined) {
        writer.writeString("taxvat",taxvat.value)
      }
      // A new property must get its own defined check here, or it is never written.
      if (trade_phone.defined) {
        writer.writeString("trade_phone",trade_phone.value)
      }
    }
  }
}
