/*
 * Keeps the product catalogue in a BehaviorRelay and fills it from remote gateways. loadProducts
 * combines category and attribute-set ids, zips loaded attributes with raw products, pairs them
 * with excluded product ids, maps each raw product by its attribute set, publishes the
 * non-excluded ones to the relay and writes all of them as JSON to file storage. Readers use
 * productsChanges or getProducts; update replaces the list and add merges it by sku.
 * loadUpsellProductsForId runs the same mapping for one id without touching the relay, and
 * checkProductsAvailability sends a quantity check with the current token.
 */
package com.wellarix.data.gateway

import com.jakewharton.rxrelay2.BehaviorRelay
import com.wellarix.data.storage.ObjectsStorage
import com.wellarix.data.system.TokenProvider
import com.wellarix.domain.cart.interactors.AttributeSetIdsInteractor
import com.wellarix.domain.cart.interactors.CategoryIdsInteractor
import com.wellarix.domain.catalog.CatalogAttributeSetIds
import com.wellarix.domain.catalog.CatalogCategoryIds
import com.wellarix.domain.catalog.CategoryType
import com.wellarix.domain.catalog.Product
import com.wellarix.domain.catalog.isAccessory
import com.wellarix.domain.catalog.isMachine
import com.wellarix.domain.catalog.mapToAccessory
import com.wellarix.domain.catalog.mapToCoffeeCapsule
import com.wellarix.domain.catalog.mapToConfigurableProduct
import com.wellarix.magentographql.core.Result
import com.wellarix.magentographql.module.CustomerModule
import com.squareup.moshi.Types
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.Singles
import io.reactivex.rxkotlin.zipWith
import kotlinx.coroutines.rx2.rxSingle

class ProductsGateway constructor(
    private val attributesGateway: AttributesGateway,
    private val rawProductsGateway: RawProductsGateway,
    private val categoryIdsInteractor: CategoryIdsInteractor,
    private val attributeSetIdsInteractor: AttributeSetIdsInteractor,
    private val blockedGateway: BlockedGateway,
    private val objectsStorage: ObjectsStorage,
    private val tokenProvider: TokenProvider
) {
    /**
     * Starts without a value, so isEmpty is true and getProducts returns null until update, add or
     * loadProducts first accepts a list; new subscribers get the latest list replayed.
     */
    private val productsRelay = BehaviorRelay.create<List<Product>>()

    fun productsChanges(): Observable<List<Product>> {
        return productsRelay
    }

    /**
     * The filtering runs again on every emission of the relay. With isForBelriNor set, only
     * products with subscriptions available pass.
     * The list that a store's restart empties is no catalogue: the category waits for the store's own.
     */
    fun productsChanges(categoryId: Int, isForBelriNor: Boolean): Observable<List<Product>> {
        // Example: a product with categoryIds [3, 5] passes for categoryId 5, and with
        // isForBelriNor false the second filter keeps every product that passed the first.
        return productsRelay.filter(List<Product>::isNotEmpty).map { products ->
            products.filter { it.categoryIds.contains(categoryId) }
                .filter { if (isForBelriNor) it.subscriptionAvailable else true }
        }
    }

    fun getProducts(): List<Product>? {
        return productsRelay.value
    }

    /**
     * Only the presence of a value is checked, so after update(emptyList()) this returns false.
     */
    fun isEmpty() = !productsRelay.hasValue()

    fun update(products: List<Product>) {
        productsRelay.accept(products)
    }

    /**
     * Example: stored skus A, B and incoming B, C give newProductSkus [C], so the result is A, B,
     * C and the stored B is kept rather than replaced.
     */
    fun add(products: List<Product>) {
        val existedProducts = productsRelay.value
        if (existedProducts == null) {
            productsRelay.accept(products)
        } else {
            // Only products whose sku is not stored yet are appended
            val newProductSkus = products.map { it.sku }.minus(existedProducts.map { it.sku })
            productsRelay.accept(existedProducts + products.filter { newProductSkus.contains(it.sku) })
        }
    }

    /**
     * A Failure becomes an error whose message joins all error messages with spaces, and a Success
     * with a null value becomes an error too, so the Single only succeeds with a filled
     * CheckQtyResponse.
     */
    fun checkProductsAvailability(checkQtyItems: List<CheckQtyItems>): Single<CheckQtyResponse> {
        return rxSingle {
            CustomerModule.checkQtyForItemsQuery(
                checkQtyItems.map { CustomerModule.CheckQtyItem(it.productId, it.itemId, it.qty) },
                tokenProvider.tokenRelay.value()
            )
        }.flatMap { result ->
            when (result) {
                is Result.Failure -> Single.error<CheckQtyResponse>(
                    Throwable(result.error.map { error -> error.message }.joinToString(" "))
                )
                is Result.Success -> result.value?.let {
                    Single.just(CheckQtyResponse(it.message, it.oosP, it.canProceed, it.success))
                } ?: Single.error<CheckQtyResponse>(Throwable("checkProductsAvailability returned empty object"))
            }
        }
    }

    /**
     * combineLatest emits again whenever either interactor emits once both have a value, and
     * flatMap starts a fresh load for each such pair. zipWith then pairs each load result with the
     * excluded-ids emission at the same position. The Completable carries no items and completes
     * or fails with the whole chain.
     */
    fun loadProducts(): Completable {
        return Observable.combineLatest(
            categoryIdsInteractor.execute().toObservable(),
            attributeSetIdsInteractor.execute().toObservable(),
            BiFunction { categoryIds: CatalogCategoryIds, attributeSetIds: CatalogAttributeSetIds ->
                categoryIds to attributeSetIds
            }
        )
            .flatMap { (categoryIds, attributeSetIds) ->
                Singles.zip(
                    attributesGateway.loadAttributes(),
                    rawProductsGateway.loadProducts(categoryIds.toList())
                ) { attributes, products ->
                    Triple(attributes, products, categoryIds to attributeSetIds)
                }
                    .toObservable()
            }
            .zipWith(blockedGateway.excludedProducts().toObservable())
            .map { (t, excludedProductsIds: List<Int>) ->
                val (attributes, rawProducts, ids) = t
                val mappedProducts = rawProducts.map { rawProduct ->
                    val categoryType = CategoryType.get(rawProduct.categoryIds, ids.first)


                    // The accessory check comes before the machine check, and any product matching
                    // neither is mapped as a coffee capsule.
                    when {
                        rawProduct.attributeSetId.isAccessory(ids.second) -> rawProduct.mapToAccessory(attributes, categoryType, ids.second)
                        rawProduct.attributeSetId.isMachine(ids.second) -> rawProduct.mapToConfigurableProduct(attributes, categoryType, ids.second)
                        else -> {
                            rawProduct.mapToCoffeeCapsule(attributes, categoryType, ids.second)
                        }
                    }
                }

                // The relay gets the whole new list, replacing any earlier one instead of merging
                // as add does.
                update(mappedProducts.filter { !excludedProductsIds.contains(it.id) })

                // The cache keeps every mapped product, excluded ones included
                val type = Types.newParameterizedType(
                    List::class.java,
                    Product::class.java
                )
                val jsonAdapter =
                    objectsStorage.moshi.adapter<List<Product>>(type)

                val json = jsonAdapter.toJson(mappedProducts)


                // The file is written after the relay update, so subscribers already see the new
                // list when the bytes are saved.
                objectsStorage.fileStorage.saveBytes("products", json.toByteArray())
            }
            .ignoreElements()
    }


    /**
     * Each field is passed one to one into CustomerModule.CheckQtyItem; itemId may be null.
     */
    data class CheckQtyItems(
        val productId: Int,
        val itemId: Int?,
        val qty: Int
    )




    /**
     * Same combine, zip and mapping as loadProducts, but the result goes only to the caller.
     * singleOrError fails if the chain completes without an item or emits more than one, for
     * example when the interactors emit a second time.
     */
    fun loadUpsellProductsForId(id: String): Single<Pair<String, List<Product>>> {
        return Observable.combineLatest(
            categoryIdsInteractor.execute().toObservable(),
            attributeSetIdsInteractor.execute().toObservable(),
            BiFunction { categoryIds: CatalogCategoryIds, attributeSetIds: CatalogAttributeSetIds ->
                categoryIds to attributeSetIds
            }
        )
            .flatMap { (categoryIds, attributeSetIds) ->
                Singles.zip(
                    attributesGateway.loadAttributes(),
                    rawProductsGateway.getUpsellProductsForId(id)
                ) { attributes, products ->
                    Triple(attributes, products, categoryIds to attributeSetIds)
                }
                    .toObservable()

            }
            .zipWith(blockedGateway.excludedProducts().toObservable())
            .map { (t, excludedProductsIds: List<Int>) ->
                val (attributes, rawCoupledProductsPair, ids) = t
                // The first element of the pair from getUpsellProductsForId is passed through
                // unchanged as the first element of the result.
                val (machineId, rawProducts) = rawCoupledProductsPair
                rawProducts.map { rawProduct ->
                    val categoryType = CategoryType.get(rawProduct.categoryIds, ids.first)


                    when {
                        rawProduct.attributeSetId.isAccessory(ids.second) -> rawProduct.mapToAccessory(attributes, categoryType, ids.second)
                        rawProduct.attributeSetId.isMachine(ids.second) -> rawProduct.mapToConfigurableProduct(attributes, categoryType, ids.second)
                        else -> {
                            rawProduct.mapToCoffeeCapsule(attributes, categoryType, ids.second)
                        }
                    }
                }.filterNot { excludedProductsIds.contains(it.id) }.let {
                    // The filtered list is paired with that first element, excluded ids already
                    // removed.
                    machineId to it
                }
            }.singleOrError()
    }
}
