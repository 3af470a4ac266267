package app.cart

import app.address.BasePresentationModel
import app.cart.rx.CartContract
import cartmodel.CartSharedModel
import io.reactivex.Observable
import com.wellarix.data.firebase.FirebaseCleanupAction
import com.wellarix.data.gateway.StoreConfigGateway
import com.wellarix.domain.cart.FreeItemsInteractor
import com.wellarix.domain.cart.interactors.CartInfoInteractor
import com.wellarix.domain.cart.interactors.CartInteractor
import com.wellarix.domain.cart.interactors.CartRefreshingInteractor
import com.wellarix.domain.cart.interactors.DeleteRecyclingBagInteractor
import com.wellarix.domain.cart.interactors.RefreshCartInteractor
import com.wellarix.domain.catalog.CategoryType
import com.wellarix.domain.customer.interactors.ApplyCouponInteractor
import com.wellarix.domain.customer.interactors.AuthStateInteractor
import com.wellarix.domain.customer.interactors.CustomerLoyaltyInteractor
import com.wellarix.domain.customer.interactors.CustomerWishlistInteractor
import com.wellarix.domain.customer.interactors.DiscardCouponInteractor
import com.wellarix.domain.customer.interactors.RefreshCustomerWishlistInteractor
import com.wellarix.domain.customer.interactors.RemoveProductFromWishlistInteractor
import com.wellarix.domain.ordercomplete.ResetCheckoutInteractor
import com.wellarix.domain.product.ProductInfoInCartInteractor
import consumers.ConsumerAdapter
import functions.FunctionAdapter
import productlist.HeaderItem
import java.util.concurrent.TimeUnit

/**
 * Holds the cart screen's state holders. All stream wiring happens in bindStreams, which fills
 * those holders from the interactors.
 */
class CartPresenter(
    val router: CartSharedModel,
    val authStateInteractor: AuthStateInteractor,
    val refreshCartInteractor: RefreshCartInteractor,
    val cartInteractor: CartInteractor,
    val cartInfoInteractor: CartInfoInteractor,
    val applyCouponInteractor: ApplyCouponInteractor,
    val discardCouponInteractor: DiscardCouponInteractor,
    val cartRefreshingInteractor: CartRefreshingInteractor,
    val freeItemsInteractor: FreeItemsInteractor,
    val resetCheckoutInteractor: ResetCheckoutInteractor,
    val customerLoyaltyInteractor: CustomerLoyaltyInteractor,
    val storeConfigGateway: StoreConfigGateway,
    val customerWishlistInteractor: CustomerWishlistInteractor,
    val productInfoInCartInteractor: ProductInfoInCartInteractor,
    val refreshCustomerWishlistInteractor: RefreshCustomerWishlistInteractor,
    val deleteRecyclingBagInteractor: DeleteRecyclingBagInteractor,
    val removeProductFromWishlistInteractor: RemoveProductFromWishlistInteractor
) : BasePresentationModel(), CartContract {

    var loaded: Boolean = false
    /**
     * Starts as an empty string rather than null, so readers never need a null check.
     */
    var pendingCouponCode: String = ""

    /**
     * Feeds the combineLatest in bindStreams. Until this emits once, that stream never pushes to
     * isLoggedIn.
     */
    val refreshSubject = fd.b_2()

    val cartItems = r4.f_2.D(this, emptyList<Any>(), 4)

    val couponCode = r4.f_2.D(this, null, 7)

    val cartTotal = r4.f_2.D(this, null, 7)

    val cartSummary = r4.f_2.D(this, emptyList<Any>(), 6)

    val wishlistItems = r4.f_2.D(this, emptyList<Any>(), 6)

    val cartVisible = r4.f_2.D(this, true, 6)

    val isBusy = r4.f_2.D(this, false, 6)

    val deliveryOptions = r4.f_2.D(this, emptyList<Any>(), 6)

    val couponErrors = ja.t1_2.g(this, null)

    val couponMessage = ja.t1_2.g(this, null)

    val cartWarnings = ja.t1_2.g(this, null)

    init {
        // Created but not kept.
        ja.t1_2.g(this, null)
    }

    val checkoutEnabled = r4.f_2.D(this, true, 6)

    val cartEmptyState = r4.f_2.D(this, false, 6)

    val cartError = r4.f_2.D(this, null, 7)

    val loyaltyPoints = r4.f_2.D(this, null, 7)

    val itemCount = r4.f_2.D(this, 0, 6)

    val isWishlistOpen = r4.f_2.D(this, false, 6)

    val freeItems = r4.f_2.D(this, null, 7)

    val recyclingBag = r4.f_2.D(this, null, 7)

    val wishlistAlerts = r4.f_2.D(this, null, 7)

    val cartMessage = r4.f_2.D(this, null, 7)

    val cartAlert = r4.f_2.D(this, null, 7)

    val authState = r4.f_2.D(this, CartAuthState.AUTHORIZED, 6)

    val isLoggedIn = r4.f_2.D(this, true, 6)

    val isRefreshing = r4.f_2.D(this, false, 6)

    val cartLoaded = ja.t1_2.g(this, null)

    val couponApplied = ja.t1_2.g(this, null)

    val loyaltyMessage = ja.t1_2.g(this, null)

    val wishlistState = ja.t1_2.g(this, null)

    val storeConfigState = ja.t1_2.g(this, null)

    val cartTotals = ja.t1_2.g(this, null)

    val customerState = ja.t1_2.g(this, null)

    val addressState = ja.t1_2.g(this, null)

    val cartRefreshState = ja.t1_2.g(this, null)

    val isCheckingOut = r4.f_2.D(this, false, 6)

    val recyclingState = ja.t1_2.g(this, null)

    val wishlistRemoval = ja.t1_2.g(this, null)

    val couponRemoval = ja.t1_2.g(this, null)

    val emojiSpanner = k2.h1_2.f(this)

    val glideRequests = com.bumptech.glide.c_2.r(this)

    val isUpdating = r4.f_2.D(this, false, 6)

    val cartNotice = r4.f_2.D(this, null, 7)

    val isEmptyCart = r4.f_2.D(this, false, 6)

    val resetSignal = r4.f_2.D(this, null, 7)

    val productSelection = ja.t1_2.g(this, null)

    val isSyncing = r4.f_2.D(this, false, 6)

    val lastError = ja.t1_2.g(this, null)

    /**
     * These overrides expose existing holders and router streams rather than copies, so every
     * consumer observes the same source.
     */
    override val cartTotalState
        get() = cartTotal

    override val couponCodeState
        get() = couponCode

    override val basketLoader
        get() = router.basketLoader

    override val addRequests
        get() = router.addRequests

    override val selectionRequests
        get() = router.selectionRequests

    override val addLoader
        get() = router.addLoader

    companion object {
        /**
         * Paired with the 300 value in bindStreams, this gives a 300 ms debounce.
         */
        val DEBOUNCE_UNIT: TimeUnit = TimeUnit.MILLISECONDS

        @JvmStatic
        fun itemsOf(src: Map<*, *>, section: CategoryType): ArrayList<Any?> {
            val out = ArrayList<Any?>()
            val items = src[section] as List<*>?
            if (items != null) {
                out.addAll(items)
            }
            return out
        }
    }

    /**
     * Puts a header before the section's items. For example, 3 items yield 4 entries, and the
     * count 3 is passed to the string lookup. A missing section yields an empty list with no
     * header.
     */
    fun itemsWithHeader(
        grouped: Map<*, *>,
        section: CategoryType,
        title: Int
    ): ArrayList<Any?> {
        val out = ArrayList<Any?>()
        val items = grouped[section] as List<*>?
        if (items != null) {
            out.add(HeaderItem(title, resourceProvider.getString(title, items.size)))
            out.addAll(items)
        }
        return out
    }

    /**
     * Each subscription is handed to addDisposable, so all of them are released together.
     */
    override fun bindStreams() {
        authStateInteractor.execute()
            .flatMap(CartRxFunction(CartStreamStep(this, 2), 10))
            .subscribe(CartRxConsumer(CartStreamFunctions.authRefreshResult, 14), errorHandler)
            .also(this::addDisposable)
        // Attached after the first auth subscription and before the streams that read router
        // members through the overrides.
        router.attach(this)
        authStateInteractor.execute()
            .map(CartRxFunction(CartStreamFunctions.toRefreshEvent, 1))
            .subscribe(cartLoaded.e())
            .also(this::addDisposable)
        // combineLatest emits only once both sources have emitted. distinctUntilChanged then drops
        // values equal to the previous one, so isLoggedIn is not re-pushed needlessly.
        Observable.combineLatest(
            cartRefreshingInteractor.execute(),
            refreshSubject,
            CartRxFunction(RefreshStateCombiner.INSTANCE, 2)
        )
            .distinctUntilChanged()
            .subscribe(isLoggedIn.consumer)
            .also(this::addDisposable)
        nk.f_2.C(cartLoaded.b as fd.f_2, isBusy.a())
            .flatMapCompletable(CartRxFunction(CartStreamStep(this, 10), 4))
            .subscribe()
            .also(this::addDisposable)
        nk.f_2.C(wishlistState.observable, isBusy.a())
            .flatMapCompletable(CartRxFunction(CartStreamStep(this, 11), 6))
            .subscribe()
            .also(this::addDisposable)

        // flatMapCompletable runs each coupon event as its own Completable. Overlapping events are
        // merged rather than cancelled.
        couponApplied.observable
            .flatMapCompletable(CartRxFunction(CartStreamStep(this, 12), 7))
            .subscribe()
            .also(this::addDisposable)

        // Both sources must emit before anything passes. The debounce keeps only the last value of
        // a burst: a value goes through after 300 ms with no newer one.
        Observable.combineLatest(
            cartInteractor.execute(),
            freeItemsInteractor.execute().toObservable(),
            ai.a.b
        )
            .map(FunctionAdapter(CartStreamStep(this, 4), 26))
            .debounce(300L, DEBOUNCE_UNIT)
            .subscribe(cartSummary.consumer, errorHandler)
            .also(this::addDisposable)
        k9.a.F(
            cartInfoInteractor.execute().map(CartRxFunction(CartStreamFunctions.cartInfoMapper, 12)),
            freeItemsInteractor.execute().toObservable()
        )
            .map(CartRxFunction(CartStreamFunctions.recommendationsMapper, 13))
            .subscribe(CartRxConsumer(CartStreamStep(this, 8), 17))
            .also(this::addDisposable)
        cartInteractor.execute()
            .subscribe(
                CartRxConsumer(CartStreamStep(this, 13), 12),
                CartRxConsumer(CartErrorLogger.INSTANCE, 13)
            )
            .also(this::addDisposable)

        cartInteractor.execute()
            .subscribe(CartRxConsumer(CartStreamStep(this, 14), 8))
            .also(this::addDisposable)

        // Emissions of cartItems are dropped until both the refresh state and the summary have a
        // value. After the filter, throttleFirst lets the first value through and discards the
        // rest for the following 3 seconds.
        cartItems.a()
            .withLatestFrom(
                cartRefreshingInteractor.execute(),
                cartSummary.a(),
                ai.a.e
            )
            .filter(FunctionAdapter(CartStreamFunctions.refreshTripleFilter, 28))
            .map(FunctionAdapter(CartStreamFunctions.refreshTripleMapper, 29))
            .throttleFirst(3L, TimeUnit.SECONDS)
            .subscribe(CartRxConsumer(CartStreamStep(this, 15), 10))
            .also(this::addDisposable)

        // Visibility is always derived from the summary, so it cannot drift from the displayed
        // items.
        cartSummary.a()
            .map(FunctionAdapter(CartStreamFunctions.itemsVisibilityMapper, 27))
            .subscribe(cartVisible.consumer)
            .also(this::addDisposable)

        // The mapped selection goes straight into the router's request stream. Errors go to a
        // separate consumer.
        k9.a.F(cartTotals.observable, cartInteractor.execute())
            .map(CartRxFunction(CartStreamFunctions.selectedProductMapper, 11))
            .subscribe(router.selectionRequests.e(), CartRxConsumer(CartStreamStep(this, 9), 15))
            .also(this::addDisposable)

        k9.a.F(
            storeConfigState.observable.map(CartRxFunction(CartStreamFunctions.productIdMapper, 14)),
            cartInteractor.execute()
        )
            .map(CartRxFunction(CartStreamFunctions.productInCartMapper, 15))
            .subscribe(CartRxConsumer(SelectedProductHandler(this), 18))
            .also(this::addDisposable)

        nk.f_2.C(
            cartRefreshState.observable.filter(CartRxFunction(CartStreamStep(this, 5), 8)),
            isBusy.a()
        )
            .flatMapCompletable(CartRxFunction(CartStreamStep(this, 7), 9))
            .subscribe()
            .also(this::addDisposable)

        couponMessage.observable
            .map(CartRxFunction(CartStreamStep(this, 17), 0))
            .subscribe(CartRxConsumer(CartStreamStep(this, 18), 11))
            .also(this::addDisposable)

        // Delivery options recompute whenever either the product info or the wishlist changes,
        // once both have emitted.
        Observable.combineLatest(
            productInfoInCartInteractor.execute(),
            customerWishlistInteractor.execute(),
            ai.a.b
        )
            .map(CartRxFunction(CartStreamStep(this, 16), 3))
            .subscribe(deliveryOptions.consumer)
            .also(this::addDisposable)
        // Emits the first cart load event.
        cartLoaded.e().accept(Unit)
        // Store config loading starts only after the first cart load event has been emitted.
        storeConfigGateway.loadStoreConfig().map(FunctionAdapter(CartStreamStep(this, 24), 19)).c(scheduler)
            .subscribe(
                ConsumerAdapter(CartStreamFunctions.storeConfigLoaded, 28),
                ConsumerAdapter(CartStreamFunctions.storeConfigError, 29)
            ).also(this::addDisposable)

        resetSignal.a()
            .subscribe(CartRxConsumer(ResetSignalHandler(this), 0))
            .also(this::addDisposable)

        (cartWarnings.observable
                .flatMapCompletable(FunctionAdapter(CartStreamStep(this, 26), 22))
                .f(CartRxConsumer(WarningErrorConsumer.INSTANCE, 1))).onErrorComplete().subscribe(
            FirebaseCleanupAction(1)
        ).also(this::addDisposable)

        k9.a.F(
            customerState.observable
                .filter(FunctionAdapter(CartStreamStep(this, 27), 23))
                .doOnNext(CartRxConsumer(CartStreamStep(this, 28), 2)),
            authStateInteractor.execute()
        ).map(FunctionAdapter(CustomerStateMapper.INSTANCE, 24))
            .subscribe(CartRxConsumer(::sendMessage, 3))
            .also(this::addDisposable)

        nk.f_2.C(lastError.observable, isSyncing.a())
            .doOnNext(CartRxConsumer(CartStreamStep(this, 19), 9))
            .subscribe()
            .also(this::addDisposable)

        k9.a.F(addressState.observable, authStateInteractor.execute())
            .map(CartRxFunction(CartStreamFunctions.addressPairMapper, 5))
            .subscribe(CartRxConsumer(AddressStateHandler(this), 16))
            .also(this::addDisposable)

        wishlistRemoval.observable
            .subscribe(CartRxConsumer(CartStreamStep(this, 20), 19))
            .also(this::addDisposable)

        // The completion action runs only after the coupon removal Completable finishes.
        couponRemoval.observable
            .flatMapCompletable(CartRxFunction(CartStreamStep(this, 21), 16))
            .subscribe(CartCompleteAction(this, 0))
            .also(this::addDisposable)

        nk.f_2.C(recyclingState.observable, isBusy.a())
            .flatMapCompletable(CartRxFunction(CartStreamStep(this, 22), 17))
            .subscribe()
            .also(this::addDisposable)

        k9.a.F(productSelection.observable, authStateInteractor.execute())
            .subscribe(CartRxConsumer(CartStreamStep(this, 23), 20))
            .also(this::addDisposable)

        // The checkout flag is recomputed from the latest pair on every emission of either side.
        k9.a.F(glideRequests.u.observable, authState.a())
            .map(FunctionAdapter(CartStreamFunctions.checkoutEnabledMapper, 20))
            .subscribe(isCheckingOut.consumer)
            .also(this::addDisposable)

        loyaltyMessage.observable
            .flatMapCompletable(FunctionAdapter(CartStreamStep(this, 25), 21))
            .subscribe()
            .also(this::addDisposable)
    }
}
