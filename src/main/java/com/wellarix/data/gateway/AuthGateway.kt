/*
 * Handles customer authentication over the backend: reading the stored token, logging in to get a
 * fresh one, registering, changing the password and starting password recovery. The token is
 * shared state in tokenProvider.tokenRelay, where refresh writes it, token reads it and
 * forgetToken clears it. Each network call goes through handleRequestError(moshi), so callers get
 * its error mapping rather than raw client errors.
 */
package com.wellarix.data.gateway

import io.reactivex.Single as a0_2
import io.reactivex.Completable as b_2
import io.reactivex.schedulers.Schedulers

import com.wellarix.data.backend.ApiService
import com.wellarix.data.backend.retrofitClient
import com.wellarix.data.backend.handleRequestError
import com.wellarix.data.backend.request.RecoveryPasswordRequest
import com.wellarix.data.gateway.countrybased.RegistrationMutation
import com.wellarix.data.system.TokenProvider
import com.wellarix.domain.customer.Country
import com.wellarix.domain.customer.CustomerCredentials
import com.wellarix.domain.customer.IndividualRegisterData
import com.wellarix.domain.exceptions.network.client.AuthTokenException
import com.wellarix.domain.exceptions.network.server.ServerNetworkErrorException
import com.wellarix.extension.ApolloNullException
import com.wellarix.extension.rx
import com.wellarix.graphql.common.mutations.ChangePasswordMutation
import com.wellarix.graphql.common.mutations.LoginMutation
import com.wellarix.graphql.common.mutations.RecoveryPasswordMutation

import com.squareup.moshi.Moshi

class AuthGateway(
    private val apiService: ApiService,
    private val tokenProvider: TokenProvider,
    private val moshi: Moshi
) {

    /**
     * Takes only the first value the relay emits, so later updates do not reach this subscriber;
     * if the stream ends with no value, firstOrError fails instead.
     */
    fun token(): a0_2<String> = tokenProvider
        .tokenRelay
        .changes()
        .firstOrError()
        .map {
            when {
                // An empty string counts as no token, so callers get AuthTokenException rather
                // than an empty header value.
                it.isEmpty() -> throw AuthTokenException()
                else -> it
            }
        }

    fun refresh(credentials: CustomerCredentials): a0_2<String> = apiService.apolloClient.mutate(LoginMutation(credentials.email, credentials.password))
        .rx()
        .flatMap {
            // A null anywhere along value, generateCustomerToken or token becomes
            // ApolloNullException, so only a real token reaches the next step.
            it.value?.generateCustomerToken?.token?.let { a0_2.just(it) } ?: a0_2.error(ApolloNullException())
        }
        .doOnSuccess {
            // Runs only on success and before handleRequestError, so a failed login leaves the
            // stored token as it was.
            tokenProvider
                .tokenRelay
                .update(it)
        }
        .handleRequestError(moshi)

    /**
     * Builds a new RegistrationMutation for each call; the named arguments must keep matching
     * execute's parameter names.
     */
    fun registerIndividual(data: IndividualRegisterData) = RegistrationMutation(apiService)
        .execute(
            data.firstName,
            data.lastName,
            data.email,
            data.password,
            data.phoneNumber,
            data.phonePrefix,
            data.accountType,
            data.taxvat,
            subscribeEmail = data.subscribeEmail,
            subscribeSms = data.subscribeSms,
            subscribePhone = data.subscribePhone,
            company = data.company,
        )
        .handleRequestError(moshi)

    /**
     * Completes on success and emits no value, so callers see only completion or an error.
     */
    fun changePassword(currentPassword: String, newPassword: String): b_2 = apiService.apolloClient
        .mutate(ChangePasswordMutation(currentPassword, newPassword))
        .rx()
        .map { it.value?.changeCustomerPassword?.created_at != null }
        .map {
            if (!it) {
                throw ServerNetworkErrorException()
            }
        }
        .handleRequestError(moshi)
        .ignoreElement()

    fun recoveryPassword(email: String): b_2 = recoveryPasswordRequest(email)
        .subscribeOn(Schedulers.io()) // the REST call runs where it is subscribed: not on the main thread
        .ignoreElement()
        .handleRequestError(moshi)

    // Morocco resets passwords through the REST API, other countries through GraphQL.
    private fun recoveryPasswordRequest(email: String): a0_2<*> = when (Country.sharedOrDefault) {
        // The country is read on every call, so a country change takes effect on the next recovery
        // request.
        Country.MOROCCO -> apiService.retrofitClient.recoveryPassword(RecoveryPasswordRequest(email))
        else -> apiService.apolloClient.mutate(RecoveryPasswordMutation(email)).rx()
    }

    fun forgetToken() {
        tokenProvider.tokenRelay.clear()
    }
}
