/*
 * Describes an address as a GraphQL input object in which every field is wrapped in an Apollo
 * Input that tells "not set" apart from "set, possibly to null". The marshaller walks the fields
 * in declaration order and hands only the defined ones to an InputFieldWriter. Enums are sent as
 * their raw strings, and the nested region and attribute objects are sent through their own
 * marshallers. Every field defaults to Input(null, false), so an instance built with no arguments
 * writes no fields at all.
 */
package com.wellarix.graphql.ae.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.Input as OptionalInput
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.InputFieldWriter.ListWriter as InputListWriter
import com.apollographql.apollo.api.internal.InputFieldMarshaller as InputMarshaller
import com.wellarix.graphql.*

data class CustomerAddressInput(
  val area: OptionalInput<String> =
      OptionalInput(null, false),
  val city: OptionalInput<String> =
      OptionalInput(null, false),
  val company: OptionalInput<String> =
      OptionalInput(null, false),
  val country_code: OptionalInput<CountryCodeEnum?> =
      OptionalInput(null, false),
  val country_id: OptionalInput<CountryCodeEnum?> =
      OptionalInput(null, false),
  val custom_attributes: OptionalInput<List<CustomerAddressAttributeInput?>> =
      OptionalInput(null, false),
  val default_billing: OptionalInput<Boolean?> =
      OptionalInput(null, false),
  val default_shipping: OptionalInput<Boolean?> =
      OptionalInput(null, false),
  val fax: OptionalInput<String> =
      OptionalInput(null, false),
  val firstname: OptionalInput<String> =
      OptionalInput(null, false),
  val house: OptionalInput<String> =
      OptionalInput(null, false),
  val landmark: OptionalInput<String> =
      OptionalInput(null, false),
  val lastname: OptionalInput<String> =
      OptionalInput(null, false),
  val middlename: OptionalInput<String> =
      OptionalInput(null, false),
  val postcode: OptionalInput<String> =
      OptionalInput(null, false),
  val prefix: OptionalInput<String> =
      OptionalInput(null, false),
  val region: OptionalInput<CustomerAddressRegionInput?> =
      OptionalInput(null, false),
  val street: OptionalInput<List<String?>> =
      OptionalInput(null, false),
  val street_name: OptionalInput<String> =
      OptionalInput(null, false),
  val suffix: OptionalInput<String> =
      OptionalInput(null, false),
  val telephone: OptionalInput<String> =
      OptionalInput(null, false),
  val telephone_prefix: OptionalInput<String> =
      OptionalInput(null, false),
  val vat_id: OptionalInput<String> =
      OptionalInput(null, false)
) : InputType {
  // Each call builds a new anonymous marshaller that reads this instance's fields. Nothing is
  // written until a caller invokes marshal with a writer.
  override fun marshaller(): InputMarshaller = object : InputMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      // The defined flag decides whether the key appears at all. For example, area = Input(null,
      // true) passes "area" with a null value, while the default Input(null, false) leaves "area"
      // out entirely.
      if (area.defined) {
        writer.writeString("area", area.value as String?)
      }
      if (city.defined) {
        writer.writeString("city", city.value as String?)
      }
      if (company.defined) {
        writer.writeString("company", company.value as String?)
      }
      if (country_code.defined) {
        // The safe call turns a null enum into a null string, so an explicitly defined null still
        // reaches the writer under the key "country_code".
        writer.writeString("country_code", (country_code.value as CountryCodeEnum?)?.rawValue)
      }
      if (country_id.defined) {
        writer.writeString("country_id", (country_id.value as CountryCodeEnum?)?.rawValue)
      }
      if (custom_attributes.defined) {
        // A null list is passed as a null ListWriter. Otherwise each element is written through
        // its own marshaller in list order, and a null element passes a null marshaller in its
        // slot.
        writer.writeList("custom_attributes", (custom_attributes.value as List<CustomerAddressAttributeInput?>?)?.let
            { value ->
          InputListWriter { listItemWriter ->
            value.forEach { listItemWriter.writeObject(it?.marshaller()) }
          }
        })
      }
      // Booleans go through unchanged, so a defined null is written with a null value rather than
      // as false.
      if (default_billing.defined) {
        writer.writeBoolean("default_billing", default_billing.value as Boolean?)
      }
      if (default_shipping.defined) {
        writer.writeBoolean("default_shipping", default_shipping.value as Boolean?)
      }
      if (fax.defined) {
        writer.writeString("fax", fax.value as String?)
      }
      if (firstname.defined) {
        writer.writeString("firstname", firstname.value as String?)
      }
      if (house.defined) {
        writer.writeString("house", house.value as String?)
      }
      if (landmark.defined) {
        writer.writeString("landmark", landmark.value as String?)
      }
      if (lastname.defined) {
        writer.writeString("lastname", lastname.value as String?)
      }
      if (middlename.defined) {
        writer.writeString("middlename", middlename.value as String?)
      }
      if (postcode.defined) {
        writer.writeString("postcode", postcode.value as String?)
      }
      if (prefix.defined) {
        writer.writeString("prefix", prefix.value as String?)
      }
      if (region.defined) {
        // The nested region is serialized by its own marshaller, and a defined null region passes
        // a null marshaller.
        writer.writeObject("region", (region.value as CustomerAddressRegionInput?)?.marshaller())
      }
      if (street.defined) {
        // Street lines keep their list order, and null entries are written as null items, so ["A",
        // null] yields two items.
        writer.writeList("street", (street.value as List<String?>?)?.let { value ->
          InputListWriter { listItemWriter ->
            value.forEach { listItemWriter.writeString(it) }
          }
        })
      }
      if (street_name.defined) {
        writer.writeString("street_name", street_name.value as String?)
      }
      if (suffix.defined) {
        writer.writeString("suffix", suffix.value as String?)
      }
      if (telephone.defined) {
        writer.writeString("telephone", telephone.value as String?)
      }
      if (telephone_prefix.defined) {
        writer.writeString("telephone_prefix", telephone_prefix.value as String?)
      }
      if (vat_id.defined) {
        // vat_id is the last key written. The cast only narrows the wrapper's value to String? and
        // performs no conversion.
        writer.writeString("vat_id", vat_id.value as String?)
      }
    }
  }
}
