package app.binding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** Views of the loyalty pop-up (dialog_loyalty_guru), in the order LoyaltyPopUpDialog looks them up. */
class DialogLoyaltyGuruBinding(
    val layout: ConstraintLayout,
    val action: TextView,
    val closeButton: ImageView,
    val description: TextView,
    val header: TextView,
    val image: ImageView,
    val viewType: Int
) : ViewBinding {
    override fun getRoot(): View = layout
}
