package app.cart

import app.binding.DetailsBinding
import app.binding.MultiRootBinding
import app.binding.OrderSummaryBinding2

/** The basket's model under the name its screen uses. */
typealias CartPresentationModel = CartPresenter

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
