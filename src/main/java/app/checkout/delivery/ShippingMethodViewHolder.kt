package app.checkout.delivery

import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.AppBarBinding
import r3.AdapterHolder

class ShippingMethodViewHolder(
    val binding: AppBarBinding
) : AdapterHolder(binding.root as ConstraintLayout)
