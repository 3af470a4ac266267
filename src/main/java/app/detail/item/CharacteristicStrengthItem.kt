/*
 * Titled strength row; the title is the id, so equal titles collide.
 */
package app.detail.item

import contactadapter.Identifiable

data class CharacteristicStrengthItem(val title: String, val value: Int) : DetailItem, Identifiable {
    override val id: Any
        get() = key

    val key = title
}
