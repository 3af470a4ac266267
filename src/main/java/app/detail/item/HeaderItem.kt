/*
 * Models a group header with display text and a group id, usable as both a filter item and a
 * detail item. Its id is the group id, and equality and hashing use both fields.
 */
package app.detail.item

import app.cart.filter.FilterItem
import contactadapter.Identifiable

class HeaderItem(val text: String, val groupId: String) : FilterItem, DetailItem, Identifiable {

    override val id get() = groupId

    override fun toString() = "HeaderItem(text=$text, groupId=$groupId)"

    override fun equals(other: Any?) = when {
        this === other -> true
        other !is HeaderItem -> false
        text != other.text -> false
        groupId != other.groupId -> false
        else -> true
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + groupId.hashCode()
        return result
    }

}
