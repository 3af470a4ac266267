/*
 * Keeps a time-slot row's binding alongside a ResourceProvider; the binding root must be a
 * ConstraintLayout, or construction throws.
 */
package app.checkout.delivery

import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.AppBarBinding
import com.wellarix.data.system.ResourceProvider
import androidx.recyclerview.widget.RecyclerView.ViewHolder as AdapterHolder

class TimeSlotViewHolder(
    val binding: AppBarBinding,
    val resourceProvider: ResourceProvider
) : AdapterHolder(binding.root as ConstraintLayout)
