/*
 * Holds a customer's optional profile, contact, password and subscription fields as a GraphQL
 * input object, and its marshaller writes each field the caller set under a key equal to the
 * property name, in declaration order.
 */
package com.wellarix.graphql.ae.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/**
 * Every property defaults to Input.absent(), so a caller names only what it wants sent:
 * CustomerInput(firstname = Input.optional(x)) serializes to a single firstname key.
 */
data class CustomerInput(
  val customer_telephone_prefix: Input<String> = Input.absent(),
  val customercompany: Input<String> = Input.absent(),
  val date_of_birth: Input<String> = Input.absent(),
  val dob: Input<String> = Input.absent(),
  val email: Input<String> = Input.absent(),
  val firstname: Input<String> = Input.absent(),
  val gender: Input<Int> = Input.absent(),
  val is_subscribed: Input<Boolean> = Input.absent(),
  val lastname: Input<String> = Input.absent(),
  val middlename: Input<String> = Input.absent(),
  val password: Input<String> = Input.absent(),
  val prefix: Input<String> = Input.absent(),
  val subscribe_email: Input<Boolean> = Input.absent(),
  val subscribe_phone: Input<Boolean> = Input.absent(),
  val subscribe_text: Input<Boolean> = Input.absent(),
  val suffix: Input<String> = Input.absent(),
  val taxvat: Input<String> = Input.absent(),
  val trade_phone: Input<String> = Input.absent()
) : InputType {
  /**
   * Each block checks the defined flag, not the value, which keeps unset fields out of the request
   * but lets a deliberate null through.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
    if (customer_telephone_prefix.defined) {
      writer.writeString("customer_telephone_prefix", customer_telephone_prefix.value)
    }
    if (customercompany.defined) {
      writer.writeString("customercompany", customercompany.value)
    }
    if (date_of_birth.defined) {
      writer.writeString("date_of_birth", date_of_birth.value)
    }
    if (dob.defined) {
      writer.writeString("dob", dob.value)
    }
    if (email.defined) {
      writer.writeString("email", email.value)
    }
    if (firstname.defined) {
      writer.writeString("firstname", firstname.value)
    }
    // Unlike the string fields, gender goes out through writeInt, so the server gets a number.
    if (gender.defined) {
      writer.writeInt("gender", gender.value)
    }
    // This flag and the three subscribe_ flags are the only fields written with writeBoolean.
    if (is_subscribed.defined) {
      writer.writeBoolean("is_subscribed", is_subscribed.value)
    }
    if (lastname.defined) {
      writer.writeString("lastname", lastname.value)
    }
    if (middlename.defined) {
      writer.writeString("middlename", middlename.value)
    }
    // The password is written as given, like any other string field.
    if (password.defined) {
      writer.writeString("password", password.value)
    }
    if (prefix.defined) {
      writer.writeString("prefix", prefix.value)
    }
    if (subscribe_email.defined) {
      writer.writeBoolean("subscribe_email", subscribe_email.value)
    }
    if (subscribe_phone.defined) {
      writer.writeBoolean("subscribe_phone", subscribe_phone.value)
    }
    if (subscribe_text.defined) {
      writer.writeBoolean("subscribe_text", subscribe_text.value)
    }
    if (suffix.defined) {
      writer.writeString("suffix", suffix.value)
    }
    if (taxvat.defined) {
      writer.writeString("taxvat", taxvat.value)
    }
    // A new property also needs its own block here, or it is never sent.
    if (trade_phone.defined) {
      writer.writeString("trade_phone", trade_phone.value)
    }
  }
}
