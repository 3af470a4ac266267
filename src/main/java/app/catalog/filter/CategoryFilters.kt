/*
 * Holds filter streams for each category and builds the filter sections shown for a list of
 * products. In init, each category's subject is subscribed with a consumer that passes the lists
 * it gets to that category's StorageRelay in filtersByCategory. Each add function appends a header
 * and then one filter item, built from the filtered products and the current selection. The
 * sections therefore appear in the order the caller calls these functions.
 */
package app.catalog.filter

import android.graphics.Color
import app.cart.filter.Category
import app.cart.filter.ColorItem
import app.cart.filter.FilterHeader
import app.cart.filter.IntensityFilter
import app.cart.filter.PriceRange
import app.cart.filter.SelectedIdsItem
import app.callback.LambdaConsumer
import app.config.StringResources2
import io.reactivex.subjects.BehaviorSubject
import app.cart.filter.FilterItem
import com.wellarix.data.StorageRelay
import com.wellarix.domain.catalog.Capsule
import com.wellarix.domain.catalog.CategoryType
import com.wellarix.domain.catalog.ConfigurableProduct
import com.wellarix.domain.catalog.Product

object CategoryFilters {
    /**
     * There is one subject per CategoryType, kept in declaration order by the LinkedHashMap. Each
     * starts with an empty list, so a new subscriber gets a value at once.
     */
    val categoryBuckets =
        CategoryType.values().associateWithTo(LinkedHashMap()) { BehaviorSubject.createDefault<List<FilterItem>>(emptyList()) }
    val otherCategoryBucket: BehaviorSubject<CategoryType> = BehaviorSubject.createDefault(CategoryType.OTHER)

    /** The filters last set for each category, as the product lists apply them. */
    val filtersByCategory = CategoryType.values().associateWithTo(LinkedHashMap()) { StorageRelay<List<FilterItem>>() }

    /**
     * This runs once, when the object is first used. The cast assumes every value emitted is a
     * List of FilterItem.
     */
    init {
        categoryBuckets.keys.forEach { type ->
            categoryBuckets[type]?.subscribe(LambdaConsumer({ filters: Any? -> filtersByCategory[type]?.update(filters as List<FilterItem>) }, 20))
        }
    }

    internal fun addCategoryFilters(
        origin: MutableList<in FilterItem>,
        filtered: List<Product>,
        selectedCategories: MutableList<Category>
    ) {
        origin.add(FilterHeader(StringResources2.catalog_filter_categories_title))
        // Each product's sortingGroupId is paired with its sortingGroup, and products missing
        // either are dropped. The set removes repeated pairs, so three products that share the
        // same id and group give a single category.
        val categoryFilters =
            filtered
                .map {
                    val sortingGroupId = it.sortingGroupId
                    val sortingGroup = if (sortingGroupId != null) it.sortingGroup else null
                    if (sortingGroupId != null && sortingGroup != null) {
                        sortingGroupId to sortingGroup
                    } else {
                        null
                    }
                }
                .filterNotNull()
                .toSet()
        origin.add(SelectedIdsItem(categoryFilters.map { Category(it.first, it.second) }, selectedCategories))
    }

    internal fun addColorFilters(
        origin: MutableList<in FilterItem>,
        filtered: List<Product>,
        selectedColors: MutableSet<Int>
    ) {
        origin.add(FilterHeader(StringResources2.machine_info_color))
        // Colours come only from the sameModelLinks of ConfigurableProduct; other products add
        // none. Color.parseColor throws IllegalArgumentException on a hex it can't parse, which
        // stops the whole build. The set keeps each colour once.
        val colors =
            filtered.flatMap { (it as? ConfigurableProduct)?.sameModelLinks ?: arrayListOf() }
                .map { Color.parseColor(it.colorHex) }.toSet()
        origin.add(ColorItem(colors, selectedColors))
    }

    internal fun addIntensityFilters(
        origin: MutableList<in FilterItem>,
        filtered: List<Product>,
        selectedIntensities: MutableSet<Int>
    ) {
        origin.add(FilterHeader(StringResources2.capsule_info_intensity))
        // Only Capsule strengths count. Sorting before bucketing, and toSet keeping insertion
        // order, list the buckets from light to intense. Strengths outside 1 to 13 are dropped.
        // For example, strengths 9, 3 and 4 give light, then intense.
        val intensities =
            filtered.mapNotNull { (it as? Capsule)?.coffeeStrength }.sorted().mapNotNull { intensityLevel(it) }.toSet()
        origin.add(IntensityFilter(intensities, selectedIntensities))
    }

    internal fun addPriceFilters(
        origin: MutableList<in FilterItem>,
        filtered: List<Product>,
        selectedMinPrice: Double?,
        selectedMaxPrice: Double?
    ) {
        origin.add(FilterHeader(StringResources2.common_price))
        // The bounds come from the products with the lowest and highest values as compared through
        // PriceSelector. With no products, both bounds are built from null.
        val range = PriceRange(
            PriceSelector(filtered.minByOrNull { PriceSelector(it) }),
            PriceSelector(filtered.maxByOrNull { PriceSelector(it) }),
            selectedMinPrice,
            selectedMaxPrice
        )
        origin.add(range)
    }

    /** The intensity bucket (its label's string id) of a coffee strength: light 1-5, mild 6-8, intense 9-13. */
    private fun intensityLevel(strength: Int): Int? = when (strength) {
        in 1..5 -> StringResources2.light_intensity
        in 6..8 -> StringResources2.mild_intensity
        in 9..13 -> StringResources2.intense_intensity
        else -> null
    }
}
