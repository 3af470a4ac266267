/*
 * Section header list item; data-class equality compares both id and text.
 */
package productlist

data class HeaderItem(override val id: Int, val text: String) : ListItem
