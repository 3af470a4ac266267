package com.wellarix.graphql.sa.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter.ListWriter
import com.wellarix.graphql.*

/**
 * Defines a customer address.
 */
data class CustomerAddressInput(
  /*

  The name of the city in which the customer is located.
   */
  public val city: Input<String> = Input.absent(),
  /*

  The customer's company.
   */
  public val company: Input<String> = Input.absent(),
  /*

  The customer's country.
   */
  public val country_code: Input<CountryCodeEnum> = Input.absent(),
  /*

  The customer's country code.
   */
  public val country_id: Input<CountryCodeEnum> = Input.absent(),
  /*

  Defines the customer's attribute values.
   */
  public val custom_attributes: Input<List<CustomerAddressAttributeInput?>> =
      Input.absent(),
  /*

  Indicates whether the address is the default billing address.
   */
  public val default_billing: Input<Boolean> = Input.absent(),
  /*

  Indicates whether the address is the default shipping address.
   */
  public val default_shipping: Input<Boolean> = Input.absent(),
  /*

  The customer's district.
   */
  public val district: Input<String> = Input.absent(),
  /*

  The customer's fax number.
   */
  public val fax: Input<String> = Input.absent(),
  /*

  The first name of the person associated with the billing/shipping address.
   */
  public val firstname: Input<String> = Input.absent(),
  /*

  The family name of the person associated with the billing/shipping address.
   */
  public val lastname: Input<String> = Input.absent(),
  /*

  The middle name of the person associated with the billing/shipping address.
   */
  public val middlename: Input<String> = Input.absent(),
  /*

  The customer's ZIP or postal code.
   */
  public val postcode: Input<String> = Input.absent(),
  /*

  An honorific, such as Dr., Mr., or Mrs.
   */
  public val prefix: Input<String> = Input.absent(),
  /*

  An object containing the region name, region code, and region ID.
   */
  public val region: Input<CustomerAddressRegionInput> = Input.absent(),
  /*

  An array of strings that define the street number and name.
   */
  public val street: Input<List<String?>> = Input.absent(),
  /*

  A value such as Sr., Jr., or III.
   */
  public val suffix: Input<String> = Input.absent(),
  /*

  The customer's phone number.
   */
  public val telephone: Input<String> = Input.absent(),
  /*

  The customer's Tax/VAT number.
   */
  public val vat_id: Input<String> = Input.absent(),
) : InputType {
  /**
   * Only fields whose Input is defined are written, so an absent field is left out of the request
   * entirely. A defined Input holding null is still passed to the writer, with a null value.
   * Fields are written in declaration order.
   */
  public override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (city.defined) {
      writer.writeString("city", city.value)
    }
    if (company.defined) {
      writer.writeString("company", company.value)
    }
    if (country_code.defined) {
      // Enums are sent as their rawValue string. A defined null enum passes a null string rather
      // than skipping the field.
      writer.writeString("country_code", country_code.value?.rawValue)
    }
    if (country_id.defined) {
      writer.writeString("country_id", country_id.value?.rawValue)
    }
    if (custom_attributes.defined) {
      // A null list passes a null ListWriter. An empty list still writes the field as an empty
      // list.
      writer.writeList("custom_attributes", custom_attributes.value?.let { list ->
        ListWriter { listItemWriter ->
          list.forEach {
            // Null entries stay in place as null objects, so list positions are preserved.
            listItemWriter.writeObject(it?.marshaller())
          }
        }
      })
    }
    if (default_billing.defined) {
      writer.writeBoolean("default_billing", default_billing.value)
    }
    if (default_shipping.defined) {
      writer.writeBoolean("default_shipping", default_shipping.value)
    }
    if (district.defined) {
      writer.writeString("district", district.value)
    }
    if (fax.defined) {
      writer.writeString("fax", fax.value)
    }
    if (firstname.defined) {
      writer.writeString("firstname", firstname.value)
    }
    if (lastname.defined) {
      writer.writeString("lastname", lastname.value)
    }
    if (middlename.defined) {
      writer.writeString("middlename", middlename.value)
    }
    if (postcode.defined) {
      writer.writeString("postcode", postcode.value)
    }
    if (prefix.defined) {
      writer.writeString("prefix", prefix.value)
    }
    if (region.defined) {
      // The nested region writes only its own defined fields under "region". A null region passes
      // a null marshaller.
      writer.writeObject("region", region.value?.marshaller())
    }
    if (street.defined) {
      writer.writeList("street", street.value?.let { list ->
        ListWriter { listItemWriter ->
          list.forEach {
            // Street lines keep their order, and null lines are written as null entries.
            listItemWriter.writeString(it)
          }
        }
      })
    }
    if (suffix.defined) {
      writer.writeString("suffix", suffix.value)
    }
    if (telephone.defined) {
      writer.writeString("telephone", telephone.value)
    }
    if (vat_id.defined) {
      writer.writeString("vat_id", vat_id.value)
    }
  }
}
