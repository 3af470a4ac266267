/*
 * Keeps a row's AppBarBinding for rebinding; its root must be a ConstraintLayout, or construction
 * throws.
 */
package app.checkout.delivery

import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.AppBarBinding
import androidx.recyclerview.widget.RecyclerView.ViewHolder as AdapterHolder

class ShippingMethodViewHolder(
    val binding: AppBarBinding
) : AdapterHolder(binding.root as ConstraintLayout)
