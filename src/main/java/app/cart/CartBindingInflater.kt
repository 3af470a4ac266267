/*
 * Builds the cart screen binding by inflating the cart layout and finding each expected child view
 * by id, failing fast with the id's resource name when one is missing. The object is called like a
 * function with an inflater, an optional parent and an attach flag. Views are grouped from the
 * inside out: the coupon header and five sections go into a details binding, which the returned
 * cart binding joins with the empty-state binding and the swipe-refresh layout.
 */
package app.cart

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding.BottomSheetBinding
import app.binding.CartBinding
import app.binding.CartCouponBinding
import app.binding.DetailsBinding
import app.binding.OrderSummaryBinding2
import app.binding.MultiRootBinding as TripleBinding
import app.config.LayoutResources
import app.config.ViewIds
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton

/**
 * Implements the three-argument function type, so it can be passed wherever a (LayoutInflater,
 * ViewGroup?, Boolean) -> CartBinding factory is expected.
 */
object CartBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, CartBinding> {

    override fun invoke(
        inflater: LayoutInflater, parent: ViewGroup?,
        attachToParent: Boolean
    ): CartBinding {

        // Inflates without attaching and adds the root by hand afterwards, so `root` is always the
        // layout's own root and never the parent.
        val root = inflater.inflate(LayoutResources.screen_cart, parent, false)
        // When attaching is requested the parent must be non-null; a null parent throws here.
        if (attachToParent) { parent!!.addView(root) }

        // Lookups are scoped: header views are searched inside the header, which is searched
        // inside the cart layout, so ids reused across sections, such as topSeparator or
        // applyCouponButton, resolve to the one under the given container.
        val rootLayout = root.requireView(ViewIds.cartLayout)
        val header = rootLayout.requireView(ViewIds.applyCouponLayout)

        val addCoupon = header.requireView(ViewIds.addCoupon) as AppCompatImageButton
        // The result is not kept; the call only checks that the view exists, and a missing view
        // still throws.
        header.requireView(ViewIds.addCouponContainer)
        val applyCouponButton = header.requireView(ViewIds.applyCouponButton) as AppCompatButton
        val couponEditText = header.requireView(ViewIds.couponEditText) as AppCompatEditText
        val couponText = header.requireView(ViewIds.couponText) as AppCompatTextView
        val errorLine = header.requireView(ViewIds.errorLine)
        val errorText = header.requireView(ViewIds.errorText) as AppCompatTextView
        header.requireView(ViewIds.topSeparator)

        // The casts here and below assume the layout's view types; a view of another type throws
        // ClassCastException, not the missing-view error.
        val headerBinding = CartCouponBinding(
            header as ConstraintLayout,
            addCoupon,
            applyCouponButton,
            couponEditText,
            couponText,
            errorLine,
            errorText
        )

        val firstSection = rootLayout.requireView(ViewIds.cartList) as RecyclerView
        // The summary section is resolved by its own binding's bind method instead of view by view
        // here.
        val summary = OrderSummaryBinding2.bind(rootLayout.requireView(ViewIds.checkoutSummaryLayout))
        val actionButton = rootLayout.requireView(ViewIds.continueButton) as MaterialButton
        // Each remaining section is searched inside its own container and wrapped with only the
        // views its binding keeps; the other lookups just assert presence.
        val secondSection = rootLayout.requireView(ViewIds.discardCouponLayout).let { layout ->
            val extra = layout.requireView(ViewIds.couponTextNumber) as AppCompatTextView
            val view = layout.requireView(ViewIds.discardCoupon) as MaterialButton
            layout.requireView(ViewIds.topSeparator)
            TripleBinding(layout as LinearLayoutCompat, extra, view, 13)
        }
        val thirdSection = rootLayout.requireView(ViewIds.freeGiftsLayout).let { layout ->
            val content = layout.requireView(ViewIds.freeGiftsList) as RecyclerView
            layout.requireView(ViewIds.title)
            BottomSheetBinding(layout as ConstraintLayout, content, 11)
        }
        val fourSection = rootLayout.requireView(ViewIds.recyclingBag).let { layout ->
            val addBag = layout.requireView(ViewIds.addBag) as AppCompatImageButton
            layout.requireView(ViewIds.addCouponContainer)
            layout.requireView(ViewIds.applyCouponButton)
            val bagAdded = layout.requireView(ViewIds.bagAdded) as AppCompatImageButton
            layout.requireView(ViewIds.couponEditText)
            layout.requireView(ViewIds.couponText)
            layout.requireView(ViewIds.progress)
            layout.requireView(ViewIds.recyclingBagCheckBox)
            layout.requireView(ViewIds.recycling_image)
            layout.requireView(ViewIds.topSeparator)
            TripleBinding(layout as ConstraintLayout, addBag, bagAdded, 14)
        }
        val fiveSection = rootLayout.requireView(ViewIds.wishListItems).let { layout ->
            val title = layout.requireView(ViewIds.title) as TextView
            val list = layout.requireView(ViewIds.wishlistList) as RecyclerView
            TripleBinding(layout as ConstraintLayout, title, list, 15)
        }

        val detailsBinding = DetailsBinding(
            rootLayout as ConstraintLayout,
            headerBinding,
            firstSection,
            summary,
            actionButton,
            secondSection,
            thirdSection,
            fourSection,
            fiveSection
        )

        // The empty-state layout and the swipe-refresh view are found from the inflated root,
        // outside the cart layout.
        val emptyLayout = root.requireView(ViewIds.emptyLayout)
        val recentOrders = emptyLayout.requireView(ViewIds.recentOrders) as MaterialButton
        val statusBinding = BottomSheetBinding(emptyLayout as LinearLayout, recentOrders, 10)

        val swipeRefresh = root.requireView(ViewIds.swipeRefresh) as SwipeRefreshLayout

        return CartBinding(
            root as ConstraintLayout,
            detailsBinding,
            statusBinding,
            swipeRefresh
        )
    }

    // Finds a child view by id, failing with the id's resource name when it is absent.
    private fun View.requireView(id: Int): View {
        // findChildViewById searches the receiver's descendants and returns null when none has the
        // id; that null becomes an exception naming the id's resource entry.
        val found: View? = ViewBindings.findChildViewById(this, id)
        return found
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
    }
}
