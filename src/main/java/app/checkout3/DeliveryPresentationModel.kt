package app.checkout3

import app.address.BasePresentationModel
import com.wellarix.data.gateway.CredentialsGateway
import com.wellarix.data.gateway.StoreConfigGateway
import com.wellarix.domain.boutiques.GetCurrentBoutiquePickupInteractor
import com.wellarix.domain.cart.interactors.CartInteractor
import com.wellarix.domain.cart.interactors.SetCartQuotationForNormalOrderInteractor
import com.wellarix.domain.customer.Country
import com.wellarix.domain.customer.CustomerAddress
import com.wellarix.domain.customer.CustomerCredentials
import com.wellarix.domain.customer.interactors.CustomerAddressesInteractor
import com.wellarix.domain.delivery.CurrentShippingAddressInteractor
import com.wellarix.domain.delivery.GetDeliveryDatesInteractor
import com.wellarix.domain.delivery.GetDeliveryMethodsInteractor
import com.wellarix.domain.delivery.ResetDeliveryDateOnCartInteractor
import com.wellarix.domain.delivery.SetCurrentShippingAddressInteractor
import com.wellarix.domain.delivery.SetDeliveryDateOnCartInteractor
import com.wellarix.domain.delivery.SetDeliveryMethodInteractor
import com.wellarix.domain.models.StoreConfig
import com.wellarix.domain.payment.RequestCheckoutUrlInteractor
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import me.dmdev.rxpm.action
import me.dmdev.rxpm.bindProgress
import me.dmdev.rxpm.skipWhileInProgress
import me.dmdev.rxpm.state
import me.dmdev.rxpm.widget.checkControl
import me.dmdev.rxpm.command
import me.dmdev.rxpm.widget.inputControl
import app.config.AddressEdit
import config.BoutiquesMapOpen
import app.config.BelriNorPaymentSelectionOpen
import app.config.HomeMarker
import app.config.BoutiqueMarker
import app.config.StringResources2
import app.config.UnitSingleton08
import app.config.UrlOpen
import com.wellarix.data.analytics.Firebase
import com.wellarix.data.analytics.toAnalyticsCategoryType
import com.wellarix.domain.delivery.methods.ShippingMethod
import com.wellarix.domain.delivery.methods.ShippingMethodsSummary
import com.wellarix.extension.toPrice
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Drives the delivery checkout step: cart quotation, shipping addresses, delivery methods,
 * boutique pickup and, for Morocco only, delivery dates.
 */
class DeliveryPresentationModel(
    private val getCustomerAddressListInteractor: CustomerAddressesInteractor,
    private val requestCheckoutUrlInteractor: RequestCheckoutUrlInteractor,
    private val setCurrentShippingAddressInteractor: SetCurrentShippingAddressInteractor,
    private val getCurrentShippingAddressInteractor: CurrentShippingAddressInteractor,
    private val deliveryMethodsInteractor: GetDeliveryMethodsInteractor,
    private val setDeliveryMethodInteractor: SetDeliveryMethodInteractor,
    private val getCurrentBoutiquePickupInteractor: GetCurrentBoutiquePickupInteractor,
    private val setCartQuotationForNormalOrderInteractor: SetCartQuotationForNormalOrderInteractor,
    val guestCheckout: Boolean,
    private val credentialsGateway: CredentialsGateway,
    private val cartInteractor: CartInteractor,
    private val getDeliveryDatesInteractor: GetDeliveryDatesInteractor,
    private val setDeliveryDateOnCartInteractor: SetDeliveryDateOnCartInteractor,
    private val resetDeliveryDateOnCartInteractor: ResetDeliveryDateOnCartInteractor,
    private val storeConfigGateway: StoreConfigGateway,
) : BasePresentationModel() {

    val addressesState = state<List<CustomerAddress>>()
    val selectedAddressState = state<AddressOption>()
    /**
     * A null diffStrategy lets every Unit through; equal values would otherwise be dropped after
     * the first.
     */
    val addressSelectionState = state<Unit>(diffStrategy = null)
    val pickupState = state<Unit>(diffStrategy = null)
    val loadingState = state<ShippingSelection>(diffStrategy = null)

    val addressLoadState = checkControl(false)
    val quotationLoadingState = state(false)
    val pendingRequestState = state(false)
    val readyState = state(true, diffStrategy = null)
    val checkoutUrlState = action<Unit>()

    val shippingErrorState = action<Throwable>()
    val pickupErrorState = action<Throwable>()
    val dateErrorState = action<Throwable>()
    val storeConfigState = state<StoreConfig>()
    val promoCodeState = state("")
    val deliveryInfoState = state<Any>()
    val pickupResultState = state<Boolean>()

    // Tracks page loading status
    val pageStatusState =
        state(ButtonActionListener.INITIAL)

    val checkoutErrorState = action<Unit>()

    val selectedDateState = state<DeliveryDateStatus>()
    val deliveryDateState = state<DeliveryDateStatus>(DeliveryDateStatus.None)

    // === Morocco delivery dates ===
    val availableDatesState = state<List<TimeSlot>>(emptyList(), diffStrategy = null)
    /**
     * The chosen time slot of the day; -1 means none. A new date list or a new day sets it back to -1.
     */
    val selectedIndexState = state(-1)
    val dateRequestState = action<Int>()

    val availableDatesListState = state<List<MoroccoDeliveryDate>>(emptyList())
    val timeSlotState = state(Pair(false, false))
    // === End Morocco delivery dates ===

    val lifecycleScope = inputControl()

    // === The names the delivery screen binds ===
    /** Delivery dates of every carrier (Morocco); CarrierSlotsUpdater picks the selected one's. */
    val carrierDatesState = state(DatesForDelivery(emptyList()))
    val summaryState = state<ShippingMethodsSummary>()
    /** readyState is true while the step is incomplete (no method, or a date or slot missing). */
    val proceedEnabled = state(false) { readyState.observable.map { !it } }
    val bannerVisible get() = pendingRequestState
    val progressState get() = pendingRequestState
    val recyclingBagVisible = state(false) { storeConfigState.observable.map { it.checkoutRecyclingBag } }
    val recyclingBagChecked get() = addressLoadState
    val courierSelectedState get() = loadingState
    val courierMethodText = state("") { summaryState.observable.map { it.courierHeader } }
    val pickupMethodText = state("") { summaryState.observable.map { it.boutiquePickupHeader } }
    val courierMethodsState = state<List<ShippingMethod>> { summaryState.observable.map { s -> s.methods.filter { it.type.isCourier } } }
    val pickupMethodsState = state<List<ShippingMethod>> { summaryState.observable.map { s -> s.methods.filter { it.type.isPickUp } } }
    val boutiquePickupVisible = state(false) { pickupMethodsState.observable.map { it.isNotEmpty() } }
    val boutiqueAddressText = state("") { getCurrentBoutiquePickupInteractor.execute().map { it.get()?.address.orEmpty() } }
    val shippingDateState get() = deliveryDateState
    /** The days the date picker offers, in epoch milliseconds; each value opens the picker. */
    val shippingDatesState = command<List<Long>>()
    val selectedSlotState get() = availableDatesState
    val commentState get() = lifecycleScope
    val checkoutUrlInteractor get() = requestCheckoutUrlInteractor

    override fun onCreate() {
        // Quotation runs only for a non-guest with CustomerCredentials.
        if (!guestCheckout) {
            if (credentialsGateway.currentCredentials() is CustomerCredentials) {
                setCartQuotationForNormalOrderInteractor()
                    .doOnError { messageSender.accept(it) }
                    .subscribe({ }, { })
                    .untilDestroy()
            }
        }
        // combineLatest waits until every source has emitted. loadingState has no initial value,
        // so the updater first runs after delivery methods load.
        Observable.combineLatest(
            loadingState.observable,
            deliveryDateState.observable,
            availableDatesState.observable,
            selectedIndexState.observable,
            availableDatesListState.observable,
            TimeSlotAvailabilityUpdater(this)
        )
            .subscribe()
            .untilDestroy()
        getCustomerAddressListInteractor.execute().subscribe(addressesState.consumer).untilDestroy()
        addressesState.observable.map { it.isEmpty() }.subscribe().untilDestroy()
        // Each new current address is stored and then triggers a fresh delivery-method load. An
        // error is shown by the load and the chain goes on with the next address.
        getCurrentShippingAddressInteractor.execute()
            .map { address -> selectedAddressState.consumer.accept(address.get()?.let { Present(it) } ?: NoAddress) }
            .filter { selectedAddressState.value != NoAddress } // a cleared address (edited or deleted) has no methods to load
            .switchMapMaybe { loadDeliveryMethods().toMaybe().onErrorComplete() }
            .subscribe({}, firstSubject)
            .untilDestroy()

        if (Country.sharedOrDefault == Country.MOROCCO) {
            getDeliveryDatesInteractor().subscribe({ dates ->
                carrierDatesState.consumer.accept(dates.toDatesForDelivery())
            }, messageSender).untilDestroy()
        }

        // selectedDateState gets its first value from deliveryDateState's initial None once the
        // relay below subscribes.
        Observable.combineLatest(
            loadingState.observable,
            carrierDatesState.observable,
            CarrierSlotsUpdater(this)
        )
            .subscribe()
            .untilDestroy()

        dateRequestState.observable
            .map { index -> selectedIndexState.consumer.accept(index) }
            .subscribe()
            .untilDestroy()

        // A changed date list keeps the chosen day only when it offers it, and the slot is chosen again.
        availableDatesListState.observable
            .map { list ->
                if (list.none { it.date == deliveryDateState.value.date }) deliveryDateState.consumer.accept(DeliveryDateStatus.None)
                selectedIndexState.consumer.accept(-1)
            }
            .subscribe()
            .untilDestroy()

        deliveryDateState.observable
            .map { status -> selectedDateState.consumer.accept(status) }
            .subscribe()
            .untilDestroy()

        // A new date brings its time slots; the slot choice starts over.
        selectedDateState.observable
            .subscribe { DateSelectionHandler(this)(it) }
            .untilDestroy()

        // A customer without a current address gets the default shipping address, else the first; the latest list's
        // (a saved edit sends the list twice, the old copy first, and that copy must not reach the cart after the new).
        // The address cleared after the list came (a log-in's new cart) is without one too.
        Observable.combineLatest(addressesState.observable, selectedAddressState.observable) { addresses, _ -> addresses }
            .filter { it.isNotEmpty() && selectedAddressState.valueOrNull?.getAddress() == null }
            .switchMapMaybe { addresses -> setCurrentShippingAddressInteractor.execute(addresses.firstOrNull { it.isDefaultShipping } ?: addresses.first())
                .bindProgress(pendingRequestState.consumer).toMaybe().doOnError(messageSender).onErrorComplete() }
            .subscribe()
            .untilDestroy()

        // Errors that arrive while a request is pending are dropped.
        shippingErrorState.observable
            .skipWhileInProgress(pendingRequestState.observable)
            .subscribe { messageSender.accept(it) }
            .untilDestroy()

        pickupErrorState.observable
            .subscribe { messageSender.accept(it) }
            .untilDestroy()

        // Taps while a request is pending are ignored. Each accepted tap re-runs the quotation
        // through checkoutErrorState.
        checkoutUrlState.observable
            .skipWhileInProgress(pendingRequestState.observable)
            .subscribe { checkoutErrorState.consumer.accept(Unit) }
            .untilDestroy()

        // An error is only logged; later requests still run.
        checkoutErrorState.observable
            .flatMapMaybe { setCartQuotationForNormalOrderInteractor().toMaybe().doOnError { it.printStackTrace() }.onErrorComplete() }
            .subscribe({ promoCodeState.consumer.accept(it) }, { it.printStackTrace() })
            .untilDestroy()

        dateErrorState.observable
            .subscribe({ messageSender.accept(it) }, { it.printStackTrace() })
            .untilDestroy()

        // Both handlers are empty, so a config load failure leaves storeConfigState without a
        // value.
        storeConfigGateway.loadStoreConfig()
            .map { config -> storeConfigState.consumer.accept(config) }
            .subscribe({ }, { })
            .untilDestroy()

        // Reset delivery date once on page open
        val resetDeliveryDateSingle = if (Country.sharedOrDefault == Country.MOROCCO) {
            // singleOrError fails if the reset emits nothing or emits more than once. The page
            // then never reaches COMPLETE.
            resetDeliveryDateOnCartInteractor()
                .singleOrError()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
        } else {
            // Other countries have nothing to reset, so loading completes at once.
            Single.just(Unit)
        }
        resetDeliveryDateSingle
            .map { markLoadingComplete() }
            .subscribe({ }, firstSubject)
            .untilDestroy()

        // Query current boutique pickup state on entry and hydrate UI
        getCurrentBoutiquePickupInteractor.execute()
            .map { boutique -> boutique.get() != null }
            .subscribe(pickupResultState.consumer)
            .untilDestroy()
    }

    // Mark page loading complete
    fun markLoadingComplete() {
        pageStatusState.consumer.accept(ButtonActionListener.COMPLETE)
    }

    /**
     * pendingRequestState stays true while the load runs. The loadingState emission on success
     * feeds both combineLatest updaters. Errors are reported and still propagate.
     */
    fun loadDeliveryMethods() =
        deliveryMethodsInteractor.execute()
            .map { summary -> summary.also { pickupState.consumer.accept(Unit) } }
            .bindProgress(pendingRequestState.consumer)
            .doOnSuccess { summaryState.consumer.accept(it) }
            .doOnSuccess { loadingState.consumer.accept(NoMethodSelected) }
            .doOnError { messageSender.accept(it) }

    /**
     * selectedAddressState is not set here.
     */
    fun selectAddress(customerAddress: CustomerAddress) {
        setCurrentShippingAddressInteractor.execute(customerAddress)
            .bindProgress(pendingRequestState.consumer)
            .subscribe({ }, messageSender)
            .untilDestroy()
    }

    fun editAddress(address: CustomerAddress) = navigate(AddressEdit(address))

    /** Boutique pick-up: selected when a boutique is set on the cart, else the boutique map opens. */
    fun choosePickup(method: ShippingMethod?) {
        if (pickupResultState.valueOrNull == true) loadingState.consumer.accept(BoutiquePickup(method)) else chooseBoutique()
    }

    fun chooseBoutique() = navigate(BoutiquesMapOpen)

    /**
     * A boutique was chosen and set on the cart (ImageMarker): the methods reload, pick-up selected. Without an address
     * there are no methods to load; pick-up is offered once one is chosen.
     */
    fun loadingCompleted() {
        if (selectedAddressState.valueOrNull?.getAddress() == null) return
        loadDeliveryMethods()
            .subscribe({ summary ->
                summary.methods.firstOrNull { it.type.isPickUp }?.let { loadingState.consumer.accept(BoutiquePickup(it)) }
            }, { })
            .untilDestroy()
    }

    fun addAddress() = navigate(BoutiqueMarker.instance)

    fun onDateClicked() {
        shippingDatesState.accept(availableDatesListState.valueOrNull.orEmpty().map { it.date.time })
    }

    /** A picked day (epoch milliseconds) with its cost text: free transport when it costs 0. */
    fun onDateSelected(millis: Long) {
        val date = Date(millis)
        val cost = availableDatesListState.valueOrNull?.firstOrNull { it.date == date }?.price?.run {
            if (value == 0.0) resourceProvider.getString(StringResources2.cart_free_transport) else value.toPrice()
        }
        deliveryDateState.consumer.accept(DateWithValue(date, cost))
    }

    /**
     * Proceed: a courier needs an address; the chosen method is saved (in Morocco with the chosen
     * date and slot when dates are offered), then payment opens: Easy Order goes home and to its
     * payment page, Saudi Arabia to the in-app payment step, other countries to the checkout URL.
     */
    fun proceedToPayment() {
        val selection = loadingState.valueOrNull
        val method = when (selection) {
            is CourierDelivery -> selection.shippingMethod
            is BoutiquePickup -> selection.shippingMethod
            else -> null
        } ?: return
        if (selection is CourierDelivery && selectedAddressState.valueOrNull?.getAddress() == null) {
            navigate(BoutiqueMarker.instance)
            return
        }
        val saveDate: Observable<Unit> =
            if (Country.sharedOrDefault == Country.MOROCCO && availableDatesListState.valueOrNull.orEmpty().isNotEmpty()) {
                val date = deliveryDateState.valueOrNull?.date
                if (date == null) {
                    Observable.error(Throwable("You must set a date and a time for delivery"))
                } else {
                    val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                    format.timeZone = TimeZone.getTimeZone("UTC")
                    val slot = availableDatesState.valueOrNull.orEmpty().getOrNull(selectedIndexState.value)
                    // The interactor follows the cart and never completes: the date goes on the current cart once.
                    setDeliveryDateOnCartInteractor(format.format(date), if (slot != null) slot.from + "_" + slot.to else "", lifecycleScope.text.valueOrNull ?: "").take(1)
                }
            } else {
                Observable.just(Unit)
            }
        val recycle = if (recyclingBagVisible.value) addressLoadState.checked.value else null
        // Saudi Arabia has no checkout URL: an empty one goes on at once.
        val url = if (Country.sharedOrDefault == Country.SAUDI_ARABIA) Single.just("") else requestCheckoutUrlInteractor.execute()
        saveDate
            .flatMapCompletable { setDeliveryMethodInteractor.execute(method, recycle) }
            .doOnComplete {
                Firebase.progressCheckoutShippingInfo(
                    Firebase.CheckoutData(
                        shippingMethod = method,
                        shippingAddress = selectedAddressState.valueOrNull?.getAddress(),
                        currentStep = "Shipping Info",
                        shippingType = "Delivery"
                    )
                )
                checkoutErrorState.consumer.accept(Unit)
            }
            // The saved method's Adjust event (checkout step 2) names the cart's lines, one entry per line in order, as
            // the basket's begin-checkout event does.
            .andThen(cartInteractor.execute().firstOrError().doOnSuccess { cart ->
                val lines = cart.items.flatMap { item -> item.cartItemsInfo.map { item.catalogItemInfo to it } }
                analytics.selectShippingMethod(lines.map { it.second.name.orEmpty() }, lines.mapNotNull { it.first.categoryTypes.firstOrNull()?.toAnalyticsCategoryType() },
                    lines.map { it.second.price.toString() }, lines.map { it.second.quantity }, lines.map { it.second.variantId.toString() }, method.methodTitle ?: method.carrierTitle)
            }.ignoreElement())
            .andThen(url)
            .bindProgress(pendingRequestState.consumer)
            .subscribe({ checkoutUrl ->
                if (guestCheckout) {
                    navigate(HomeMarker())
                    navigate(BelriNorPaymentSelectionOpen(checkoutUrl))
                } else if (Country.sharedOrDefault == Country.SAUDI_ARABIA) {
                    navigate(UnitSingleton08.INSTANCE)
                } else {
                    navigate(UrlOpen(checkoutUrl))
                }
            }, messageSender)
            .untilDestroy()
    }
}
