/*
 * Diff rules for the product list, switched by sortBy. With sortBy 0, items are matched by
 * ListItem id, compared with equals, and a changed pair yields a list of ChangeAction values
 * naming each field that differs. Any other sortBy matches items by equality, treats contents as
 * unchanged when Identifiable ids match or the references are identical, and leaves the payload to
 * DiffBase.
 */
package productlist

import contactadapter.Identifiable
import productlist.ChangeAction.*
import recycler.DiffBase

class ProductDiffCallback(private val sortBy: Int) : DiffBase() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = when (sortBy) {
        // Both items must implement ListItem here, or the cast throws.
        0 -> (oldItem as ListItem).id as Int == (newItem as ListItem).id as Int
        else -> oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = when (sortBy) {
        0 -> oldItem as ListItem == newItem as ListItem
        else -> if (oldItem is Identifiable && newItem is Identifiable) {
            oldItem.id == newItem.id
        } else {
            // Items that are not both Identifiable count as unchanged only when they are the same
            // instance.
            oldItem === newItem
        }
    }

    override fun getChangePayload(oldItem: Any, newItem: Any): Any? = when (sortBy) {
        // Actions are added in a fixed order. If name and count both change, the payload is
        // [PRODUCT_TITLE_CHANGED, QUANTITY_COUNT_CHANGED]. If the pair is neither two HeaderItems
        // nor two ProductItems, the list is empty.
        0 -> mutableListOf<ChangeAction>().apply {
            if (oldItem is HeaderItem && newItem is HeaderItem) {
                if (oldItem.text != newItem.text) {
                    add(HEADER_TEXT_CHANGED)
                }
            }

            if (oldItem is ProductItem && newItem is ProductItem) {
                if (oldItem.iconLink != newItem.iconLink) {
                    add(IMAGE_LINK_CHANGED)
                }

                if (oldItem.name != newItem.name) {
                    add(PRODUCT_TITLE_CHANGED)
                }

                if (oldItem.totalPrice != newItem.totalPrice) {
                    add(TOTAL_PRICE_CHANGED)
                }

                if (oldItem.pricePerCount != newItem.pricePerCount) {
                    add(ALL_PRICES_CHANGED)
                }
                if (oldItem.selectedBundleOptions != newItem.selectedBundleOptions) {
                    add(BUNDLE_OPTIONS_CHANGED)
                }

                if (oldItem.variant != newItem.variant) {
                    add(COLOR_CHANGED)
                }

                if (oldItem.categoryTypes != newItem.categoryTypes) {
                    add(ADD_BUTTON_CHANGED)
                }

                if (oldItem.count != newItem.count) {
                    add(QUANTITY_COUNT_CHANGED)
                }

                if (oldItem.inProgress != newItem.inProgress) {
                    add(IN_PROGRESS_CHANGED)
                }
            }
        }
        else -> super.getChangePayload(oldItem, newItem)
    }
}
