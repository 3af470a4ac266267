/*
 * Keeps one checked item in a diffing list adapter. withItem builds a copy of a list with one
 * entry rechecked, and select uses it to check an item, remember it and submit the new list.
 */
package app.selection

import contactadapter.DiffItemAdapter

class ItemSelector : DiffItemAdapter() {
    var selected: CheckableItem? = null

    fun select(checkableItem: CheckableItem) {
        val updatedList = withItem(items, checkableItem, true)
        selected = updatedList.first { it.text == checkableItem.text }
        submitList(updatedList)
    }

    fun withItem(
        list: List<CheckableItem>,
        item: CheckableItem,
        isChecked: Boolean
    ) : ArrayList<CheckableItem> {
        // Position is matched by text in the adapter's current items, not in list; if no text
        // matches, position is -1 and the copy is unchanged.
        val position = items.indexOfFirst { it.text == item.text }
        val checkableItem =
            when (item) {
                is CheckedItem -> CheckedItem(item.value, isChecked)
                is OtherQuantity -> OtherQuantity(isChecked, item.text)
                else -> item
            }
        return list.mapIndexedTo(ArrayList(list.size)) { index, element ->
            if (index == position) {
                checkableItem
            } else {
                element
            }
        }
    }
}
