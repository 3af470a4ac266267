/*
 * Holds an item with its display title and a changeable selected flag.
 */
package app.address

data class TickedItem(val item: Any?, val title: String, var selected: Boolean)
