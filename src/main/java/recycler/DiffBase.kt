package recycler

import androidx.recyclerview.widget.DiffUtil

/**
 * Compares the rows of two lists for the adapters' differs.
 */
typealias DiffBase = DiffUtil.ItemCallback<Any>
