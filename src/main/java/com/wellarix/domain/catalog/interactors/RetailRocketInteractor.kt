/*
 * Forwards tracking events to the Retail Rocket gateway, adding a user type and user id taken from
 * the current credentials. Guests are sent as unregistered and identified by their cart id, or by
 * "Undefined" when there is no cart id. All other users are sent as registered and identified by
 * their email.
 */
package com.wellarix.domain.catalog.interactors

import app.cart2.CartRepository2
import io.reactivex.Completable
import com.wellarix.data.backend.dto.OrderCompleteRRItem
import com.wellarix.data.gateway.CredentialsGateway
import com.wellarix.data.gateway.RetailRocketGateway
import com.wellarix.domain.customer.CustomerCredentials
import com.wellarix.domain.customer.GuestCredentials

private const val UNREGISTERED_USER = "unregistered user"
private const val REGISTERED_USER = "registered user"
private const val NA = "Undefined"

class RetailRocketInteractor(
    private val retailRocketGateway: RetailRocketGateway,
    private val credentialsGateway: CredentialsGateway,
    private val guestCartGateway: CartRepository2
) {


    // Method to check whether the user is Guest or Logged in and return the User type accordingly
    private fun getTypeOfUser(): String {
        // Only GuestCredentials counts as unregistered; every other credentials type is reported
        // as registered.
        return if (credentialsGateway.currentCredentials() is GuestCredentials) {
            UNREGISTERED_USER
        } else {
            REGISTERED_USER
        }
    }

    // Method to get the UserId from the CartId or the email id of the logged in user
    private fun getUserId(): String {
        return if (credentialsGateway.currentCredentials() is GuestCredentials) {
            // A guest without a cart id yet is sent as NA.
            guestCartGateway.cartId ?: NA
        } else {
            // The cast requires every non-guest credential to be CustomerCredentials; any other
            // type throws ClassCastException here, before a Completable is returned.
            val credentials = credentialsGateway.currentCredentials()
            (credentials as CustomerCredentials).email
        }
    }

    /**
     * User type and id are computed when this method is called, not when the Completable is
     * subscribed, so a login or logout after the call does not change what is sent. The other
     * event methods work the same way.
     */
    fun addProductToBasket(productsList: Int): Completable {
        return retailRocketGateway.addProductToBasket(productsList, getTypeOfUser(), getUserId())
    }

    fun addRecommendedProduct(productId: Int): Completable {
        return retailRocketGateway.addRecommendedProductToBasket(productId, getTypeOfUser(), getUserId())
    }

    fun clickRecommendedProduct(catalogItem: Int): Completable {
        return retailRocketGateway.clickRecommendedProductToBasket(catalogItem, getTypeOfUser(), getUserId())
    }


    fun purchasingProduct(number: String, orderItemsList: List<OrderCompleteRRItem>): Completable {
        return retailRocketGateway.purchasingProduct(number, orderItemsList, getTypeOfUser(), getUserId())
    }

    fun userAuthentication(email: String, customData: String, userEmail: Int): Completable {
        // The Int userEmail is passed on as its decimal string.
        return retailRocketGateway.userAuthentication(email, customData, userEmail.toString(), getTypeOfUser(), getUserId())
    }

    fun viewCategory(categoryId: Int): Completable {
        return retailRocketGateway.viewCategoryPage(categoryId, getTypeOfUser(), getUserId())
    }

    fun viewProduct(groupId: Int, productId: List<Int>): Completable {
        return retailRocketGateway.viewProductPage(groupId, productId, getTypeOfUser(), getUserId())
    }

    fun viewRecommendedProduct(productsTitle: String): Completable {
        return retailRocketGateway.viewRecommendedProduct(productsTitle, getTypeOfUser(), getUserId())
    }
}
