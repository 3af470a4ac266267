/*
 * Each public tracking method checks Country.sharedOrDefault at call time and, only for Saudi
 * Arabia, delegates to its paired Request method; for any other country it returns an already
 * completed Completable. The Request methods are public and skip that check. Each builds a DTO
 * from a Link of the user type and id plus a timestamp taken at build time, and passes it to
 * apiService.retailRocketClient. Click, purchase, authentication and recommended-view events wrap
 * the request with handleRequestError(moshi). Basket, category and product-view events return the
 * client's Completable unchanged.
 */
package com.wellarix.data.gateway

import com.wellarix.data.backend.ApiService
import com.wellarix.data.backend.dto.AddToBasketRecommendedProductBody
import com.wellarix.data.backend.dto.CategoryViewRequestBody
import com.wellarix.data.backend.dto.ClickRecommendedProductBody
import com.wellarix.data.backend.dto.CustomData
import com.wellarix.data.backend.dto.Link
import com.wellarix.data.backend.dto.OrderCompleteRRItem
import com.wellarix.data.backend.dto.ProductToBasketRequestBody
import com.wellarix.data.backend.dto.PurchaseProductRequestBody
import com.wellarix.data.backend.dto.UserAuthenticatedRequestBody
import com.wellarix.data.backend.dto.ViewGroupedProductRequestBody
import com.wellarix.data.backend.dto.ViewRecommendedProductBody
import com.wellarix.data.backend.handleRequestError
import com.wellarix.domain.customer.Country
import com.squareup.moshi.Moshi
import io.reactivex.Completable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Sends Retail Rocket tracking events. Events are only sent for Saudi Arabia;
 * for every other country the calls complete without a request.
 */
class RetailRocketGateway(
    private val apiService: ApiService,
    private val moshi: Moshi
) {

    /**
     * The country is read when this method runs, not when the returned Completable is subscribed,
     * so a later country change does not affect a Completable already returned.
     */
    fun addProductToBasket(product: Int, typeOfUser: String, userId: String): Completable {
        return if (Country.sharedOrDefault == Country.SAUDI_ARABIA) {
            addProductToBasketRequest(product, typeOfUser, userId)
        } else {
            // Callers get a Completable that finishes at once, so they can subscribe the same way
            // whether or not an event is sent.
            return Completable.complete()
        }
    }

    /**
     * No country check here, so calling this directly sends the event for any country. The body
     * carries the fixed "KSA" string.
     */
    fun addProductToBasketRequest(product: Int, typeOfUser: String, userId: String): Completable {
        return apiService.retailRocketClient.addToBasketProduct(
            ProductToBasketRequestBody(
                Link(typeOfUser, userId),
                product,
                SimpleDateFormat(FORMAT_DATE, Locale.US).format(Date()).toString(),
                "KSA"
            )
        )
    }

    fun addRecommendedProductToBasket(productId: Int, typeOfUser: String, userId: String): Completable {
        return if (Country.sharedOrDefault == Country.SAUDI_ARABIA) {
            addRecommendedProductToBasketRequest(productId, typeOfUser, userId)
        } else {
            return Completable.complete()
        }
    }

    /**
     * Sends the product id together with the fixed source label "Recommended" and the "KSA"
     * string.
     */
    fun addRecommendedProductToBasketRequest(productId: Int, typeOfUser: String, userId: String): Completable {
        return apiService.retailRocketClient.addToBasketRecommendedProduct(
            AddToBasketRecommendedProductBody(
                Link(typeOfUser, userId),
                "Recommended",
                SimpleDateFormat(FORMAT_DATE, Locale.US).format(Date()).toString(),
                productId,
                "KSA"
            )
        )
    }

    fun clickRecommendedProductToBasket(catalogItem: Int, typeOfUser: String, userId: String): Completable {
        return if (Country.sharedOrDefault == Country.SAUDI_ARABIA) {
            // Unlike the basket events, failures here go through handleRequestError(moshi) before
            // reaching the caller.
            clickRecommendedProductToBasketRequest(catalogItem, typeOfUser, userId).handleRequestError(moshi)
        } else {
            return Completable.complete()
        }
    }

    /**
     * This body has no "KSA" field, unlike the basket and purchase bodies.
     */
    fun clickRecommendedProductToBasketRequest(catalogItem: Int, typeOfUser: String, userId: String): Completable {
        return apiService.retailRocketClient.clickRecommendedProduct(
            ClickRecommendedProductBody(
                Link(typeOfUser, userId),
                "Recommended",
                SimpleDateFormat(FORMAT_DATE, Locale.US).format(Date()).toString(),
                catalogItem
            )
        )
    }

    fun purchasingProduct(value: String, orderItemsList: List<OrderCompleteRRItem>, typeOfUser: String, userId: String): Completable {
        return if (Country.sharedOrDefault == Country.SAUDI_ARABIA) {
            // Purchase failures are also passed through handleRequestError(moshi).
            purchasingProductRequest(value, orderItemsList, typeOfUser, userId).handleRequestError(moshi)
        } else {
            return Completable.complete()
        }
    }

    /**
     * The order value is forwarded as the caller's string without parsing, alongside the order
     * items.
     */
    fun purchasingProductRequest(value: String, orderItemsList: List<OrderCompleteRRItem>, typeOfUser: String, userId: String): Completable {
        return apiService.retailRocketClient.purchasingProduct(
            PurchaseProductRequestBody(
                Link(typeOfUser, userId),
                orderItemsList,
                SimpleDateFormat(FORMAT_DATE, Locale.US).format(Date()).toString(),
                value,
                "KSA"
            )
        )
    }

    fun userAuthentication(
        email: String,
        customData: String,
        customerId: String,
        typeOfUser: String,
        userId: String
    ): Completable {
        return if (Country.sharedOrDefault == Country.SAUDI_ARABIA) {
            // Only the guarded path adds handleRequestError; calling userAuthenticationRequest
            // directly returns the raw client Completable.
            userAuthenticationRequest(email, customData, customerId, typeOfUser, userId).handleRequestError(moshi)
        } else {
            return Completable.complete()
        }
    }

    /**
     * The raw customData string is wrapped in a CustomData object; customerId and email go into
     * the body as given.
     */
    fun userAuthenticationRequest(
        email: String,
        customData: String,
        customerId: String,
        typeOfUser: String,
        userId: String
    ): Completable {
        // The body is the third parameter; the first two keep their defaults
        return apiService.retailRocketClient.userAuthentication(
            requestBody = UserAuthenticatedRequestBody(
                Link(typeOfUser, userId),
                customerId,
                email,
                "KSA",
                CustomData(customData),
                SimpleDateFormat(FORMAT_DATE, Locale.US).format(Date()).toString()
            )
        )
    }

    fun viewCategoryPage(categoryId: Int, typeOfUser: String, userId: String): Completable {
        return if (Country.sharedOrDefault == Country.SAUDI_ARABIA) {
            // No handleRequestError here, so client errors reach the subscriber as they are.
            viewCategoryPageRequest(categoryId, typeOfUser, userId)
        } else {
            return Completable.complete()
        }
    }

    /**
     * The category body carries no "KSA" field.
     */
    fun viewCategoryPageRequest(categoryId: Int, typeOfUser: String, userId: String): Completable {
        return apiService.retailRocketClient.viewCategoryRequest(
            CategoryViewRequestBody(
                Link(typeOfUser, userId),
                categoryId,
                SimpleDateFormat(FORMAT_DATE, Locale.US).format(Date()).toString()
            )
        )
    }

    fun viewProductPage(groupId: Int, productId: List<Int>, typeOfUser: String, userId: String): Completable {
        return if (Country.sharedOrDefault == Country.SAUDI_ARABIA) {
            // The whole productId list is sent with the group id in a single event.
            viewProductPageRequest(groupId, productId, typeOfUser, userId)
        } else {
            return Completable.complete()
        }
    }

    fun viewProductPageRequest(groupId: Int, productId: List<Int>, typeOfUser: String, userId: String): Completable {
        return apiService.retailRocketClient.viewGroupedProduct(
            ViewGroupedProductRequestBody(
                Link(typeOfUser, userId),
                groupId,
                productId,
                SimpleDateFormat(FORMAT_DATE, Locale.US).format(Date()).toString(),
                "KSA"
            )
        )
    }

    fun viewRecommendedProduct(title: String, typeOfUser: String, userId: String): Completable {
        return if (Country.sharedOrDefault == Country.SAUDI_ARABIA) {
            // The title string identifies the recommendation block being viewed.
            viewRecommendedProductRequest(title, typeOfUser, userId).handleRequestError(moshi)
        } else {
            return Completable.complete()
        }
    }

    fun viewRecommendedProductRequest(title: String, typeOfUser: String, userId: String): Completable {
        return apiService.retailRocketClient.viewRecommendedProduct(
            ViewRecommendedProductBody(
                Link(typeOfUser, userId),
                title,
                SimpleDateFormat(FORMAT_DATE, Locale.US).format(Date()).toString()
            )
        )
    }
}

/**
 * ISO-8601 pattern with seconds; XXX writes the offset as, for example, +03:00, or Z when the
 * offset is zero.
 */
private const val FORMAT_DATE = "yyyy-MM-dd'T'HH:mm:ssXXX"
