/*
 * Holds a cup tile's binding, whose root must be a LinearLayout, for CupBannerAdapter.
 */
package app.detail.item

import android.widget.LinearLayout
import app.binding.MultiRootBinding
import androidx.recyclerview.widget.RecyclerView.ViewHolder as i1_2

class CupViewHolder(val binding: MultiRootBinding) : i1_2(binding.root as LinearLayout)
