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

/*
 * CartPresenter.bindStreams' helpers under the names it calls them by (R8-merged lambda classes):
 * CartRxFunction(f, kind) = RxLambdaAdapter (kind 8 = Predicate of CartViewModelLambda, 2 =
 * CartReadyCheck, other kinds map CartMapper / CartViewModelLambda), CartRxConsumer(f, kind) =
 * CallbackConsumer, CartCompleteAction(pm, kind) = PromoCodeAction, AddressStateHandler =
 * GuestCartRedirect, SelectedProductHandler = BasketProductOpener, CartStreamStep(pm, kind) =
 * CartViewModelLambda (still to be written).
 */
internal typealias CartRxFunction = RxLambdaAdapter
typealias CartRxConsumer = CallbackConsumer
internal typealias CartCompleteAction = PromoCodeAction
internal typealias AddressStateHandler = GuestCartRedirect
internal typealias SelectedProductHandler = BasketProductOpener

/** The coupon row's mode: AUTHORIZED = a code may be applied, DISCARD = the applied code may be removed. */
enum class CartAuthState { AUTHORIZED, DISCARD }
typealias CapsulesPagerFragment = CartAuthState

internal object RefreshStateCombiner { val INSTANCE = CartReadyCheck.Instance }
internal object CustomerStateMapper { val INSTANCE = LoginRedirectMapper }
internal object CartErrorLogger { val INSTANCE = ErrorReporter }
internal object WarningErrorConsumer { val INSTANCE = ExceptionReporter }

/** The mappers bindStreams names, as the CartMapper kinds they are. */
internal object CartStreamFunctions {
    val toRefreshEvent = CartMapper.IgnoreAuthState
    val authRefreshResult = CartMapper.IgnoreUnit
    val cartInfoMapper = CartMapper.AvailableItems
    val recommendationsMapper = CartMapper.ExcludeItems
    val selectedProductMapper = CartMapper.FindBundleProduct
    val productIdMapper = CartMapper.SelectedProductId
    val productInCartMapper = CartMapper.FindProductById
    val addressPairMapper = CartMapper.AuthStateOf
    val itemsVisibilityMapper = CartMapper.IsEmptyList
    val refreshTripleFilter = CartMapper.HasMultipleOptions
    val refreshTripleMapper = CartMapper.JoinLines
    val checkoutEnabledMapper = CartMapper.IsAuthorized
    val storeConfigLoaded = CartMapper.IgnoreUnit3
    val storeConfigError = CartMapper.IgnoreError2
}
