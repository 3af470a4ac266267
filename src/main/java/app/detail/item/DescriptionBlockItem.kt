/*
 * Groups description lines into one row; the title is fixed empty, so every block has the same id.
 */
package app.detail.item

import contactadapter.Identifiable

class DescriptionBlockItem(val texts: ArrayList<DescriptionText>) : DetailItem, Identifiable {
    override val id: Any
        get() = title

    val title = ""

    override fun toString(): String {
        return "DescriptionBlockItem(title=$title, texts=$texts)"
    }

    override fun hashCode(): Int {
        return texts.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DescriptionBlockItem) return false
        if (title != other.title) return false
        // DescriptionText has no equals override, so the lists match only when they hold the same
        // instances.
        if (texts != other.texts) return false

        return true
    }
}
