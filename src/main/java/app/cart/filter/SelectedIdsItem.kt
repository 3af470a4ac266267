package app.cart.filter

/**
 * The categories offered and the ones picked; the filter screen checks and unchecks them in place.
 */
class SelectedIdsItem(val ids: List<Category>, val selectedIds: MutableList<Category>) : FilterItem {
    val categories: List<Category> get() = ids
}
