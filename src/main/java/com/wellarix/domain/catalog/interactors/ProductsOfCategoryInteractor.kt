/*
 * Turns a category type into a live stream of product groups for that catalog category, and
 * republishes that category's filter items each time the products change. The category ids are
 * resolved first and mapped to the catalog id for the type, then switched into the gateway's
 * stream of product changes. Each emission first rebuilds the filter list from the products plus
 * the selections already held in CategoryFilters.categoryBuckets, and pushes it back into that
 * bucket. The products are then grouped by sorting group and ordered by group position.
 */
package com.wellarix.domain.catalog.interactors

import app.catalog.filter.CategoryFilters
import io.reactivex.Single as a0_2
import io.reactivex.Observable as n
import com.wellarix.data.gateway.ProductsGateway
import com.wellarix.domain.cart.interactors.CategoryIdsInteractor
import com.wellarix.domain.catalog.Capsule
import com.wellarix.domain.catalog.CatalogCategoryIds
import com.wellarix.domain.catalog.CategoryType
import com.wellarix.domain.catalog.Product
import com.wellarix.domain.catalog.ProductGroup
import com.wellarix.domain.catalog.RawProduct
import app.cart.filter.CapsuleFilter
import app.cart.filter.CatalogFilter
import app.cart.filter.CoffeeTypeFilter
import app.cart.filter.ColorItem
import filteritems.InfoItem
import app.cart.filter.IntensityFilter
import app.cart.filter.PriceRange
import app.cart.filter.SelectedIdsItem
import app.cart.filter.SelectedTypeItem
import app.cart.filter.Size
import app.config.StringResources2 as StringResources

/**
 * Holds no state of its own; the filter selections it reads and rewrites live in the shared
 * CategoryFilters.categoryBuckets, keyed by category type.
 */
class ProductsOfCategoryInteractor(
    private val categoryIdsInteractor: CategoryIdsInteractor,
    internal val productsGateway: ProductsGateway
) {
    /**
     * The returned stream emits one grouped list per gateway emission; a type whose catalog id is
     * -1 makes the stream fail with IllegalArgumentException from inside the map, rather than
     * execute itself throwing.
     */
    fun execute(categoryType: CategoryType, isForBelriNor: Boolean): n<List<ProductGroup>> {
        val categoryIds: a0_2<CatalogCategoryIds> = categoryIdsInteractor.execute()
        val catalogIds = categoryIds.map { ids: CatalogCategoryIds ->
            // -1 marks a category that has no catalog id
            val catalogId = categoryType.catalogId(ids).takeIf { it != -1 }
                ?: throw IllegalArgumentException("OTHER type should not be in the catalog")
            catalogId
        }
        // Every product emission passes through doOnNext, which rebuilds the filters, and then
        // through map, which groups the products, in that order.
        return catalogIds.flatMapObservable { categoryId: Int ->
            productsGateway.productsChanges(categoryId = categoryId, isForBelriNor = isForBelriNor)
                .doOnNext { products ->
                    // Rebuilds the filter items of the category from the loaded products, keeping the current selections
                    val filters = mutableListOf<CatalogFilter>()
                    // Only the six listed types build filter items; any other type still reaches
                    // the publish step below with an empty list.
                    when (categoryType) {
                        CategoryType.CAPSULES_ORIGINAL -> {
                            // Selections are found by exact class match on the bucket's current
                            // items, so a subclass would not match; a missing filter falls back to
                            // an empty selection, and a rebuild keeps whatever was already picked.
                            val selectedIds = CategoryFilters.categoryBuckets[CategoryType.CAPSULES_ORIGINAL]
                                ?.value?.firstOrNull { it.javaClass == CapsuleFilter::class.java }?.let { it as CapsuleFilter }?.selectedSizeIds ?: mutableListOf()
                            val selectedIntensities = CategoryFilters.categoryBuckets[CategoryType.CAPSULES_ORIGINAL]
                                ?.value?.firstOrNull { it.javaClass == IntensityFilter::class.java }?.let { it as IntensityFilter }?.selectedIntensities ?: mutableSetOf()

                            // When no PriceRange item exists, null bounds are passed to
                            // addPriceFilters.
                            val pricingRange = CategoryFilters.categoryBuckets[CategoryType.CAPSULES_ORIGINAL]
                                ?.value?.firstOrNull { it.javaClass == PriceRange::class.java }?.let { it as PriceRange }

                            // The order of the adds sets the order of the filter items: info,
                            // sizes, intensity, then price.
                            filters.add(InfoItem(StringResources.capsule_info_cup_volume))

                            val sizes = mutableListOf<RawProduct.CupSize>()
                            // Original sizes come from each capsule's cup sizes; products that are
                            // not Capsule add nothing.
                            products.forEach { sizes.addAll((it as? Capsule)?.coffeeCupSizes ?: mutableListOf()) }
                            // The set drops repeated id and name pairs while keeping the order in
                            // which they were first seen, e.g. pairs ("a","x"), ("a","x"),
                            // ("b","y") give two Size items; the same id under two different names
                            // stays as two entries.
                            val setOfSizes = sizes.map { it.id to it.name }.toSet()
                            val update = setOfSizes.map { Size(id = it.first, title = it.second) }
                            filters.add(CapsuleFilter(update, selectedIds))

                            CategoryFilters.addIntensityFilters(filters, products, selectedIntensities)
                            CategoryFilters.addPriceFilters(filters, products, pricingRange?.minPrice, pricingRange?.maxPrice)
                        }
                        CategoryType.CAPSULES_VERTUO -> {
                            val selectedIds = CategoryFilters.categoryBuckets[CategoryType.CAPSULES_VERTUO]
                                ?.value?.firstOrNull { it.javaClass == CapsuleFilter::class.java }?.let { it as CapsuleFilter }?.selectedSizeIds ?: mutableListOf()
                            val selectedIntensities = CategoryFilters.categoryBuckets[CategoryType.CAPSULES_VERTUO]
                                ?.value?.firstOrNull { it.javaClass == IntensityFilter::class.java }?.let { it as IntensityFilter }?.selectedIntensities ?: mutableSetOf()

                            val pricingRange = CategoryFilters.categoryBuckets[CategoryType.CAPSULES_VERTUO]
                                ?.value?.firstOrNull { it.javaClass == PriceRange::class.java }?.let { it as PriceRange }

                            filters.add(InfoItem(StringResources.capsule_info_cup_volume))

                            // Vertuo sizes come from the sorting group rather than cup sizes, and
                            // a product counts only if it is a Capsule with a coffeeStrength and
                            // both sorting group fields set.
                            val sizes: List<Pair<Int, String>?> = products.map {
                                val product = (it as? Capsule)
                                val id = it.sortingGroupId
                                val name = it.sortingGroup
                                if (product != null && product.coffeeStrength != null && id != null && name != null) return@map id to name
                                return@map null
                            }
                            val setOfSizes = sizes.filterNotNull().toSet()
                            // The integer sorting group id becomes the string id of the Size.
                            val update = setOfSizes.map { Size(id = it.first.toString(), title = it.second) }
                            filters.add(CapsuleFilter(update, selectedIds))

                            CategoryFilters.addIntensityFilters(filters, products, selectedIntensities)
                            CategoryFilters.addPriceFilters(filters, products, pricingRange?.minPrice, pricingRange?.maxPrice)
                        }
                        CategoryType.MACHINES_ORIGINAL -> {
                            val selectedColors = CategoryFilters.categoryBuckets[CategoryType.MACHINES_ORIGINAL]
                                ?.value?.firstOrNull { it.javaClass == ColorItem::class.java }?.let { it as ColorItem }?.selectedColors ?: mutableSetOf()
                            // With no SelectedTypeItem in the bucket, the type selector starts at
                            // CoffeeTypeFilter.NONE.
                            val selectedType = CategoryFilters.categoryBuckets[CategoryType.MACHINES_ORIGINAL]
                                ?.value?.firstOrNull { it.javaClass == SelectedTypeItem::class.java }?.let { it as SelectedTypeItem }?.selectedType ?: CoffeeTypeFilter.NONE
                            val pricingRange = CategoryFilters.categoryBuckets[CategoryType.MACHINES_ORIGINAL]
                                ?.value?.firstOrNull { it.javaClass == PriceRange::class.java }?.let { it as PriceRange }

                            // Original machines get info, type selector, colours and price, in
                            // that order.
                            filters.add(InfoItem(StringResources.machine_info_coffee_type))

                            filters.add(SelectedTypeItem(selectedType))

                            CategoryFilters.addColorFilters(filters, products, selectedColors)
                            CategoryFilters.addPriceFilters(filters, products, pricingRange?.minPrice, pricingRange?.maxPrice)
                        }
                        CategoryType.MACHINES_VERTUO -> {
                            val selectedColors = CategoryFilters.categoryBuckets[CategoryType.MACHINES_VERTUO]
                                ?.value?.firstOrNull { it.javaClass == ColorItem::class.java }?.let { it as ColorItem }?.selectedColors ?: mutableSetOf()
                            val pricingRange = CategoryFilters.categoryBuckets[CategoryType.MACHINES_VERTUO]
                                ?.value?.firstOrNull { it.javaClass == PriceRange::class.java }?.let { it as PriceRange }

                            // Vertuo machines get only colours and price, with no info or type
                            // item.
                            CategoryFilters.addColorFilters(filters, products, selectedColors)
                            CategoryFilters.addPriceFilters(filters, products, pricingRange?.minPrice, pricingRange?.maxPrice)
                        }
                        CategoryType.ACCESSORIES_VERTUO -> {
                            val selectedIds = CategoryFilters.categoryBuckets[CategoryType.ACCESSORIES_VERTUO]
                                ?.value?.firstOrNull { it.javaClass == SelectedIdsItem::class.java }?.let { it as SelectedIdsItem }?.selectedIds ?: mutableListOf()
                            // Accessories rebuild only the category filter, keeping the selected
                            // ids.
                            CategoryFilters.addCategoryFilters(filters, products, selectedIds)
                        }
                        CategoryType.ACCESSORIES_ORIGINAL -> {
                            val selectedIds = CategoryFilters.categoryBuckets[CategoryType.ACCESSORIES_ORIGINAL]
                                ?.value?.firstOrNull { it.javaClass == SelectedIdsItem::class.java }?.let { it as SelectedIdsItem }?.selectedIds ?: mutableListOf()
                            CategoryFilters.addCategoryFilters(filters, products, selectedIds)
                        }
                        else -> {
                        }
                    }
                    // Publishing happens before the grouped list goes downstream; if the map holds
                    // no bucket for this type, nothing is published.
                    CategoryFilters.categoryBuckets[categoryType]?.onNext(filters)
                }
        }
            .map { products ->
                val groups = products.groupBy { it.sortingGroupId }
                // Label and position come from the first product of each group; a null id gives
                // groupId "" and a missing position gives -1. For example, products with ids 5 and
                // 2 in group 7 at position 3 give groupId "7", groupPosition 3 and products
                // ordered 2 then 5.
                val list = groups.keys.map { sortingGroupId ->
                    ProductGroup(
                        label = groups[sortingGroupId]?.firstOrNull()?.sortingGroup ?: "",
                        groupId = sortingGroupId?.toString() ?: "",
                        groupPosition = (groups[sortingGroupId]?.firstOrNull()?.sortingGroupPosition ?: -1),
                        products = groups[sortingGroupId]?.sortedBy { it.id } ?: emptyList()
                    )
                }
                // The sort is stable, so groups with equal positions keep their first-seen order,
                // and groups with position -1 come before all groups with a position of zero or
                // more.
                list.filter { it.products.isNotEmpty() }.sortedBy { it.groupPosition }
            }
    }
}
