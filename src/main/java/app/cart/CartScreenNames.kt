package app.cart

import app.binding.DetailsBinding
import app.binding.MultiRootBinding
import app.binding.OrderSummaryBinding2

/*
 * The basket's view callbacks under the names the screen constructs them by:
 * CartViewCallback(fragment, kind) = CartViewUpdater, CartClickListener = CartActionListener,
 * CartWishlistCallback = WishlistVisibilityLambda, CartViewBoundCallback = StatusMessageLambda.
 */
typealias CartViewCallback = CartViewUpdater
typealias CartClickListener = CartActionListener
typealias CartWishlistCallback = WishlistVisibilityLambda
typealias CartViewBoundCallback = StatusMessageLambda

/** CartViewUpdater's names: fourSection = the recycling bag row (first = addBag, second = bagAdded). */
val DetailsBinding.fourSection: MultiRootBinding get() = secondSection
val MultiRootBinding.first get() = view
val MultiRootBinding.second get() = extra
/** CartActionListener's name of the coupon block. */
val DetailsBinding.couponInput get() = header
/** The "you will get / you could get" points line of the totals. */
val OrderSummaryBinding2.earnTitle get() = possibleEarnPointsFirstText

/** Hides the coupon field when the checkout tab returns to the basket (toggleCoupon(false) refreshes the cart). */
fun CartFragment2.setCouponVisible(visible: Boolean) = toggleCoupon(visible)

/*
 * CartFragment2's names of the presenter's members (the one member set is CartPresenter's; the
 * screen's other names map onto it here).
 */
val CartPresenter.cartAlerts get() = cartAlert
val CartPresenter.productInfo get() = checkoutEnabled
val CartPresenter.presenter get() = router
val app.cart.rx.CartPresenter.addToBagDialog get() = addLoader
val app.cart.rx.CartPresenter.addAllToBagDialog get() = basketLoader
val CartPresenter.wishlistVisible get() = isEmptyCart
val CartPresenter.errorMessage get() = cartMessage
val CartPresenter.isApplyEnabled get() = isCheckingOut
val CartPresenter.couponInput get() = glideRequests
val CartPresenter.discardCouponAction get() = couponRemoval
val CartPresenter.addToBagAction get() = recyclingState
val CartPresenter.bagAddedState get() = recyclingState
val CartPresenter.refreshRequest get() = cartLoaded
val CartPresenter.continueEnabled get() = customerState
val CartPresenter.recentOrdersVisible get() = productSelection
val CartPresenter.pointsVisible get() = loyaltyMessage
val CartPresenter.totalsUpdate get() = cartTotal
val CartPresenter.couponSubmit get() = couponApplied
val CartPresenter.showCouponRequest get() = resetSignal

/** The totals' points line (a tap on it joins the loyalty programme). */
val OrderSummaryBinding2.points get() = pointsLayout

/** CartViewUpdater kind 7's state: the coupon row's mode (ordinal 0 = code entry, 1 = applied code). */
typealias CouponViewState = CartAuthState

fun CartFragment2.hideCouponError() = clearCouponError()

/** CartViewUpdater's name for resetCouponField: the field loses focus and the keyboard; empty, it gives way to the prompt. */
fun CartFragment2.hideKeyboard(view: android.view.View) = resetCouponField(view as android.widget.EditText)

/** CartViewUpdater's way of sending a row to one of the presenter's actions. */
internal object Actions {
    fun <T> passTo(value: T, action: me.dmdev.rxpm.Action<T>) = action.consumer.accept(value)
}

/** The screen's adapters register their row delegates by this name. */
fun delegation.AdapterDelegates.register(delegate: contactadapter.AdapterDelegate) = addDelegate(delegate)
