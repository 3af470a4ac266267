/*
 * Declares Retrofit POST calls that report shopping events: basket adds, recommendation taps and
 * views, orders, customer sign-in, and category and group views. Each call sends a JSON body plus
 * partnerId and apiKey query parameters, which default to the companion's values. Each returns a
 * b_2 Completable, so subscribers learn only whether the call succeeded or failed, never a
 * response body.
 */
package com.wellarix.data.backend.retailRocketApi

import io.reactivex.Completable as b_2
import com.wellarix.data.backend.dto.AddToBasketRecommendedProductBody
import com.wellarix.data.backend.dto.CategoryViewRequestBody
import com.wellarix.data.backend.dto.ClickRecommendedProductBody
import com.wellarix.data.backend.dto.ProductToBasketRequestBody
import com.wellarix.data.backend.dto.PurchaseProductRequestBody
import com.wellarix.data.backend.dto.UserAuthenticatedRequestBody
import com.wellarix.data.backend.dto.ViewGroupedProductRequestBody
import com.wellarix.data.backend.dto.ViewRecommendedProductBody
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

internal interface RetailRocketEventsApi {

    /**
     * With Retrofit's RxJava adapter, the HTTP call runs only when the returned Completable is
     * subscribed, and it runs again on each new subscription.
     */
    @Headers("Accept: application/json", "Content-Type: application/json")
    @POST("/2.0/addToBasket")
    fun addToBasketProduct(
        @Body requestBody: ProductToBasketRequestBody,
        @Query("partnerId") partnerId: String = ACCESS_HEADER,
        @Query("apiKey") apiKey: String = SECRET_ACCESS_HEADER,
    ): b_2

    @Headers("Accept: application/json", "Content-Type: application/json")
    @POST("/2.0/recomAddToBasket")
    fun addToBasketRecommendedProduct(
        @Body requestBody: AddToBasketRecommendedProductBody,
        @Query("partnerId") partnerId: String = ACCESS_HEADER,
        @Query("apiKey") apiKey: String = SECRET_ACCESS_HEADER,
    ): b_2

    @Headers("Accept: application/json", "Content-Type: application/json")
    @POST("/2.0/recomTap")
    fun clickRecommendedProduct(
        @Body requestBody: ClickRecommendedProductBody,
        @Query("partnerId") partnerId: String = ACCESS_HEADER,
        @Query("apiKey") apiKey: String = SECRET_ACCESS_HEADER,
    ): b_2

    /**
     * This path has no leading slash, unlike the others, so Retrofit resolves it against the base
     * URL's path rather than the host root. Here apiKey is declared before partnerId, so it comes
     * first in the query string.
     */
    @Headers("Accept: application/json", "Content-Type: application/json")
    @POST("2.1/order")
    fun purchasingProduct(
        @Body requestBody: PurchaseProductRequestBody,
        @Query("apiKey") apiKey: String = SECRET_ACCESS_HEADER,
        @Query("partnerId") partnerId: String = ACCESS_HEADER,
    ): b_2

    /**
     * The body comes after two parameters with defaults, so a caller that relies on those defaults
     * must pass requestBody by name.
     */
    @Headers("Accept: application/json", "Content-Type: application/json")
    @POST("/2.0/setCustomer")
    fun userAuthentication(
        @Query("partnerId") partnerId: String = ACCESS_HEADER,
        @Query("apiKey") apiKey: String = SECRET_ACCESS_HEADER,
        @Body requestBody: UserAuthenticatedRequestBody,
    ): b_2

    @Headers("Accept: application/json", "Content-Type: application/json")
    @POST("/2.0/categoryView")
    fun viewCategoryRequest(
        @Body requestBody: CategoryViewRequestBody,
        @Query("partnerId") partnerId: String = ACCESS_HEADER,
        @Query("apiKey") apiKey: String = SECRET_ACCESS_HEADER,
    ): b_2

    @Headers("Accept: application/json", "Content-Type: application/json")
    @POST("/2.0/groupView")
    fun viewGroupedProduct(
        @Body requestBody: ViewGroupedProductRequestBody,
        @Query("apiKey") apiKey: String = SECRET_ACCESS_HEADER,
        @Query("partnerId") partnerId: String = ACCESS_HEADER,
    ): b_2

    @Headers("Accept: application/json", "Content-Type: application/json")
    @POST("/2.0/recomBlockViewed")
    fun viewRecommendedProduct(
        @Body requestBody: ViewRecommendedProductBody,
        @Query("partnerId") partnerId: String = ACCESS_HEADER,
        @Query("apiKey") apiKey: String = SECRET_ACCESS_HEADER,
    ): b_2
    
    private companion object {
        // Default partner id and API key sent as query parameters.
        private val ACCESS_HEADER = "YOUR_PARTNER_ID"
        /**
         * Both values serve as defaults for every method above, and a caller can replace either
         * one per call by passing that argument explicitly.
         */
        private val SECRET_ACCESS_HEADER = "YOUR_API_KEY"
    }
}
