package com.wellarix.domain.navscheme

import app.base.ErrorEvent
import app.config.CatalogOpen
import app.config.JumpMarker
import app.config.MyOrdersOpen as UnitSingleton
import io.reactivex.Single

import com.wellarix.data.analytics.OpenedFrom
import com.wellarix.domain.cart.interactors.CategoryIdsInteractor
import com.wellarix.domain.catalog.Product
import com.wellarix.domain.catalog.interactors.ProductByIdInteractor
import com.wellarix.domain.catalog.interactors.ProductChangesInteractor

/**
 * Matched anywhere in the link, not only at its start; parameters are read from after its first
 * occurrence.
 */
private const val NAVIGATION_SCHEME = "brandapp://?"

private const val SCHEME_KEY_PRODUCT = "product"
private const val SCHEME_KEY_CATEGORY = "category"
private const val SCHEME_KEY_SUBCATEGORY = "subcategory"
private const val SCHEME_KEY_SUBPRODUCT = "subproduct"
private const val SCHEME_KEY_MORE = "more"
private const val SCHEME_VALUE_ORDERS = "orders"
private const val SCHEME_KEY_HOME = "home"

class WellarixSchemeNavigator(
    private val productByIdInteractor: ProductByIdInteractor,
    private val productChangesInteractor: ProductChangesInteractor,
    private val categoryTypeIds: CategoryIdsInteractor
) {

    // The deep link that arrived and has not been navigated to yet.
    private var pendingScheme: String? = null

    /** True while a deep link waits to be navigated to. */
    val isDirty: Boolean
        get() = pendingScheme != null

    /** Keeps a deep link until [navigate] is called. */
    fun setScheme(scheme: String) {
        pendingScheme = scheme
    }

    /**
     * The navigation message of the waiting deep link. The link is taken, so it is navigated to
     * once.
     */
    fun navigate(): Single<ErrorEvent> {
        // With no stored link the result is the same error as for an unparsable one.
        val scheme = pendingScheme ?: return Single.error(Exception("Error parsing"))
        pendingScheme = null
        return getNavigationMessage(scheme, OpenedFrom.CatalogOpenedFrom.DeepLink)
    }

    /**
     * Callable directly with another origin; it neither reads nor clears the stored link.
     */
    fun getNavigationMessage(scheme: String, openedFrom: OpenedFrom.CatalogOpenedFrom): Single<ErrorEvent> =
        when {
            scheme.contains(NAVIGATION_SCHEME) -> {
                // A pair without = maps to an empty value, only the text up to a second = is kept,
                // and a repeated key keeps its last value.
                val params = getNavigationParameters(scheme)
                when {
                    // Checked first, so a link carrying product wins; a non-numeric product value
                    // gives the parsing error instead of falling through to category. If the
                    // product list completes without ever being non-empty, firstOrError fails the
                    // Single.
                    params.containsKey(SCHEME_KEY_PRODUCT) ->
                        params[SCHEME_KEY_PRODUCT]?.toIntOrNull()
                            ?.let { productId ->
                                // Waits for a non-empty product list before resolving the product
                                productChangesInteractor.execute()
                                    .filter(List<Product>::isNotEmpty)
                                    .firstOrError()
                                    .flatMap { productByIdInteractor.execute(productId) }
                                    .flatMap { product ->
                                        categoryTypeIds.execute().map<ErrorEvent> {
                                            // The catalog id comes from the product's first
                                            // category type applied to the fetched category ids,
                                            // and the product id goes in the third position.
                                            CatalogOpen(product.categoryTypes.first().catalogId(it), null, product.id, openedFrom)
                                        }
                                    }
                            }
                    // Example: category=5&subproduct=7 gives CatalogOpen(5, null, 7, origin),
                    // while category=5&subcategory=x fails the takeIf check and ends in the
                    // parsing error.
                    params.containsKey(SCHEME_KEY_CATEGORY) ->
                        params[SCHEME_KEY_CATEGORY]?.toIntOrNull()
                            ?.takeIf { listOf(SCHEME_KEY_SUBCATEGORY, SCHEME_KEY_SUBPRODUCT).all { key -> params[key]?.toIntOrNull() != null || !params.containsKey(key) } }
                            ?.let {
                            // The takeIf above ensures each present sub-key parses, so these toInt
                            // calls do not throw.
                            Single.just<ErrorEvent>(
                                CatalogOpen(
                                    it,
                                    params[SCHEME_KEY_SUBCATEGORY]?.toInt(),
                                    params[SCHEME_KEY_SUBPRODUCT]?.toInt(),
                                    openedFrom
                                )
                            )
                        }
                    // Any other value, including the empty one from a bare more key, gives the
                    // parsing error.
                    params.containsKey(SCHEME_KEY_MORE) ->
                        when {
                            params[SCHEME_KEY_MORE] == SCHEME_VALUE_ORDERS -> Single.just<ErrorEvent>(UnitSingleton)
                            params[SCHEME_KEY_MORE] == SCHEME_KEY_HOME -> Single.just<ErrorEvent>(JumpMarker.instance)
                            else -> null
                        }

                    else -> null
                } ?: Single.error(Exception("Error parsing"))
            }
            else -> Single.error(Exception("Error parsing"))
        }

    // Splits the query part of the scheme into key/value pairs
    private fun getNavigationParameters(scheme: String): Map<String, String> =
        scheme.substringAfter(NAVIGATION_SCHEME)
            .split("&")
            .map { it.split("=") }
            .associate { it[0] to it.getOrElse(1) { "" } }
}
