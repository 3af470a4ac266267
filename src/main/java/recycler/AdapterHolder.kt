package recycler

import androidx.recyclerview.widget.RecyclerView

/**
 * The row holder of every list adapter.
 */
typealias AdapterHolder = RecyclerView.ViewHolder
