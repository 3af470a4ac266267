/*
 * Builds and sends the add-or-update customer address GraphQL mutation for one of five countries,
 * each of which has its own generated schema package. execute picks the country, which defaults to
 * Country.sharedOrDefault, and calls a mutateXx method. That method asks the matching prepareXx
 * for the mutation, sends it through apiService.apolloClient and maps the reply back to a
 * CustomerAddress. A non-null addressId selects the update mutation and null selects add; only an
 * add reply has its returned id copied onto the address. After success, the order gateway's cached
 * current shipping address is cleared when its id matches the result.
 */
package com.wellarix.data.gateway.countrybased

import com.wellarix.domain.customer.Country
import com.wellarix.graphql.ae.type.CountryCodeEnum
import io.reactivex.Single
import com.wellarix.data.backend.ApiService
import com.wellarix.data.gateway.OrderGateway
import com.wellarix.domain.customer.CustomerAddress
import com.wellarix.extension.rx
import com.wellarix.graphql.kw.mutations.AddAddressMutation
import com.wellarix.graphql.kw.mutations.UpdateAddressMutation
import com.wellarix.graphql.kw.type.CustomerAddressInput
import com.wellarix.graphql.kw.type.CustomerAddressRegionInput
import com.apollographql.apollo.api.Input

/**
 * Maps any of the five domain countries onto the ae schema's CountryCodeEnum, the one imported by
 * name; the other mappers spell out their package. The when is an expression with no else, so
 * adding a Country constant stops compilation here and in every mapper below until each gets a
 * branch.
 */
internal fun Country.toCountryCodeAE() =
    when (this) {
        Country.UNITED_ARAB_EMIRATES -> CountryCodeEnum.AE
        Country.SAUDI_ARABIA -> CountryCodeEnum.SA
        Country.SOUTH_AFRICA -> CountryCodeEnum.ZA
        Country.KUWAIT -> CountryCodeEnum.KW
        Country.MOROCCO -> CountryCodeEnum.MA
    }

/**
 * Same mapping into the kw schema enum; prepareKwMutation uses it for the address's country_code.
 */
internal fun Country.toCountryCodeKW() =
    when (this) {
        Country.UNITED_ARAB_EMIRATES -> com.wellarix.graphql.kw.type.CountryCodeEnum.AE
        Country.SAUDI_ARABIA -> com.wellarix.graphql.kw.type.CountryCodeEnum.SA
        Country.SOUTH_AFRICA -> com.wellarix.graphql.kw.type.CountryCodeEnum.ZA
        Country.KUWAIT -> com.wellarix.graphql.kw.type.CountryCodeEnum.KW
        Country.MOROCCO -> com.wellarix.graphql.kw.type.CountryCodeEnum.MA
    }

/**
 * Same mapping into the ma schema enum, used by prepareMaMutation.
 */
internal fun Country.toCountryCodeMA() =
    when (this) {
        Country.UNITED_ARAB_EMIRATES -> com.wellarix.graphql.ma.type.CountryCodeEnum.AE
        Country.SAUDI_ARABIA -> com.wellarix.graphql.ma.type.CountryCodeEnum.SA
        Country.SOUTH_AFRICA -> com.wellarix.graphql.ma.type.CountryCodeEnum.ZA
        Country.KUWAIT -> com.wellarix.graphql.ma.type.CountryCodeEnum.KW
        Country.MOROCCO -> com.wellarix.graphql.ma.type.CountryCodeEnum.MA
    }

/**
 * Same mapping into the sa schema enum, used by prepareSaMutation.
 */
internal fun Country.toCountryCodeSA() =
    when (this) {
        Country.UNITED_ARAB_EMIRATES -> com.wellarix.graphql.sa.type.CountryCodeEnum.AE
        Country.SAUDI_ARABIA -> com.wellarix.graphql.sa.type.CountryCodeEnum.SA
        Country.SOUTH_AFRICA -> com.wellarix.graphql.sa.type.CountryCodeEnum.ZA
        Country.KUWAIT -> com.wellarix.graphql.sa.type.CountryCodeEnum.KW
        Country.MOROCCO -> com.wellarix.graphql.sa.type.CountryCodeEnum.MA
    }

/**
 * Same mapping into the za schema enum, used by prepareZaMutation.
 */
internal fun Country.toCountryCodeZA() =
    when (this) {
        Country.UNITED_ARAB_EMIRATES -> com.wellarix.graphql.za.type.CountryCodeEnum.AE
        Country.SAUDI_ARABIA -> com.wellarix.graphql.za.type.CountryCodeEnum.SA
        Country.SOUTH_AFRICA -> com.wellarix.graphql.za.type.CountryCodeEnum.ZA
        Country.KUWAIT -> com.wellarix.graphql.za.type.CountryCodeEnum.KW
        Country.MOROCCO -> com.wellarix.graphql.za.type.CountryCodeEnum.MA
    }

/**
 * Handle the add and update address mutations for different Countries.
 */
class AddressMutation(private val apiService: ApiService,
                      private val orderGateway: OrderGateway) {

    // target KW
    private fun prepareKwMutation(customerAddress: CustomerAddress,
                                  addressId: Int?) : Operation2 {

        // Every field goes through optional() before reaching the kw input type. Region is sent by
        // name, whereas SA and ZA send region_id. filterNotNull drops null street lines, so a
        // street of ["12 Main St", null] is sent as ["12 Main St"].
        val addCustomerAddressInput = CustomerAddressInput(
                city = customerAddress.city.optional(),
                company = customerAddress.company.optional(),
                country_code = customerAddress.country.toCountryCodeKW().optional(),
                default_billing = customerAddress.isDefaultBilling.optional(),
                default_shipping = customerAddress.isDefaultShipping.optional(),
                firstname = customerAddress.firstName.optional(),
                lastname = customerAddress.lastName.optional(),
                postcode = customerAddress.postcode.optional(),
                region = CustomerAddressRegionInput(region = customerAddress.region.optional()).optional(),
                street = customerAddress.street.filterNotNull().optional(),
                telephone = customerAddress.phone.optional(),
                vat_id = customerAddress.vatNumber.optional()
        )

        // A non-null addressId gives the update mutation for that id, and null gives the add
        // mutation. For example, addressId = 42 updates address 42. Both branches are returned as
        // Operation2, so mutateKwAddress can pass either one to the client.
        return addressId?.let {
            UpdateAddressMutation(it,addCustomerAddressInput)
        } ?: AddAddressMutation(addCustomerAddressInput)
    }

    // target MA
    private fun prepareMaMutation(customerAddress: CustomerAddress,
                                  addressId: Int?) : Operation2 {

        // Same field set as the KW input, built from the ma schema types and the ma country enum.
        val addCustomerAddressInput = com.wellarix.graphql.ma.type.CustomerAddressInput(
            city = customerAddress.city.optional(),
            company = customerAddress.company.optional(),
            country_code = customerAddress.country.toCountryCodeMA().optional(),
            default_billing = customerAddress.isDefaultBilling.optional(),
            default_shipping = customerAddress.isDefaultShipping.optional(),
            firstname = customerAddress.firstName.optional(),
            lastname = customerAddress.lastName.optional(),
            postcode = customerAddress.postcode.optional(),
            region = com.wellarix.graphql.ma.type.CustomerAddressRegionInput(region = customerAddress.region.optional()).optional(),
            street = customerAddress.street.filterNotNull().optional(),
            telephone = customerAddress.phone.optional(),
            vat_id = customerAddress.vatNumber.optional()
        )

        // Same add-or-update choice as for KW, using the ma mutations.
        return addressId?.let {
            com.wellarix.graphql.ma.mutations.UpdateAddressMutation(it,addCustomerAddressInput)
        } ?: com.wellarix.graphql.ma.mutations.AddAddressMutation(addCustomerAddressInput)
    }

    // target SA
    private fun prepareSaMutation(customerAddress: CustomerAddress,
                                  addressId: Int?) : Operation2 {

        // The sa input has no company or vat_id field. It adds district, and its region is sent as
        // region_id from customerAddress.regionId rather than by name.
        val addCustomerAddressInput = com.wellarix.graphql.sa.type.CustomerAddressInput(
            city = customerAddress.city.optional(),
            country_code = customerAddress.country.toCountryCodeSA().optional(),
            default_billing = customerAddress.isDefaultBilling.optional(),
            default_shipping = customerAddress.isDefaultShipping.optional(),
            district = customerAddress.district.optional(),
            firstname = customerAddress.firstName.optional(),
            lastname = customerAddress.lastName.optional(),
            postcode = customerAddress.postcode.optional(),
            region = com.wellarix.graphql.sa.type.CustomerAddressRegionInput(region_id = customerAddress.regionId.optional()).optional(),
            street = customerAddress.street.filterNotNull().optional(),
            telephone = customerAddress.phone.optional()
        )

        // Same add-or-update choice, using the sa mutations.
        return addressId?.let {
            com.wellarix.graphql.sa.mutations.UpdateAddressMutation(it,addCustomerAddressInput)
        } ?: com.wellarix.graphql.sa.mutations.AddAddressMutation(addCustomerAddressInput)
    }

    // target UAE
    private fun prepareUaeMutation(customerAddress: CustomerAddress,
                                   addressId: Int?) : Operation2 {

        // The ae input has no region field. It adds area, house, landmark, street_name and
        // telephone_prefix. postcode is always sent as a single space, whatever
        // customerAddress.postcode holds.
        val addCustomerAddressInput = com.wellarix.graphql.ae.type.CustomerAddressInput(
            area = customerAddress.area.optional(),
            city = customerAddress.city.optional(),
            company = customerAddress.company.optional(),
            country_code = customerAddress.country.toCountryCodeAE().optional(),
            default_billing = customerAddress.isDefaultBilling.optional(),
            default_shipping = customerAddress.isDefaultShipping.optional(),
            firstname = customerAddress.firstName.optional(),
            house = customerAddress.house.optional(),
            landmark = customerAddress.landmark.optional(),
            lastname = customerAddress.lastName.optional(),
            postcode = " ".optional(),
            street = customerAddress.street.filterNotNull().optional(),
            street_name = customerAddress.streetName.optional(),
            telephone = customerAddress.phone.optional(),
            telephone_prefix = customerAddress.phonePrefixCode.optional()
        )

        // Same add-or-update choice, using the ae mutations.
        return addressId?.let {
            com.wellarix.graphql.ae.mutations.UpdateAddressMutation(it,addCustomerAddressInput)
        } ?: com.wellarix.graphql.ae.mutations.AddAddressMutation(addCustomerAddressInput)
    }

    // target ZA
    private fun prepareZaMutation(customerAddress: CustomerAddress,
                                  addressId: Int?) : Operation2 {

        // The za input adds address_suburb from customerAddress.suburb and sends the region as
        // region_id. The VAT number goes in vat_number rather than the vat_id used by KW and MA.
        val addCustomerAddressInput = com.wellarix.graphql.za.type.CustomerAddressInput(
            address_suburb = customerAddress.suburb.optional(),
            city = customerAddress.city.optional(),
            company = customerAddress.company.optional(),
            country_code = customerAddress.country.toCountryCodeZA().optional(),
            default_billing = customerAddress.isDefaultBilling.optional(),
            default_shipping = customerAddress.isDefaultShipping.optional(),
            firstname = customerAddress.firstName.optional(),
            lastname = customerAddress.lastName.optional(),
            postcode = customerAddress.postcode.optional(),
            region = com.wellarix.graphql.za.type.CustomerAddressRegionInput(region_id = customerAddress.regionId.optional()).optional(),
            street = customerAddress.street.filterNotNull().optional(),
            telephone = customerAddress.phone.optional(),
            // The field the address is read back by (vat_number), as the cart's ZA address sends it.
            vat_number = customerAddress.vatNumber.optional()
        )

        // Same add-or-update choice, using the za mutations.
        return addressId?.let {
            com.wellarix.graphql.za.mutations.UpdateAddressMutation(it,addCustomerAddressInput)
        } ?: com.wellarix.graphql.za.mutations.AddAddressMutation(addCustomerAddressInput)
    }

    /**
     * Sends the KW mutation through the Apollo client wrapped as an Rx Single by rx(), then maps
     * the reply's value back to a CustomerAddress. Errors from the call pass through map untouched
     * and reach the subscriber.
     */
    private fun mutateKwAddress(customerAddress: CustomerAddress,
                                addressId: Int? = null): Single<CustomerAddress> {

        val mutation = prepareKwMutation(customerAddress = customerAddress, addressId = addressId)

        return apiService.apolloClient
                .mutate(mutation).rx().map { response ->
            when(val data = response.value){
                is AddAddressMutation.Data -> {
                    // Only an add reply is read. If every link from createCustomerAddress through
                    // fragments and customerAddressFragment to id is non-null, the id is converted
                    // with toInt() and copied onto the address, so a returned id of 17 yields
                    // customerAddress.copy(id = 17). Any null link falls back to the address as
                    // sent.
                    data.createCustomerAddress?.fragments?.customerAddressFragment?.id
                            ?.let { customerAddress.copy(id = it.toInt()) }
                            ?: customerAddress
                }
                else -> {
                    // Update replies, and any value that is not add data, return the caller's
                    // address unchanged. An update therefore never picks up values the server
                    // changed.
                    customerAddress
                }
            }
        }

    }

    /**
     * Same flow as mutateKwAddress against the ma schema and its AddAddressMutation.Data.
     */
    private fun mutateMaAddress(customerAddress: CustomerAddress,
                                addressId: Int? = null): Single<CustomerAddress> {

        val mutation = prepareMaMutation(customerAddress = customerAddress, addressId = addressId)

        return apiService.apolloClient
                .mutate(mutation).rx().map { response ->
            when(val data = response.value){
                is com.wellarix.graphql.ma.mutations.AddAddressMutation.Data -> {
                    // The id is read from the created address exactly as in the KW case.
                    data.createCustomerAddress?.fragments?.customerAddressFragment?.id
                            ?.let { customerAddress.copy(id = it.toInt()) }
                            ?: customerAddress
                }
                else -> {
                    customerAddress
                }
            }
        }

    }

    /**
     * Same flow against the sa schema.
     */
    private fun mutateSaAddress(customerAddress: CustomerAddress,
                                addressId: Int? = null): Single<CustomerAddress> {

        val mutation = prepareSaMutation(customerAddress = customerAddress, addressId = addressId)

        return apiService.apolloClient
                .mutate(mutation).rx().map { response ->
            when (val data = response.value) {
                is com.wellarix.graphql.sa.mutations.AddAddressMutation.Data -> {
                    // Same id read-back, from the sa add reply.
                    data.createCustomerAddress?.fragments?.customerAddressFragment?.id
                            ?.let { customerAddress.copy(id = it.toInt()) }
                            ?: customerAddress
                }
                else -> {
                    customerAddress
                }
            }
        }

    }

    /**
     * Same flow against the ae schema.
     */
    private fun mutateUaeAddress(customerAddress: CustomerAddress,
                                 addressId: Int? = null): Single<CustomerAddress> {

        val mutation = prepareUaeMutation(customerAddress = customerAddress, addressId = addressId)

        return apiService.apolloClient
                .mutate(mutation).rx().map { response ->
                    when (val data = response.value) {
                        is com.wellarix.graphql.ae.mutations.AddAddressMutation.Data -> {
                            // Same id read-back, from the ae add reply.
                            data.createCustomerAddress?.fragments?.customerAddressFragment?.id
                                    ?.let { customerAddress.copy(id = it.toInt()) }
                                    ?: customerAddress
                        }
                        else -> {
                            customerAddress
                        }
                    }
                }

    }

    /**
     * Same flow against the za schema.
     */
    private fun mutateZaAddress(customerAddress: CustomerAddress,
                                addressId: Int? = null): Single<CustomerAddress> {

        val mutation = prepareZaMutation(customerAddress = customerAddress, addressId = addressId)

        return apiService.apolloClient
                .mutate(mutation).rx().map { response ->
                    when (val data = response.value) {
                        is com.wellarix.graphql.za.mutations.AddAddressMutation.Data -> {
                            // Same id read-back, from the za add reply.
                            data.createCustomerAddress?.fragments?.customerAddressFragment?.id
                                    ?.let { customerAddress.copy(id = it.toInt()) }
                                    ?: customerAddress
                        }
                        else -> {
                            customerAddress
                        }
                    }
                }

    }

    /**
     * country picks the schema and endpoint shape, independent of customerAddress.country, which
     * only fills country_code. For example, country = SAUDI_ARABIA with an address whose country
     * is KUWAIT sends the sa mutation with the sa enum's KW code. addressId is passed on unchanged
     * to pick add or update.
     */
    fun execute(customerAddress: CustomerAddress,
                addressId: Int? = null,
                country: Country = Country.sharedOrDefault): Single<CustomerAddress> {
        // The when has no else, so each Country constant must have a branch here. Its value is the
        // Single that doOnSuccess wraps.
        return when (country) {
            Country.UNITED_ARAB_EMIRATES -> mutateUaeAddress(customerAddress, addressId)
            Country.SAUDI_ARABIA -> mutateSaAddress(customerAddress, addressId)
            Country.SOUTH_AFRICA -> mutateZaAddress(customerAddress, addressId)
            Country.KUWAIT -> mutateKwAddress(customerAddress, addressId)
            Country.MOROCCO -> mutateMaAddress(customerAddress, addressId)
        }.doOnSuccess {
            // A mutated address that is the current shipping address invalidates the cached one
            if(it.id == orderGateway.currentShippingAddress.value()?.id) {
                // Clearing the cache is enough here; nothing in this method reloads it.
                orderGateway.currentShippingAddress.clear()
            }
        }
    }

}
