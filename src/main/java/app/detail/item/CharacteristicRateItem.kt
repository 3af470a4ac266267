/*
 * Titled five-bar rating row; the title is the id, so equal titles collide.
 */
package app.detail.item

import contactadapter.Identifiable

data class CharacteristicRateItem(val title: String, val rate: Int) : DetailItem, Identifiable {
    override val id: Any
        get() = key

    val key = title
}
