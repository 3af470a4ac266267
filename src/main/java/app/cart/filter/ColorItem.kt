/*
 * Filter item that holds the colors on offer and the mutable set of colors currently selected.
 */
package app.cart.filter

class ColorItem(
    val colors: Set<Int>,
    val selectedColors: MutableSet<Int>
) : FilterItem
