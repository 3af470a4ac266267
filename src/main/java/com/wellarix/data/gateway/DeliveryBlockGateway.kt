package com.wellarix.data.gateway

import io.reactivex.Single
import com.wellarix.data.backend.ApiService
import com.wellarix.data.backend.handleRequestError
import com.wellarix.domain.customer.Country
import com.wellarix.extension.ApolloNullException
import com.wellarix.extension.rx
import com.wellarix.graphql.common.queries.CMSBlockQuery
import com.squareup.moshi.Moshi

class DeliveryBlockGateway(
    private val apiService: ApiService,
    private val moshi: Moshi
) {

    /**
     * The key follows the shared country on each load (a country chosen from the home screen
     * restarts only the activity).
     */
    companion object {
        // Saudi Arabia uses its own CMS block for the banner
        private val REQUEST_KEY get() = if (Country.SAUDI_ARABIA == Country.sharedOrDefault) {
            "delivery_banner_app"
        } else {
            "delivery_banner"
        }
    }

    fun loadDeliveryBanner(): Single<DeliveryBanner> {
        return apiService.apolloClient.query(CMSBlockQuery(REQUEST_KEY))
            .rx()
            .flatMap {
                // A missing value, block list, item or content fails with ApolloNullException,
                // which then goes through handleRequestError like request errors.
                it.value?.cmsBlocks?.items?.firstOrNull()?.content?.let { Single.just(DeliveryBanner(it)) }
                    ?: Single.error(ApolloNullException())
            }
            .handleRequestError(moshi)

    }

}
