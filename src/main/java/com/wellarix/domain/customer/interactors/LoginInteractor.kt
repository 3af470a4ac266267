/*
 * Logs a customer in by refreshing the auth token, saving the credentials, reloading profile,
 * wishlist and cart, reporting the login to the tracking interactor and merging the guest cart.
 * Each toSingleDefault(true) and flatMapCompletable pair starts the next step only after the
 * previous one completes, so the steps run in order and any failure skips the rest. If any step
 * fails or the subscription is disposed, clearCredentials drops the token, saved credentials,
 * wishlist and addresses.
 */
package com.wellarix.domain.customer.interactors

import com.wellarix.data.gateway.AuthGateway
import com.wellarix.data.gateway.CredentialSuggestionGateway
import com.wellarix.data.gateway.CredentialsGateway
import com.wellarix.data.gateway.CurrentBoutiquePickupGateway
import com.wellarix.data.gateway.CustomerAddressesGateway
import com.wellarix.data.gateway.CustomerInfoGateway
import com.wellarix.domain.cart.interactors.MergeGuestCartInteractor
import com.wellarix.domain.cart.interactors.RefreshCartInteractor
import com.wellarix.domain.catalog.interactors.RetailRocketInteractor
import com.wellarix.domain.customer.CustomerCredentials
import com.wellarix.domain.customer.Language
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ok.ErrorLogger

class LoginInteractor internal constructor(
        private val authGateway: AuthGateway,
        private val credentialsGateway: CredentialsGateway,
        private val credentialSuggestionGateway: CredentialSuggestionGateway,
        private val mergeCartInteractor: MergeGuestCartInteractor,
        private val refreshProfileInteractor: RefreshProfileInteractor,
        private val refreshCartInteractor: RefreshCartInteractor,
        private val refreshCustomerWishlistInteractor: RefreshCustomerWishlistInteractor,
        private val retailRocketInteractor: RetailRocketInteractor,
        private val profileGateway: CustomerInfoGateway,
        private val currentBoutiquePickupGateway: CurrentBoutiquePickupGateway,
        private val clearCustomerWishlistInteractor: ClearCustomerWishlistInteractor,
        private val customerAddressesGateway: CustomerAddressesGateway
) {

    /**
     * Undoes a partial login; execute calls it from both its error handler and its dispose
     * handler.
     */
    private fun clearCredentials() {
        authGateway.forgetToken()
        credentialsGateway.forgetCredentials()
        // The wishlist and addresses the log-in has already read are the customer's, as log-out clears them
        clearCustomerWishlistInteractor()
        customerAddressesGateway.clear()
    }

    /**
     * ignoreElement drops the result of the token refresh, so only its success moves the chain on.
     */
    fun execute(credentials: CustomerCredentials, remember: Boolean) = authGateway.refresh(credentials)
            .ignoreElement()
            .toSingleDefault(true)
            .flatMapCompletable {
                // The suggestion is saved only after the credentials save completes.
                credentialsGateway.save(credentials)
                        .andThen(credentialSuggestionGateway.save(credentials))
            }
            // The pick-up boutique was set on the guest's cart, not on the customer's
            .doOnComplete { currentBoutiquePickupGateway.clear() }
            .doOnError { ErrorLogger.e() }
            .toSingleDefault(true)
            .flatMapCompletable {
                // Profile, wishlist and cart reload one after another; if any of them fails, the
                // login ends and the credentials are cleared.
                refreshProfileInteractor.execute()
                        .andThen(refreshCustomerWishlistInteractor.execute())
                        .andThen(refreshCartInteractor.execute())
            }
            .toSingleDefault(true)
            .flatMapCompletable {
                // onErrorComplete swallows tracking errors so they never abort the login.
                // Completion is observed on the main thread, so the guest-cart merge below is
                // subscribed from there.
                profileGateway.profileData()
                        .flatMapCompletable { customerInfo ->
                            retailRocketInteractor.userAuthentication(credentials.email,
                                    Language.sharedOrDefault.toString(),
                                    customerInfo.id)
                                    .onErrorComplete()
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                        }
            }
            .toSingleDefault(true)
            .flatMapCompletable {
                // The merge runs last, after the customer's cart has been refreshed.
                mergeCartInteractor.execute()
            }
            .doOnError { clearCredentials() }
            .doOnDispose { clearCredentials() }


}
