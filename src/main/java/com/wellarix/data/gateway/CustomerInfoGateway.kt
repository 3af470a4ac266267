/*
 * Holds the signed-in customer's profile in a StorageRelay and reads or writes it through
 * CustomerModule coroutine calls wrapped as RxJava Singles. profileData and editProfile both pass
 * the current token and convert a Success value into CustomerInfo, which is stored and then
 * emitted. A Failure, a null value, or a value that converts to null becomes an error and leaves
 * the cache unchanged. The order lookups search only the cached profile's orders, so they fail
 * until a profile has been loaded.
 */
package com.wellarix.data.gateway

import io.reactivex.Single
import com.wellarix.data.StorageRelay
import com.wellarix.data.backend.dto.toCustomerInfo
import com.wellarix.data.backend.dto.toMagentoCustomer
import com.wellarix.data.system.TokenProvider
import com.wellarix.domain.customer.Country
import com.wellarix.domain.customer.CustomerInfo
import com.wellarix.domain.order.models.OrderInfo
import com.wellarix.magentographql.core.Result
import com.wellarix.magentographql.module.CustomerModule
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.rx2.rxSingle

class CustomerInfoGateway(private val tokenProvider: TokenProvider) {
    private val infoRelay = StorageRelay<CustomerInfo>()

    fun clear() {
        infoRelay.clear()
    }

    /**
     * With EmptyCoroutineContext, rxSingle runs the block on Dispatchers.Default when subscribed,
     * so the token and country are read at that time.
     */
    fun editProfile(customerInfo: CustomerInfo) = rxSingle(EmptyCoroutineContext) {
        CustomerModule.updateCustomerMutation(
            customerInfo.toMagentoCustomer(),
            Country.getSharedOrDefault().toSDKCountry(),
            tokenProvider.tokenRelay.value()
        )
    }.flatMap {
        // A Success whose value is null gives the same error as a Failure.
        when (it) {
            is Result.Failure -> Single.error(Throwable("failed updating customer"))
            is Result.Success -> it.value?.toCustomerInfo()?.also { info -> infoRelay.update(info) }
                ?.let { info -> Single.just(info) } ?: Single.error(Throwable("failed updating customer"))
        }
    }

    fun infoChanges() = infoRelay.changes()

    /**
     * The lookup runs when this method is called, not on subscription, so the Single reflects the
     * cache at call time. A missing profile, a null order list or no match all end in the same
     * error.
     */
    fun orderById(orderId: String): Single<OrderInfo> = infoRelay.value()?.orders?.find { it.orderId == orderId }
        ?.let { Single.just(it) }
        ?: Single.error(IllegalArgumentException("Can not find order with id: $orderId"))

    fun orderByNumber(orderNumber: String): Single<OrderInfo> = infoRelay.value()?.orders?.find { it.orderNumber == orderNumber }
        ?.let { Single.just(it) }
        ?: Single.error(IllegalArgumentException("Can not find order with number: $orderNumber"))

    fun profileData() = rxSingle(EmptyCoroutineContext) {
        CustomerModule.customer(tokenProvider.tokenRelay.value())
    }.flatMap {
        when (it) {
            is Result.Failure -> Single.error(Throwable("failed reading customer"))
            is Result.Success -> it.value?.toCustomerInfo()?.also { info -> infoRelay.update(info) }
                ?.let { info -> Single.just(info) } ?: Single.error(Throwable("failed reading customer"))
        }
    }

    /**
     * Returns null until profileData or editProfile has stored a profile.
     */
    fun value(): CustomerInfo? = infoRelay.value()
}
