package app.cart


/** The basket's model under the name its screen uses. */
typealias CartPresentationModel = CartPresenter

/*
 * CartPresenter's stream helpers under the names it calls them by: CartCompleteAction(pm, kind) =
 * PromoCodeAction, AddressStateHandler = GuestCartRedirect, SelectedProductHandler =
 * BasketProductOpener, CartStreamStep(pm, kind) = CartViewModelLambda.
 */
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

/** The code being applied or removed (PromoCodeAction's name). */
internal val CartPresenter.promoCode get() = pendingCouponCode
internal fun CartPresenter.getResourceProvider() = resourceProvider
