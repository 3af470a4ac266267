/*
 * Holds a MultiRootBinding whose root, cast to LinearLayout, becomes the RecyclerView item view.
 */
package app.address

import android.widget.LinearLayout
import app.binding.MultiRootBinding
import androidx.recyclerview.widget.RecyclerView.ViewHolder as i1_2

class AddressViewHolder(val binding: MultiRootBinding) : i1_2(binding.root as LinearLayout)
