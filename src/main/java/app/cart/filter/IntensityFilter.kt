package app.cart.filter

/**
 * The intensity levels offered in a capsule category and the ones picked in the filter screen.
 */
class IntensityFilter(val ids: Set<Int>, val selectedIds: MutableSet<Int>) : FilterItem {
    val levels: Set<Int> get() = ids
    val selectedLevels: MutableSet<Int> get() = selectedIds
    val selectedIntensities: MutableSet<Int> get() = selectedIds
    val intensities: MutableSet<Int> get() = selectedIds
}
