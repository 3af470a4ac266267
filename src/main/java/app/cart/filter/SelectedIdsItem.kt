package app.cart.filter

/**
 * selectedIds is a read-only List, so it is not changed in place through this type.
 */
class SelectedIdsItem(val ids: ArrayList<Int>, val selectedIds: List<Int>) : FilterItem
