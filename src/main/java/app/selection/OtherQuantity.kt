/*
 * A checkable entry whose id is the same as its text.
 */
package app.selection

data class OtherQuantity(
    override val checked: Boolean,
    override val text: String
) : CheckableItem {
    override val id = text
}
