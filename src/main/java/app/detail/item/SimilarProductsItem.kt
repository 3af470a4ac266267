/*
 * Models a list of similar-product filter items under a list id, which serves as its identity.
 * Equality and hashing cover both the id and the list contents.
 */
package app.detail.item

import app.cart.filter.FilterItem
import contactadapter.Identifiable

class SimilarProductsItem(
    val listId: String,
    val items: List<FilterItem>
) : FilterItem, DetailItem, Identifiable {

    override val id get() = listId

    override fun toString() = "SimilarProductsItem(id=$listId, items=$items)"

    override fun equals(other: Any?) = when {
        this === other -> true
        other !is SimilarProductsItem -> false
        listId != other.listId -> false
        // List equality compares element by element, so two items with the same products in a
        // different order are not equal.
        items != other.items -> false
        else -> true
    }

    override fun hashCode(): Int {
        var result = listId.hashCode()
        result = 31 * result + items.hashCode()
        return result
    }


}
