/*
 * Keeps the customer's wishlist as a list of typed catalog products and keeps it in step with the
 * shop's GraphQL backend. refresh rebuilds the whole list from the profile's wishlist items, using
 * catalog category ids, attribute set ids and loaded attributes to choose each product's kind.
 * Adding and removing send Apollo mutations and, only when the request succeeds, change the stored
 * list locally instead of reloading it. Every method reads and writes the one shared relay, which
 * callers observe through value and changes, and reset clears it.
 */
package com.wellarix.data.gateway

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import com.wellarix.data.StorageRelay
import com.wellarix.data.backend.ApiService
import com.wellarix.data.backend.dto.mapToRawProduct
import com.wellarix.domain.cart.interactors.AttributeSetIdsInteractor
import com.wellarix.domain.cart.interactors.CategoryIdsInteractor
import com.wellarix.domain.catalog.CatalogAttributeSetIds
import com.wellarix.domain.catalog.CatalogCategoryIds
import com.wellarix.domain.catalog.CategoryType
import com.wellarix.domain.catalog.Product
import com.wellarix.domain.catalog.ProductType
import com.wellarix.domain.catalog.isAccessory
import com.wellarix.domain.catalog.isMachine
import com.wellarix.domain.catalog.mapToAccessory
import com.wellarix.domain.catalog.mapToCoffeeCapsule
import com.wellarix.domain.catalog.mapToConfigurableProduct
import com.wellarix.extension.containsOf
import com.wellarix.extension.rx
import com.wellarix.graphql.common.mutations.customer.AddProductsToWishListMutation
import com.wellarix.graphql.common.mutations.customer.RemoveProductsFromWishListMutation
import com.wellarix.graphql.common.type.WishlistItemInput

import com.apollographql.apollo.api.Input
class CustomerWishlistGateway(
    private val apiService: ApiService,
    private val categoryIdsInteractor: CategoryIdsInteractor,
    private val attributeSetIdsInteractor: AttributeSetIdsInteractor,
    val attributesGateway: AttributesGateway,
    val customerInfoGateway: CustomerInfoGateway
) {

    /**
     * Shared store for every method here; its value() can be null, which the add, remove and
     * lookup paths each check before use.
     */
    val wishlistRelay = StorageRelay<List<Product>>(onEmptyReturn = emptyList())

    fun value() = wishlistRelay.value()

    fun changes() = wishlistRelay.changes()

    fun refresh(): Completable {
        // Both sources are Singles, so one pair is emitted once both have a value, and an error
        // from either fails the whole refresh.
        return Observable.combineLatest(
            categoryIdsInteractor.execute().toObservable(),
            attributeSetIdsInteractor.execute().toObservable()
        ) { categories: CatalogCategoryIds, subcategories: CatalogAttributeSetIds ->
            Pair(
                categories,
                subcategories
            )
        }.flatMap { pair ->
            attributesGateway.loadAttributes().flatMap {
                // The attributes are bundled with both id sets so the mapping step below has all
                // three lookups in one value.
                Single.just(
                    Triple(
                        pair.first,
                        pair.second,
                        it
                    )
                )
            }.toObservable()
        }.flatMapCompletable { triple ->
            val categoryIds = triple.first
            val attributeSetIds = triple.second
            val attributes = triple.third
            customerInfoGateway.profileData()
                .map {
                    // Each profile wishlist entry becomes one product, and the result replaces the
                    // stored list wholesale, so locally added items are swapped for backend ones
                    // that carry wishlist item ids.
                    it.wishlist.map { wishlistItem ->
                        val raw = wishlistItem.product.mapToRawProduct()

                        val categories = CategoryType[raw.categoryIds, categoryIds]
                        // The attribute set decides the kind before the product type does:
                        // accessory sets give a configurable product or an accessory by type,
                        // machine sets always give a configurable product, and any other set
                        // becomes a coffee capsule, even when its type is CONFIGURABLE.
                        val product =
                            if (raw.attributeSetId.isAccessory(attributeSetIds)) {
                                if (raw.type == ProductType.CONFIGURABLE) {
                                    raw.mapToConfigurableProduct(
                                        attributes,
                                        categories,
                                        attributeSetIds
                                    ).copy(wishlistId = wishlistItem.id)
                                } else {
                                    raw.mapToAccessory(
                                        attributes,
                                        categories,
                                        attributeSetIds
                                    )
                                        .copy(wishlistId = wishlistItem.id)
                                }
                            } else {
                                if (raw.attributeSetId.isMachine(attributeSetIds)) {
                                    raw.mapToConfigurableProduct(attributes, categories, attributeSetIds)
                                        .copy(wishlistId = wishlistItem.id)
                                } else {
                                    raw.mapToCoffeeCapsule(
                                        attributes,
                                        categories,
                                        attributeSetIds
                                    )
                                        .copy(wishlistId = wishlistItem.id)
                                }
                            }

                        // Every branch copies the backend item id into wishlistId, which removal
                        // needs to name the entry in its mutation.
                        product
                    }.apply { wishlistRelay.update(this) }
                }.ignoreElement()
        }
    }

    /**
     * The duplicate check compares only sku against the local list, so a match completes at once
     * with no request; wishlistId is passed to the mutation unchanged, empty by default.
     */
    fun addProductToWishlist(wishlistId: String = "", item: Product): Completable {
        return if (isProductInWishlist(item.sku)) {
            Completable.complete()
        } else {
            val mutation = AddProductsToWishListMutation(
                wishlistId, listOf(
                    WishlistItemInput(
                        // a missing sku is sent as an undefined input
                        sku = item.sku?.let { Input.fromNullable(it) } ?: Input.absent()
                    )
                )
            )

            val request = apiService.apolloClient.mutate(mutation).rx()
            // The item is appended as given, without a wishlistId, so removing it later takes the
            // refresh path first; a null stored list starts a new one-item list.
            request.doOnSuccess {
                val updatedProducts = ArrayList<Product>()
                val wishlist = wishlistRelay.value()
                if (wishlist != null) {
                    updatedProducts.addAll(wishlist)
                    updatedProducts.add(item)
                    wishlistRelay.update(updatedProducts)
                } else {
                    updatedProducts.add(item)
                    wishlistRelay.update(updatedProducts)
                }
            }.ignoreElement()
        }
    }

    fun removeProductFromWishlist(wishlistId: String = "", item: Product): Completable {
        // Matching is by product id; the retry after refresh is deferred so its lookup reads the
        // freshly replaced list, and if the item is no longer there the call ends at the final
        // complete.
        wishlistRelay.value()?.let { wishlist ->
            wishlist.find { product -> product.id == item.id }?.let { itemToBeDeleted ->
                // Added since the wishlist was last read, it has no item id yet: the shop's ids are read first.
                if (itemToBeDeleted.wishlistId == null) return refresh().andThen(Completable.defer { removeProductFromWishlist(wishlistId, item) })
                // The mutation names the entry by its wishlist item id as a string, not by product
                // id or sku.
                val mutation = RemoveProductsFromWishListMutation(
                    wishlistId,
                    listOf(itemToBeDeleted.wishlistId.toString())
                )

                val request = apiService.apolloClient.mutate(mutation).rx()
                return request.doOnSuccess {
                    // Filtering the value read at success time, rather than the list captured
                    // earlier, keeps changes made while the request was in flight.
                    wishlistRelay.value()?.let { wishlistUpdate ->
                        wishlistRelay.update(wishlistUpdate.filter { it.id != item.id })
                    }
                }.ignoreElement()
            }
        }

        // Reached when nothing is stored or the product is not in the list, so no request is sent.
        return Completable.complete()
    }

    fun reset() {
        wishlistRelay.clear()
    }

    /**
     * False when the relay holds no value; a null sku matches any stored product whose sku is also
     * null.
     */
    private fun isProductInWishlist(_sku: String?): Boolean {
        return wishlistRelay.value()?.containsOf { product ->
            product.sku == _sku
        } ?: false
    }
}
