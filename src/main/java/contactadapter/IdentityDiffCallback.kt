package contactadapter

import recycler.DiffBase

/**
 * Rows are the same row when they are equal; their contents are the same when both carry the same
 * id, or, for rows without an id, when they are the same instance.
 */
class IdentityDiffCallback : DiffBase() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
        if (oldItem is Identifiable && newItem is Identifiable) {
            oldItem.id == newItem.id
        } else {
            oldItem === newItem
        }
}
