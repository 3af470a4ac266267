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
 * The screen's names follow what its adapters draw: recommendations is the wishlist products' section
 * (wishListItems, titled "From your wishlist"; its list takes the wishlist rows' adapter), wishlistSection
 * the gifts' section (freeGiftsLayout; its list takes the gift rows' adapter).
 */
val CartBinding.content: DetailsBinding get() = details
val CartBinding.recentOrdersLayout: BottomSheetBinding get() = bottomSheet
val BottomSheetBinding.recentOrders get() = container as MaterialButton

val DetailsBinding.couponLayout: CartCouponBinding get() = header
val DetailsBinding.cartItemsList: RecyclerView get() = list
val DetailsBinding.cartSummary get() = summary
val DetailsBinding.continueButton get() = actionButton
val DetailsBinding.appliedCoupon: MultiRootBinding get() = firstSection
val DetailsBinding.recommendations: MultiRootBinding get() = thirdSection
val DetailsBinding.bagLayout: MultiRootBinding get() = secondSection
val DetailsBinding.wishlistSection: BottomSheetBinding get() = footer
val DetailsBinding.wishlist: MultiRootBinding get() = thirdSection

/** The coupon row: a tap anywhere on it opens the code field. */
val CartCouponBinding.couponContainer get() = root

/** appliedCoupon: view = couponTextNumber, extra = discardCoupon. */
val MultiRootBinding.couponTextNumber get() = view as TextView
val MultiRootBinding.discardCoupon get() = extra as MaterialButton
/** bagLayout: view = addBag, extra = bagAdded. */
val MultiRootBinding.addBag get() = view as AppCompatImageButton
val MultiRootBinding.bagAdded get() = extra as AppCompatImageButton
/** wishlist and recommendations (wishListItems): view = title, extra = wishlistList. */
val MultiRootBinding.title get() = view as TextView
val MultiRootBinding.wishlistList get() = extra as RecyclerView
val MultiRootBinding.recommendationsList get() = extra as RecyclerView
/** wishlistSection (freeGiftsLayout): content = freeGiftsList. */
val BottomSheetBinding.wishlistList get() = content as RecyclerView
