package app.checkout2

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.binding.ContainerBinding
import com.google.android.material.textfield.TextInputLayout

/**
 * The loyalty points part of the payment screen (loyaltyGuruRedeemPoints). One class for its three
 * shapes, told apart by [variant]:
 *  - 5, the whole part: [primaryView] = the apply section, [secondaryView] = the redeemed section
 *    (both of this class), third = the redeem progress (ContainerBinding);
 *  - 7, the apply section: [primaryView] = apply button, [secondaryView] = available points text,
 *    third = the points input (TextInputLayout);
 *  - 4, the redeemed section: [primaryView] = delete button, [secondaryView] = redeemed points
 *    text, third = the redeemed value text.
 */
class LoyaltyPointsBinding(
    val root: ConstraintLayout,
    val primaryView: Any,
    val secondaryView: Any,
    private val third: Any,
    val variant: Int
) : ViewBinding {

    override fun getRoot(): View = root

    /** Apply section (variant 5). */
    val content: LoyaltyPointsBinding get() = primaryView as LoyaltyPointsBinding

    /** Redeemed section (variant 5). */
    val totalRedeemed: LoyaltyPointsBinding get() = secondaryView as LoyaltyPointsBinding

    /** Redeem progress (variant 5). */
    val pointsContainer: ContainerBinding get() = third as ContainerBinding

    /** The section's button: apply (7) or delete (4). */
    val actionButton: View get() = primaryView as View

    /** The section's points text. */
    val redeemedText: TextView get() = secondaryView as TextView

    /** Points input (variant 7). */
    val inputLayout: TextInputLayout get() = third as TextInputLayout

    /** Redeemed value (variant 4). */
    val priceText: TextView get() = third as TextView
}
