/*
 * Presentation model for the cart screen, built on rxpm: states hold the latest value for the
 * view, actions carry view input in, and commands deliver one-shot events. onCreate wires every
 * stream: interactor outputs are mapped into states, and actions trigger the work steps
 * (CartStreamStep with a step number). Each subscription goes to addDisposable, so it lives as
 * long as the model. The CartContract members come from router rather than being held here. The
 * first cart load is pushed only after all subscriptions exist, so the handler wired to cartLoaded
 * receives it.
 */
package app.cart

import app.address.BasePresentationModel
import app.cart.rx.CartContract
import app.cart.rx.CartPresenter as CartSharedModel
import com.jakewharton.rxrelay2.BehaviorRelay
import me.dmdev.rxpm.action
import me.dmdev.rxpm.command
import me.dmdev.rxpm.state
import me.dmdev.rxpm.widget.inputControl
import io.reactivex.Observable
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
import app.base.ErrorEvent as NavigationMessage
import app.cart.data.Cart2
import com.wellarix.domain.models.StoreConfig
import com.wellarix.domain.customer.AuthState
import com.wellarix.domain.product.ProductInfo
import io.reactivex.Completable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import me.dmdev.rxpm.skipWhileInProgress
import java.util.Optional
import productlist.HeaderItem
import java.util.concurrent.TimeUnit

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
    var pendingCouponCode: String = ""

    /**
     * Starts with true, so the combineLatest in onCreate waits only for the refreshing
     * interactor's first value before it emits.
     */
    val refreshSubject = BehaviorRelay.createDefault(true)

    /** The cart's stock warnings; an equal list passes too, so a warning shows again on the customer's next change. */
    val cartItems = state<List<String>>(emptyList(), diffStrategy = null)

    /** The coupon's "applied" and "removed" messages: commands, shown once (a state's last value shows again at each binding). */
    val couponCode = command<String>()

    val cartTotal = command<String>()

    /**
     * Filled by the debounced cart and free-items stream. It is also read by the stock-warning
     * stream and by the cartVisible mapping.
     */
    val cartSummary = state<List<Any>>(emptyList())

    val wishlistItems = state<List<Any>>(emptyList())

    /**
     * Derived from cartSummary in onCreate, so it changes only when a new summary arrives.
     */
    val cartVisible = state(true)

    /**
     * Progress gate for the load, wishlist, refresh and loyalty actions: while it is true their
     * events are dropped, not queued.
     */
    val isBusy = state(false)

    /**
     * Alias, so the wishlist-row stream's consumer writes straight into filterItems.
     */
    val deliveryOptions get() = filterItems

    val couponErrors = action<Any>()

    val couponMessage = action<Any>()

    val cartWarnings = action<Any>()

    init {
        // Created but not kept.
        action<Unit>()
    }

    val checkoutEnabled = state(true)

    val cartEmptyState = state(false)

    val cartError = state<String>()

    val loyaltyPoints = state<String>()

    val itemCount = state(0)

    val isWishlistOpen = state(false)

    val freeItems = state<String>()

    val recyclingBag = state<String>()

    val wishlistAlerts = state<String>()

    val cartMessage = state<String>()

    val cartAlert = state<String>()

    /**
     * Starts as AUTHORIZED and is paired with the entered code text to drive isCheckingOut.
     */
    val authState = state(CartAuthState.AUTHORIZED)

    /**
     * Despite the name, fed by combining the refreshing interactor with refreshSubject. Repeats
     * are removed with distinctUntilChanged.
     */
    val isLoggedIn = state(true)

    /**
     * Alias for the emojiSpanner command, so reading it yields that command, not a state.
     */
    val isRefreshing get() = emojiSpanner

    val cartLoaded = action<Unit>()

    val couponApplied = action<String>()

    val loyaltyMessage = action<Unit>()

    val wishlistState = action<Unit>()

    val storeConfigState = action<Any>()

    val cartTotals = action<Any>()

    val customerState = action<Unit>()

    val addressState = action<Unit>()

    val cartRefreshState = action<Boolean>()

    val isCheckingOut = state(false)

    val recyclingState = action<Unit>()

    val wishlistRemoval = action<Any>()

    val couponRemoval = action<Unit>()

    val emojiSpanner = command<Boolean>()

    /**
     * Its text observable supplies the code half of the pair that enables the apply button.
     */
    val glideRequests = inputControl()

    /**
     * Progress gate for recyclingState: taps while it is true are dropped.
     */
    val isUpdating = state(false)

    val cartNotice = state<String>()

    val isEmptyCart = state(false)

    val resetSignal = state<Unit>()

    val productSelection = action<Unit>()

    /**
     * Progress gate for lastError events.
     */
    val isSyncing = state(false)

    val lastError = action<Unit>()

    /** The wishlist row of the basket (its products, with their cart quantity). */
    val filterItems = state<List<Any>>(emptyList())

    var wishlistProducts: List<ProductInfo> = emptyList()

    val grandTotal = state<String>()

    /** Whether the gifts' section shows (the cart has gifts). */
    val couponVisible = state(false) { wishlistItems.observable.map { it.isNotEmpty() } }

    val isRecyclingBagVisible = state(false)

    var isLoyaltyProgramAvailable: Boolean = false

    var recyclingBagSku: String = ""

    var lastCart: Cart2? = null

    var lastStoreConfig: StoreConfig? = null

    /** Where the checkout was started from, for its analytics. */
    val checkoutSource: String = "Basket"

    /**
     * Each contract getter reads the matching router member on every access instead of storing its
     * own.
     */
    override val state
        get() = router.state

    override val events
        get() = router.events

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
         * Unit for the cart-summary debounce, so the 300 there means 300 ms.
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
     * Like itemsOf, but puts a HeaderItem first. Its text is the title resource formatted with the
     * item count. For example, 3 items give 4 entries: the header, then the 3 items. A missing
     * section gives an empty list with no header. An empty list that is present still gives a
     * header with a count of 0.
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

    override fun onCreate() {
        // Each auth-state emission is turned by step 2 into an Observable whose results are merged
        // and logged. Errors go to errorHandler.
        authStateInteractor.execute()
            .flatMap { CartStreamStep(this, 2)(it) as Observable<Unit> }
            .subscribe({ CartStreamFunctions.authRefreshResult(it) }, errorHandler)
            .also(this::addDisposable)
        router.attachToParent(this)
        // Every auth-state emission becomes a cartLoaded event, so a login or logout reloads the
        // cart through the gated load step.
        authStateInteractor.execute()
            .map { CartStreamFunctions.toRefreshEvent(it) as Unit }
            .subscribe(cartLoaded.consumer)
            .also(this::addDisposable)
        // Emits once both sources have a value and again on each change of either. Identical
        // consecutive results reach isLoggedIn only once.
        Observable.combineLatest(
            cartRefreshingInteractor.execute(),
            refreshSubject,
            BiFunction<Any, Boolean, Boolean> { refreshing, ready -> RefreshStateCombiner.INSTANCE(refreshing as Boolean, ready) }
        )
            .distinctUntilChanged()
            .subscribe(isLoggedIn.consumer)
            .also(this::addDisposable)
        // flatMapCompletable merges the load work, so loads started from events that pass the gate
        // can overlap.
        cartLoaded.observable.skipWhileInProgress(isBusy.observable)
            .flatMapCompletable { CartStreamStep(this, 10)(it) as Completable }
            .subscribe()
            .also(this::addDisposable)
        wishlistState.observable.skipWhileInProgress(isBusy.observable)
            .flatMapCompletable { CartStreamStep(this, 11)(it) as Completable }
            .subscribe()
            .also(this::addDisposable)

        // Not gated: every code entered starts its own apply step, even while an earlier one runs.
        couponApplied.observable
            .flatMapCompletable { CartStreamStep(this, 12)(it) as Completable }
            .subscribe()
            .also(this::addDisposable)

        // Emits after both the cart and the free items have emitted. The debounce keeps only the
        // last summary of a burst. For example, cart changes at 0, 100 and 250 ms deliver just the
        // 250 ms summary at about 550 ms. The debounce runs on RxJava's computation scheduler, so
        // cartSummary receives it there.
        Observable.combineLatest(
            cartInteractor.execute(),
            freeItemsInteractor.execute().toObservable(),
            BiFunction<Cart2, List<String>, Pair<Cart2, List<String>>> { cart, free -> Pair(cart, free) }
        )
            .map { CartStreamStep(this, 4)(it) as List<Any> }
            .debounce(300L, DEBOUNCE_UNIT)
            .subscribe(cartSummary.consumer, errorHandler)
            .also(this::addDisposable)
        // Mapped cart info is paired with the free items, turned into a list, and handed to step 8
        // on each change of either side.
        Observable.combineLatest(
            cartInfoInteractor.execute().map { CartStreamFunctions.cartInfoMapper(it) as List<*> },
            freeItemsInteractor.execute().toObservable(),
            BiFunction<List<*>, List<String>, Pair<List<*>, List<String>>> { items, free -> Pair(items, free) }
        )
            .map { CartStreamFunctions.recommendationsMapper(it) as List<*> }
            .subscribe({ CartStreamStep(this, 8)(it) }, errorHandler)
            .also(this::addDisposable)
        // Errors from this cart subscription go to CartErrorLogger rather than errorHandler.
        cartInteractor.execute()
            .subscribe({ CartStreamStep(this, 13)(it) }, { CartErrorLogger.INSTANCE(it) })
            .also(this::addDisposable)

        cartInteractor.execute()
            .subscribe({ CartStreamStep(this, 14)(it) }, errorHandler)
            .also(this::addDisposable)

        // Only cartItems emissions drive this stream, and they are dropped until both the
        // refreshing interactor and cartSummary have emitted. throttleFirst lets the first message
        // through and drops the others for 3 seconds. For example, warnings at 0 s, 1 s and 3.5 s
        // pass at 0 s and 3.5 s.
        cartItems.observable
            .withLatestFrom(
                cartRefreshingInteractor.execute(),
                cartSummary.observable,
                Function3<List<String>, Any, List<Any>, Triple<List<String>, Any, List<Any>>> { a, b, c -> Triple(a, b, c) }
            )
            .filter { CartStreamFunctions.refreshTripleFilter(it) as Boolean }
            .map { CartStreamFunctions.refreshTripleMapper(it) as String }
            .throttleFirst(3L, TimeUnit.SECONDS)
            .subscribe { CartStreamStep(this, 15)(it) }
            .also(this::addDisposable)

        // Recomputes cartVisible from every summary, including the empty initial one.
        cartSummary.observable
            .map { CartStreamFunctions.itemsVisibilityMapper(it) as Boolean }
            .subscribe(cartVisible.consumer)
            .also(this::addDisposable)

        // An empty Optional stands for "no product found" and is filtered out, so only found
        // products reach router.selectionRequests. Errors go to step 9.
        k9.combineWithLatestFrom(cartTotals.observable, cartInteractor.execute())
            .map { Optional.ofNullable(CartStreamFunctions.selectedProductMapper(it) as ProductInfo?) }
            .filter { it.isPresent }
            .subscribe({ router.selectionRequests.consumer.accept(it.get()) }, { CartStreamStep(this, 9)(it) })
            .also(this::addDisposable)

        // Optional wraps the nullable id because RxJava rejects null items. It is unwrapped back
        // to null inside the Pair, so SelectedProductHandler receives null when the product is not
        // in the cart.
        k9.combineWithLatestFrom(
            storeConfigState.observable.map { Optional.ofNullable(CartStreamFunctions.productIdMapper(it) as Int?) },
            cartInteractor.execute()
        )
            .map { Pair(it.first.orElse(null), it.second) }
            .map { Optional.ofNullable(CartStreamFunctions.productInCartMapper(it) as ProductInfo?) }
            .subscribe({ SelectedProductHandler(this)(it.orElse(null)) }, errorHandler)
            .also(this::addDisposable)

        // Step 5 filters refresh requests before the isBusy gate, so rejected requests never count
        // against it.
        cartRefreshState.observable.filter { CartStreamStep(this, 5)(it) as Boolean }
            .skipWhileInProgress(isBusy.observable)
            .flatMapCompletable { CartStreamStep(this, 7)(it) as Completable }
            .subscribe()
            .also(this::addDisposable)

        // Each coupon message is mapped by step 17 and then handled by step 18.
        couponMessage.observable
            .map { CartStreamStep(this, 17)(it) as Any }
            .subscribe { CartStreamStep(this, 18)(it) }
            .also(this::addDisposable)

        // The wishlist rows recompute whenever either the product info or the wishlist changes,
        // once both have emitted.
        Observable.combineLatest(
            productInfoInCartInteractor.execute(),
            customerWishlistInteractor.execute(),
            BiFunction<List<ProductInfo>, Any, Pair<List<ProductInfo>, Any>> { a, b -> Pair(a, b) }
        )
            .map { CartStreamStep(this, 16)(it) as List<Any> }
            .subscribe(deliveryOptions.consumer, errorHandler)
            .also(this::addDisposable)
        // Emits the first cart load event.
        cartLoaded.consumer.accept(Unit)
        // The value produced by step 24 is discarded: success passes Unit to storeConfigLoaded,
        // and failure goes to storeConfigError.
        storeConfigGateway.loadStoreConfig().map { CartStreamStep(this, 24)(it) }
            .subscribe({ CartStreamFunctions.storeConfigLoaded(Unit) }, { CartStreamFunctions.storeConfigError(it) })
            .also(this::addDisposable)

        resetSignal.observable
            .subscribe { ResetSignalHandler(this)(it) }
            .also(this::addDisposable)

        // Each warning's failure is logged and turned into completion, so one failed warning does
        // not terminate the whole warnings stream.
        cartWarnings.observable
                .flatMapCompletable { (CartStreamStep(this, 26)(it) as Completable).doOnError { e -> WarningErrorConsumer.INSTANCE(e) }.onErrorComplete() }
                .subscribe()
                .also(this::addDisposable)

        // Each tap of Proceed with the auth state of that moment (a later auth change sends nothing).
        k9.combineWithLatestFrom(
            customerState.observable
                .filter { CartStreamStep(this, 27)(it) as Boolean }
                .doOnNext { CartStreamStep(this, 28)(it) },
            authStateInteractor.execute()
        ).map { CustomerStateMapper.INSTANCE(it) as NavigationMessage }
            .subscribe { sendMessage(it) }
            .also(this::addDisposable)

        // Events are dropped while isSyncing is true. Step 19 does the work in doOnNext, and the
        // subscriber itself does nothing.
        lastError.observable.skipWhileInProgress(isSyncing.observable)
            .doOnNext { CartStreamStep(this, 19)(it) }
            .subscribe()
            .also(this::addDisposable)

        // Each address event is paired with the latest auth state and reduced to the AuthState
        // handed to AddressStateHandler.
        k9.combineWithLatestFrom(addressState.observable, authStateInteractor.execute())
            .map { CartStreamFunctions.addressPairMapper(it) as AuthState }
            .subscribe { AddressStateHandler(this)(it) }
            .also(this::addDisposable)

        // Every wishlist removal goes straight to step 20, with no progress gate.
        wishlistRemoval.observable
            .subscribe { CartStreamStep(this, 20)(it) }
            .also(this::addDisposable)

        // CartCompleteAction is the subscriber's completion action. It runs when the merged stream
        // completes, which requires couponRemoval itself to complete; a single removal does not
        // trigger it.
        couponRemoval.observable
            .flatMapCompletable { CartStreamStep(this, 21)(it) as Completable }
            .subscribe(CartCompleteAction(this, 0))
            .also(this::addDisposable)

        // Recycling-bag work is merged like the other gated actions, but it is gated by isUpdating
        // rather than isBusy.
        recyclingState.observable.skipWhileInProgress(isUpdating.observable)
            .flatMapCompletable { CartStreamStep(this, 22)(it) as Completable }
            .subscribe()
            .also(this::addDisposable)

        // The apply button is enabled for a non-blank code while a code may be applied; it is
        // recomputed from the latest pair on every emission of either side.
        Observable.combineLatest(glideRequests.text.observable, authState.observable,
            BiFunction<String, CartAuthState, Pair<String, CartAuthState>> { a, b -> Pair(a, b) })
            .map { CartStreamFunctions.checkoutEnabledMapper(it) as Boolean }
            .subscribe(isCheckingOut.consumer)
            .also(this::addDisposable)

        // Each product selection is paired with the auth state of that moment and handed to step
        // 23.
        k9.combineWithLatestFrom(productSelection.observable, authStateInteractor.execute())
            .subscribe { CartStreamStep(this, 23)(it) }
            .also(this::addDisposable)

        // Loyalty work is gated by isBusy, so a tap during another gated operation is dropped.
        loyaltyMessage.observable.skipWhileInProgress(isBusy.observable)
            .flatMapCompletable { CartStreamStep(this, 25)(it) as Completable }
            .subscribe()
            .also(this::addDisposable)
    }
}
