package com.wellarix.domain.customer.interactors

import io.reactivex.Completable as b_2
import com.wellarix.data.gateway.CustomerInfoGateway
import com.wellarix.domain.customer.CustomerNotifications
import com.wellarix.domain.whenAccessTokenError

class UpdateCustomerNotificationsInteractor(private val profileGateway: CustomerInfoGateway, private val refreshTokenInteractor: RefreshTokenInteractor) {

    fun execute(subscribeSms: Boolean, subscribePhone: Boolean, subscribeEmail: Boolean): b_2 {
        // When the gateway holds no customer info, no edit is sent and the error "CustomerInfo is
        // null" is returned instead.
        return (profileGateway.value()?.let { customerInfo ->
            // The profile edit sends the subscribed* fields, so they change with the notifications.
            val newCustomerInfo = customerInfo.copy(customerNotifications = CustomerNotifications(subscribeSms, subscribePhone, subscribeEmail),
                    subscribedSms = subscribeSms, subscribedPhone = subscribePhone, subscribedEmail = subscribeEmail)
            // Access token errors are handled through the refresh token interactor; the result is wrapped as a completable
            profileGateway.editProfile(newCustomerInfo)
                    .retryWhen { errors -> errors.whenAccessTokenError(refreshTokenInteractor) }.ignoreElement()
        } ?: b_2.error(Throwable("CustomerInfo is null")))
    }

}
