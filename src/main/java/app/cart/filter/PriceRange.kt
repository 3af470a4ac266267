package app.cart.filter

/**
 * The cheapest and dearest price of a category, and the bounds picked in the filter screen (null
 * when not picked).
 */
class PriceRange(
    val min: Double?,
    val max: Double?,
    var selectedMin: Double?,
    var selectedMax: Double?
) : FilterItem {
    val minPrice: Double? get() = selectedMin
    val maxPrice: Double? get() = selectedMax
}
