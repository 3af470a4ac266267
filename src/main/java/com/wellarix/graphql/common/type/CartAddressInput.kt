package com.wellarix.graphql.common.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.Input as OptionalInput
import com.apollographql.apollo.api.internal.InputFieldMarshaller as InputMarshaller
import com.wellarix.graphql.*

/**
 * Defines the shipping address or billing address to be applied to the cart.
 */
data class CartAddressInput(
        /**
         * Address extension field
         */
        val area: OptionalInput<String> = OptionalInput(null,false),
        /**
         * The city name.
         */
        val city: String,
        /**
         * Optional. The customer's company.
         */
        val company: OptionalInput<String> = OptionalInput(null,false),
        /**
         * Required field. The code of the customer's country.
         */
        val country_code: String,
        /**
         * Required field. The customer's first name.
         */
        val firstname: String,
        /**
         * Address extension field
         */
        val house: OptionalInput<String> = OptionalInput(null,false),
        /**
         * Address extension field
         */
        val landmark: OptionalInput<String> = OptionalInput(null,false),
        /**
         * Required field. The customer's family or last name.
         */
        val lastname: String,
        /**
         * Optional. The customer's ZIP or postal code.
         */
        val postcode: OptionalInput<String> = OptionalInput(null,false),
        /**
         * Optional. A string that defines the state or province of the customer.
         */
        val region: OptionalInput<String> = OptionalInput(null,false),
        /**
         * An integer that defines the state or province of the customer.
         */
        val region_id: OptionalInput<Int> = OptionalInput(null,false),
        val save_in_address_book: OptionalInput<Boolean> = OptionalInput(null,false),
        /**
         * Required. An array of strings that define the street number and name
         */
        val street: List<String>,
        /**
         * Address street name extension field
         */
        val street_name: OptionalInput<String> = OptionalInput(null,false),
        /**
         * The customer's telephone number.
         */
        val telephone: String,
        /**
         * Address extension field
         */
        val telephone_prefix: OptionalInput<String> = OptionalInput(null,false)
) : InputType {
  /**
   * Required fields are always written. Each OptionalInput is written only when defined, so an
   * unset field is omitted but a defined null is sent as null.
   */
  override fun marshaller(): InputMarshaller = InputMarshaller {
    writer ->
    if(this.area.defined) writer.writeString("area", this.area.value as String?)
    writer.writeString("city", city)
    if(this.company.defined) writer.writeString("company", this.company.value as String?)
    writer.writeString("country_code", country_code)
    writer.writeString("firstname", firstname)
    if(this.house.defined) writer.writeString("house", this.house.value as String?)
    if(this.landmark.defined) writer.writeString("landmark", this.landmark.value as String?)
    writer.writeString("lastname", lastname)
    if(this.postcode.defined) writer.writeString("postcode", this.postcode.value as String?)
    if(this.region.defined) writer.writeString("region", this.region.value as String?)
    // region_id goes through writeInt rather than writeString; the cast matches the declared
    // OptionalInput<Int>.
    if(this.region_id.defined) writer.writeInt("region_id", this.region_id.value as Int?)
    // The field is sent only when the caller set it, whether to true, false or null.
    if(this.save_in_address_book.defined) writer.writeBoolean("save_in_address_book",
        this.save_in_address_book.value as Boolean?)
    // Street lines are written one string per item in list order, so their sequence is kept.
    writer.writeList("street") { listItemWriter ->
      street.forEach { listItemWriter.writeString(it) }
    }
    // The optional extension fields are interleaved with the required ones; each is still guarded
    // by its own defined check.
    if(this.street_name.defined) writer.writeString("street_name",this.street_name.value as String?)
    writer.writeString("telephone", telephone)
    if(this.telephone_prefix.defined) writer.writeString("telephone_prefix",
        this.telephone_prefix.value as String?)
  }
}
