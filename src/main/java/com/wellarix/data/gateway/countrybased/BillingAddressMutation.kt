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
import v6.optional
import w4.GraphQlClient
import x4.OptionalInput

/**
 * Chooses the market from Country.sharedOrDefault, not from customerAddress.country, because each
 * market has its own generated schema types. The when has no else branch, so adding a Country
 * value will not compile until it gets a branch here.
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
 * A saved address (non-null id) is sent only by its uid. The full field set is built only when id
 * is null. Both paths set useForShipping to true, so the billing address is also used for
 * shipping.
 */
private fun createAddressInputAE(customerAddress: CustomerAddress): BillingAddressInput =
    customerAddress.id?.let {
        BillingAddressInput(
            customerAddressUid = OptionalInput(it, true),
            useForShipping = OptionalInput(true, true)
        )
    } ?: BillingAddressInput(
        cartAddressInput = CartAddressInput(
            area = customerAddress.area.optional(),
            city = customerAddress.city,
            company = customerAddress.company.optional(),
            countryCode = customerAddress.country.countryCodeDTO,
            firstname = customerAddress.firstName,
            house = customerAddress.house.optional(),
            landmark = customerAddress.landmark.optional(),
            lastName = customerAddress.lastName,
            postcode = customerAddress.postcode.optional(),
            region = customerAddress.region.optional(),
            street = customerAddress.street.filterNotNull(),
            telephone = customerAddress.phone.orEmpty(),
            phonePrefix = customerAddress.phonePrefix.optional()
        ).optional(),
        useForShipping = true.optional()
    )

/**
 * Kuwait's input has no area, house, landmark or phonePrefix, so those address fields are never
 * sent for this market.
 */
private fun createAddressInputKW(customerAddress: CustomerAddress): KWBillingAddressInput =
    customerAddress.id?.let {
        KWBillingAddressInput(
            customerAddressUid = OptionalInput(it, true),
            useForShipping = OptionalInput(true, true)
        )
    } ?: KWBillingAddressInput(
        cartAddressInput = KWCartAddressInput(
            firstname = customerAddress.firstName,
            lastName = customerAddress.lastName,
            company = customerAddress.company.optional(),
            telephone = customerAddress.phone.orEmpty(),
            street = customerAddress.street.filterNotNull(),
            city = customerAddress.city,
            region = customerAddress.region.optional(),
            postcode = customerAddress.postcode.optional(),
            countryCode = customerAddress.country.countryCodeDTO
        ).optional(),
        useForShipping = true.optional()
    )

/**
 * Morocco takes the same reduced field set as Kuwait.
 */
private fun createAddressInputMA(customerAddress: CustomerAddress): MABillingAddressInput =
    customerAddress.id?.let {
        MABillingAddressInput(
            customerAddressUid = OptionalInput(it, true),
            useForShipping = OptionalInput(true, true)
        )
    } ?: MABillingAddressInput(
        cartAddressInput = MACartAddressInput(
            firstname = customerAddress.firstName,
            lastName = customerAddress.lastName,
            company = customerAddress.company.optional(),
            telephone = customerAddress.phone.orEmpty(),
            street = customerAddress.street.filterNotNull(),
            city = customerAddress.city,
            region = customerAddress.region.optional(),
            postcode = customerAddress.postcode.optional(),
            countryCode = customerAddress.country.countryCodeDTO
        ).optional(),
        useForShipping = true.optional()
    )

/**
 * Saudi Arabia sends district and regionCode instead of region.
 */
private fun createAddressInputSA(customerAddress: CustomerAddress): SABillingAddressInput =
    customerAddress.id?.let {
        SABillingAddressInput(
            customerAddressUid = OptionalInput(it, true),
            useForShipping = OptionalInput(true, true)
        )
    } ?: SABillingAddressInput(
        cartAddressInput = SACartAddressInput(
            firstname = customerAddress.firstName,
            lastName = customerAddress.lastName,
            telephone = customerAddress.phone.orEmpty(),
            street = customerAddress.street.filterNotNull(),
            city = customerAddress.city,
            district = customerAddress.district.optional(),
            postcode = customerAddress.postcode.optional(),
            countryCode = customerAddress.country.countryCodeDTO,
            company = customerAddress.company.optional(),
            regionCode = customerAddress.regionCode.optional()
        ).optional(),
        useForShipping = true.optional()
    )


/**
 * South Africa fills its region field from regionCode, not region, and adds suburb and vatNumber.
 */
private fun createAddressInputZA(customerAddress: CustomerAddress): ZABillingAddressInput =
    customerAddress.id?.let {
        ZABillingAddressInput(
            customerAddressUid = OptionalInput(it, true),
            useForShipping = OptionalInput(true, true)
        )
    } ?: ZABillingAddressInput(
        cartAddressInput = ZACartAddressInput(
            suburb = customerAddress.suburb.optional(),
            city = customerAddress.city,
            company = customerAddress.company.optional(),
            countryCode = customerAddress.country.countryCodeDTO,
            firstname = customerAddress.firstName,
            lastName = customerAddress.lastName,
            postcode = customerAddress.postcode.optional(),
            region = customerAddress.regionCode.optional(),
            street = customerAddress.street.filterNotNull(),
            telephone = customerAddress.phone.orEmpty(),
            vatNumber = customerAddress.vatNumber.optional()
        ).optional(),
        useForShipping = true.optional()
    )

/**
 * The mutation response is discarded, and the Single emits the caller's own address unchanged. Its
 * id stays null for a newly entered address even after the server accepts it. The same holds for
 * every market below.
 */
private fun GraphQlClient.createAndMutateAddressAE(
    cartId: String,
    customerAddress: CustomerAddress
): Single<CustomerAddress> =
    mutate(SetBillingAddressOnCartMutation(cartId, createAddressInputAE(customerAddress)))
        .rx()
        .map { customerAddress }

private fun GraphQlClient.createAndMutateAddressKW(
    cartId: String,
    customerAddress: CustomerAddress
): Single<CustomerAddress> =
    mutate(com.wellarix.graphql.kw.mutations.SetBillingAddressOnCartMutation(cartId, createAddressInputKW(customerAddress)))
        .rx()
        .map { customerAddress }


private fun GraphQlClient.createAndMutateAddressMA(
    cartId: String,
    customerAddress: CustomerAddress
): Single<CustomerAddress> =
    mutate(com.wellarix.graphql.ma.mutations.SetBillingAddressOnCartMutation(cartId, createAddressInputMA(customerAddress)))
        .rx()
        .map { customerAddress }


private fun GraphQlClient.createAndMutateAddressSA(
    cartId: String,
    customerAddress: CustomerAddress
): Single<CustomerAddress> =
    mutate(com.wellarix.graphql.sa.mutations.SetBillingAddressOnCartMutation(cartId, createAddressInputSA(customerAddress)))
        .rx()
        .map { customerAddress }


private fun GraphQlClient.createAndMutateAddressZA(
    cartId: String,
    customerAddress: CustomerAddress
): Single<CustomerAddress> =
    mutate(com.wellarix.graphql.za.mutations.SetBillingAddressOnCartMutation(cartId, createAddressInputZA(customerAddress)))
        .rx()
        .map { customerAddress }
