/*
 * Row holder for a banner group; the binding's root must be a FrameLayout, or the cast fails.
 */
package bundle

import android.widget.FrameLayout
import app.binding.BottomSheetBinding
import recycler.AdapterHolder

class BannerGroupViewHolder(
    val binding: BottomSheetBinding
) : AdapterHolder(binding.root as FrameLayout)
