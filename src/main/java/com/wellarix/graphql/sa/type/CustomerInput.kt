/*
 * Holds the customer fields for a GraphQL input and turns them into named values on a writer. Each
 * field sits in an optional wrapper that carries a value and a defined flag, and the default
 * leaves the flag unset. The marshaller reads those flags to decide which of the seventeen fields
 * to send. The equals and hashCode overrides compare and mix the same seventeen wrappers in
 * declaration order, so two equal inputs always give the same hash.
 */
package com.wellarix.graphql.sa.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.Input as OptionalInput
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.InputFieldMarshaller as InputMarshaller
import com.wellarix.graphql.*

data class CustomerInput(
		val customercompany: OptionalInput<String?> = OptionalInput(null, false),
		val date_of_birth: OptionalInput<String?> = OptionalInput(null, false),
		val dob: OptionalInput<String?> = OptionalInput(null, false),
		val email: OptionalInput<String?> = OptionalInput(null, false),
		val firstname: OptionalInput<String?> = OptionalInput(null, false),
		val gender: OptionalInput<Int?> = OptionalInput(null, false),
		val is_subscribed: OptionalInput<Boolean?> = OptionalInput(null, false),
		val lastname: OptionalInput<String?> = OptionalInput(null, false),
		val middlename: OptionalInput<String?> = OptionalInput(null, false),
		val password: OptionalInput<String?> = OptionalInput(null, false),
		val prefix: OptionalInput<String?> = OptionalInput(null, false),
		val subscribe_email: OptionalInput<Boolean?> = OptionalInput(null, false),
		val subscribe_phone: OptionalInput<Boolean?> = OptionalInput(null, false),
		val subscribe_text: OptionalInput<Boolean?> = OptionalInput(null, false),
		val suffix: OptionalInput<String?> = OptionalInput(null, false),
		val taxvat: OptionalInput<String?> = OptionalInput(null, false),
		val trade_phone: OptionalInput<String?> = OptionalInput(null, false)
) : InputType {
  // Folds the wrappers left to right as result = result * 31 + hash, starting from 0, so field
  // order matters. For example, with only two fields hashing to 1 and 2 the result would be (0 *
  // 31 + 1) * 31 + 2 = 33, while swapping them gives 63. Int arithmetic wraps on overflow without
  // error.
  override fun hashCode(): Int {
	  var result = 0
	  result = result * 31 + customercompany.hashCode()
	  result = result * 31 + date_of_birth.hashCode()
	  result = result * 31 + dob.hashCode()
	  result = result * 31 + email.hashCode()
	  result = result * 31 + firstname.hashCode()
	  result = result * 31 + gender.hashCode()
	  result = result * 31 + is_subscribed.hashCode()
	  result = result * 31 + lastname.hashCode()
	  result = result * 31 + middlename.hashCode()
	  result = result * 31 + password.hashCode()
	  result = result * 31 + prefix.hashCode()
	  result = result * 31 + subscribe_email.hashCode()
	  result = result * 31 + subscribe_phone.hashCode()
	  result = result * 31 + subscribe_text.hashCode()
	  result = result * 31 + suffix.hashCode()
	  result = result * 31 + taxvat.hashCode()
	  result = result * 31 + trade_phone.hashCode()
	  return result
  }

  // Builds a fresh marshaller on each call. It captures this object's wrappers and writes them
  // when the caller hands it a writer.
  override fun marshaller(): InputMarshaller {
    return object : InputMarshaller {
      override fun marshal(writer: InputFieldWriter) {
        // Each field is written only when its wrapper is defined, so a field left at its default
        // never reaches the writer. A wrapper that is defined with a null value still passes that
        // null to the writer, which keeps it distinct from an omitted field.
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
        // This is the only integer field. The boolean fields below go through writeBoolean, and
        // every other field is written as a string.
        if (gender.defined) {
          writer.writeInt("gender", gender.value)
        }
        if (is_subscribed.defined) {
          writer.writeBoolean("is_subscribed", is_subscribed.value)
        }
        if (lastname.defined) {
          writer.writeString("lastname", lastname.value)
        }
        if (middlename.defined) {
          writer.writeString("middlename", middlename.value)
        }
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
        // The fields are written in declaration order under their own property names. A renamed
        // property needs its key string here changed to match.
        if (trade_phone.defined) {
          writer.writeString("trade_phone", trade_phone.value)
        }
      }
    }
  }

  // Lists all seventeen wrappers in the same order as the constructor. Each value is rendered
  // through the wrapper's own string form.
  override fun toString(): String {
    return "CustomerInput(customercompany=$customercompany, date_of_birth=$date_of_birth, dob=$dob, email=$email, firstname=$firstname, gender=$gender, is_subscribed=$is_subscribed, lastname=$lastname, middlename=$middlename, password=$password, prefix=$prefix, subscribe_email=$subscribe_email, subscribe_phone=$subscribe_phone, subscribe_text=$subscribe_text, suffix=$suffix, taxvat=$taxvat, trade_phone=$trade_phone)"
  }

  // Checks identity first and then the type, and after that stops at the first wrapper that
  // compares unequal. It uses the same seventeen fields as hashCode, which keeps the two
  // consistent.
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CustomerInput) return false
    if (this.customercompany != other.customercompany) return false
    if (this.date_of_birth != other.date_of_birth) return false
    if (this.dob != other.dob) return false
    if (this.email != other.email) return false
    if (this.firstname != other.firstname) return false
    if (this.gender != other.gender) return false
    if (this.is_subscribed != other.is_subscribed) return false
    if (this.lastname != other.lastname) return false
    if (this.middlename != other.middlename) return false
    if (this.password != other.password) return false
    if (this.prefix != other.prefix) return false
    if (this.subscribe_email != other.subscribe_email) return false
    if (this.subscribe_phone != other.subscribe_phone) return false
    if (this.subscribe_text != other.subscribe_text) return false
    if (this.suffix != other.suffix) return false
    if (this.taxvat != other.taxvat) return false
    if (this.trade_phone != other.trade_phone) return false
    return true
  }
}
