/*
 * Fetches catalogue products through CatalogModule queries run inside rxSingle, so each call
 * returns an RxJava Single. Each method reads the current token from tokenProvider.tokenRelay when
 * the coroutine runs, then hands the SDK result to a lambda that converts entities with
 * mapToRawProduct. Upsell lookups turn a failure into an empty title and an empty list. Both
 * product loads instead raise a Throwable.
 */
package com.wellarix.data.gateway

import io.reactivex.Single as a0_2
import com.wellarix.data.backend.dto.mapToRawProduct
import com.wellarix.data.system.TokenProvider
import com.wellarix.domain.catalog.RawProduct
import com.wellarix.magentographql.core.Result
import com.wellarix.magentographql.core.SdkError
import com.wellarix.magentographql.entity.AmMostViewedGroup
import com.wellarix.magentographql.entity.Product
import com.wellarix.magentographql.module.CatalogModule
import kotlinx.coroutines.rx2.rxSingle
import kotlin.coroutines.EmptyCoroutineContext

class RawProductsGateway constructor(
    private val tokenProvider: TokenProvider
) {
    fun getUpsellProductsForId(uid: String): a0_2<Pair<String, List<RawProduct>>> {
        return i_2(rxSingle(EmptyCoroutineContext) {
            // Unlike the product loads, the token is passed here without an empty-string fallback.
            CatalogModule.amMostViewedGroupQuery(uid, tokenProvider.tokenRelay.value())
        }, { result: Result<List<SdkError>, List<AmMostViewedGroup>> ->
            when (result) {
                is Result.Success -> {
                    // Only the first group returned is used
                    result.value.firstOrNull()?.run {
                        // A null blockTitle becomes an empty string. An empty success list yields
                        // an empty title and no products.
                        Pair(
                            blockTitle ?: "",
                            items.map { it.mapToRawProduct() }
                        )
                    } ?: Pair("", emptyList<RawProduct>())
                }
                is Result.Failure -> {
                    // The SDK errors are dropped, so callers cannot tell a failure apart from a
                    // group with no items.
                    Pair("", emptyList())
                }
            }
        }, 1)
    }

    /**
     * A failure is an error (its messages joined by spaces), not an empty catalogue.
     */
    fun loadProducts(categoryIds: List<Int>): a0_2<List<RawProduct>> =
        i_2(rxSingle(EmptyCoroutineContext) {
            // Only the first list argument, the category ids, is filled; the other two lists stay
            // empty.
            CatalogModule.productItemsQuery(
                categoryIds,
                emptyList(),
                emptyList(),
                tokenProvider.tokenRelay.value() ?: ""
            )
        }, { result: Result<List<SdkError>, List<Product>?> ->
            when (result) {
                is Result.Failure -> throw Throwable(result.error.joinToString(" ") { it.message })
                is Result.Success -> result.value?.map { it.mapToRawProduct() }
            }
        }, 1)


    fun loadProductsBySkus(skus: List<String>, categoryId: Int): a0_2<List<RawProduct>> =
        i_2(rxSingle(EmptyCoroutineContext) {
            // This is the same query as loadProducts, but the skus fill the second list argument
            // and the category list stays empty. Failures are handled the same way.
            CatalogModule.productItemsQuery(
                emptyList(),
                skus,
                emptyList(),
                tokenProvider.tokenRelay.value() ?: ""
            )
        }, { result: Result<List<SdkError>, List<Product>?> ->
            when (result) {
                is Result.Failure -> throw Throwable(result.error.joinToString(" ") { it.message })
                is Result.Success -> result.value?.map { it.mapToRawProduct() }
            }
        }, 1)
}
