package app.cart.filter

/**
 * The cup sizes of a capsule category and the sizes picked in the filter screen.
 */
class CapsuleFilter(val sizes: List<Size>, val selectedIds: MutableList<Size>) : FilterItem {
    val items: List<Size> get() = sizes
    val selectedItems: MutableList<Size> get() = selectedIds
    val selectedSizeIds: MutableList<Size> get() = selectedIds
    val selectedCapsules: MutableList<Size> get() = selectedIds
}
