package app.catalog.filter

import android.graphics.Color
import app.cart.filter.CapsuleFilter
import app.cart.filter.CoffeeTypeFilter
import app.cart.filter.ColorItem
import app.cart.filter.IntensityFilter
import app.cart.filter.PriceRange
import app.cart.filter.SelectedIdsItem
import app.cart.filter.SelectedTypeItem
import app.config.StringResources2
import com.wellarix.domain.catalog.Capsule
import com.wellarix.domain.catalog.CategoryType
import com.wellarix.domain.catalog.ConfigurableProduct
import com.wellarix.domain.product.ProductInfo
import com.wellarix.domain.product.ProductInfoGroup
import com.wellarix.extension.containsOf

/**
 * A category page's product groups narrowed by the filters last set for the category (the list
 * builder R8 merged into MultiStepLambda kind 2). Filters run in list order, each narrowing the
 * previous result, so a product must pass all of them; within one filter any selected option
 * passes. A filter without a selection keeps every product. Groups left empty are dropped.
 */
internal fun List<ProductInfoGroup>.filteredBy(type: CategoryType): List<ProductInfoGroup> {
    val filters = CategoryFilters.filtersByCategory[type]?.value() ?: return this
    return mapNotNull { group ->
        var products: List<ProductInfo> = group.products
        for (filter in filters) {
            products = when (filter) {
                // Both bounds are inclusive; the discount price counts when there is one.
                is PriceRange -> products.filter { info ->
                    val value = (info.catalogItemInfo.discountPrice?.value ?: info.catalogItemInfo.price.toFloat()).toDouble()
                    (filter.maxPrice?.let { value <= it } ?: true) && (filter.minPrice?.let { value >= it } ?: true)
                }
                // A machine passes when one of its colour variants has a selected colour.
                is ColorItem -> if (filter.selectedColors.isEmpty()) products else products.filter { info ->
                    (info.catalogItemInfo as? ConfigurableProduct)?.sameModelLinks
                        ?.containsOf { Color.parseColor(it.colorHex) in filter.selectedColors } == true
                }
                // Levels are light 1-5, mild 6-8, intense 9-13; non-capsules are in none.
                is IntensityFilter -> if (filter.selectedIntensities.isEmpty()) products else products.filter { info ->
                    when ((info.catalogItemInfo as? Capsule)?.coffeeStrength ?: 0) {
                        in 1..5 -> StringResources2.light_intensity
                        in 6..8 -> StringResources2.mild_intensity
                        in 9..13 -> StringResources2.intense_intensity
                        else -> null
                    } in filter.selectedIntensities
                }
                is SelectedIdsItem -> if (filter.selectedIds.isEmpty()) products else products.filter { info ->
                    filter.selectedIds.containsOf(TabsPredicate(info))
                }
                // Both types (or none) keep every machine; "black" keeps all that are not milk machines.
                is SelectedTypeItem -> when (filter.selectedType) {
                    CoffeeTypeFilter.IS_MILK -> products.filter { (it.catalogItemInfo as? ConfigurableProduct)?.isMilk == true }
                    CoffeeTypeFilter.IS_BLACK -> products.filter { (it.catalogItemInfo as? ConfigurableProduct)?.isMilk != true }
                    else -> products
                }
                // Cup sizes: the large-cup capsules' sizes are their sorting groups; the others pass
                // when a selected size is one of the capsule's available sizes.
                is CapsuleFilter -> if (filter.selectedSizeIds.isEmpty()) products else when (type) {
                    CategoryType.CAPSULES_VERTUO -> products.filter { info -> filter.selectedSizeIds.containsOf(CapsuleTypePredicate(info)) }
                    CategoryType.CAPSULES_ORIGINAL -> products.filter { info ->
                        (info.catalogItemInfo as? Capsule)?.coffeeCupSizes
                            ?.any { size -> size.available && filter.selectedSizeIds.any { it.id == size.id } } == true
                    }
                    else -> products
                }
                else -> products
            }
        }
        if (products.isEmpty()) null else ProductInfoGroup(group.label, group.groupId, products)
    }
}
