/*
 * Fetches the checkout redirect URLs for an order number through the Tamara Retrofit client that
 * ApiService provides, and maps the reply into a TamaraResponse. The call sends a bearer header
 * built from the production token constant. The result type a0_2 is RxJava's Single imported under
 * that alias.
 */
package com.wellarix.data.gateway

import io.reactivex.Single as a0_2
import com.wellarix.data.backend.ApiService
import com.wellarix.data.backend.getRetrofitTamaraClient

private const val TAMARA_PREPROD_TOKEN = "YOUR_TAMARA_PREPROD_TOKEN"
private const val TAMARA_PROD_TOKEN = "YOUR_TAMARA_PROD_TOKEN"

internal class TamaraPaymentGateway(private val apiService: ApiService) {

    fun getCheckoutUrl(orderNumber: String): a0_2<TamaraResponse> {
        return apiService.getRetrofitTamaraClient()
            .getTamaraCheckoutInfo(
                orderNumber,
                "Bearer $TAMARA_PROD_TOKEN"
            )
            .map {
                // Copies the four URLs one by one into TamaraResponse, so callers see only this
                // package's type and never the client's reply type.
                TamaraResponse(
                    redirectUrl = it.redirectUrl,
                    paymentSuccessRedirectURL = it.paymentSuccessRedirectURL,
                    paymentCancelRedirectURL = it.paymentCancelRedirectURL,
                    paymentFailureRedirectURL = it.paymentFailureRedirectURL
                )
            }
    }
}
