/*
 * Holds a bottom sheet binding and uses its container FrameLayout as the item view.
 */
package app.product

import android.widget.FrameLayout
import app.binding.BottomSheetBinding
import androidx.recyclerview.widget.RecyclerView.ViewHolder as i1_2

class ProductViewHolder(
    val view: BottomSheetBinding
) : i1_2(view.container as FrameLayout)
