/*
 * Sets a cart's billing address through a GraphQL mutation whose schema differs for each
 * storefront country. The public entry reads the shared country and dispatches to one of five
 * private helpers. Each helper builds that country's generated input with its matching builder and
 * sends that country's own mutation class. Every builder either points at a saved address by id or
 * sends the full address, and in both cases marks it for shipping as well. The returned Single
 * emits the caller's own address object, not anything read from the response.
 */
package com.wellarix.data.gateway.countrybased

import io.reactivex.Single
import com.wellarix.domain.customer.Country
import com.wellarix.domain.customer.CustomerAddress
import com.wellarix.extension.rx
import com.wellarix.graphql.ae.mutations.SetBillingAddressOnCartMutation
import com.wellarix.graphql.ae.type.BillingAddressInput
import com.wellarix.graphql.ae.type.CartAddressInput
import com.wellarix.graphql.kw.type.BillingAddressInput as KWBillingAddressInput
import com.wellarix.graphql.kw.type.CartAddressInput as KWCartAddressInput
import com.wellarix.graphql.ma.type.BillingAddressInput as MABillingAddressInput
import com.wellarix.graphql.ma.type.CartAddressInput as MACartAddressInput
import com.wellarix.graphql.sa.type.BillingAddressInput as SABillingAddressInput
import com.wellarix.graphql.sa.type.CartAddressInput as SACartAddressInput
import com.wellarix.graphql.za.type.BillingAddressInput as ZABillingAddressInput
import com.wellarix.graphql.za.type.CartAddressInput as ZACartAddressInput
import com.apollographql.apollo.ApolloClient as GraphQlClient
import com.apollographql.apollo.api.Input as OptionalInput

/**
 * The when is used as a value and has no else branch, so it compiles only while these five
 * branches cover every Country value. Adding a country therefore needs a new branch, a builder and
 * a mutate helper. The country is read once, when this function is called, not when the Single is
 * subscribed.
 */
fun GraphQlClient.billingAddressMutation(cartId: String, customerAddress: CustomerAddress): Single<CustomerAddress> =
    when (Country.sharedOrDefault) {
        Country.UNITED_ARAB_EMIRATES -> createAndMutateAddressAE(cartId, customerAddress)
        Country.SOUTH_AFRICA -> createAndMutateAddressZA(cartId, customerAddress)
        Country.SAUDI_ARABIA -> createAndMutateAddressSA(cartId, customerAddress)
        Country.KUWAIT -> createAndMutateAddressKW(cartId, customerAddress)
        Country.MOROCCO -> createAndMutateAddressMA(cartId, customerAddress)
    }

/**
 * A non-null id gives an input holding only customer_address_id and use_for_shipping, so every
 * other field of customerAddress is ignored. Only a null id falls through the elvis to the full
 * address. The full form here carries area, house, landmark, street_name and telephone_prefix on
 * top of the common fields, and takes region from region.
 */
private fun createAddressInputAE(customerAddress: CustomerAddress): BillingAddressInput =
    customerAddress.id?.let {
        BillingAddressInput(
            customer_address_id = OptionalInput.optional(it),
            use_for_shipping = OptionalInput.optional(true)
        )
    } ?: BillingAddressInput(
        address = CartAddressInput(
            area = customerAddress.area.optional(),
            city = customerAddress.city,
            company = customerAddress.company.optional(),
            country_code = customerAddress.country.countryCodeDTO,
            firstname = customerAddress.firstName,
            house = customerAddress.house.optional(),
            landmark = customerAddress.landmark.optional(),
            lastname = customerAddress.lastName,
            postcode = customerAddress.postcode.optional(),
            region = customerAddress.region.optional(),
            street = customerAddress.street.filterNotNull(),
            street_name = customerAddress.streetName.optional(),
            telephone = customerAddress.phone.orEmpty(),
            telephone_prefix = customerAddress.phonePrefix.optional()
        ).optional(),
        use_for_shipping = true.optional()
    )

/**
 * Makes the same choice between id and full address as the AE builder, but sends only the common
 * fields. A null phone goes out as an empty string, and null street lines are dropped, so a street
 * of ["Block 4", null] is sent as ["Block 4"].
 */
private fun createAddressInputKW(customerAddress: CustomerAddress): KWBillingAddressInput =
    customerAddress.id?.let {
        KWBillingAddressInput(
            customer_address_id = OptionalInput.optional(it),
            use_for_shipping = OptionalInput.optional(true)
        )
    } ?: KWBillingAddressInput(
        address = KWCartAddressInput(
            firstname = customerAddress.firstName,
            lastname = customerAddress.lastName,
            company = customerAddress.company.optional(),
            telephone = customerAddress.phone.orEmpty(),
            street = customerAddress.street.filterNotNull(),
            city = customerAddress.city,
            region = customerAddress.region.optional(),
            postcode = customerAddress.postcode.optional(),
            country_code = customerAddress.country.countryCodeDTO
        ).optional(),
        use_for_shipping = true.optional()
    )

/**
 * Matches the Kuwait builder field for field and differs only in the generated types of its
 * schema.
 */
private fun createAddressInputMA(customerAddress: CustomerAddress): MABillingAddressInput =
    customerAddress.id?.let {
        MABillingAddressInput(
            customer_address_id = OptionalInput.optional(it),
            use_for_shipping = OptionalInput.optional(true)
        )
    } ?: MABillingAddressInput(
        address = MACartAddressInput(
            firstname = customerAddress.firstName,
            lastname = customerAddress.lastName,
            company = customerAddress.company.optional(),
            telephone = customerAddress.phone.orEmpty(),
            street = customerAddress.street.filterNotNull(),
            city = customerAddress.city,
            region = customerAddress.region.optional(),
            postcode = customerAddress.postcode.optional(),
            country_code = customerAddress.country.countryCodeDTO
        ).optional(),
        use_for_shipping = true.optional()
    )

/**
 * Unlike AE, region comes from regionCode, and district fills address_suburb.
 */
private fun createAddressInputSA(customerAddress: CustomerAddress): SABillingAddressInput =
    customerAddress.id?.let {
        SABillingAddressInput(
            customer_address_id = OptionalInput.optional(it),
            use_for_shipping = OptionalInput.optional(true)
        )
    } ?: SABillingAddressInput(
        address = SACartAddressInput(
            firstname = customerAddress.firstName,
            lastname = customerAddress.lastName,
            telephone = customerAddress.phone.orEmpty(),
            street = customerAddress.street.filterNotNull(),
            city = customerAddress.city,
            address_suburb = customerAddress.district.optional(),
            postcode = customerAddress.postcode.optional(),
            country_code = customerAddress.country.countryCodeDTO,
            company = customerAddress.company.optional(),
            region = customerAddress.regionCode.optional()
        ).optional(),
        use_for_shipping = true.optional()
    )


/**
 * Here suburb rather than district fills address_suburb, region again comes from regionCode, and
 * vat_number is sent by this builder only.
 */
private fun createAddressInputZA(customerAddress: CustomerAddress): ZABillingAddressInput =
    customerAddress.id?.let {
        ZABillingAddressInput(
            customer_address_id = OptionalInput.optional(it),
            use_for_shipping = OptionalInput.optional(true)
        )
    } ?: ZABillingAddressInput(
        address = ZACartAddressInput(
            address_suburb = customerAddress.suburb.optional(),
            city = customerAddress.city,
            company = customerAddress.company.optional(),
            country_code = customerAddress.country.countryCodeDTO,
            firstname = customerAddress.firstName,
            lastname = customerAddress.lastName,
            postcode = customerAddress.postcode.optional(),
            region = customerAddress.regionCode.optional(),
            street = customerAddress.street.filterNotNull(),
            telephone = customerAddress.phone.orEmpty(),
            vat_number = customerAddress.vatNumber.optional()
        ).optional(),
        use_for_shipping = true.optional()
    )

/**
 * Builds the input, wraps the Apollo call with rx(), and maps any success to the same
 * customerAddress passed in. As a result, nothing the server returns reaches the caller. If the
 * call fails, the error goes to the subscriber and map never runs.
 */
private fun GraphQlClient.createAndMutateAddressAE(
    cartId: String,
    customerAddress: CustomerAddress
): Single<CustomerAddress> =
    mutate(SetBillingAddressOnCartMutation(cartId, createAddressInputAE(customerAddress)))
        .rx()
        .map { customerAddress }

/**
 * Names the Kuwait mutation class in full because the simple name SetBillingAddressOnCartMutation
 * is already imported for AE.
 */
private fun GraphQlClient.createAndMutateAddressKW(
    cartId: String,
    customerAddress: CustomerAddress
): Single<CustomerAddress> =
    mutate(com.wellarix.graphql.kw.mutations.SetBillingAddressOnCartMutation(cartId, createAddressInputKW(customerAddress)))
        .rx()
        .map { customerAddress }


/**
 * Uses the Morocco schema's mutation class by full name, for the same reason as the Kuwait helper.
 */
private fun GraphQlClient.createAndMutateAddressMA(
    cartId: String,
    customerAddress: CustomerAddress
): Single<CustomerAddress> =
    mutate(com.wellarix.graphql.ma.mutations.SetBillingAddressOnCartMutation(cartId, createAddressInputMA(customerAddress)))
        .rx()
        .map { customerAddress }


/**
 * Uses the Saudi schema's mutation class by full name, paired with the SA builder's inputs.
 */
private fun GraphQlClient.createAndMutateAddressSA(
    cartId: String,
    customerAddress: CustomerAddress
): Single<CustomerAddress> =
    mutate(com.wellarix.graphql.sa.mutations.SetBillingAddressOnCartMutation(cartId, createAddressInputSA(customerAddress)))
        .rx()
        .map { customerAddress }


/**
 * Uses the South Africa schema's mutation class by full name, paired with the ZA builder's inputs.
 */
private fun GraphQlClient.createAndMutateAddressZA(
    cartId: String,
    customerAddress: CustomerAddress
): Single<CustomerAddress> =
    mutate(com.wellarix.graphql.za.mutations.SetBillingAddressOnCartMutation(cartId, createAddressInputZA(customerAddress)))
        .rx()
        .map { customerAddress }
