/*
 * Aroma row identified by its text; its first id picks the icon.
 */
package app.detail.item

import contactadapter.Identifiable

data class CharacteristicAromaticItem(
    val text: String,
    val ids: List<String>
) : DetailItem, Identifiable {
    override val id: Any
        get() = textKey

    val textKey = text
}
