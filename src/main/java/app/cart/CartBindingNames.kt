package app.cart

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.BottomSheetBinding
import app.binding.CartBinding
import app.binding.CartCouponBinding
import app.binding.DetailsBinding
import app.binding.MultiRootBinding
import com.google.android.material.button.MaterialButton
import androidx.appcompat.widget.AppCompatImageButton

/*
 * The basket screen reads screen_cart's binding under the names of its layout ids; the binding
 * classes (merged by R8) keep positional names. DetailsBinding's fields follow the ids in
 * alphabetical order: header = applyCouponLayout, list = cartList, summary = checkoutSummaryLayout,
 * actionButton = continueButton, firstSection = discardCouponLayout, footer = freeGiftsLayout,
 * secondSection = recyclingBag, thirdSection = wishListItems.
 */
val CartBinding.content: DetailsBinding get() = details
val CartBinding.recentOrdersLayout: BottomSheetBinding get() = bottomSheet
val BottomSheetBinding.recentOrders get() = container as MaterialButton
val BottomSheetBinding.recommendationsList get() = content as RecyclerView

val DetailsBinding.couponLayout: CartCouponBinding get() = header
val DetailsBinding.cartItemsList: RecyclerView get() = list
val DetailsBinding.cartSummary get() = summary
val DetailsBinding.continueButton get() = actionButton
val DetailsBinding.appliedCoupon: MultiRootBinding get() = firstSection
val DetailsBinding.recommendations: BottomSheetBinding get() = footer
val DetailsBinding.bagLayout: MultiRootBinding get() = secondSection
val DetailsBinding.wishlistSection: MultiRootBinding get() = thirdSection
val DetailsBinding.wishlist: MultiRootBinding get() = thirdSection

/** The coupon row: a tap anywhere on it opens the code field. */
val CartCouponBinding.couponContainer get() = root

/** appliedCoupon: view = couponTextNumber, extra = discardCoupon. */
val MultiRootBinding.couponTextNumber get() = view as TextView
val MultiRootBinding.discardCoupon get() = extra as MaterialButton
/** bagLayout: view = addBag, extra = bagAdded. */
val MultiRootBinding.addBag get() = view as AppCompatImageButton
val MultiRootBinding.bagAdded get() = extra as AppCompatImageButton
/** wishlistSection: view = title, extra = wishlistList. */
val MultiRootBinding.title get() = view as TextView
val MultiRootBinding.wishlistList get() = extra as RecyclerView
