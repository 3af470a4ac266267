package com.wellarix.graphql.za.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter.ListWriter as e_2
import com.wellarix.graphql.*

/**
 * Defines the customer's address and whether the address is the default billing and/or shipping address.
 * @param address_suburb Suburb
 * @param city The city or town.
 * @param company The customer's company.
 * @param country_code The customer's country.
 * @param country_id The country code for the address.
 * @param custom_attributes Array of attributes assigned to the address.
 * @param default_billing Indicates whether the address is the default billing address.
 * @param default_shipping Indicates whether the address is the default shipping address.
 * @param fax The customer's fax number.
 * @param firstname The customer's first name.
 * @param lastname The customer's last name.
 * @param middlename The customer's middle name.
 * @param postcode The customer's ZIP or postal code.
 * @param prefix An honorific, such as Dr., Mr., or Mrs.
 * @param region An object describing the region of the address.
 * @param street An array containing the street for the address.
 * @param suffix A value such as Sr., Jr., or III.
 * @param telephone The customer's telephone number.
 * @param vat_id The customer's Tax/VAT number.
 * @param vat_number Value added tax(VAT) number
**/
data class CustomerAddressInput(
        val address_suburb: Input<String?> = Input(null, false),
        val city: Input<String?> = Input(null, false),
        val company: Input<String?> = Input(null, false),
        val country_code: Input<CountryCodeEnum?> = Input(null, false),
        val country_id: Input<CountryCodeEnum?> = Input(null, false),
        val custom_attributes: Input<List<CustomerAddressAttributeInput?>?> = Input(null, false),
        val default_billing: Input<Boolean?> = Input(null, false),
        val default_shipping: Input<Boolean?> = Input(null, false),
        val fax: Input<String?> = Input(null, false),
        val firstname: Input<String?> = Input(null, false),
        val lastname: Input<String?> = Input(null, false),
        val middlename: Input<String?> = Input(null, false),
        val postcode: Input<String?> = Input(null, false),
        val prefix: Input<String?> = Input(null, false),
        val region: Input<CustomerAddressRegionInput?> = Input(null, false),
        val street: Input<List<String?>?> = Input(null, false),
        val suffix: Input<String?> = Input(null, false),
        val telephone: Input<String?> = Input(null, false),
        val vat_id: Input<String?> = Input(null, false),
        val vat_number: Input<String?> = Input(null, false)
) : InputType {
  // Only fields whose input is defined are written.
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (address_suburb.b) {
      writer.a("address_suburb", address_suburb.a_2)
    }
    if (city.b) {
      writer.a("city", city.a_2)
    }
    if (company.b) {
      writer.a("company", company.a_2)
    }
    if (country_code.b) {
      // The enum goes out as its rawValue. A defined but null value is still written as an
      // explicit null, unlike an undefined field, which is left out.
      writer.a("country_code", country_code.a_2?.rawValue)
    }
    if (country_id.b) {
      // Separate from country_code even though both take CountryCodeEnum. Setting both sends both.
      writer.a("country_id", country_id.a_2?.rawValue)
    }
    if (custom_attributes.b) {
      // A null list is written as a null value, not as an empty list. Each entry is written
      // through its own marshaller, in list order, and a null entry stays null.
      writer.g("custom_attributes", custom_attributes.a_2?.let { customAttributesList ->
        e_2 { listItemWriter ->
          customAttributesList.forEach { customAttributesItem ->
            listItemWriter.a(customAttributesItem?.marshaller())
          }
        }
      })
    }
    if (default_billing.b) {
      // Boolean flags go through a different writer call than the string fields.
      writer.p("default_billing", default_billing.a_2)
    }
    if (default_shipping.b) {
      writer.p("default_shipping", default_shipping.a_2)
    }
    if (fax.b) {
      writer.a("fax", fax.a_2)
    }
    if (firstname.b) {
      writer.a("firstname", firstname.a_2)
    }
    if (lastname.b) {
      writer.a("lastname", lastname.a_2)
    }
    if (middlename.b) {
      writer.a("middlename", middlename.a_2)
    }
    if (postcode.b) {
      writer.a("postcode", postcode.a_2)
    }
    if (prefix.b) {
      writer.a("prefix", prefix.a_2)
    }
    if (region.b) {
      // The region is nested as an object built by its own marshaller. A null region is written as
      // null.
      writer.l("region", region.a_2?.marshaller())
    }
    if (street.b) {
      // Street lines are written one by one in list order, and null lines are kept, so position
      // carries meaning. A null list is sent as null.
      writer.g("street", street.a_2?.let { streetList ->
        e_2 { listItemWriter ->
          streetList.forEach { streetItem ->
            listItemWriter.c(streetItem)
          }
        }
      })
    }
    if (suffix.b) {
      writer.a("suffix", suffix.a_2)
    }
    if (telephone.b) {
      writer.a("telephone", telephone.a_2)
    }
    if (vat_id.b) {
      writer.a("vat_id", vat_id.a_2)
    }
    if (vat_number.b) {
      writer.a("vat_number", vat_number.a_2)
    }
  }
}
