/*
 * Routes values from observed streams to the cart fragment, and the idx chosen at construction
 * decides what each value means. Some indexes cast the value to a product item and forward it
 * through Actions.passTo to a field of the fragment's presenter. The rest cast it to a Boolean,
 * String or coupon state and update views in the fragment's current binding. Each branch casts
 * without checking, so a value of the wrong type for the instance's idx throws ClassCastException.
 */
package app.cart

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.CartBinding
import productlist.ProductItem as CatalogItem
import app.config.ColorResources
import app.config.StringResources2
import productlist.ProductItem
import com.wellarix.extension.gone
import com.wellarix.extension.setVisible
import com.wellarix.extension.show

/**
 * idx never changes, so every call on one instance takes the same branch.
 */
class CartViewUpdater(
    val fragment: CartFragment2,
    val idx: Int
) : Function1<Any, Unit> {
    override fun invoke(value: Any) {
        // Any idx outside 0 to 13 falls through to the else branch, which forwards to
        // cartWarnings.
        when (idx) {

            // Indexes 0 and 1 forward the item to the presenter's store config state and cart
            // totals respectively.
            0 -> {
                val item = value as CatalogItem
                val pres = fragment.presentationModel as CartPresenter
                Actions.passTo(item, pres.storeConfigState)
            }

            1 -> {
                val item = value as CatalogItem
                val cartPresenter = fragment.presentationModel as CartPresenter
                Actions.passTo(item, cartPresenter.cartTotals)
            }

            // Subtotal and discount titles and values share one visibility, so the four views are
            // always shown or hidden together.
            2 -> {
                val visible = value as Boolean
                val summary = (fragment.requireBinding() as CartBinding).details.summary
                summary.subtotal.setVisible(visible)
                summary.subtotalValue.setVisible(visible)
                summary.discountTitle.setVisible(visible)
                summary.discountValue.setVisible(visible)
            }

            // For example, false gives a disabled button on the deepGrey background; the label is
            // reset on each call and becomes empty if the fragment has no activity at that point.
            3 -> {
                val enabled = value as Boolean
                val actionButton = (fragment.requireBinding() as CartBinding).details.actionButton
                actionButton.isEnabled = enabled
                val color = if (enabled) {
                    fragment.activity!!.getColor(ColorResources.colorAccent)
                } else {
                    fragment.activity!!.getColor(ColorResources.deepGrey)
                }
                actionButton.setBackgroundColor(color)
                actionButton.text = fragment.activity?.getString(StringResources2.proceed_to_checkout) ?: ""
            }

            // Shows or hides the whole fourth section container.
            4 -> {
                val visible = value as Boolean
                val root = (fragment.requireBinding() as CartBinding).details.fourSection.root as ConstraintLayout
                root.setVisible(visible)
            }

            5 -> { // true: show the coupon error, false: hide it
                if (value as Boolean) {
                    val header = (fragment.requireBinding() as CartBinding).details.header
                    val resources = fragment.resources!!
                    val activity = fragment.activity!!
                    // The error state colors the coupon input light red and shows the error line
                    // and text; hiding is left to the fragment's hideCouponError.
                    header.couponEditText.setTextColor(resources.getColor(ColorResources.lightRed, activity.theme))
                    header.errorLine.show()
                    header.errorText.show()
                } else {
                    fragment.hideCouponError()
                }
            }

            // Replaces only the error message text; its visibility stays under the control of case
            // 5.
            6 -> {
                val text = value as String
                (fragment.requireBinding() as CartBinding).details.header.errorText.text = text
            }

            7 -> {
                val couponViewState = value as CouponViewState
                // Only the first two coupon states change views. State 0 sets the header body text
                // and shows the header and add button while hiding the first section. State 1
                // clears the input, hides the keyboard and swaps the two back. Other ordinals do
                // nothing.
                when (couponViewState.ordinal) {
                    0 -> {
                        val binding = fragment.requireBinding() as CartBinding
                        binding.details.header.couponText.text =
                            fragment.resources?.getString(StringResources2.cart_coupon_body)
                        binding.details.header.root.show()
                        binding.details.header.addCoupon.show()
                        (binding.details.firstSection.root as LinearLayoutCompat).gone()
                    }
                    1 -> {
                        val binding = fragment.requireBinding() as CartBinding
                        binding.details.header.couponEditText.text?.clear()
                        fragment.hideKeyboard(binding.details.header.couponEditText)
                        binding.details.header.root.gone()
                        (binding.details.firstSection.root as LinearLayoutCompat).show()
                    }
                }
            }

            // Switches between details and empty state: true hides the details and shows the empty
            // layout, and false does the reverse, so exactly one is visible.
            8 -> {
                val isEmpty = value as Boolean
                val binding = fragment.requireBinding() as CartBinding
                val details: View = binding.details.root
                details.visibility = if (!isEmpty) View.VISIBLE else View.GONE
                val emptyView: View = binding.bottomSheet.root as LinearLayout
                emptyView.visibility = if (isEmpty) View.VISIBLE else View.GONE
            }

            // Picks the earn title wording by sign-in state; if the fragment has no resources the
            // text is set to null.
            9 -> {
                val isSignedIn = value as Boolean
                val title = (fragment.requireBinding() as CartBinding).details.summary.earnTitle
                title.text = if (isSignedIn) {
                    fragment.resources?.getString(StringResources2.you_will_get)
                } else {
                    fragment.resources?.getString(StringResources2.you_could_get)
                }
            }

            // true disables both buttons of the fourth section, and false enables them.
            10 -> {
                val disabled = value as Boolean
                val fourSection = (fragment.requireBinding() as CartBinding).details.fourSection
                (fourSection.second as AppCompatImageButton).isEnabled = !disabled
                (fourSection.first as AppCompatImageButton).isEnabled = !disabled
            }

            // true hides the first button and shows the second, and false does the opposite.
            11 -> {
                val bagAdded = value as Boolean
                val fourSection = (fragment.requireBinding() as CartBinding).details.fourSection
                (fourSection.first as AppCompatImageButton).setVisible(!bagAdded)
                (fourSection.second as AppCompatImageButton).setVisible(bagAdded)
            }

            // Indexes 12 and 13 forward the item to the presenter's coupon errors and coupon
            // message respectively.
            12 -> {
                val item = value as ProductItem
                Actions.passTo(item, (fragment.presentationModel as CartPresenter).couponErrors)
            }

            13 -> {
                val item = value as ProductItem
                Actions.passTo(item, (fragment.presentationModel as CartPresenter).couponMessage)
            }

            else -> {
                val item = value as ProductItem
                Actions.passTo(item, (fragment.presentationModel as CartPresenter).cartWarnings)
            }
        }
    }
}
