/*
 * Registers a new customer by sending a GraphQL registration mutation through the Apollo client
 * from apiService, using the generated mutation and input types that belong to the given country.
 * Every branch builds the same core fields: first and last name, email, password, phone number and
 * the three subscription flags. The branches differ only in which extra fields their input type
 * accepts. Each value is wrapped with g_2.o before it goes into the input. The call is turned into
 * a Completable whose response data is dropped by ignoreElement, so callers see only completion or
 * an error.
 */
package com.wellarix.data.gateway.countrybased

import io.reactivex.Completable
import com.wellarix.data.backend.ApiService
import com.wellarix.domain.customer.AccountType
import com.wellarix.domain.customer.Country
import com.wellarix.extension.rx
import com.wellarix.graphql.ae.type.CustomerInput
import com.wellarix.graphql.ae.mutations.RegistrationMutation as AERegistrationMutation
import com.wellarix.graphql.sa.mutations.RegistrationMutation as SARegistrationMutation
import com.wellarix.graphql.sa.type.CustomerInput as SACustomerInput
import com.wellarix.graphql.za.mutations.RegistrationMutation as ZARegistrationMutation
import com.wellarix.graphql.za.type.CustomerInput as ZACustomerInput
import com.wellarix.graphql.kw.mutations.RegistrationMutation as KWRegistrationMutation
import com.wellarix.graphql.kw.type.CustomerInput as KWCustomerInput
import com.wellarix.graphql.ma.mutations.RegistrationMutation as MARegistrationMutation
import com.wellarix.graphql.ma.type.CustomerInput as MACustomerInput
import com.apollographql.apollo.api.Input as g_2

/**
 * Holds no state besides apiService, so one instance can serve any number of registrations, and
 * each execute call builds a new mutation object.
 */
class RegistrationMutation(private val apiService: ApiService) {
    /**
     * Arguments that a country's input type has no field for are dropped without notice; for
     * example, a taxvat passed with country KUWAIT never reaches the server. phoneNumber is sent
     * as trade_phone for every country, even when it is null. country defaults to
     * Country.sharedOrDefault, and every subscription flag defaults to false, so leaving them out
     * registers the customer as unsubscribed. The when is used as the return value, so it must be
     * exhaustive, and adding a Country value requires a new branch here.
     */
    fun execute(
            firstName: String,
            lastName: String,
            email: String,
            password: String,
            phoneNumber: String? = null,
            phonePrefix: String? = null,
            accountType: AccountType? = null,
            taxvat: String? = null,
            country: Country = Country.sharedOrDefault,
            subscribeEmail: Boolean = false,
            subscribeSms: Boolean = false,
            subscribePhone: Boolean = false,
            company: String? = null
    ): Completable = when (country) {
        // Only this country sends phonePrefix, as customer_telephone_prefix (the field the profile reads back).
        Country.UNITED_ARAB_EMIRATES -> apiService.getApolloClient().mutate(
                AERegistrationMutation(
                        CustomerInput(
                                customer_telephone_prefix = g_2.o(phonePrefix),
                                email = g_2.o(email),
                                firstname = g_2.o(firstName),
                                lastname = g_2.o(lastName),
                                password = g_2.o(password),
                                is_subscribed = g_2.o(subscribeEmail),
                                subscribe_phone = g_2.o(subscribePhone),
                                subscribe_text = g_2.o(subscribeSms),
                                trade_phone = g_2.o(phoneNumber)
                        )
                )
        ).rx().ignoreElement()
        // The Saudi input has none of the optional extras, so phonePrefix, accountType, taxvat and
        // company are all ignored for this country.
        Country.SAUDI_ARABIA -> apiService.getApolloClient().mutate(
                SARegistrationMutation(
                        SACustomerInput(
                                email = g_2.o(email),
                                firstname = g_2.o(firstName),
                                lastname = g_2.o(lastName),
                                password = g_2.o(password),
                                is_subscribed = g_2.o(subscribeEmail),
                                subscribe_phone = g_2.o(subscribePhone),
                                subscribe_text = g_2.o(subscribeSms),
                                trade_phone = g_2.o(phoneNumber)
                        )
                )
        ).rx().ignoreElement()
        // Only this country sends taxvat and the account type's number (customer_account_type, the
        // field the profile reads back). A null accountType sends a null type.
        Country.SOUTH_AFRICA -> apiService.getApolloClient().mutate(
                ZARegistrationMutation(
                        ZACustomerInput(
                                customer_account_type = g_2.o(accountType?.number),
                                email = g_2.o(email),
                                firstname = g_2.o(firstName),
                                lastname = g_2.o(lastName),
                                taxvat = g_2.o(taxvat),
                                password = g_2.o(password),
                                is_subscribed = g_2.o(subscribeEmail),
                                subscribe_phone = g_2.o(subscribePhone),
                                subscribe_text = g_2.o(subscribeSms),
                                trade_phone = g_2.o(phoneNumber)
                        )
                )
        ).rx().ignoreElement()
        // Here company is sent in the customercompany field of the input.
        Country.KUWAIT -> apiService.getApolloClient().mutate(
                KWRegistrationMutation(
                        KWCustomerInput(
                                customercompany = g_2.o(company),
                                email = g_2.o(email),
                                firstname = g_2.o(firstName),
                                lastname = g_2.o(lastName),
                                password = g_2.o(password),
                                is_subscribed = g_2.o(subscribeEmail),
                                subscribe_phone = g_2.o(subscribePhone),
                                subscribe_text = g_2.o(subscribeSms),
                                trade_phone = g_2.o(phoneNumber)
                        )
                )
        ).rx().ignoreElement()
        // Morocco's input mirrors Kuwait's: company goes out as customercompany, while
        // phonePrefix, accountType and taxvat are ignored.
        Country.MOROCCO -> apiService.getApolloClient().mutate(
                MARegistrationMutation(
                        MACustomerInput(
                                customercompany = g_2.o(company),
                                email = g_2.o(email),
                                firstname = g_2.o(firstName),
                                lastname = g_2.o(lastName),
                                password = g_2.o(password),
                                is_subscribed = g_2.o(subscribeEmail),
                                subscribe_phone = g_2.o(subscribePhone),
                                subscribe_text = g_2.o(subscribeSms),
                                trade_phone = g_2.o(phoneNumber)
                        )
                )
        ).rx().ignoreElement()
    }
}
