/*
 * Wraps two CustomerModule calls in RxJava Singles, each sending the current token from
 * tokenProvider's relay. The status read maps a failed result to null, while the loyalty update
 * throws on failure. Both chains then pass through handleRequestError with the shared Moshi
 * instance.
 */
package com.wellarix.data.gateway

import io.reactivex.Single as a0_2
import com.wellarix.data.backend.handleRequestError
import com.wellarix.data.system.TokenProvider
import com.wellarix.magentographql.core.Result
import com.wellarix.magentographql.entity.Customer
import com.wellarix.magentographql.module.CustomerModule
import kotlinx.coroutines.rx2.rxSingle
import com.squareup.moshi.Moshi as b0_2
import kotlin.coroutines.EmptyCoroutineContext

class CustomerLoyaltyGateway(
    internal val tokenProvider: TokenProvider,
    private val moshi: b0_2,
) {
    fun getCustomerStatus(): a0_2<Customer?> =
        rxSingle(EmptyCoroutineContext) {
            // rxSingle runs this block on each subscription, so the token is read at subscribe
            // time, not when the Single is built.
            CustomerModule.customer(
                tokenProvider.tokenRelay.value()
            )
        }
            .map { result ->
                when (result) {
                    is Result.Failure -> null
                    is Result.Success -> result.value
                }
            }
            .handleRequestError(moshi)

    fun updateCustomerLoyalty(optIn: Boolean): a0_2<Customer?> =
        rxSingle(EmptyCoroutineContext) {
            // The optIn flag is sent together with the same current token.
            CustomerModule.updateCustomerLoyaltyOptInMutation(
                optIn,
                tokenProvider.tokenRelay.value()
            )
        }
            .map { result ->
                when (result) {
                    // A failed update is reported as an error of the stream.
                    is Result.Failure -> throw NullPointerException()
                    is Result.Success -> result.value
                }
            }
            .handleRequestError(moshi)
}
